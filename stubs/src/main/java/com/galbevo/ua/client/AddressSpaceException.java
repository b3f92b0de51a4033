// Stands in for the OPC UA SDK com.galbevo.ua, implemented on Eclipse Milo.
package com.galbevo.ua.client;

/** A node or type could not be found in the address space. */
public class AddressSpaceException extends Exception {
	public AddressSpaceException(String message) {
		super(message);
	}
}
