/*
 * Wraps a list of security policy definitions; Lombok's @NonNull makes the generated constructor
 * and setter reject a null list.
 */
package dk.elrirex.opcbridge.dto;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NonNull;

@Data
@AllArgsConstructor
@SuppressFBWarnings
public class SecurityPolicyDefinitions {

    @NonNull
    private List<SecurityPolicyDefinition> securityPolicies;
    
}
