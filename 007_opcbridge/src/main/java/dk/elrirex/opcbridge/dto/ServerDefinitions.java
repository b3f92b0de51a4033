/*
 * Wraps a list of server definitions; Lombok's null check rejects a null list in the setter and
 * full constructor.
 */
package dk.elrirex.opcbridge.dto;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.NonNull;

@Data
@NoArgsConstructor
@AllArgsConstructor
@SuppressFBWarnings
public class ServerDefinitions {
    @NonNull
    private List<ServerDefinition> serverDefinitions;
}
