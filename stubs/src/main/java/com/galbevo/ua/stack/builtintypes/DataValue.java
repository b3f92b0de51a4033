// Stands in for the OPC UA SDK com.galbevo.ua, implemented on Eclipse Milo.
package com.galbevo.ua.stack.builtintypes;

/** A value with its status and timestamps. */
public class DataValue {
	private final Variant value;
	private StatusCode statusCode;
	private final DateTime sourceTimestamp;
	private final DateTime serverTimestamp;

	public DataValue(Variant value) {
		this(value, StatusCode.GOOD, null, null);
	}

	public DataValue(StatusCode statusCode) {
		this(new Variant(null), statusCode, null, null);
	}

	public DataValue(Variant value, StatusCode statusCode, DateTime sourceTimestamp, DateTime serverTimestamp) {
		this.value = value;
		this.statusCode = statusCode;
		this.sourceTimestamp = sourceTimestamp;
		this.serverTimestamp = serverTimestamp;
	}

	/** Takes over a value read or sent by Milo. */
	public DataValue(org.eclipse.milo.opcua.stack.core.types.builtin.DataValue v) {
		this(new Variant(v.getValue().getValue()), new StatusCode(v.getStatusCode() == null ? 0 : v.getStatusCode().getValue()),
				toDateTime(v.getSourceTime()), toDateTime(v.getServerTime()));
	}

	private static DateTime toDateTime(org.eclipse.milo.opcua.stack.core.types.builtin.DateTime t) {
		return t == null || t.isNull() ? null : new DateTime(t.getJavaTime());
	}

	public Variant getValue() {
		return value;
	}

	public StatusCode getStatusCode() {
		return statusCode;
	}

	public void setStatusCode(StatusCode statusCode) {
		this.statusCode = statusCode;
	}

	public DateTime getSourceTimestamp() {
		return sourceTimestamp;
	}

	public DateTime getServerTimestamp() {
		return serverTimestamp;
	}

	@Override
	public String toString() {
		return "DataValue(value=" + value + ", status=" + statusCode + ", sourceTimestamp=" + sourceTimestamp + ", serverTimestamp=" + serverTimestamp + ")";
	}
}
