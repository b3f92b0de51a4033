// Stands in for the OPC UA SDK com.galbevo.ua, implemented on Eclipse Milo.
package com.galbevo.ua.nodes;

import static org.eclipse.milo.opcua.stack.core.types.builtin.unsigned.Unsigned.ubyte;
import static org.eclipse.milo.opcua.stack.core.types.builtin.unsigned.Unsigned.uint;
import static org.eclipse.milo.opcua.stack.core.types.builtin.unsigned.Unsigned.ulong;
import static org.eclipse.milo.opcua.stack.core.types.builtin.unsigned.Unsigned.ushort;

import com.galbevo.ua.stack.builtintypes.NodeId;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.eclipse.milo.opcua.stack.core.BuiltinDataType;

/** A data type node, with the built-in type its values have. */
public class UaDataType extends UaNode {
	private final BuiltinDataType builtinType;

	public UaDataType(NodeId nodeId, BuiltinDataType builtinType) {
		super(nodeId);
		this.builtinType = builtinType;
	}

	/**
	 * Converts a value to this type: numbers, booleans and numeric text to any number type (rounded, range checked),
	 * anything to String, numbers and text to Boolean; other values are given back as they are.
	 * @throws RuntimeException (ArithmeticException, NumberFormatException) when the value does not fit
	 */
	public Object convert(Object value) {
		if (value == null || builtinType.getBackingClass().isInstance(value)) {
			return value;
		}
		if (builtinType == BuiltinDataType.String) {
			return value.toString();
		}
		if (builtinType == BuiltinDataType.Boolean) {
			return value instanceof Number n ? n.doubleValue() != 0 : Boolean.parseBoolean(value.toString().trim());
		}
		if (!Number.class.isAssignableFrom(builtinType.getBackingClass())) {
			return value;
		}
		BigDecimal n = value instanceof Boolean b ? (b ? BigDecimal.ONE : BigDecimal.ZERO) : new BigDecimal(value.toString().trim());
		BigDecimal i = n.setScale(0, RoundingMode.HALF_UP);
		return switch (builtinType) {
			case SByte -> i.byteValueExact();
			case Int16 -> i.shortValueExact();
			case Int32 -> i.intValueExact();
			case Int64 -> i.longValueExact();
			case Byte -> ubyte(i.shortValueExact());
			case UInt16 -> ushort(i.intValueExact());
			case UInt32 -> uint(i.longValueExact());
			case UInt64 -> ulong(i.toBigIntegerExact());
			case Float -> n.floatValue();
			case Double -> n.doubleValue();
			default -> value;
		};
	}

	@Override
	public String toString() {
		return getNodeId() + " (" + builtinType.name() + ")";
	}
}
