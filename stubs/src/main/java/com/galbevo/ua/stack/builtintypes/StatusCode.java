// Stands in for the OPC UA SDK com.galbevo.ua, implemented on Eclipse Milo.
package com.galbevo.ua.stack.builtintypes;

import org.eclipse.milo.opcua.stack.core.StatusCodes;

/** An OPC UA status code: the top two bits give the severity. */
public class StatusCode {
	public static final StatusCode GOOD = new StatusCode(0L);
	public static final StatusCode BAD = new StatusCode(0x80000000L);
	private final long value;

	public StatusCode(long value) {
		this.value = value;
	}

	public boolean isGood() {
		return (value & 0xC0000000L) == 0;
	}

	public boolean isBad() {
		return (value & 0x80000000L) != 0;
	}

	/** The status code's name and description, as the specification gives them. */
	public String getDescription() {
		return StatusCodes.lookup(value).map(nd -> nd[0] + ": " + nd[1]).orElse(isBad() ? "Bad" : isGood() ? "Good" : "Uncertain");
	}

	@Override
	public String toString() {
		return getDescription();
	}
}
