/*
 * Holds one master name and an ordered list of slave names, with Lombok supplying the getters and
 * setters.
 */
package dk.elrirex.commons.masterslave;

import java.util.LinkedList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class MasterSlaveGroup {
	private String master;
	/**
	 * setSlaves replaces this list with the caller's list, which addSlave then changes.
	 */
	private List<String> slaves = new LinkedList<>();
	
	public void addSlave(String slave) {
		slaves.add(slave);
	}
	
}
