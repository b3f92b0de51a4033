/*
 * Describes one mapping that copies a value from a source node to a target node, each optionally
 * tied to a named server, with Lombok generating accessors, equality and toString.
 */
package dk.elrirex.opcbridge.dto;

import lombok.Data;

@Data
public class TransferDefinition {

	private String id;
	private String sourceNodeServer;
	private String sourceNodeId;
	private String targetNodeServer;
	private String targetNodeId;
	/**
	 * Field initialisers run before each constructor body, so constructors that take no interval
	 * or mode keep 10000 and "Subscription".
	 */
	private Integer samplingInterval = 10000;
	private String mode = "Subscription";

	public TransferDefinition() {
	}

	/**
	 * Parameters put each node id before its server, unlike the field order; since all are String,
	 * swapped arguments still compile.
	 */
	public TransferDefinition(String id, String sourceNodeId, String sourceNodeServer, String targetNodeId,
			String targetNodeServer) {
		super();
		this.id = id;
		this.sourceNodeId = sourceNodeId;
		this.sourceNodeServer = sourceNodeServer;
		this.targetNodeId = targetNodeId;
		this.targetNodeServer = targetNodeServer;
	}

	/**
	 * Leaves both server fields null.
	 */
	public TransferDefinition(String id, String sourceNodeId, String targetNodeId) {
		super();
		this.id = id;
		this.sourceNodeId = sourceNodeId;
		this.targetNodeId = targetNodeId;
	}
	
	public TransferDefinition(String id, String sourceNodeId, String sourceNodeServer, String targetNodeId,
			String targetNodeServer,  int samplingInterval, String mode) {
		super();
		this.id = id;
		this.sourceNodeId = sourceNodeId;
		this.sourceNodeServer = sourceNodeServer;
		this.targetNodeId = targetNodeId;
		this.targetNodeServer = targetNodeServer;
		this.samplingInterval = samplingInterval;
		this.mode = mode;
	}

	public TransferDefinition(String id, String sourceNodeId, String targetNodeId, int samplingInterval, String mode) {
		super();
		this.id = id;
		this.sourceNodeId = sourceNodeId;
		this.targetNodeId = targetNodeId;
		this.samplingInterval = samplingInterval;
		this.mode = mode;
	}

}
