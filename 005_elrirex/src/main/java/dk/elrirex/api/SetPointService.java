/*
 * Tracks overwritten setpoints: it adds one with a time value, stops overwriting one, lists them
 * mapped to their times, returns an optional override for a location, and loads setpoints as a DTO
 * that may fail with database or IO-list exceptions.
 */
package dk.elrirex.api;

import dk.elrirex.commons.DatabaseException;
import dk.elrirex.commons.cloud.Data;
import dk.elrirex.commons.cloud.LocationSpec;
import dk.elrirex.commons.dto.setpoint.SetPointsDto;
import dk.elrirex.commons.iolist.OpcIoListException;

import java.util.Map;
import java.util.Optional;

public interface SetPointService {
	Optional<Data> overrideSetPoint(LocationSpec spec);

	boolean addOverwrittenSetPoint(LocationSpec setPoint, double time);

	boolean stopOverwritingSetPoint(LocationSpec setPoint);

	Map<LocationSpec, Double> getOverwrittenSetPoints();

	SetPointsDto findSetpoints() throws DatabaseException, OpcIoListException;
}
