/*
 * Wraps the list of server definitions. Lombok checks the list for null in the setter and in the
 * one-argument constructor, while the no-argument constructor leaves it null until set.
 */
package dk.elrirex.opcbridge.dto;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.List;

import lombok.Data;
import lombok.NonNull;

@Data
@SuppressFBWarnings
public class ServerDefinitions {

    @NonNull
    private List<ServerDefinition> serverDefinitions;

    public ServerDefinitions() {

    }

    public ServerDefinitions(@NonNull List<ServerDefinition> serverDefinitions) {
        this.serverDefinitions = serverDefinitions;
    }
}
