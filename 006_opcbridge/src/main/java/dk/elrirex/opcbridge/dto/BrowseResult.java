/*
 * Flattens one browse reference into a bean. The reference type, direction, node class and type
 * definition come from a ReferenceDescription. The node id, value, timestamp and access level
 * arrive from the caller already formatted as strings.
 */
package dk.elrirex.opcbridge.dto;

import com.galbevo.ua.stack.builtintypes.ExpandedNodeId;
import com.galbevo.ua.stack.builtintypes.NodeId;
import com.galbevo.ua.stack.core.NodeClass;
import com.galbevo.ua.stack.core.ReferenceDescription;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Setter
@Getter
@ToString
@EqualsAndHashCode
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

  public BrowseResult(
      final ReferenceDescription r,
      final String nodeId,
      final String value,
      final String timestampStr,
      final String accessLevel) {
    this.referenceTypeId = r.getReferenceTypeId();
    this.isForward = r.getIsForward();
    this.nodeClass = r.getNodeClass();
    this.typeDefinition = r.getTypeDefinition();
    // Keeps only the text of the localized display name and drops its locale. The reference and
    // its display and browse names must be non-null, or these calls throw NullPointerException.
    this.displayName = r.getDisplayName().getText();
    this.browseName = r.getBrowseName().toString();
    this.nodeId = nodeId;
    this.value = value;
    this.timestampStr = timestampStr;
    this.accessLevel = accessLevel;
  }

  /**
   * Leaves every field null until the setters fill it in.
   */
  public BrowseResult() {}
}
