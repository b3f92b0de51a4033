package dk.elrirex.commons.modules.dqc;

import dk.elrirex.commons.cloud.LocationSpec;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

/** Detail an other DQC node from which the node limits has come */
@Data
@NoArgsConstructor
@EqualsAndHashCode(callSuper = true)
public class NodeException extends NodeLimits{

    /**
     * Lombok derives the accessors from this spelling: getLocaitonSpec and setLocaitonSpec.
     */
    private LocationSpec locaitonSpec;
}
