/*
 * Reports the bridge's state to a remote manager service on Spring schedules, either over REST or
 * by writing JSON strings into nodes of the OPC UA connection keyed "0". Each task rereads the
 * setup file, and REST payloads carry the setup's username, the decoded password and the bridge
 * thumbprint. checkAllowSendToServer resolves an unset allowSendToServer flag by probing the
 * manager URL and saves the result; the REST tasks run only while that flag is true. Target nodes
 * are found by browsing under the user's admin folder, and uploadStatus keeps its node id in a
 * field between runs.
 */
package dk.elrirex.opcbridge;

import ch.qos.logback.classic.spi.ILoggingEvent;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import dk.elrirex.commons.dto.opcmanager.CertificateExpiryDates;
import dk.elrirex.commons.dto.opcmanager.LogMessage;
import dk.elrirex.commons.dto.opcmanager.OpcBridgeLogDto;
import dk.elrirex.commons.dto.opcmanager.OpcBridgeMissingTagsDto;
import dk.elrirex.commons.dto.opcmanager.OpcBridgeVersionDto;
import dk.elrirex.commons.dto.opcmanager.TransferDefinitions;
import dk.elrirex.commons.dto.plantmanager.PlantNameRequestDto;
import dk.elrirex.commons.dto.watermanager.OpcServerStatus;
import dk.elrirex.opcbridge.configuration.BridgeConfiguration;
import dk.elrirex.opcbridge.dto.BrowseResult;
import dk.elrirex.opcbridge.dto.BrowseResults;
import dk.elrirex.opcbridge.dto.StarDefinition;
import dk.elrirex.opcbridge.util.DataTypeUtil;

import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.http.ResponseEntity;
import org.springframework.scheduling.annotation.EnableScheduling;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Component;
import org.springframework.web.client.HttpClientErrorException;
import org.springframework.web.client.RestTemplate;

@Component
@EnableScheduling
public class OpcManagerService {

    private static final Logger log = LoggerFactory.getLogger(OpcManagerService.class);

    @Autowired
    private RestTemplate restTemplate;

    @Value("${info.build.version}")
    private String buildVersion;

    @Value("${opcmanager.url}")
    private String opcManagerUrl;

    @Autowired
    private ObjectMapper objectMapperWithTime;

    @Autowired
    private OpcBridge opcBridge;

    @Autowired
    private CustomAppender<ILoggingEvent> customAppender;

    /**
     * Node id for the server status, kept between uploadStatus runs and reset to null after a
     * failed write so the next run browses for it again.
     */
    private String targetNodeId;

    public TransferDefinitions getIOListConfig() {
        StarDefinition starDefinition = OpcBridgeSetup.readConfiguration(objectMapperWithTime).getStarDefinition();
        // A null flag counts as not allowed, so null is returned until checkAllowSendToServer has
        // set the flag to true.
        if (Boolean.TRUE.equals(starDefinition.getAllowSendToServer())) {
            PlantNameRequestDto request = new PlantNameRequestDto();
            request.setUsername(starDefinition.getUsername());
            request.setPassword(DataTypeUtil.decodeServerDefinition(starDefinition).getPassword());
            request.setThumbprint(opcBridge.getThumbPrint());
            ResponseEntity<TransferDefinitions> res = restTemplate.postForEntity(opcManagerUrl+"opcmanager/api/opcbrige-config", request, TransferDefinitions.class);
            return res.getBody();
        }
        return null;
    }

    /**
     * Runs 100 s after startup; a rate of 100,000,000,000 ms is about 3.2 years, so in practice it
     * runs once per process.
     */
    @Scheduled(initialDelay = 100000, fixedRate = 100000000000L)
    public void checkAllowSendToServer() {
        BridgeConfiguration bridgeConfiguration = OpcBridgeSetup.readConfiguration(objectMapperWithTime);
        // Only an unset flag is probed; once true or false has been saved, later runs leave it
        // alone.
        if (bridgeConfiguration.getStarDefinition().getAllowSendToServer() == null) {
            try {
                // Any successful response, whatever its body, marks sending as allowed.
                restTemplate.getForEntity(opcManagerUrl, String.class);
                bridgeConfiguration.getStarDefinition().setAllowSendToServer(true);
            } catch (HttpClientErrorException e) {
                // A 4xx reply still means the host answered: a 404 on the base URL counts as
                // allowed, any other client error as not allowed.
                bridgeConfiguration.getStarDefinition().setAllowSendToServer(e.getStatusCode().value() == 404);
            } catch (Exception e) {
                // Connection failures, 5xx replies and every other exception mark sending as not
                // allowed.
                bridgeConfiguration.getStarDefinition().setAllowSendToServer(false);
            }
            try {
                // Saving writes the flag to the setup file, with a backup, so it survives restarts
                // and stops further probing.
                OpcBridgeSetup.saveConfiguration(objectMapperWithTime, bridgeConfiguration);
            } catch (JsonProcessingException e) {
                log.warn("Failed to change allowSendToServer to true", e);
            }
        }
    }

    /**
     * First run after 10 minutes, then every 10 minutes.
     */
    @Scheduled(initialDelay = 600000, fixedRate = 600000)
    public void sendLogs() {
        StarDefinition starDefinition = OpcBridgeSetup.readConfiguration(objectMapperWithTime).getStarDefinition();
        if (Boolean.TRUE.equals(starDefinition.getAllowSendToServer())) {
            OpcBridgeLogDto opcBridgeLogDto = new OpcBridgeLogDto();
            opcBridgeLogDto.setUsername(starDefinition.getUsername());
            opcBridgeLogDto.setPassword(DataTypeUtil.decodeServerDefinition(starDefinition).getPassword());
            opcBridgeLogDto.setThumbprint(opcBridge.getThumbPrint());
            List<ILoggingEvent> lastLogs = customAppender.getLastLogs();
            // Nothing is posted when the appender holds no events.
            if (!lastLogs.isEmpty()) {
                for (ILoggingEvent iLoggingEvent : lastLogs) {
                    // Each message joins level and formatted text with a space, e.g. an INFO event
                    // "Connected" becomes "INFO Connected", with the event's timestamp kept
                    // separately.
                    opcBridgeLogDto.getLastLogs().add(new LogMessage(iLoggingEvent.getTimeStamp(), iLoggingEvent.getLevel() + " " + iLoggingEvent.getFormattedMessage()));
                }
                restTemplate.postForEntity(opcManagerUrl+"opcmanager/api/log", opcBridgeLogDto, String.class);
            }
        }
    }

    /**
     * Waits 10 minutes, then effectively runs once, like checkAllowSendToServer.
     */
    @Scheduled(initialDelay = 600000, fixedRate = 100000000000L)
    public void uploadVersion() {
        boolean sendByOpc = false;
        try {
            BridgeConfiguration bridgeConfiguration = OpcBridgeSetup.readConfiguration(objectMapperWithTime);
            if (bridgeConfiguration != null) {
                StarDefinition starDefinition = bridgeConfiguration.getStarDefinition();
                Connection starConnection = opcBridge.getConnections().getConnectionByKey("0");

                OpcBridgeVersionDto opcBridgeVersionDto = new OpcBridgeVersionDto();
                opcBridgeVersionDto.setUsername(starDefinition.getUsername());
                opcBridgeVersionDto.setPassword(DataTypeUtil.decodeServerDefinition(starDefinition).getPassword());
                opcBridgeVersionDto.setThumbprint(opcBridge.getThumbPrint());
                opcBridgeVersionDto.setVersion(buildVersion);

                // This local shadows the field, so the status node cached by uploadStatus is
                // neither read nor changed here.
                String targetNodeId = getNodeIdFromAdmin("OPCBRIDGEVERSION");
                if (targetNodeId != null) {
                    // The OPC value packs both items as "<thumbprint>;<version>".
                    String value = opcBridge.getThumbPrint() + ";" + buildVersion;
                    boolean success = starConnection.writeString(targetNodeId, value);
                    if (success) {
                        sendByOpc = true;
                    }
                }
                // REST is a fallback, used only when no version node was found or the write
                // failed, and then only if sending is allowed.
                if (!sendByOpc && Boolean.TRUE.equals(starDefinition.getAllowSendToServer())) {
                    restTemplate.postForEntity(opcManagerUrl+"opcmanager/api/version", opcBridgeVersionDto, String.class);
                }
            }
        } catch (Exception e) {
            log.warn("Failed to upload version to opcmanager", e);
        }
    }

    /**
     * First run after one minute, then every 86,400,000 ms, i.e. 24 hours.
     */
    @Scheduled(initialDelay = 60000, fixedRate = 24 * 60 * 60000)
    public void uploadCertificateExpiryDates() {
        try {
            BridgeConfiguration bridgeConfiguration = OpcBridgeSetup.readConfiguration(objectMapperWithTime);
            // Without a thumbprint nothing is sent.
            if (bridgeConfiguration != null && opcBridge != null && opcBridge.getThumbPrint() != null) {
                Connections connections = opcBridge.getConnections();
                Connection starConnection = connections.getConnectionByKey("0");
                List<CertificateExpiryDates.ConnectionDates> connectionDates = new ArrayList<>();

                for (Map.Entry<String, Connection> connection : connections.getConnections().entrySet()) {
                    CertificateExpiryDates.ConnectionDates expiryDates = connection.getValue().getExpiryDates();
                    // Connections reporting no expiry dates are left out rather than sent as
                    // nulls.
                    if (expiryDates != null){
                        connectionDates.add(expiryDates);
                    }
                }

                CertificateExpiryDates certificateExpiryDates = new CertificateExpiryDates(connectionDates, opcBridge.getThumbPrint());
                String certificateexpirydatesId = getNodeIdFromAdmin("CERTIFICATEEXPIRYDATES");
                if (certificateexpirydatesId != null) {
                    String value = objectMapperWithTime.writeValueAsString(certificateExpiryDates);
                    // There is no REST fallback here: when the node is not found the dates are not
                    // sent.
                    starConnection.writeString(certificateexpirydatesId, value);
                }
            }
        } catch (Exception e) {
            log.warn("Failed to send certificate expiry dates", e);
        }
    }

    /**
     * First run after 10 minutes, then every 2 minutes.
     */
    @Scheduled(initialDelay = 600000, fixedRate = 120000)
    public void uploadStatus() {
        try {
            if (targetNodeId == null) {
                targetNodeId = getNodeIdFromAdmin("OPCSERVERSTATUS");
            }
            if (targetNodeId != null) {
                OpcServerStatus serverStatus = new OpcServerStatus();
                Connection starConnection = opcBridge.getConnections().getConnectionByKey("0");
                // Each server maps to one status: "Connected" if connected, otherwise "Reachable"
                // if reachable, otherwise "Not connected".
                serverStatus.setServerStatuses(opcBridge.getConnections().getServers().getServerDefinitions().stream()
                        .map(server -> new OpcServerStatus.OpcStatus(server.getName(), server.getConnected() ? "Connected"
                                : server.getReachable() ? "Reachable" : "Not connected")).toList());
                serverStatus.setTimestamp(ZonedDateTime.now());
                boolean writeString = starConnection.writeString(targetNodeId, objectMapperWithTime.writeValueAsString(serverStatus));
                //On failure the node id is looked up again on the next run
                if (!writeString) {
                    targetNodeId = null;
                }
            }
        } catch (Exception e) {
            // An exception thrown after a successful lookup leaves targetNodeId set, so the next
            // run retries the same node.
            log.warn("Failed to send serverstatus to OpcServer", e);
        }
    }

    /**
     * Finds an admin child node of the star connection in three steps: pick a namespace URI from
     * the connection's namespace table that passes the filter below, browse the node named by the
     * setup's username in it, then browse "<first result's display name>/admin" and take a child
     * whose id ends with nodeName, e.g. an id ending in "OPCSERVERSTATUS". Returns null when any
     * step finds nothing.
     */
    protected String getNodeIdFromAdmin(String nodeName) {
        StarDefinition starDefinition = OpcBridgeSetup.readConfiguration(objectMapperWithTime).getStarDefinition();
        Connection starConnection = opcBridge.getConnections().getConnectionByKey("0");
        // With findAny, which URI is used is not fixed if several match.
        Optional<String> nameSpace = Arrays.stream(starConnection.getNamespaceTable().toArray())
                .filter(name -> name.contains("kruger") && name.startsWith("http")).findAny();
        if (nameSpace.isPresent()) {
            BrowseResults browse = starConnection.browse("nsu=" + nameSpace.get() + ";s=" + starDefinition.getUsername());
            if (browse != null && !browse.getBrowseResults().isEmpty()) {
                // Only the first result of the username browse is followed.
                browse = starConnection.browse("nsu=" + nameSpace.get() + ";s=" + browse.getBrowseResults().get(0).getDisplayName() + "/admin");
                if (browse != null && !browse.getBrowseResults().isEmpty()) {
                    Optional<BrowseResult> targetNodeId = browse.getBrowseResults().stream()
                            .filter(e -> e.getNodeId().endsWith(nodeName)).findAny();
                    if (targetNodeId.isPresent()) {
                        return targetNodeId.get().getNodeId();
                    }
                }
            }
        }
        return null;
    }

    /**
     * First run after one hour, then hourly.
     */
    @Scheduled(initialDelay = 3600000, fixedRate = 3600000)
    public void uploadMissingTags() {
        BridgeConfiguration configuration = OpcBridgeSetup.readConfiguration(objectMapperWithTime);
        if (Boolean.TRUE.equals(configuration.getStarDefinition().getAllowSendToServer())) {
            Map<String, String> transferMessages = opcBridge.cloneTargetTransferMessages();
            // Anything other than the exact text "Write OK!" counts as bad; e.g. {a="Write OK!",
            // b="Bad"} reports only b.
            Map<String, String> badTransfers = transferMessages.entrySet().stream()
                    .filter(entry -> !"Write OK!".equals(entry.getValue()))
                    .collect(Collectors.toMap(Map.Entry::getKey, Map.Entry::getValue));
            if (!badTransfers.isEmpty()) {
                OpcBridgeMissingTagsDto opcBridgeMissingTagsDto = new OpcBridgeMissingTagsDto();
                opcBridgeMissingTagsDto.setUsername(configuration.getStarDefinition().getUsername());
                opcBridgeMissingTagsDto.setPassword(DataTypeUtil.decodeServerDefinition(configuration.getStarDefinition()).getPassword());
                opcBridgeMissingTagsDto.setThumbprint(opcBridge.getThumbPrint());
                opcBridgeMissingTagsDto.setBadTransfers(badTransfers);
                restTemplate.postForEntity(opcManagerUrl + "opcmanager/api/missingtags", opcBridgeMissingTagsDto, String.class);
            }
        }
    }

}
