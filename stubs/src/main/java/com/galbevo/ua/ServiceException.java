// Stands in for the OPC UA SDK com.galbevo.ua, implemented on Eclipse Milo.
package com.galbevo.ua;

import com.galbevo.ua.stack.builtintypes.StatusCode;

/** A service call failed as a whole (no session, timeout, rejected request). */
public class ServiceException extends Exception {
	private final StatusCode statusCode;

	public ServiceException(String message, StatusCode statusCode) {
		super(message);
		this.statusCode = statusCode;
	}

	public StatusCode getStatusCode() {
		return statusCode;
	}
}
