/*
 * Drives the bridge's REST endpoints end to end through TestRestTemplate, against two OPC UA
 * servers started before the Spring context: star, whose endpoint is written into the setup file
 * as the STAR definition (id "0"), and badCert, whose certificate the bridge refuses until it is
 * accepted. The @DynamicPropertySource method registers no properties. It is used because it runs
 * before the context starts, so the servers are listening and the working folder is reset before
 * the bridge reads it. Each test reads answers as JsonNode and checks saved state by parsing the
 * setup file with setup(). All tests share one context and the methods have no set order, so a
 * test that turns browse details off turns them back on, and added servers are removed again.
 */
package dk.elrirex.opcbridge;

import static dk.elrirex.opcbridge.TestSupport.freePort;
import static org.assertj.core.api.Assertions.assertThat;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.BooleanNode;

import dk.elrirex.opcbridge.util.DataTypeUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.stream.Stream;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.test.annotation.DirtiesContext;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;
import org.springframework.util.FileSystemUtils;

import standin.opcua.StandInOpcUaServer;

/**
 * The web service through the running bridge (working folder target/work) against stand-in OPC UA servers: the STAR
 * server, and a server whose certificate names another application URI.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
@DirtiesContext
class OpcBridgeControllerTest {

    /**
     * Credentials the star server accepts; they are also the expected values in answers and,
     * encoded, in the saved setup.
     */
    private static final String USER = "star";
    private static final String PASSWORD = "secret";

    private static StandInOpcUaServer star;
    private static StandInOpcUaServer badCert;

    @Autowired
    private TestRestTemplate rest;

    @DynamicPropertySource
    static void standInsAndWorkingFolder(DynamicPropertyRegistry registry) throws Exception {
        // The final argument differs between the two servers: null here, "uri" for badCert, whose
        // certificate then names another application URI (checked through issuerAlternativeNames
        // in the certificate test).
        star = new StandInOpcUaServer(freePort(), USER, PASSWORD, "PlantA", new File("standin-pki"), null).start();
        badCert = new StandInOpcUaServer(freePort(), "plc", "plcpw", "PlantB", new File("standin-pki-b"), "uri").start();
        // a fresh working folder, filled as at the bridge's first start
        Files.deleteIfExists(Path.of(OpcBridgeSetup.BRIDGESETUP_FILE));
        // Without a saved properties file, localhost-only starts as false and no logger level is
        // saved yet.
        Files.deleteIfExists(Path.of(OpcBridgeSetup.APPLICATION_PROPERTIES));
        // PKI is removed so trust starts from nothing; only the certificates copied in the loop
        // below are present, and badCert's certificate is not trusted.
        FileSystemUtils.deleteRecursively(Path.of("PKI"));
        for (String file : new String[] {OpcBridgeSetup.BRIDGESETUP_FILE, "PKI/CA/certs/KrugerCA2.der", "PKI/CA/certs/KrugerOpcUaServer2.der"}) {
            OpcBridgeApplication.copyFile(file);
        }
        Path setup = Path.of(OpcBridgeSetup.BRIDGESETUP_FILE);
        // The copied setup names a fixed default endpoint; it is replaced with star's endpoint,
        // which carries a free port, so the STAR definition points at the running server.
        Files.writeString(setup, Files.readString(setup).replace("opc.tcp://localhost:4840", star.getEndpointUrl()));
    }

    @AfterAll
    static void stopStandIns() {
        star.stop();
        badCert.stop();
    }

    @Test
    void buildAndServersSavedWithEncodedPasswords() throws Exception {
        // The build text must start with two dot-separated numbers; anything may follow them.
        assertThat(get("/build").path("build").asText()).matches("\\d+\\.\\d+.*");
        // Setup text before the change, used to find the backup that saving creates.
        String before = Files.readString(Path.of(OpcBridgeSetup.BRIDGESETUP_FILE));

        JsonNode added = post("/addUpdateServer", Map.of("name", "PLC", "serverUri", star.getEndpointUrl(),
                "encryptionSecurityMode", "NONE", "username", USER, "password", PASSWORD));
        String id = added.path("id").asText();
        // The answer never echoes the password, but the server was reached and signed in.
        assertThat(added.path("password").asText()).isEmpty();
        assertThat(added.path("connected").asBoolean()).isTrue();
        assertThat(added.path("reachable").asBoolean()).isTrue();
        // Only one client definition may hold a password, and the file keeps it only in encoded
        // form.
        assertThat(setup().path("clientDefinitions").findValuesAsText("password")).containsExactly(DataTypeUtil.encodeBase64(PASSWORD));
        // Saving leaves a backup named with eight digits, "T", six digits and "bridgesetup.json".
        // anyMatch is used because backups from earlier saves may also be present; one of them
        // must hold the text from before the add.
        try (Stream<Path> files = Files.list(Path.of("."))) {
            assertThat(files.filter(f -> f.getFileName().toString().matches("\\d{8}T\\d{6}bridgesetup\\.json")))
                    .anyMatch(f -> before.equals(read(f)));
        }
        JsonNode servers = get("/getServers");
        // The STAR definition "0" is listed beside the client servers, and every password in the
        // list is blanked.
        assertThat(servers.findValuesAsText("id")).containsExactlyInAnyOrder(id, "0");
        assertThat(servers.findValuesAsText("password")).containsOnly("");

        assertThat(post("/removeServer", Map.of("id", id)).path("id").asText()).isEqualTo(id);
        // The array is empty only because the certificate test removes its server too.
        assertThat(setup().path("clientDefinitions")).isEmpty();
        assertThat(get("/getServers").findValuesAsText("id")).containsExactly("0");
    }

    @Test
    void starConnectionSignsInWithUserNameAndPassword() throws Exception {
        // A wrong password leaves STAR unconnected, and the status endpoint reports ok false
        // instead of failing.
        assertThat(post("/initialStarServerConnection", Map.of("username", USER, "password", "wrong")).path("connected").asBoolean()).isFalse();
        assertThat(get("/getServerStatus?serverId=0").path("ok").asBoolean()).isFalse();

        JsonNode connected = connectStar();
        assertThat(connected.path("connected").asBoolean()).isTrue();
        assertThat(connected.path("password").asText()).isEmpty();
        assertThat(get("/getServerStatus?serverId=0").path("status").asText()).isEqualTo("Connected");
        assertThat(get("/getStarServer").path("username").asText()).isEqualTo(USER);
        assertThat(setup().path("starDefinition").path("password").asText()).isEqualTo(DataTypeUtil.encodeBase64(PASSWORD));
        // Updating with the same credentials reconnects and reports connected again.
        assertThat(post("/updateStarServer", Map.of("username", USER, "password", PASSWORD)).path("connected").asBoolean()).isTrue();
    }

    @Test
    void browsesWithAndWithoutDetails() throws Exception {
        connectStar();
        // The root listing holds the "Variables" folder and a node under the USER path.
        assertThat(get("/browseRoot?serverId=0").findValuesAsText("nodeId")).contains(star.nodeId("Variables"), star.nodeId(USER));

        // The node id goes in as a URI template variable, so its special characters are encoded.
        // variable() returns null when no entry matches, so a missing Int32 fails on the next
        // line.
        JsonNode int32 = variable(get("/browse?serverId=0&nodeId={id}", star.nodeId("Variables")), "Int32");
        assertThat(int32.path("nodeId").asText()).isEqualTo(star.nodeId("Variables/Int32"));
        assertThat(int32.path("value").asText()).isEqualTo(star.getValue("Variables/Int32").toString());
        assertThat(int32.path("accessLevel").asText()).isEqualTo("Read/Write");
        // With browse details on, the default in a fresh setup, value, access level and timestamp
        // are filled in.
        assertThat(int32.path("timestampStr").asText()).isNotEmpty();

        // The endpoint echoes the new flag, and the flag is saved in the setup file at once.
        assertThat(post("/setBrowseDetails", false).asBoolean()).isFalse();
        assertThat(get("/getBrowseDetails").asBoolean()).isFalse();
        assertThat(setup().path("browseDetails").asBoolean()).isFalse();
        JsonNode plain = variable(get("/browse?serverId=0&nodeId={id}", star.nodeId("Variables")), "Int32");
        // isNull() is true only when the field is present with a JSON null; a missing field gives
        // a MissingNode, for which it is false.
        assertThat(plain.path("value").isNull()).isTrue();
        assertThat(plain.path("accessLevel").isNull()).isTrue();
        // Restores the default for tests that browse later in the same context.
        post("/setBrowseDetails", true);
    }

    @Test
    void allowedAndBrowseDetailsKeptWhenConfigurationIsSaved() throws Exception {
        post("/opcmanager/allowed", false);
        post("/setBrowseDetails", false);
        // saveConfig rewrites the file from the running bridge. Both flags must survive in memory
        // and on disk, with "allowed" stored as starDefinition.allowSendToServer.
        assertThat(get("/saveConfig").asBoolean()).isTrue();
        assertThat(get("/opcmanager/allowed")).isEqualTo(BooleanNode.FALSE);
        assertThat(get("/getBrowseDetails")).isEqualTo(BooleanNode.FALSE);
        assertThat(setup().path("starDefinition").path("allowSendToServer")).isEqualTo(BooleanNode.FALSE);
        assertThat(setup().path("browseDetails")).isEqualTo(BooleanNode.FALSE);
        // Browse details are restored for the other tests.
        post("/setBrowseDetails", true);
    }

    @Test
    void securityModesAndPoliciesAreWhatTheServerOffers() throws Exception {
        // enabled() keeps, in order, the names of entries marked enabled, so the lists hold
        // exactly the modes and policies the star server offers.
        assertThat(enabled(get("/getServerSecurityModes?serverUri={uri}", star.getEndpointUrl()).path("securityModes")))
                .containsExactly("None", "Sign & Encrypt");
        assertThat(enabled(get("/getServerSecurityPolicies?serverUri={uri}", star.getEndpointUrl()).path("securityPolicies")))
                .containsExactly("None", "Basic256SHA256");
        // Nothing listens on a fresh free port, so no mode comes back enabled; a missing
        // "securityModes" node also gives an empty list.
        assertThat(enabled(get("/getServerSecurityModes?serverUri={uri}", "opc.tcp://localhost:" + freePort()).path("securityModes"))).isEmpty();
    }

    @Test
    void failingServerCertificateIsHeldUntilAccepted() throws Exception {
        // Sign and encrypt needs a certificate exchange, and badCert's certificate fails
        // validation. The server is still added and gets an id.
        String id = post("/addUpdateServer", Map.of("name", "PLC", "serverUri", badCert.getEndpointUrl(),
                "encryptionSecurityMode", "BASIC256SHA256_SIGN_ENCRYPT")).path("id").asText();
        // The thumbprint is the upper-case hex of the SHA-1 digest of the DER-encoded certificate,
        // 40 characters for a 20-byte digest.
        String thumbprint = HexFormat.of().withUpperCase().formatHex(MessageDigest.getInstance("SHA-1").digest(badCert.getCertificate().getEncoded()));
        JsonNode status = get("/getServerStatus?serverId=" + id);
        assertThat(status.path("ok").asBoolean()).isFalse();
        // The status holds the rejected certificate's details one level deeper, under
        // certificateInfo.certificateInfo.
        assertThat(status.path("certificateInfo").path("certificateInfo").path("thumbprint").asText()).isEqualTo(thumbprint);
        assertThat(get("/checkCert?serverId=" + id).path("certificateInfo").path("issuerAlternativeNames").asText())
                .contains("urn:standin:not-this-server");

        // Accepting trusts the held certificate; the same definition then connects without being
        // added again.
        assertThat(get("/acceptCert?serverId=" + id).asBoolean()).isTrue();
        assertThat(get("/getServerStatus?serverId=" + id).path("ok").asBoolean()).isTrue();
        // The bridge's own client certificate, as offered to this server.
        JsonNode client = get("/getClientCert?serverId=" + id).path("certificateInfo");
        assertThat(client.path("subject").asText()).contains("CN=OpcBridge");
        assertThat(client.path("issuerAlternativeNames").asText()).contains("urn:elrirex:opcbridge");
        // Removed so the clientDefinitions check in the first test finds an empty array.
        post("/removeServer", Map.of("id", id));
    }

    @Test
    void localhostOnlyAndLogLevelsSavedInWorkingFolder() throws Exception {
        assertThat(get("/getLocalhostOnly").asBoolean()).isFalse();
        assertThat(post("/setLocalhostOnly", true).asBoolean()).isTrue();
        assertThat(get("/getLocalhostOnly").asBoolean()).isTrue();

        String logger = "dk.elrirex.opcbridge.Connection";
        // The Actuator loggers endpoint answers 204 No Content. The level takes effect at once and
        // is also written to the properties file, as the assertions below check.
        assertThat(rest.postForEntity("/actuator/loggers/" + logger, Map.of("configuredLevel", "DEBUG"), String.class).getStatusCode().value()).isEqualTo(204);
        assertThat(LoggerFactory.getLogger(logger).isDebugEnabled()).isTrue();
        Properties properties = new Properties();
        try (InputStream in = new FileInputStream(OpcBridgeSetup.APPLICATION_PROPERTIES)) {
            properties.load(in);
        }
        assertThat(properties).containsEntry("server.address", "127.0.0.1").containsEntry("logging.level." + logger, "DEBUG");

        assertThat(post("/setLocalhostOnly", false).asBoolean()).isFalse();
        assertThat(get("/getLocalhostOnly").asBoolean()).isFalse();
        // only the address is taken out: the saved log level stays
        properties.clear();
        try (InputStream in = new FileInputStream(OpcBridgeSetup.APPLICATION_PROPERTIES)) {
            properties.load(in);
        }
        assertThat(properties).doesNotContainKey("server.address").containsEntry("logging.level." + logger, "DEBUG");
    }

    @Test
    void unknownServerIdAnswersAsTheControllerSays() {
        // Each lookup by an unknown id has its own answer: a status text, an empty body, false, or
        // an empty browse list.
        assertThat(get("/getServerStatus?serverId=99").path("status").asText()).isEqualTo("Server not defined");
        assertThat(rest.getForEntity("/checkCert?serverId=99", String.class).getBody()).isNull();
        assertThat(rest.getForEntity("/getClientCert?serverId=99", String.class).getBody()).isNull();
        assertThat(get("/acceptCert?serverId=99").asBoolean()).isFalse();
        assertThat(get("/browseRoot?serverId=99").path("browseResults")).isEmpty();
    }

    private JsonNode connectStar() {
        return post("/initialStarServerConnection", Map.of("username", USER, "password", PASSWORD));
    }

    /**
     * Extra arguments fill {name} placeholders in the URL in order and are URI-encoded.
     */
    private JsonNode get(String url, Object... variables) {
        return rest.getForObject(url, JsonNode.class, variables);
    }

    /**
     * The body is sent as JSON, so a bare Boolean goes as true or false.
     */
    private JsonNode post(String url, Object body) {
        return rest.postForObject(url, body, JsonNode.class);
    }

    /**
     * Parsed from disk on each call, so it shows what the bridge has saved, not its memory.
     */
    private static JsonNode setup() throws Exception {
        return new ObjectMapper().readTree(new File(OpcBridgeSetup.BRIDGESETUP_FILE));
    }

    /**
     * Returns null instead of throwing so it can be used inside the anyMatch lambda; a file that
     * cannot be read simply does not match.
     */
    private static String read(Path file) {
        try {
            return Files.readString(file);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Linear search of the "browseResults" array; the first entry whose displayName matches wins,
     * and null means none matched.
     */
    private static JsonNode variable(JsonNode browseResults, String displayName) {
        for (JsonNode result : browseResults.path("browseResults")) {
            if (displayName.equals(result.path("displayName").asText())) {
                return result;
            }
        }
        return null;
    }

    /**
     * Walks indexes 0 to size()-1. On a missing node size() is 0, so the result is an empty list.
     */
    private static List<String> enabled(JsonNode definitions) {
        return Stream.iterate(0, i -> i < definitions.size(), i -> i + 1).map(definitions::get)
                .filter(d -> d.path("enabled").asBoolean()).map(d -> d.path("name").asText()).toList();
    }
}
