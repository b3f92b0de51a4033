/*
 * Describes one copy of a value from a source node to a target node, each optionally paired with a
 * server name, along with a sampling interval and mode. Lombok's @Data generates the accessors,
 * equals, hashCode and toString. Each constructor sets a subset of the fields and leaves the rest
 * at their defaults.
 */
package dk.elrirex.opcbridge.dto;

import lombok.Data;

@Data
public class TransferDefinition {
    private String  id;
    private String  sourceNodeServer;
    private String  sourceNodeId;
    private String  targetNodeServer;
    private String  targetNodeId;
    /**
     * Field initializers run before every constructor body, so constructors that omit the interval
     * and mode keep 10000 and "Subscription".
     */
    private Integer samplingInterval = 10000;
    private String  mode             = "Subscription";


    public TransferDefinition() {
    }

    /**
     * The argument order pairs each node id with its server, which differs from the field order.
     */
    public TransferDefinition(final String id, final String sourceNodeId, final String sourceNodeServer, final String targetNodeId, final String targetNodeServer) {
        this.id = id;
        this.sourceNodeId = sourceNodeId;
        this.sourceNodeServer = sourceNodeServer;
        this.targetNodeId = targetNodeId;
        this.targetNodeServer = targetNodeServer;
    }

    /**
     * Both server fields stay null.
     */
    public TransferDefinition(final String id, final String sourceNodeId, final String targetNodeId) {
        this.id = id;
        this.sourceNodeId = sourceNodeId;
        this.targetNodeId = targetNodeId;
    }

    public TransferDefinition(final String id, final String sourceNodeId, final String sourceNodeServer, final String targetNodeId, final String targetNodeServer, final int samplingInterval, String mode) {
        this.id = id;
        this.sourceNodeId = sourceNodeId;
        this.sourceNodeServer = sourceNodeServer;
        this.targetNodeId = targetNodeId;
        this.targetNodeServer = targetNodeServer;
        this.samplingInterval = samplingInterval;
        this.mode = mode;
    }

    public TransferDefinition(final String id, final String sourceNodeId, final String targetNodeId, final int samplingInterval, String mode) {
        this.id = id;
        this.sourceNodeId = sourceNodeId;
        this.targetNodeId = targetNodeId;
        this.samplingInterval = samplingInterval;
        this.mode = mode;
    }
}
