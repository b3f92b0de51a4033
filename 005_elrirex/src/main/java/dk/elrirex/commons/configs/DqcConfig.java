package dk.elrirex.commons.configs;

import dk.elrirex.commons.cloud.LocationSpec;
import dk.elrirex.commons.modules.dqc.DqcNodeType;

import java.util.List;
import java.util.Optional;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * DQC configuration parent class. Contains all configurations of the expected
 * levels in the tanks of the model.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class DqcConfig {

    private Integer moduleId;
    /**
     * May be null, for example after the no-arg constructor. findNodeType and isEmpty both allow
     * for that.
     */
    private List<DqcNodeType> nodeTypes;

    /**
     * Returns the DQC configuration for a specific location spec
     *
     * @param locationSpec location spec to look up
     * @return Limitations of the selected node
     */
    public Optional<DqcNodeType> findNodeType(LocationSpec locationSpec) {
        // A null list yields empty. When several node types share a location spec, the first in
        // list order wins.
        return nodeTypes == null ? Optional.empty() : nodeTypes.stream().filter(predicate -> predicate.getLocationSpec().equals(locationSpec)).findFirst();
    }

    /**
     * Is the config empty of DqcNodeType entries
     *
     * @return True if nodeTypes is null or empty
     */
    public boolean isEmpty() {
        return nodeTypes == null || nodeTypes.isEmpty();
    }
}
