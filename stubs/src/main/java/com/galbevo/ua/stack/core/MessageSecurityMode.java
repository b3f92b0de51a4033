// Stands in for the OPC UA SDK com.galbevo.ua, implemented on Eclipse Milo.
package com.galbevo.ua.stack.core;

/** How messages are secured (the names of Milo's MessageSecurityMode). */
public enum MessageSecurityMode {
	Invalid, None, Sign, SignAndEncrypt
}
