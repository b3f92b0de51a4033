/*
 * Describes one transfer from a source node id to a target node id, with a sampling interval and a
 * mode.
 */
package dk.elrirex.commons.dto.opcmanager;

import lombok.Data;

@Data
public class TransferDefinition {
    private String id;
    private String sourceNodeId;
    private String targetNodeId;
    /**
     * These initializers run before every constructor body. The no-arg and three-argument
     * constructors therefore keep 10000 and "Subscription", while the five-argument constructor
     * overwrites both and autoboxes its int.
     */
    private Integer samplingInterval = 10000;
    private String mode = "Subscription";

    public TransferDefinition() {}

    public TransferDefinition(String id, String sourceNodeId, String targetNodeId) {
        this.id = id;
        this.sourceNodeId = sourceNodeId;
        this.targetNodeId = targetNodeId;
    }

    public TransferDefinition(String id, String sourceNodeId, String targetNodeId, int samplingInterval, String mode) {
        this.id = id;
        this.sourceNodeId = sourceNodeId;
        this.targetNodeId = targetNodeId;
        this.samplingInterval = samplingInterval;
        this.mode = mode;
    }

}
