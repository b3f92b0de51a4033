// Stands in for the OPC UA SDK com.galbevo.ua, implemented on Eclipse Milo.
package com.galbevo.ua.stack.cert;

/** A validation listener's answer. */
public enum ValidationResult {
	Reject, AcceptOnce, AcceptPermanently
}
