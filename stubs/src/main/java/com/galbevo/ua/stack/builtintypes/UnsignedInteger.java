// Stands in for the OPC UA SDK com.galbevo.ua, implemented on Eclipse Milo.
package com.galbevo.ua.stack.builtintypes;

/** An unsigned 32-bit integer. */
public class UnsignedInteger {
	private final long value;

	public UnsignedInteger(long value) {
		this.value = value;
	}

	public long getValue() {
		return value;
	}
}
