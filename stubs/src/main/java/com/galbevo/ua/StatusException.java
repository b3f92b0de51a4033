// Stands in for the OPC UA SDK com.galbevo.ua, implemented on Eclipse Milo.
package com.galbevo.ua;

import com.galbevo.ua.stack.builtintypes.StatusCode;

/** An operation answered with a bad status code. */
public class StatusException extends Exception {
	private final StatusCode statusCode;

	public StatusException(StatusCode statusCode) {
		super(statusCode.getDescription());
		this.statusCode = statusCode;
	}

	public StatusCode getStatusCode() {
		return statusCode;
	}
}
