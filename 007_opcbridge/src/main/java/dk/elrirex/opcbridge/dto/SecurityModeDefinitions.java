/*
 * Wraps security mode definitions; the generated constructor and setter throw NullPointerException
 * on a null list.
 */
package dk.elrirex.opcbridge.dto;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.List;

import lombok.Data;
import lombok.NonNull;

@SuppressFBWarnings
@Data
public class SecurityModeDefinitions {
    @NonNull
    private List<SecurityModeDefinition> securityModes;
}
