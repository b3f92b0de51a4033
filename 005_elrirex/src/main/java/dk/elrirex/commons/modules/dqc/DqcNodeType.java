package dk.elrirex.commons.modules.dqc;

import dk.elrirex.commons.cloud.LocationSpec;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Specific information about one node to be used in a DQC configuration
 */
@Data
@NoArgsConstructor
public class DqcNodeType {

    /** Location of node */
    private LocationSpec locationSpec;

    /** Assigned unit of node */
    private String unit;

    /** Minimum of data */
    private Double min;

    /** Maximum of data */
    private Double max;

    /** Sufficing change down on subsequent values */
    private Double max_down;

    /** Sufficing change up on subsequent values */
    private Double max_up;

    /** List of configured periods */
    private List<DqcNodeRange> ranges = new ArrayList<>();

    /** Marks the node as an exception */
    private boolean isException;
}
