// Stands in for the OPC UA SDK com.galbevo.ua, implemented on Eclipse Milo.
package com.galbevo.ua.stack.core;

/** Describes an OPC UA application, as its endpoints announce it. */
public class ApplicationDescription {
	private final org.eclipse.milo.opcua.stack.core.types.structured.ApplicationDescription description;

	public ApplicationDescription(org.eclipse.milo.opcua.stack.core.types.structured.ApplicationDescription description) {
		this.description = description;
	}

	public String getApplicationUri() {
		return description.getApplicationUri();
	}
}
