package dk.elrirex.commons.modules.dqc;

import dk.elrirex.commons.cloud.LocationSpec;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/** Container for all DQC node configurations */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class DqcNodes {

    /** Holds all node configurations. */
    private List<DqcNodeType> nodes = new ArrayList<>();

    /**
     * Find node given a location. Note: If more than one node has a configuration on the
     * same location, only the first node is returned.
     * @param locationSpec of node to find
     * @return optional with the node configuration if found, empty if not found
     */
    public Optional<DqcNodeType> find(LocationSpec locationSpec) {
        // A node with a null LocationSpec throws NullPointerException here. A null argument only
        // matches nothing.
        return this.nodes.stream().filter(predicate -> predicate.getLocationSpec().equals(locationSpec))
                .findFirst();
    }

    /**
     * Insert a node edit into the dqc nodes either replacing an existing node configuration given location
     * or adding at the end of the list
     * @param nodeEdit DTO with edited node
     */
    public void replaceOrAdd(DqcNodeType nodeEdit) {

        boolean isFound = false;
        // A fresh list is built and swapped in, so a list obtained earlier from getNodes is not
        // changed. Every node matching the location is replaced, not just the first, and order is
        // kept.
        List<DqcNodeType> nodesNew = new ArrayList<>();
        for ( DqcNodeType node : this.nodes ) {
            if (node.getLocationSpec().equals(nodeEdit.getLocationSpec())) {
                nodesNew.add(nodeEdit);
                isFound = true;
            } else {
                nodesNew.add(node);
            }
        }

        // Appends only when no existing node shared the location.
        if (!isFound) {
            nodesNew.add(nodeEdit);
        }

        this.nodes = nodesNew;
    }
}
