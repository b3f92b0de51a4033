/*
 * REST endpoints through which a web client manages the bridge: node browsing, transfers, server
 * and Star server definitions, certificates and a few settings. Most calls delegate to the
 * injected OpcBridge and its Connections. Mutating endpoints then persist the configuration,
 * either through saveConfiguration, whose failure is only logged, or by wrapping the failure in
 * SaveConfigurationException. Server definitions are returned with an empty password, except from
 * updateStarServer. The opcmanager, localhost-only and browse-details settings read and write
 * stored configuration or application properties through OpcBridgeSetup.
 */
package dk.elrirex.opcbridge.webservice;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.common.collect.Maps;

import dk.elrirex.commons.dto.opcmanager.TransferDefinitions;
import dk.elrirex.opcbridge.Connection;
import dk.elrirex.opcbridge.Connections;
import dk.elrirex.opcbridge.OpcBridge;
import dk.elrirex.opcbridge.OpcBridgeSetup;
import dk.elrirex.opcbridge.OpcManagerService;
import dk.elrirex.opcbridge.configuration.BridgeConfiguration;
import dk.elrirex.opcbridge.configuration.BrowseConfig;
import dk.elrirex.opcbridge.dto.BrowseResults;
import dk.elrirex.opcbridge.dto.CertificateDto;
import dk.elrirex.opcbridge.dto.SecurityModeDefinitions;
import dk.elrirex.opcbridge.dto.SecurityPolicyDefinitions;
import dk.elrirex.opcbridge.dto.ServerDefinition;
import dk.elrirex.opcbridge.dto.ServerDefinitions;
import dk.elrirex.opcbridge.dto.ServerStatus;
import dk.elrirex.opcbridge.dto.StarDefinition;
import dk.elrirex.opcbridge.dto.TransferDefinition;
import dk.elrirex.opcbridge.dto.TransferValue;
import dk.elrirex.opcbridge.dto.TransferValues;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class OpcBridgeController {
	private static final Logger log = LoggerFactory.getLogger(OpcBridgeController.class);

	/**
	 * Used only to read and write the stored bridge configuration through OpcBridgeSetup.
	 */
	@Autowired
	private ObjectMapper objectMapper;

	@Autowired
	private OpcManagerService opcManagerService;

	/**
	 * Resolved from the info.build.version property when the bean is created.
	 */
	@Value("${info.build.version}")
	private String buildVersion;

	@Autowired
	private OpcBridge opcBridge;

	@Autowired
	private BrowseConfig browseConfig;

	@GetMapping("/build")
	public Map<String, String> getBuild() {
		log.trace("getBuild - start");

		Map<String, String> build = Maps.newHashMap();
		build.put("build", this.buildVersion);

		log.trace("getBuild - end");
		return build;
	}

	/**
	 * Reports failure as false instead of throwing. JSON errors are logged at debug level and save
	 * errors at info level, while any other exception still propagates to the controller advice.
	 */
	private boolean saveConfiguration() {
		try {
			opcBridge.saveConfiguration();
		} catch (JsonProcessingException jpe) {
			log.debug("saveConfiguration", jpe);

			return false;
		} catch (SaveConfigurationException e) {
			log.info("saveConfiguration", e);

			return false;
		}

		return true;
	}

	@GetMapping("/saveConfig")
	public boolean saveConfig() {
		return saveConfiguration();
	}

	@GetMapping(value = { "/browse" })
	public BrowseResults browse(@RequestParam(defaultValue = "") String serverId,
			@RequestParam(defaultValue = "") String nodeId) {
		log.info("Browsing node with nodeId: " + nodeId);
		// When parameters are omitted, empty strings are passed through.
		return opcBridge.getConnections().browse(serverId, nodeId);
	}

	@GetMapping(value = { "/browseRoot" })
	public BrowseResults browseRoot(@RequestParam(defaultValue = "") String serverId) {
		// Passes null as nodeId, whereas browse passes "" when nodeId is omitted.
		return opcBridge.getConnections().browse(serverId, null);
	}

	@GetMapping(value = { "/getTransfers" })
	public TransferValues getTransfers() {
		return opcBridge.getTransferValues();
	}

	@PostMapping(value = { "/addUpdateTransfer" })
	public TransferValue addUpdateTransfer(@RequestBody TransferValue transfer) throws SaveConfigurationException {
		log.trace("addUpdateTransfer - start");

		log.info("addUpdateTransfer server: " + transfer.toString());
		// The transfer is changed first and saved afterwards. Any save error becomes
		// SaveConfigurationException, which the advice returns as HTTP 400.
		TransferValue def = opcBridge.addModifyTransfer(transfer);
		try {
			opcBridge.saveConfiguration();
		} catch (Exception e) {
			throw new SaveConfigurationException("Failed to save config " + e.getMessage(), e);
		}
		log.trace("addUpdateTransfer - end");
		return def;
	}

	@PostMapping(value = { "/removeTransfer" })
	public TransferDefinition removeTransfer(@RequestBody TransferDefinition transfer) {
		log.trace("removeTransfer - start");

		log.info("removeTransfer server: " + transfer.toString());
		TransferDefinition def = opcBridge.removeTransfer(transfer);
		// The boolean result is ignored, so the removed transfer is returned even if saving
		// failed.
		saveConfiguration();
		log.trace("removeTransfer - end");
		return def;
	}

	@PostMapping(value = { "/replaceTransfers" })
	public void replaceTransfers(@RequestBody List<TransferDefinition> transfers) throws SaveConfigurationException {
		log.trace("replaceTransfers - start");

		try {
			// Replacement and save share one try block, so a failure in either reaches the client
			// under the CSV import message.
			this.opcBridge.replaceTransfers(transfers);
			this.opcBridge.saveConfiguration();
		} catch (Exception e) {
			throw new SaveConfigurationException("Failed to import CSV data. Cause: " + e.getMessage(), e);
		} finally {
			log.trace("replaceTransfers - end");
		}
	}

	@GetMapping(value = { "/getStarServer" })
	public ServerDefinition getStarServer() {
		ServerDefinition definition = new ServerDefinition();

		log.trace("getStarServer - Getting StarServer definition");

		// On an Exception, the failure is logged and the empty definition created above is cloned
		// and returned. The Throwable catch only sees Errors, which it logs and rethrows.
		try {
			log.trace("getStarServer - Getting connections from OPC Bridge");
			Connections connections = opcBridge.getConnections();

			log.trace("getStarServer - Getting StarServer UI");
			definition = connections.getStarServerUI();

			log.trace("getStarServer - StarDefinition retrieved, returning");
		} catch (Exception e) {
			log.error("getStarServer - Exception while getting StarServer definition", e);
		} catch (Throwable e) {
			log.error("getStarServer - Throwable while getting StarServer definition", e);
			throw e;
		}

		// The password is cleared before the definition leaves the server.
		return cloneServerDefinitionWithoutPassword(definition);
	}

	@PostMapping(value = { "/updateStarServer" })
	public ServerDefinition updateStarServer(@RequestBody ServerDefinition server) {
		// Makes the same call as initialStarServerConnection, but no configuration save follows
		// and the result is returned as is.
		return this.opcBridge.getConnections().initStarConnection(server);
	}

	@GetMapping(value = { "/getServers" })
	public ServerDefinitions getServers() {
		log.trace("getServers");

		log.trace("getServers - Getting server definitions");

		ServerDefinitions definitions = new ServerDefinitions();

		try {
			// On error, the empty ServerDefinitions created above is cloned instead.
			definitions = this.opcBridge.getConnections().getServersUI();

			log.trace("getServers - Server definitions retrieved, returning");

		} catch (Exception e) {
			log.error("getServers - Error while getting server definitions", e);

		}

		return cloneServerDefinitionsWithoutPassword(definitions);
	}

	/**
	 * Builds a new list, so the stored definitions keep their passwords.
	 */
	private ServerDefinitions cloneServerDefinitionsWithoutPassword(ServerDefinitions definitions) {
		List<ServerDefinition> definitionsWithoutPassword = new ArrayList<>();
		for (ServerDefinition definition : definitions.getServerDefinitions()) {
			definitionsWithoutPassword.add(cloneServerDefinitionWithoutPassword(definition));
		}
		return new ServerDefinitions(definitionsWithoutPassword);
	}

	private ServerDefinition cloneServerDefinitionWithoutPassword(ServerDefinition definition) {
		// Arguments must follow the ServerDefinition constructor's order, with "" in the password
		// slot. getSessionTimeout() must be non-null because doubleValue() is called on it.
		return new ServerDefinition(
				definition.getId(),
				definition.getName(),
				definition.getOrganization(),
				definition.getServerUri(),
				definition.getEncryptionSecurityMode(),
				definition.getUsername(),
				"",
				definition.getConnected(),
				definition.getReachable(),
				definition.getDefaultMode(),
				definition.getDefaultSamplingInterval(),
				definition.getTimeout(),
				definition.getSessionTimeout().doubleValue(),
				definition.getReadValues(),
				definition.isRockwell(),
				definition.getAuthenticationType(),
				definition.getExternalCertificate(),
				definition.isPeriodicAndSubscribe(),
				definition.getKeysize());
	}

	@GetMapping(value = { "/getServerSecurityModes" })
	public SecurityModeDefinitions getSecurityModes(@RequestParam("serverUri") String serverUri) {
		log.info("Finding security modes for server " + serverUri);
		return this.opcBridge.getConnections().getServerSecurityModes(serverUri);
	}

	@GetMapping(value = { "/getServerSecurityPolicies" })
	public SecurityPolicyDefinitions getSecurityPolicies(@RequestParam("serverUri") String serverUri) {
		log.info("Finding security policies for server " + serverUri);
		return this.opcBridge.getConnections().getServerSecurityPolicies(serverUri);
	}

	@PostMapping(value = { "/addUpdateServer" })
	public ServerDefinition addUpdateServer(@RequestBody ServerDefinition server) {
		log.trace("updateServer - start");

		log.info("updateServer server: " + server.toString());
		// The change is made before saving, and a failed save only shows up in the log.
		ServerDefinition def = opcBridge.addModifyServer(server);
		saveConfiguration();
		log.trace("updateServer - end");
		return cloneServerDefinitionWithoutPassword(def);
	}

	@PostMapping(value = { "/initialStarServerConnection" })
	public ServerDefinition initialStarServerConnection(@RequestBody ServerDefinition server) {
		log.trace("initialStarServerConnection - start");

		// Initialises the Star connection before persisting the configuration, so the save
		// includes the new definition.
		ServerDefinition def = this.opcBridge.getConnections().initStarConnection(server);
		saveConfiguration();

		log.trace("initialStarServerConnection - end");
		return cloneServerDefinitionWithoutPassword(def);
	}

	@PostMapping(value = { "/removeServer" })
	public ServerDefinition removeServer(@RequestBody ServerDefinition server) {
		log.trace("removeServer - start");

		log.info("removeServer server: " + server.toString());
		ServerDefinition def = opcBridge.removeServer(server);
		saveConfiguration();
		log.trace("removeServer - end");
		return cloneServerDefinitionWithoutPassword(def);
	}

	@GetMapping(value = { "/getClientCert" })
	public CertificateDto getClientCert(@RequestParam(defaultValue = "") String serverId) {
		// A serverId with no matching connection yields a null response body.
		Connection conn = opcBridge.getConnections().getConnectionByKey(serverId);
		if (conn == null) {
			log.warn("Failed to get client certificate. Returned null. serverId: " + serverId);
			return null;
		}
		return conn.getClientCertificate();
	}

	@GetMapping(value = { "/checkCert" })
	public CertificateDto checkCert(@RequestParam(defaultValue = "") String serverId) {
		Connection conn = opcBridge.getConnections().getConnectionByKey(serverId);
		if (conn == null) {
			return null;
		}

		// Returns the certificate waiting in the connection's validation listener for acceptance.
		return conn.getValidationListener().getCertToAccept();
	}

	@GetMapping(value = { "/acceptCert" })
	public Boolean acceptCert(@RequestParam(defaultValue = "") String serverId) {
		Connection conn = opcBridge.getConnections().getConnectionByKey(serverId);
		if (conn == null) {
			return false;
		}

		// The acceptance flag must be set before reconnecting, so that the new connection attempt
		// sees it.
		conn.getValidationListener().setCertAccepted(true);

		conn.disconnect();
		boolean success = conn.connect(null);

		return success;
	}

	@GetMapping(value = { "/getServerStatus" })
	public ServerStatus getServerStatus(@RequestParam(defaultValue = "") String serverId) {
		Connection conn = opcBridge.getConnections().getConnectionByKey(serverId);
		if (conn == null) {
			// An unknown serverId yields a status object marked false rather than null.
			return new ServerStatus("Server not defined", false, null);
		}
		return conn.getServerStatus();
	}

	@GetMapping("/opcmanager/allowed")
	public Boolean isSendToOpcManagerAllowed() {
		// Reads the stored configuration on every call rather than caching it.
		return OpcBridgeSetup.readConfiguration(objectMapper).getStarDefinition().getAllowSendToServer();
	}

	@PostMapping("/opcmanager/allowed")
	@SuppressFBWarnings("NP_BOOLEAN_RETURN_NULL")
	public Boolean saveIsSendToOpcManagerAllowed(
			@RequestBody Boolean allowSendToServer) {
		// A null body gets a null response and changes nothing.
		if (allowSendToServer == null) {
			log.warn("Failed to set allowSendToServer. The value is null.");
			return null;
		}

		// Read-modify-write of the stored configuration; only the Star definition's allow flag
		// changes.
		BridgeConfiguration configuration = OpcBridgeSetup.readConfiguration(objectMapper);
		StarDefinition starDefinition = configuration.getStarDefinition();
		starDefinition.setAllowSendToServer(allowSendToServer);

		try {
			OpcBridgeSetup.saveConfiguration(objectMapper, configuration);
			return allowSendToServer;
		} catch (Exception e) {
			log.warn("Failed to set allowSendToServer", e);
			return null;
		}
	}

	@PostMapping("/opcmanager/iolist-config")
	public TransferDefinitions config() {
		return opcManagerService.getIOListConfig();
	}

	/**
	 * Is opcbridgeWeb allowed to be accessed only via localhost?
	 *
	 * @return true if localhost access is enabled, false otherwise
	 */
	@GetMapping("/getLocalhostOnly")
	public Boolean getLocalhostOnly() {
		Properties properties = OpcBridgeSetup.readApplicationProperties();
		String serverAddress = (String) properties.get("server.address");
		if ((serverAddress != null) && (serverAddress.equals("127.0.0.1"))) {
			return true;
		}
		return false;
	}

	/**
	 * Allow or disable access to the opcBridge web interface only via localhost.
	 *
	 * @return the given parameter
	 */
	@PostMapping("/setLocalhostOnly")
	@SuppressFBWarnings("NP_BOOLEAN_RETURN_NULL")
	public Boolean setLocalhostOnly(@RequestBody Boolean localhostOnly) {
		if (localhostOnly != null) {
			if (localhostOnly) {
				Properties properties = OpcBridgeSetup.readApplicationProperties();
				properties.put("server.address", "127.0.0.1");
				OpcBridgeSetup.saveApplicationProperties(properties);
			} else {
				Properties properties = OpcBridgeSetup.readApplicationProperties();
				properties.remove("server.address");
				OpcBridgeSetup.saveApplicationProperties(properties);
			}
			return localhostOnly;
		} else {
			return null;
		}
	}

	/**
	 * Is opcbridgeWeb to gather more information in the browser tree.
	 *
	 * @return true if browsing for more details is enabled, otherwise false
	 */
	@GetMapping("/getBrowseDetails")
	public Boolean getBrowseDetails() {
		return browseConfig.getBrowseDetails();
	}

	/**
	 * Is opcBridge to gather more information in the browse tree.
	 *
	 * @return the given parameter if the action is successfully, null on error
	 */
	@PostMapping("/setBrowseDetails")
	@SuppressFBWarnings("NP_BOOLEAN_RETURN_NULL")
	public Boolean setBrowseDetails(@RequestBody Boolean browseDetails) {
		if (browseDetails == null) {
			log.warn("Failed to set browseDetails. The value is null.");
			return null;
		}

		// The in-memory setting changes before the save is attempted. A failed save therefore
		// returns null while the running value has already changed.
		browseConfig.setBrowseDetails(browseDetails);

		BridgeConfiguration configuration = OpcBridgeSetup.readConfiguration(objectMapper);
		configuration.setBrowseDetails(browseDetails);

		try {
			OpcBridgeSetup.saveConfiguration(objectMapper, configuration);
			return browseDetails;
		} catch (Exception e) {
			log.warn("Failed to set browseDetails", e);
			return null;
		}
	}

}
