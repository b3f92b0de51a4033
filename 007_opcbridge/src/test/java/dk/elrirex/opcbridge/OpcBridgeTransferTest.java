/*
 * Checks value transfers between two OPC UA servers through the bridge's REST API: the STAR server
 * (id "0") and a PLC server added as a client. The static property-source method starts both
 * servers and resets the setup file and PKI folder before the context starts. @BeforeEach adds the
 * PLC and signs in to STAR only while the bridge lists a single server, so the first test sets
 * them up and later tests reuse them; every test then waits until both are connected. @AfterEach
 * replaces all transfers with an empty list so each test starts without any. Transfer bodies are
 * built as maps by transfer(), and progress is read back through /getTransfers or from the
 * servers' node values.
 */
package dk.elrirex.opcbridge;

import static dk.elrirex.opcbridge.TestSupport.await;
import static dk.elrirex.opcbridge.TestSupport.freePort;
import static org.assertj.core.api.Assertions.assertThat;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.http.ResponseEntity;
import org.springframework.test.annotation.DirtiesContext;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;
import org.springframework.util.FileSystemUtils;

import standin.opcua.StandInOpcUaServer;

/**
 * Transfers through the running bridge (working folder target/work): the STAR stand-in (plant A) and a
 * PLC stand-in (plant B, read in one request per server) beside it.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
@DirtiesContext
class OpcBridgeTransferTest {

    private static StandInOpcUaServer star;
    private static StandInOpcUaServer plc;
    /**
     * Kept so the disconnect test can start the PLC again on the same port, which the saved client
     * definition still names.
     */
    private static int plcPort;

    @Autowired
    private TestRestTemplate rest;

    @DynamicPropertySource
    static void standInsAndWorkingFolder(DynamicPropertyRegistry registry) throws Exception {
        star = new StandInOpcUaServer(freePort(), "star", "secret", "PlantA", new File("standin-pki"), null).start();
        plcPort = freePort();
        plc = new StandInOpcUaServer(plcPort, "plc", "plcpw", "PlantB", new File("standin-pki-b"), null).start();
        Files.deleteIfExists(Path.of(OpcBridgeSetup.BRIDGESETUP_FILE));
        FileSystemUtils.deleteRecursively(Path.of("PKI"));
        OpcBridgeApplication.copyFile(OpcBridgeSetup.BRIDGESETUP_FILE);
        Path setup = Path.of(OpcBridgeSetup.BRIDGESETUP_FILE);
        // Points the STAR definition at star's free-port endpoint in place of the fixed default.
        Files.writeString(setup, Files.readString(setup).replace("opc.tcp://localhost:4840", star.getEndpointUrl()));
    }

    @AfterAll
    static void stopStandIns() {
        star.stop();
        plc.stop();
    }

    @BeforeEach
    void serversConnected() {
        // One definition means only STAR is present, so this context has not set the servers up
        // yet.
        if (rest.getForObject("/getServers", JsonNode.class).path("serverDefinitions").size() == 1) {
            rest.postForObject("/initialStarServerConnection", Map.of("username", "star", "password", "secret"), JsonNode.class);
            rest.postForObject("/addUpdateServer", Map.of("name", "PLC", "serverUri", plc.getEndpointUrl(),
                    "encryptionSecurityMode", "NONE", "readValues", true), JsonNode.class);
        }
        // The "connected" fields are collected in list order; exactly two "true" values means STAR
        // and the PLC are both connected.
        await(() -> rest.getForObject("/getServers", JsonNode.class).findValuesAsText("connected").equals(List.of("true", "true")));
    }

    @AfterEach
    void noTransfers() {
        // The answer is read as a String because only the side effect counts.
        rest.postForObject("/replaceTransfers", List.of(), String.class);
    }

    @Test
    void addUpdateTransferWritesAtOnceChangesByIdAndRefusesDuplicates() {
        // Set before the add so the immediate write below can be seen on the target.
        star.setValue("Variables/Double", 3.25);
        JsonNode added = post("/addUpdateTransfer", transfer(null, star.nodeId("Variables/Double"), plc.nodeId("Variables/Double"), "Periodic"));
        // With no id in the body, the bridge assigns one.
        assertThat(added.path("id").asText()).isEqualTo("1");
        // the current value is written before the answer, not at the first period
        assertThat(plc.getValue("Variables/Double")).isEqualTo(3.25);

        // Same source and target as transfer "1" but another mode; it is still refused, so a
        // change of mode does not make a transfer distinct.
        ResponseEntity<String> duplicate = rest.postForEntity("/addUpdateTransfer",
                transfer(null, star.nodeId("Variables/Double"), plc.nodeId("Variables/Double"), "Subscription"), String.class);
        assertThat(duplicate.getStatusCode().value()).isEqualTo(400);
        assertThat(duplicate.getBody()).startsWith("Transfer is a duplicate");

        // Posting with id "1" changes that transfer in place. The double 3.25 reaches the String
        // target as the text "3.25".
        post("/addUpdateTransfer", transfer("1", star.nodeId("Variables/Double"), plc.nodeId("Variables/String"), "Subscription"));
        await(() -> "3.25".equals(plc.getValue("Variables/String")));
        // Still one transfer, now with the new target.
        assertThat(transfers().findValuesAsText("targetNodeId")).containsExactly(plc.nodeId("Variables/String"));

        // a change that would make a duplicate is refused, and the transfer is kept as it was
        String second = post("/addUpdateTransfer", transfer(null, star.nodeId("Variables/Int32"), plc.nodeId("Variables/Int32"), "Periodic")).path("id").asText();
        // Changing the second transfer to transfer 1's source and target is refused with 400.
        assertThat(rest.postForEntity("/addUpdateTransfer", transfer(second, star.nodeId("Variables/Double"), plc.nodeId("Variables/String"), "Subscription"), String.class)
                .getStatusCode().value()).isEqualTo(400);
        assertThat(transfers().findValuesAsText("id")).containsExactly("1", second);
    }

    @Test
    void subscriptionAndPeriodicTransfersFollowTheSource() {
        // an interval no other test uses: a periodic read that meets a transfer's removal ends its timer for good
        post("/addUpdateTransfer", transfer(null, plc.nodeId("Variables/Double"), star.nodeId("Variables/Double"), "Subscription", 200));
        post("/addUpdateTransfer", transfer(null, plc.nodeId("Variables/Int32"), star.nodeId("Variables/Int32"), "Periodic", 200));
        post("/addUpdateTransfer", transfer(null, plc.nodeId("Variables/Boolean"), star.nodeId("Variables/Boolean"), "Periodic", 200));
        // Two rounds so every value really changes: 10.5, 101, false in the first, 21.0, 102, true
        // in the second.
        for (int i = 1; i <= 2; i++) {
            // Copies into locals, because the await lambdas need effectively final values and i
            // changes.
            double value = 10.5 * i;
            plc.setValue("Variables/Double", value);
            plc.setValue("Variables/Int32", 100 + i);
            plc.setValue("Variables/Boolean", i % 2 == 0);
            await(() -> Objects.equals(star.getValue("Variables/Double"), value));
            int expected = 100 + i;
            await(() -> Objects.equals(star.getValue("Variables/Int32"), expected));
            // The Boolean is checked without waiting. It is sampled at the same interval from the
            // same server as Int32, which has just been awaited.
            assertThat(star.getValue("Variables/Boolean")).isEqualTo(i % 2 == 0);
        }
    }

    @Test
    void transfersShowValuesAndTheServersReasons() {
        plc.setValue("Variables/Int32", 7);
        plc.setValue("Variables/String", "seven");
        // Int32 into a Double target: the value 7 arrives as 7.0.
        post("/addUpdateTransfer", transfer(null, plc.nodeId("Variables/Int32"), star.nodeId("Variables/Double"), "Subscription"));
        // The target node does not exist, so the STAR server's write status is Bad_NodeIdUnknown.
        post("/addUpdateTransfer", transfer(null, plc.nodeId("Variables/Int32"), star.nodeId("Variables/Missing"), "Subscription"));
        // The text "seven" into an Int32 node is refused with Bad_TypeMismatch.
        post("/addUpdateTransfer", transfer(null, plc.nodeId("Variables/String"), star.nodeId("Variables/Int32"), "Subscription"));
        // A missing source shows the read failure, prefixed with "Failed to read from source".
        post("/addUpdateTransfer", transfer(null, plc.nodeId("Variables/Missing"), star.nodeId("Variables/String"), "Periodic"));
        // Statuses are listed in the order the transfers were added, and each holds the server's
        // reason text.
        await(() -> transfers().findValuesAsText("status").equals(List.of("Write OK!",
                "Bad_NodeIdUnknown: The node id refers to a node that does not exist in the server address space.",
                "Bad_TypeMismatch: The value supplied for the attribute is not of the same type as the attribute's value.",
                "Failed to read from source Bad_NodeIdUnknown: The node id refers to a node that does not exist in the server address space.")));

        JsonNode values = transfers().path("transferValues");
        assertThat(values.get(0).path("sourceValue").asText()).isEqualTo("7");
        assertThat(values.get(0).path("targetStatus").asText()).isEqualTo("good");
        assertThat(values.get(0).path("targetTimestampStr").asText()).isNotEmpty();
        assertThat(star.getValue("Variables/Double")).isEqualTo(7.0);
        // Index 3 is the transfer whose source is missing.
        assertThat(values.get(3).path("targetStatus").asText()).isEqualTo("bad");
    }

    @Test
    void disconnectedServerMarksItsTransfersAndTheyStartAgainWhenItIsBack() throws Exception {
        post("/addUpdateTransfer", transfer(null, plc.nodeId("Variables/Double"), star.nodeId("Variables/Double"), "Subscription"));
        await(() -> "Write OK!".equals(transfers().findValue("status").asText()));

        // Stopping the source server marks its transfers "Not connected!".
        plc.stop();
        await(() -> "Not connected!".equals(transfers().findValue("status").asText()));

        // Same port and PKI folder, so the bridge reconnects to the same endpoint. The static
        // field is replaced so that @AfterAll stops the new server.
        plc = new StandInOpcUaServer(plcPort, "plc", "plcpw", "PlantB", new File("standin-pki-b"), null).start();
        plc.setValue("Variables/Double", 99.5);
        // The subscription works again after the reconnect, with no call to the REST API.
        await(() -> Objects.equals(star.getValue("Variables/Double"), 99.5));
        assertThat(transfers().findValue("status").asText()).isEqualTo("Write OK!");
    }

    @Test
    void removedAndReplacedTransfersAreSavedAndRunAgainAfterRestart() throws Exception {
        String id = post("/addUpdateTransfer", transfer(null, plc.nodeId("Variables/Double"), star.nodeId("Variables/Double"), "Subscription")).path("id").asText();
        await(() -> "Write OK!".equals(transfers().findValue("status").asText()));
        // a second transfer from the same source goes on after the first is removed
        post("/addUpdateTransfer", transfer(null, plc.nodeId("Variables/Double"), star.nodeId("Variables/String"), "Subscription"));
        // removeTransfer takes the whole transfer body and answers with the removed id.
        assertThat(post("/removeTransfer", transfer(id, plc.nodeId("Variables/Double"), star.nodeId("Variables/Double"), "Subscription")).path("id").asText()).isEqualTo(id);
        plc.setValue("Variables/Double", 55.5);
        // A fixed wait, because the check is that no write happens; 2000 ms is many sampling
        // intervals of 300 ms.
        Thread.sleep(2000);
        assertThat(star.getValue("Variables/Double")).isNotEqualTo(55.5);
        assertThat(star.getValue("Variables/String")).isEqualTo("55.5");

        // Ids given in a replaceTransfers list are kept as given.
        Map<String, Object> five = transfer("5", plc.nodeId("Variables/Double"), star.nodeId("Variables/Double"), "Subscription");
        List<Map<String, Object>> twice = List.of(five, five);
        // The same transfer twice makes the whole list refused with 400.
        ResponseEntity<String> refused = rest.postForEntity("/replaceTransfers", twice, String.class);
        assertThat(refused.getStatusCode().value()).isEqualTo(400);
        assertThat(refused.getBody()).contains("Transfers contains duplicates");

        rest.postForObject("/replaceTransfers", List.of(five, transfer("7", plc.nodeId("Variables/Int32"), star.nodeId("Variables/Int32"), "Periodic")), String.class);
        // saveConfig writes the replaced list to the setup file, keeping ids and order.
        assertThat(rest.getForObject("/saveConfig", Boolean.class)).isTrue();
        JsonNode saved = new ObjectMapper().readTree(new File(OpcBridgeSetup.BRIDGESETUP_FILE)).path("transferDefinitions");
        assertThat(saved.findValuesAsText("id")).containsExactly("5", "7");
        // Transfer "5" writes the PLC's current 55.5 to the STAR Double, which the removed
        // transfer had left unchanged.
        await(() -> Objects.equals(star.getValue("Variables/Double"), 55.5));

        // A second application in the same working folder starts from the saved setup. Port 0
        // avoids a clash with the running test server, and try-with-resources closes its context.
        try (ConfigurableApplicationContext restarted = new SpringApplicationBuilder(OpcBridgeApplication.class).run("--server.port=0")) {
            OpcBridge bridge = restarted.getBean(OpcBridge.class);
            try {
                // Transfers come back in saved order, so index 1 below is transfer "7".
                assertThat(bridge.getTransferValues().getTransferValues()).extracting("id").containsExactly("5", "7");
                plc.setValue("Variables/Int32", 4711);
                // Transfer 7 is periodic, so the new Int32 value shows up as target text "4711"
                // after a sampling pass.
                await(() -> "4711".equals(bridge.getTransferValues().getTransferValues().get(1).getTargetValue()));
                assertThat(bridge.getTransferValues().getTransferValues().get(1).getStatus()).isEqualTo("Write OK!");
            } finally {
                // the process would end here: stop its timers and sessions
                bridge.clear();
                // Closing the context alone is not relied on here: each connection is also
                // disconnected so the second bridge does not keep its sessions.
                bridge.getConnections().getConnections().values().forEach(Connection::disconnect);
            }
        }
    }

    private static Map<String, Object> transfer(String id, String source, String target, String mode) {
        // 300 ms is the sampling interval used unless a test gives one.
        return transfer(id, source, target, mode, 300);
    }

    private static Map<String, Object> transfer(String id, String source, String target, String mode, int samplingInterval) {
        // Map.of rejects null values, so a null id is left out of the body instead of being sent.
        return id == null ? Map.of("sourceNodeId", source, "targetNodeId", target, "samplingInterval", samplingInterval, "mode", mode)
                : Map.of("id", id, "sourceNodeId", source, "targetNodeId", target, "samplingInterval", samplingInterval, "mode", mode);
    }

    private JsonNode transfers() {
        return rest.getForObject("/getTransfers", JsonNode.class);
    }

    private JsonNode post(String url, Object body) {
        return rest.postForObject(url, body, JsonNode.class);
    }
}
