/*
 * Holds the bridge's transfer definitions, client server definitions and star definition, with
 * Lombok generating accessors, equals, hashCode and toString.
 */
package dk.elrirex.opcbridge.configuration;

import dk.elrirex.opcbridge.dto.ServerDefinition;
import dk.elrirex.opcbridge.dto.StarDefinition;
import dk.elrirex.opcbridge.dto.TransferDefinition;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.List;

import lombok.AccessLevel;
import lombok.Data;
import lombok.NoArgsConstructor;

@SuppressFBWarnings
@Data
@NoArgsConstructor(access = AccessLevel.PRIVATE)
public class BridgeConfiguration {
    public List<TransferDefinition> transferDefinitions;
    public List<ServerDefinition> clientDefinitions;
    public StarDefinition starDefinition;

    /**
     * The field initializer runs in both constructors, so browseDetails starts as true until a
     * setter changes it.
     */
    private Boolean browseDetails = true;

    /**
     * Stores the given lists by reference, with no null checks.
     */
    public BridgeConfiguration(List<TransferDefinition> transferDefinitions, List<ServerDefinition> clientDefinitions,
            StarDefinition starDefinition) {
        this.transferDefinitions = transferDefinitions;
        this.clientDefinitions = clientDefinitions;
        this.starDefinition = starDefinition;
    }
}
