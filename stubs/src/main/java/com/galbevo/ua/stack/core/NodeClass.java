// Stands in for the OPC UA SDK com.galbevo.ua, implemented on Eclipse Milo.
package com.galbevo.ua.stack.core;

/** Node classes (the names of Milo's NodeClass). */
public enum NodeClass {
	Unspecified, Object, Variable, Method, ObjectType, VariableType, ReferenceType, DataType, View
}
