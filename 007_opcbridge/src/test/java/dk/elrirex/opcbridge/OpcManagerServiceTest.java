/*
 * Tests OpcManagerService's reports: HTTP posts to an OPC manager server, which records each
 * request as a Report with its path and JSON body, and writes to the STAR server's admin nodes.
 * Setup writes the io list file the manager serves and a setup file holding only the STAR
 * definition, and points opcmanager.url at the manager. The methods share the allowed flag, the
 * recorded reports and the servers, so @Order fixes their sequence; the last test stops both
 * servers. A fixed info.build.version makes version reports predictable. Before each test the
 * recorded reports are cleared and the STAR connection "0" must be up.
 */
package dk.elrirex.opcbridge;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatCode;
import static org.assertj.core.api.Assertions.tuple;

import ch.qos.logback.classic.spi.ILoggingEvent;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import dk.elrirex.commons.dto.opcmanager.TransferDefinitions;
import dk.elrirex.opcbridge.configuration.BridgeConfiguration;
import dk.elrirex.opcbridge.dto.TransferValue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.test.annotation.DirtiesContext;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;

import standin.opcmanager.OpcManagerStandIn;
import standin.opcmanager.OpcManagerStandIn.Report;
import standin.opcua.StandInOpcUaServer;

/**
 * The bridge's reports to the OPC manager and to the STAR server's admin nodes, with the STAR stand-in OPC UA server
 * and the OPC manager stand-in running beside the application (working folder: target/work).
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT, properties = "info.build.version=7.7.7-test")
@DirtiesContext
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class OpcManagerServiceTest {

	private static StandInOpcUaServer star;
	private static OpcManagerStandIn manager;

	@Autowired
	private TestRestTemplate rest;
	@Autowired
	private OpcManagerService service;
	@Autowired
	private OpcBridge opcBridge;
	@Autowired
	private ObjectMapper objectMapper;
	/**
	 * Collects log events. getLastLogs is called with its result dropped so that later checks see
	 * only events from the steps that follow.
	 */
	@Autowired
	private CustomAppender<ILoggingEvent> customAppender;

	@DynamicPropertySource
	static void standIns(DynamicPropertyRegistry registry) throws Exception {
		// STAR signs in with "user" and "pass", which the iolist and missingtags requests must
		// carry as plain text.
		star = new StandInOpcUaServer(TestSupport.freePort(), "user", "pass", "Plant1", new File("standin-pki"), null).start();
		// The io list file holds one transfer, id "7", under the key "user", the STAR username,
		// which iolist-config is expected to return.
		Files.writeString(Path.of("iolists.json"),
				"{\"user\":{\"transferDefinitions\":[{\"id\":\"7\",\"sourceNodeId\":\"nsu=a;s=x\",\"targetNodeId\":\"nsu=b;s=y\"}]}}");
		// Port 0 lets the system choose; getUrl gives the real address to the property supplier.
		manager = new OpcManagerStandIn(0, new File("iolists.json")).start();
		// Written directly rather than copied: no client servers and no transfers, STAR with sign
		// and encrypt, and allowSendToServer true.
		Files.writeString(Path.of(OpcBridgeSetup.BRIDGESETUP_FILE), """
				{"transferDefinitions":[],"clientDefinitions":[],"starDefinition":{"id":"0","name":"STAR","serverUri":"%s",
				"encryptionSecurityMode":"BASIC256SHA256_SIGN_ENCRYPT","username":"user","password":"cGFzcw==",
				"authenticationType":0,"allowSendToServer":true}}""".formatted(star.getEndpointUrl()));
		// A supplier, so the address is read when the context asks for the property.
		registry.add("opcmanager.url", manager::getUrl);
	}

	@AfterAll
	static void stopStandIns() {
		star.stop();
		manager.stop();
	}

	@BeforeEach
	void starConnected() {
		// Cleared so that report() sees only this test's requests, since it requires exactly one
		// per path.
		manager.getReports().clear();
		TestSupport.await(() -> opcBridge.getConnections().getConnectionByKey("0").isConnected());
	}

	@Test
	@Order(1)
	void allowedIsSavedAndNullRefused() {
		// The literal JSON false is sent; the answer is the new flag, and the flag is saved in the
		// setup file.
		assertThat(post("/opcmanager/allowed", "false", Boolean.class).getBody()).isFalse();
		assertThat(rest.getForObject("/opcmanager/allowed", Boolean.class)).isFalse();
		assertThat(config().getStarDefinition().getAllowSendToServer()).isFalse();

		// A JSON null is refused with 400, and the saved flag stays as it was.
		assertThat(post("/opcmanager/allowed", "null", String.class).getStatusCode().value()).isEqualTo(400);
		assertThat(config().getStarDefinition().getAllowSendToServer()).isFalse();

		assertThat(post("/opcmanager/allowed", "true", Boolean.class).getBody()).isTrue();
		assertThat(rest.getForObject("/opcmanager/allowed", Boolean.class)).isTrue();
	}

	@Test
	@Order(2)
	void ioListConfigPostsStarCredentialsOnlyWhenAllowed() {
		TransferDefinitions lists = post("/opcmanager/iolist-config", "", TransferDefinitions.class).getBody();
		assertThat(lists.getTransferDefinitions()).extracting("id", "sourceNodeId").containsExactly(tuple("7", "nsu=a;s=x"));
		// The manager records this request under the path "opcbrige-config", with the STAR
		// credentials and a 40-digit hex thumbprint equal to the bridge's own.
		JsonNode request = report("opcbrige-config");
		assertThat(request.get("username").asText()).isEqualTo("user");
		assertThat(request.get("password").asText()).isEqualTo("pass");
		assertThat(request.get("thumbprint").asText()).isEqualTo(opcBridge.getThumbPrint()).matches("[0-9A-Fa-f]{40}");

		post("/opcmanager/allowed", "false", Boolean.class);
		// With sending not allowed, the body is empty.
		assertThat(post("/opcmanager/iolist-config", "", String.class).getBody()).isNull();
		post("/opcmanager/allowed", "true", Boolean.class);
	}

	@Test
	@Order(3)
	void checkAllowSendToServerSetsFlagWhenManagerAnswers() throws Exception {
		// With the flag cleared, a manager that answers sets it to true.
		setAllowSendToServer(null);
		service.checkAllowSendToServer();
		assertThat(config().getStarDefinition().getAllowSendToServer()).isTrue();
	}

	@Test
	@Order(4)
	void sendLogsPostsWarningsSinceLastReport() {
		customAppender.getLastLogs();
		LoggerFactory.getLogger("b2test").info("not reported");
		LoggerFactory.getLogger("b2test").warn("reported warning");
		LoggerFactory.getLogger("b2test").warn("reported {} warning", "formatted");
		// Only WARN events are sent, each as level, a space and the message with its arguments
		// filled in. The sent events are then gone from the appender.
		service.sendLogs();
		assertThat(report("log").get("lastLogs").findValuesAsText("message")).contains("WARN reported warning", "WARN reported formatted warning")
				.doesNotContain("INFO not reported");
		assertThat(customAppender.getLastLogs()).extracting(ILoggingEvent::getMessage).doesNotContain("reported warning");
	}

	@Test
	@Order(5)
	void uploadVersionWritesThumbprintAndVersionToStarAdminNode() {
		// While STAR is connected, the version goes to its admin node as thumbprint, ";" and build
		// version, and nothing is posted to the manager.
		service.uploadVersion();
		assertThat(star.getValue(star.getAdminNodeId("OPCBRIDGEVERSION"))).isEqualTo(opcBridge.getThumbPrint() + ";7.7.7-test");
		assertThat(manager.getReports()).isEmpty();
	}

	@Test
	@Order(6)
	void uploadCertificateExpiryDatesWritesJsonToStarAdminNode() throws Exception {
		service.uploadCertificateExpiryDates();
		// The admin node holds the dates as a JSON string.
		JsonNode dates = objectMapper.readTree((String) star.getValue(star.getAdminNodeId("CERTIFICATEEXPIRYDATES")));
		assertThat(dates.get("thumbprint").asText()).isEqualTo(opcBridge.getThumbPrint());
		assertThat(dates.get("expiryDates")).hasSize(1);
		// One entry, for STAR only, because no client servers are defined.
		assertThat(dates.get("expiryDates").get(0).findValuesAsText("ServiceName")).containsExactly("STAR");
	}

	@Test
	@Order(7)
	void uploadStatusWritesEachServersStateToStarAdminNode() throws Exception {
		service.uploadStatus();
		JsonNode status = objectMapper.readTree((String) star.getValue(star.getAdminNodeId("OPCSERVERSTATUS")));
		// Compared as exact JSON text, so field order matters.
		assertThat(status.get("serverStatuses").toString()).isEqualTo("[{\"serverName\":\"STAR\",\"serverStatus\":\"Connected\"}]");
	}

	@Test
	@Order(8)
	void uploadMissingTagsPostsTransfersNotWrittenOk() {
		// Both ends of each transfer are on STAR. Transfer 1 can be written; transfer 2 targets a
		// node that does not exist.
		addTransfer("1", "Variables/Int32", "Variables/Double");
		addTransfer("2", "Variables/Boolean", "Variables/Missing");
		// Waits until both transfers have a target message, so the failed write is known before
		// the upload.
		TestSupport.await(() -> opcBridge.cloneTargetTransferMessages().size() == 2);
		service.uploadMissingTags();
		JsonNode request = report("missingtags");
		// badTransfers is keyed by target node id and holds only the transfer whose write failed.
		assertThat(request.get("badTransfers").fieldNames()).toIterable().containsExactly(star.nodeId("Variables/Missing"));
		assertThat(request.get("password").asText()).isEqualTo("pass");
	}

	@Test
	@Order(9)
	void whenStarOrManagerIsDownReportsWarnAndBridgeGoesOn() throws Exception {
		// With STAR down, the version is posted to the manager under "version" instead of the
		// admin node.
		star.stop();
		TestSupport.await(() -> !opcBridge.getConnections().getConnectionByKey("0").isConnected());
		service.uploadVersion();
		assertThat(report("version").get("version").asText()).isEqualTo("7.7.7-test");

		manager.stop();
		customAppender.getLastLogs();
		// With both down, the uploads log a warning instead of throwing.
		assertThatCode(() -> {
			service.uploadVersion();
			service.uploadCertificateExpiryDates();
			service.uploadStatus();
		}).doesNotThrowAnyException();
		assertThat(customAppender.getLastLogs()).extracting(ILoggingEvent::getMessage).contains("Failed to upload version to opcmanager");
		setAllowSendToServer(null);
		// With the manager unreachable, a cleared flag becomes false.
		service.checkAllowSendToServer();
		assertThat(config().getStarDefinition().getAllowSendToServer()).isFalse();
		// The web service still answers after the failures.
		assertThat(rest.getForObject("/build", String.class)).contains("7.7.7-test");
	}

	private void addTransfer(String id, String source, String target) {
		// Both ends on server "0", sampled every 100 ms; the id is given, not assigned by the
		// bridge.
		TransferValue transfer = new TransferValue();
		transfer.setId(id);
		transfer.setSourceNodeId(star.nodeId(source));
		transfer.setSourceNodeServer("0");
		transfer.setTargetNodeId(star.nodeId(target));
		transfer.setTargetNodeServer("0");
		transfer.setSamplingInterval(100);
		assertThat(rest.postForEntity("/addUpdateTransfer", transfer, String.class).getStatusCode().is2xxSuccessful()).isTrue();
	}

	private JsonNode report(String path) {
		// Waits for a request on the path, then requires exactly one, so a repeated post fails the
		// test.
		TestSupport.await(() -> manager.getReports().stream().anyMatch(r -> r.path().equals(path)));
		List<Report> reports = manager.getReports().stream().filter(r -> r.path().equals(path)).toList();
		assertThat(reports).hasSize(1);
		return reports.get(0).body();
	}

	private BridgeConfiguration config() {
		// Read from disk on each call, so checks see what the service saved.
		return OpcBridgeSetup.readConfiguration(objectMapper);
	}

	/**
	 * Edits the setup file on disk, not through the REST API, before the service is called.
	 */
	private void setAllowSendToServer(Boolean allow) throws Exception {
		BridgeConfiguration configuration = config();
		configuration.getStarDefinition().setAllowSendToServer(allow);
		OpcBridgeSetup.saveConfiguration(objectMapper, configuration);
	}

	/**
	 * Sends the text as is with a JSON content type, so "false", "null" or "" go as raw JSON
	 * instead of being serialized into a quoted string.
	 */
	private <T> ResponseEntity<T> post(String path, String json, Class<T> type) {
		HttpHeaders headers = new HttpHeaders();
		headers.setContentType(MediaType.APPLICATION_JSON);
		return rest.postForEntity(path, new HttpEntity<>(json, headers), type);
	}
}
