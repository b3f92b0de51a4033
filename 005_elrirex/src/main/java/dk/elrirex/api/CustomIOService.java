/*
 * Manages driver items per module key: it adds, updates and deletes items, and lists a module's
 * input and output items.
 */
package dk.elrirex.api;

import dk.elrirex.commons.DatabaseException;
import dk.elrirex.commons.iolist.DriverItem;
import dk.elrirex.commons.iolist.OpcIoListException;

import java.util.List;

public interface CustomIOService {
	void addDriverItem(DriverItem item, int moduleKey) throws DatabaseException, OpcIoListException;

	void deleteDriverItems(List<DriverItem> items, int moduleKey) throws DatabaseException, OpcIoListException;

	List<DriverItem> getOutputDriverItems(int moduleKey);

	List<DriverItem> getInputDriverItems(int moduleKey);

	/**
	 * Receives both the current item and its replacement; like add and delete, it may fail with a
	 * database or IO-list exception.
	 */
	void updateDriverItem(DriverItem oldItem, DriverItem newItem, int moduleKey) throws DatabaseException, OpcIoListException;

}
