// Stands in for the OPC UA SDK com.galbevo.ua, implemented on Eclipse Milo.
package com.galbevo.ua.stack.core;

import com.galbevo.ua.stack.builtintypes.UnsignedInteger;

import org.eclipse.milo.opcua.stack.core.AttributeId;

/** Attribute ids. */
public final class Attributes {
	public static final UnsignedInteger Value = new UnsignedInteger(AttributeId.Value.id());
	public static final UnsignedInteger AccessLevel = new UnsignedInteger(AttributeId.AccessLevel.id());

	private Attributes() {
	}
}
