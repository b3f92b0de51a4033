/*
 * Carries one transfer definition together with its current source and target readings and a
 * status, with Lombok generating accessors and an equals/hashCode that also compares the inherited
 * definition fields.
 */
package dk.elrirex.opcbridge.dto;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class TransferValue extends TransferDefinition {

	/**
	 * A new value starts enabled unless it is set otherwise.
	 */
	private boolean enabled = true;

	private Long sourceTimestamp;
	private String sourceTimestampStr;
	private String sourceValue;
	private String sourceStatus;

	private Long targetTimestamp;
	private String targetTimestampStr;
	private String targetValue;
	private String targetStatus;

	private String status;

	/**
	 * Copies only the seven definition fields, so the readings and status start null.
	 */
	public TransferValue(TransferDefinition t) {
		this.setId(t.getId());
		this.setSourceNodeId(t.getSourceNodeId());
		this.setSourceNodeServer(t.getSourceNodeServer());
		this.setTargetNodeId(t.getTargetNodeId());
		this.setTargetNodeServer(t.getTargetNodeServer());
		this.setMode(t.getMode());
		this.setSamplingInterval(t.getSamplingInterval());
	}

	/**
	 * Leaves every field null except enabled.
	 */
	public TransferValue() {

	}

}
