// Stands in for the OPC UA SDK com.galbevo.ua, implemented on Eclipse Milo.
package com.galbevo.ua.stack.transport.security;

import com.galbevo.ua.stack.core.MessageSecurityMode;

import java.util.Objects;

/** A security policy with a message security mode, as an endpoint offers them. */
public class SecurityMode {
	public static final SecurityMode NONE = new SecurityMode(SecurityPolicy.NONE, MessageSecurityMode.None);
	private final SecurityPolicy securityPolicy;
	private final MessageSecurityMode messageSecurityMode;

	public SecurityMode(SecurityPolicy securityPolicy, MessageSecurityMode messageSecurityMode) {
		this.securityPolicy = securityPolicy;
		this.messageSecurityMode = messageSecurityMode;
	}

	public SecurityPolicy getSecurityPolicy() {
		return securityPolicy;
	}

	public MessageSecurityMode getMessageSecurityMode() {
		return messageSecurityMode;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof SecurityMode m && m.securityPolicy == securityPolicy && m.messageSecurityMode == messageSecurityMode;
	}

	@Override
	public int hashCode() {
		return Objects.hash(securityPolicy, messageSecurityMode);
	}

	@Override
	public String toString() {
		return securityPolicy + "_" + messageSecurityMode;
	}
}
