/*
 * Builds a Connections set from a configuration with one server definition whose id is "3" and one
 * with no id, and checks that the second is numbered "4".
 */
package dk.elrirex.opcbridge;

import static org.assertj.core.api.Assertions.assertThat;

import dk.elrirex.opcbridge.configuration.BridgeConfiguration;
import dk.elrirex.opcbridge.configuration.BrowseConfig;
import dk.elrirex.opcbridge.dto.ServerDefinition;

import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * The connection set as the bridge builds it from a saved configuration.
 */
class ConnectionsTest {

    @Test
    void clientDefinitionWithoutIdGetsTheNextId() {
        ServerDefinition saved = new ServerDefinition();
        saved.setId("3");
        ServerDefinition handWritten = new ServerDefinition();
        // Only the server definition list has entries; the other list is empty and the browse
        // settings are defaults.
        Connections connections = new Connections(new BridgeConfiguration(List.of(), List.of(saved, handWritten), null), new BrowseConfig());
        connections.getConnections().values().forEach(Connection::clear);

        assertThat(connections.getConnections()).containsOnlyKeys("3", "4");
        // The assigned id is written back onto the passed definition object itself.
        assertThat(handWritten.getId()).isEqualTo("4");
    }
}
