/*
 * Flattens one OPC UA browse reference, plus its node id, value, timestamp and access level
 * supplied by the caller, into a data object.
 */
package dk.elrirex.opcbridge.dto;

import com.galbevo.ua.stack.builtintypes.ExpandedNodeId;
import com.galbevo.ua.stack.builtintypes.NodeId;
import com.galbevo.ua.stack.core.NodeClass;
import com.galbevo.ua.stack.core.ReferenceDescription;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class BrowseResult {
    private NodeId referenceTypeId;
    private Boolean isForward;
    private NodeClass nodeClass;
    private ExpandedNodeId typeDefinition;
    private String displayName;
    private String browseName;
    private String nodeId;
    private String accessLevel;
    private String value;
    private String timestampStr;

    /**
     * Copies the reference type, direction, node class and type definition as they are, but keeps
     * only the display name's text and the browse name's string form; r and its display name must
     * be non-null, or this throws NullPointerException.
     */
    public BrowseResult(ReferenceDescription r, String nodeId, String value, String timestampStr, String accessLevel) {
        this.referenceTypeId = r.getReferenceTypeId();
        this.isForward = r.getIsForward();
        this.nodeClass = r.getNodeClass();
        this.typeDefinition = r.getTypeDefinition();
        this.displayName = r.getDisplayName().getText();
        this.browseName = r.getBrowseName().toString();

        this.nodeId = nodeId;
        this.value = value;
        this.timestampStr = timestampStr;
        this.accessLevel = accessLevel;
    }

}
