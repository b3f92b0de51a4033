// Stands in for the OPC UA SDK com.galbevo.ua, implemented on Eclipse Milo.
package com.galbevo.ua.stack.builtintypes;

import java.util.Arrays;

/** A value of any OPC UA type (held as Milo's Java types). */
public class Variant {
	private final Object value;

	public Variant(Object value) {
		this.value = value;
	}

	public Object getValue() {
		return value;
	}

	@Override
	public String toString() {
		return value instanceof Object[] array ? Arrays.toString(array) : String.valueOf(value);
	}
}
