/*
 * Wraps one OPC UA client session for a server definition. The constructor sets up certificate
 * validation and a connection listener, and connect applies the definition's address, security,
 * timeouts and credentials before connecting. Browse, read, write and subscriptions then go
 * through the same client. Each connect, disconnect and client connection event runs updateStatus,
 * which mirrors the client's state into the definition's connected and reachable flags, replaces
 * the ServerStatus and notifies change listeners. The application identity is made lazily and
 * reused, and a retry timer can call connect until the session is up.
 */
package dk.elrirex.opcbridge;

import com.google.common.base.Strings;
import com.galbevo.ua.ApplicationIdentity;
import com.galbevo.ua.ServiceException;
import com.galbevo.ua.StatusException;
import com.galbevo.ua.client.Subscription;
import com.galbevo.ua.client.UaClient;
import com.galbevo.ua.nodes.UaDataType;
import com.galbevo.ua.stack.builtintypes.DataValue;
import com.galbevo.ua.stack.builtintypes.ExpandedNodeId;
import com.galbevo.ua.stack.builtintypes.NodeId;
import com.galbevo.ua.stack.builtintypes.Variant;
import com.galbevo.ua.stack.cert.CertificateStore;
import com.galbevo.ua.stack.cert.DefaultCertificateValidator;
import com.galbevo.ua.stack.cert.PkiDirectoryCertificateStore;
import com.galbevo.ua.stack.common.NamespaceTable;
import com.galbevo.ua.stack.core.Attributes;
import com.galbevo.ua.stack.core.MessageSecurityMode;
import com.galbevo.ua.stack.core.NodeClass;
import com.galbevo.ua.stack.core.ReferenceDescription;
import com.galbevo.ua.stack.transport.security.Cert;
import com.galbevo.ua.stack.transport.security.SecurityMode;
import com.galbevo.ua.stack.transport.security.SecurityPolicy;

import dk.elrirex.commons.dto.opcmanager.CertificateExpiryDates;
import dk.elrirex.opcbridge.certificate.StarCertitificateValidationListener;
import dk.elrirex.opcbridge.dto.BrowseResult;
import dk.elrirex.opcbridge.dto.BrowseResults;
import dk.elrirex.opcbridge.dto.CertificateDto;
import dk.elrirex.opcbridge.dto.SamplingDefinition;
import dk.elrirex.opcbridge.dto.ServerDefinition;
import dk.elrirex.opcbridge.dto.ServerStatus;
import dk.elrirex.opcbridge.dto.StarDefinition;
import dk.elrirex.opcbridge.dto.TransferValue;
import dk.elrirex.opcbridge.subscription.StarSubscriptionNotificationListener;
import dk.elrirex.opcbridge.util.DataTypeUtil;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.File;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * One connection to one OPC UA server, described by its {@link ServerDefinition}. Node ids travel as text:
 * <code>nsu=&lt;namespace uri&gt;;&lt;i|s|g|b&gt;=&lt;id&gt;</code>.
 */
@SuppressFBWarnings
public class Connection {

    private static final Logger log = LoggerFactory.getLogger(Connection.class);

    private static final String APPLICATION_NAME = "OpcBridge";

    private static final String APPLICATION_URI = "urn:elrirex:opcbridge";

    /**
     * A relative path, so it resolves against the process's working directory. The certificate
     * store and the private folder for the application key both sit under it.
     */
    private static final String PKI_DIR = "PKI/CA";

    /**
     * Node id of the standard Objects folder, where browsing starts when no node is given.
     */
    private static final String OBJECTS_FOLDER = "i=85";

    /**
     * Returned by write on success. writeString compares the result against this exact text, so
     * the two must stay in step.
     */
    private static final String WRITE_OK = "Write OK!";

    /**
     * Volatile because connect may replace it while other threads, such as the retry timer thread,
     * read it.
     */
    private volatile ServerDefinition serverDefinition;

    /**
     * One client per connection. Every operation goes through it, and connect reconfigures it in
     * place before each attempt.
     */
    private final UaClient client = new UaClient();

    /**
     * Shared by the validator and the validation listener, so both work on the same stored
     * certificates.
     */
    private final CertificateStore certificateStore = new PkiDirectoryCertificateStore(PKI_DIR);

    private final StarCertitificateValidationListener validationListener;

    private final PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);

    /**
     * Used by write to look up a node's data type through the client.
     */
    private final UaDataTypeCache dataTypeCache = new UaDataTypeCache();

    /**
     * Starts as not connected with no held certificate. updateStatus replaces it as a whole rather
     * than changing it.
     */
    private volatile ServerStatus serverStatus = new ServerStatus("Not connected", false, null);

    /**
     * Made on first use by getIdentity and kept. It stays null if making it fails, so the next
     * call tries again.
     */
    private ApplicationIdentity identity;

    /**
     * Null until startInitialConnectionTimer runs, which is why clear checks it.
     */
    private ScheduledExecutorService initialConnectionTimer;

    public Connection(ServerDefinition serverDefinition) {
        this.serverDefinition = serverDefinition;
        // Both flags start false until a connect or a status update sets them from the client's
        // state.
        serverDefinition.setConnected(false);
        serverDefinition.setReachable(false);
        // Only a StarDefinition carries a certificate path; every other definition gives the
        // listener null.
        String certPath = serverDefinition instanceof StarDefinition star ? star.getCertPath() : null;
        this.validationListener = new StarCertitificateValidationListener(certificateStore, certPath, false);
        DefaultCertificateValidator validator = new DefaultCertificateValidator(certificateStore);
        validator.setValidationListener(validationListener);
        client.setCertificateValidator(validator);
        // Each connect or loss that the client reports refreshes the status. While connected,
        // updateStatus shows Connected whatever text it is given.
        client.addConnectionListener(connected -> updateStatus(connected ? "Connected" : "Connection lost"));
    }

    /**
     * Connects with the given definition, which the connection keeps from now on.
     * @param definition null: the connection's own definition.
     * @return whether the connection is connected.
     */
    public synchronized boolean connect(ServerDefinition definition) {
        if (definition != null) {
            serverDefinition = definition;
        }
        // Read once into a local so that every step of this attempt uses the same definition.
        ServerDefinition def = serverDefinition;
        try {
            client.setUri(def.getServerUri());
            client.setSecurityMode(getSecurityMode(def.getEncryptionSecurityMode()));
            client.setTimeout(def.getTimeout());
            client.setSessionTimeout(def.getSessionTimeout());
            // Type 0 sends a username and a password. The stored password is Base64 and is decoded
            // first, and a null or empty one is sent as an empty password. Any other type clears
            // the user identity to null.
            if (def.getAuthenticationType() == 0) {
                client.setUserIdentity(Strings.nullToEmpty(def.getUsername()),
                        Strings.isNullOrEmpty(def.getPassword()) ? "" : DataTypeUtil.decodeBase64(def.getPassword()));
            } else {
                client.setUserIdentity(null, null);
            }
            // The first connect makes or loads the application certificate, and later connects
            // reuse it.
            client.setApplicationIdentity(getIdentity());
            client.connect();
            updateStatus("Connected");
        } catch (Exception e) {
            log.info("Connecting to {} failed: {}", def.getServerUri(), e.getMessage());
            // After a failure, the server counts as reachable if it still lists its security modes
            // without a session. This separates a refused login or certificate from a server that
            // does not answer.
            def.setReachable(!getSecurityModes().isEmpty());
            updateStatus(e.getMessage());
        }
        // Returns the client's state, not whether this attempt threw.
        return client.isConnected();
    }

    /**
     * Synchronized with connect, so a disconnect cannot interleave with a connect in progress.
     */
    public synchronized void disconnect() {
        client.disconnect();
        updateStatus("Disconnected");
    }

    public boolean isConnected() {
        return client.isConnected();
    }

    /**
     * Stops trying to connect.
     */
    public void clear() {
        if (initialConnectionTimer != null) {
            // Shutdown lets a running attempt finish but schedules no more. Calling clear again on
            // the same executor is harmless.
            initialConnectionTimer.shutdown();
        }
    }

    /**
     * Tries to connect every 10 seconds until connected.
     */
    public void startInitialConnectionTimer() {
        initialConnectionTimer = Executors.newSingleThreadScheduledExecutor();
        // With no initial delay the first try starts at once. With a fixed delay, each next try
        // starts 10 seconds after the previous one ends, so on the single thread the tries never
        // overlap, even when a connect waits out its timeout.
        initialConnectionTimer.scheduleWithFixedDelay(() -> {
            // isConnected comes first to avoid reconnecting when the session is already up, and
            // connect(null) keeps the current definition.
            if (isConnected() || connect(null)) {
                clear();
            }
        }, 0, 10, TimeUnit.SECONDS);
    }

    public ServerDefinition getServerDefinition() {
        return serverDefinition;
    }

    /**
     * @param nodeId null: the Objects folder.
     * @return the nodes below, each variable with its value, timestamp and access level.
     */
    public BrowseResults browse(String nodeId) {
        return browse(nodeId, true);
    }

    public BrowseResults browseNoDetails(String nodeId) {
        return browse(nodeId, false);
    }

    private BrowseResults browse(String nodeId, boolean details) {
        List<BrowseResult> results = new ArrayList<>();
        try {
            // Lists the node's references, or those of the Objects folder when the id is null or
            // empty. Any failure ends the listing and returns the results gathered so far, which
            // may be none.
            for (ReferenceDescription r : client.getAddressSpace().browse(getNodeId(Strings.isNullOrEmpty(nodeId) ? OBJECTS_FOLDER : nodeId))) {
                // Each id is turned into the nsu text form, so it can be passed back to browse,
                // read or write.
                String id = toText(r.getNodeId());
                if (details && r.getNodeClass() == NodeClass.Variable) {
                    // With details on, each Variable node costs two extra reads, one for its value
                    // and one for its access level.
                    DataValue value = client.readValue(getNodeId(id));
                    String accessLevel = DataTypeUtil.getAccessLevel(client.readAttribute(getNodeId(id), Attributes.AccessLevel));
                    results.add(new BrowseResult(r, id, DataTypeUtil.getValue(value), DataTypeUtil.getDate(DataTypeUtil.getDate(value)), accessLevel));
                } else {
                    // Non-variable nodes, and every node when details are off, carry no value,
                    // time or access level.
                    results.add(new BrowseResult(r, id, null, null, null));
                }
            }
        } catch (Exception e) {
            log.debug("browse {}: {}", nodeId, e.getMessage());
        }
        return new BrowseResults(results);
    }

    /**
     * @return the node's value; when it can't be read, a value with the reason as status.
     */
    public DataValue read(String nodeId) {
        try {
            return client.readValue(getNodeId(nodeId));
        } catch (ServiceException e) {
            return new DataValue(e.getStatusCode());
        } catch (StatusException e) {
            return new DataValue(e.getStatusCode());
        }
    }

    /**
     * Reads the source values of the transfers in one request.
     */
    public DataValue[] readValues(List<TransferValue> transferValues) {
        try {
            // Ids are resolved in list order, so element i of the result belongs to transfer i. A
            // failure resolving any id, or in the read request itself, returns an empty array
            // instead, which callers must check before indexing.
            NodeId[] nodeIds = new NodeId[transferValues.size()];
            for (int i = 0; i < nodeIds.length; i++) {
                nodeIds[i] = getNodeId(transferValues.get(i).getSourceNodeId());
            }
            return client.readValues(nodeIds);
        } catch (ServiceException | StatusException e) {
            log.debug("readValues: {}", e.getMessage());
            return new DataValue[0];
        }
    }

    /**
     * Writes the value, converted to the node's data type.
     * @return "Write OK!", or the reason the write failed.
     */
    public String write(String nodeId, DataValue dataValue) {
        try {
            NodeId id = getNodeId(nodeId);
            Object value = dataValue.getValue().getValue();
            // The node's data type comes through the cache. When it is null, the value is written
            // unchanged.
            UaDataType dataType = dataTypeCache.getDataType(id, client);
            if (dataType != null) {
                try {
                    // If the conversion throws, the original value is still written.
                    value = dataType.convert(value);
                } catch (RuntimeException e) {
                    // the server tells why it doesn't take the value
                    log.debug("write {}: {} not converted to {}", nodeId, value, dataType);
                }
            }
            client.writeValue(id, value);
            return WRITE_OK;
        } catch (ServiceException | StatusException e) {
            // On failure the text is the exception's message, so any result other than WRITE_OK
            // means the write failed.
            return e.getMessage();
        }
    }

    public boolean writeString(String nodeId, String value) {
        // Wraps the text in a Variant and reports success only when write returned exactly
        // WRITE_OK.
        return WRITE_OK.equals(write(nodeId, new DataValue(new Variant(value))));
    }

    public NamespaceTable getNamespaceTable() {
        return client.getNamespaceTable();
    }

    public ExpandedNodeId getExpandedNodeId(String nodeId) {
        // Parses the nsu text form. The namespace stays a URI here and becomes an index only in
        // getNodeId.
        return ExpandedNodeId.parseExpandedNodeId(nodeId);
    }

    /**
     * @return the letter of the identifier's type in a node id's text: i, s, g or b.
     */
    public static String getIdType(ExpandedNodeId nodeId) {
        Object value = nodeId.getValue();
        // Anything that is not a number, a string or a UUID, such as a byte string, gets b.
        return value instanceof Number ? "i" : value instanceof String ? "s" : value instanceof UUID ? "g" : "b";
    }

    /**
     * @return the server's endpoints' security modes, found without a session; empty when the server doesn't answer.
     */
    public Set<SecurityMode> getSecurityModes() {
        try {
            // Points the shared client at the stored definition's URI before asking. connect sets
            // the URI again before it connects.
            client.setUri(serverDefinition.getServerUri());
            return client.getSupportedSecurityModes();
        } catch (Exception e) {
            log.debug("getSecurityModes {}: {}", serverDefinition.getServerUri(), e.getMessage());
            // Any failure gives an empty set, which connect reads as an unreachable server.
            return Set.of();
        }
    }

    public Subscription createSubscription(SamplingDefinition samplingDefinition, StarSubscriptionNotificationListener listener) {
        // The definition's sampling interval becomes the subscription's interval, and each data
        // change goes to the listener's onDataChange.
        Subscription subscription = new Subscription(samplingDefinition.getSamplingInterval());
        subscription.addNotificationListener(listener::onDataChange);
        try {
            client.addSubscription(subscription);
        } catch (ServiceException e) {
            // If adding fails, the failure is only logged and the subscription is still returned
            // unattached.
            log.warn("Subscription created later, now: {}", e.getMessage());
        }
        return subscription;
    }

    public void removeSubscription(Subscription subscription) throws ServiceException {
        // Unlike createSubscription, this lets ServiceException reach the caller.
        client.removeSubscription(subscription);
    }

    /**
     * @param listener told the old and the new {@link ServerStatus} on each change.
     */
    public void addChangeListener(PropertyChangeListener listener) {
        // Events come under the property name serverStatus. PropertyChangeSupport does not fire
        // when old and new are equal and non-null.
        changeSupport.addPropertyChangeListener(listener);
    }

    public ServerStatus getServerStatus() {
        return serverStatus;
    }

    /**
     * @return the connection's own application certificate, made once with the definition's key size.
     */
    public Cert getCertificate() {
        // May make the identity here if connect has not done so yet, and gives null when it cannot
        // be made.
        ApplicationIdentity id = getIdentity();
        return id == null ? null : id.getCertificate();
    }

    public CertificateDto getClientCertificate() {
        // Needs the application certificate to exist. When the identity could not be made, cert is
        // null and this throws NullPointerException.
        Cert cert = getCertificate();
        return new CertificateDto(DataTypeUtil.parseCertificateInfo(cert.getCertificate(), cert.getEncodedThumbprint()),
                DataTypeUtil.getPublicKey(cert.getCertificate()));
    }

    public StarCertitificateValidationListener getValidationListener() {
        return validationListener;
    }

    /**
     * @return when the client's and the server's certificates expire; null before the server's certificate is known.
     */
    public CertificateExpiryDates.ConnectionDates getExpiryDates() {
        // The client knows the server certificate only after it has reached the server.
        Cert server = client.getServerCertificate();
        Cert own = getCertificate();
        if (server == null || own == null) {
            return null;
        }
        // Both expiry dates are converted to the system default zone.
        return new CertificateExpiryDates.ConnectionDates(serverDefinition.getName(), toZoned(own.getCertificate().getNotAfter()),
                toZoned(server.getCertificate().getNotAfter()));
    }

    /**
     * Synchronized so two threads cannot both make the certificate. The definition's key size
     * counts only on the call that first succeeds.
     */
    private synchronized ApplicationIdentity getIdentity() {
        if (identity == null) {
            try {
                // The key files are kept in the private folder under PKI_DIR.
                identity = ApplicationIdentity.loadOrCreateCertificate(APPLICATION_URI, APPLICATION_NAME, new File(PKI_DIR, "private"),
                        serverDefinition.getKeysize());
            } catch (Exception e) {
                log.warn("The application certificate could not be made", e);
            }
        }
        return identity;
    }

    /**
     * The definition's flags and the status come from the client's actual state, not from the text
     * passed in, which is shown only while disconnected.
     */
    private void updateStatus(String status) {
        boolean connected = client.isConnected();
        serverDefinition.setConnected(connected);
        // Here reachable is only raised; the constructor and a failed connect may lower it.
        if (connected) {
            serverDefinition.setReachable(true);
        }
        ServerStatus old = serverStatus;
        // The certificate the validation listener holds for acceptance goes into the status only
        // while disconnected and only when it has a thumbprint; otherwise the status holds null.
        // The listener must return a holder with certificate info, or this throws
        // NullPointerException.
        CertificateDto held = validationListener.getCertToAccept();
        serverStatus = new ServerStatus(connected ? "Connected" : status, connected,
                connected || held.getCertificateInfo().getThumbprint() == null ? null : held);
        // Fires after the field is set, so a listener that calls getServerStatus sees the new
        // value.
        changeSupport.firePropertyChange("serverStatus", old, serverStatus);
    }

    private NodeId getNodeId(String nodeId) throws StatusException {
        // Resolves the namespace URI of the text id to an index using the client's namespace
        // table.
        return client.getNamespaceTable().toNodeId(getExpandedNodeId(nodeId));
    }

    private static String toText(ExpandedNodeId nodeId) {
        // Reverses the parsing in getExpandedNodeId, for example a string id Pump1 in namespace
        // urn:x gives nsu=urn:x;s=Pump1.
        return "nsu=" + nodeId.getNamespaceUri() + ";" + getIdType(nodeId) + "=" + nodeId.getValue().toString();
    }

    /**
     * @param mode such as NONE, BASIC256_SIGN or BASIC256SHA256_SIGN_ENCRYPT.
     */
    private static SecurityMode getSecurityMode(String mode) {
        // With no mode, or one that lacks _SIGN, no security is used.
        if (Strings.isNullOrEmpty(mode) || !mode.contains("_SIGN")) {
            return SecurityMode.NONE;
        }
        // The policy name is the text before the first _SIGN, and the ending picks the message
        // mode. For example, BASIC256SHA256_SIGN_ENCRYPT gives policy BASIC256SHA256 with sign and
        // encrypt, and BASIC256_SIGN gives BASIC256 with sign only.
        return new SecurityMode(SecurityPolicy.valueOf(mode.substring(0, mode.indexOf("_SIGN"))),
                mode.endsWith("_SIGN_ENCRYPT") ? MessageSecurityMode.SignAndEncrypt : MessageSecurityMode.Sign);
    }

    private static ZonedDateTime toZoned(Date date) {
        // Uses the JVM's default zone, so the same instant shows a different local time on
        // machines set to other zones.
        return ZonedDateTime.ofInstant(date.toInstant(), ZoneId.systemDefault());
    }
}
