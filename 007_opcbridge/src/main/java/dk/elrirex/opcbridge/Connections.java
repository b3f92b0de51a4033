package dk.elrirex.opcbridge;

import com.google.common.base.Strings;
import com.galbevo.ua.client.MonitoredDataItem;
import com.galbevo.ua.client.Subscription;
import com.galbevo.ua.stack.builtintypes.ExpandedNodeId;
import com.galbevo.ua.stack.builtintypes.UnsignedInteger;
import com.galbevo.ua.stack.core.MessageSecurityMode;
import com.galbevo.ua.stack.core.MonitoringMode;
import com.galbevo.ua.stack.transport.security.SecurityMode;
import com.galbevo.ua.stack.transport.security.SecurityPolicy;

import dk.elrirex.opcbridge.configuration.BridgeConfiguration;
import dk.elrirex.opcbridge.configuration.BrowseConfig;
import dk.elrirex.opcbridge.dto.BrowseResults;
import dk.elrirex.opcbridge.dto.SamplingDefinition;
import dk.elrirex.opcbridge.dto.SecurityModeDefinition;
import dk.elrirex.opcbridge.dto.SecurityModeDefinitions;
import dk.elrirex.opcbridge.dto.SecurityPolicyDefinition;
import dk.elrirex.opcbridge.dto.SecurityPolicyDefinitions;
import dk.elrirex.opcbridge.dto.ServerDefinition;
import dk.elrirex.opcbridge.dto.ServerDefinitions;
import dk.elrirex.opcbridge.dto.StarDefinition;
import dk.elrirex.opcbridge.subscription.StarSubscriptionNotificationListener;
import dk.elrirex.opcbridge.util.DataTypeUtil;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Holds the set of mappings between {@link ServerDefinition#id} : {@link ServerDefinition}
 */
@SuppressFBWarnings
public class Connections {

    private static final Logger log = LoggerFactory.getLogger(Connections.class);

    private final Map<String, Connection> connections;

    private final Map<String, Connection> namespaceUriConnections;

    /**
     * The natural default for security mode.
     */
    private static final String STAR_DEFAULT_SECURITY_MODE = "BASIC256SHA256_SIGN_ENCRYPT";

    /**
     * The key for the STAR OPC Server that is maintained in {@link Connections#connections} map.
     * The mapping is from STAR_KEY to the ServerDefinition instance.
     * See {@link #getServerKey(ServerDefinition)}.
     */
    public static final String STAR_KEY = "0";

    /**
     * Next available serverDefinition.id.
     */
    private volatile Integer lastServerId = 1;

    private BrowseConfig browseConfig;

    /**
     * Sets up the {@link #connections} map with a set of {@link Connection} from the list of client {@link ServerDefinition}s
     * and the star definition of the given configuration.
     * @param bridgeConn the configuration represents the set of mappings between {@link ServerDefinition#id} : {@link ServerDefinition}.
     *
     */
    public Connections(BridgeConfiguration bridgeConn, BrowseConfig browseConfig){

        this.browseConfig = browseConfig;
        this.connections = new ConcurrentHashMap<>();
        this.namespaceUriConnections = new ConcurrentHashMap<>();

        List<ServerDefinition> clientDefinitions = bridgeConn.clientDefinitions;

        StarDefinition starDefinition = bridgeConn.starDefinition;

        this.lastServerId = 1;

        if (clientDefinitions != null) {

            // Ids are numeric strings, so compare them as numbers.
            Optional<ServerDefinition> maxId = clientDefinitions.stream().filter(d -> d.getId() != null).max((i,j) -> Integer.valueOf(i.getId()).compareTo(Integer.valueOf(j.getId())));
            if (maxId.isPresent()) {
                this.lastServerId = Integer.parseInt(maxId.get().getId());
                this.lastServerId++;
            }
            for (ServerDefinition def : clientDefinitions) {
                if (def.getId() == null) {
                    // No id yet: give it the next one, as addModifyServer does for a new server.
                    setServerKey(def, lastServerId.toString());
                    this.lastServerId++;
                }

                Connection conn = new Connection(def);
                connections.put(getServerKey(def), conn);

                conn.startInitialConnectionTimer();
            }
        }

        if (starDefinition != null){
            setServerKey(starDefinition, STAR_KEY);
            connections.put(getServerKey(starDefinition), new Connection(starDefinition));
        }
    }



    /**
     * Updates the star connection with the username and password, or else the organization, provided in the given
     * definition, and connects it.
     * @param s the definition holding the values to apply to the star connection.
     */
    public ServerDefinition initStarConnection(ServerDefinition s){

        StarDefinition star = getStarServer();

        if (Strings.isNullOrEmpty(s.getUsername()) || Strings.isNullOrEmpty(s.getPassword())) {
            
            // Username or password missing.
            if (!Strings.isNullOrEmpty(s.getOrganization())) {
                star.setOrganization(s.getOrganization());
            }
            if (Strings.isNullOrEmpty(star.getEncryptionSecurityMode())) {
                star.setEncryptionSecurityMode(STAR_DEFAULT_SECURITY_MODE);
            }
        } else {
            // Username/password given: encode them before storing them with the star definition.
            DataTypeUtil.encodeServerDefinition(s);

            star.setUsername(s.getUsername());
            star.setPassword(s.getPassword());
        }
        getConnectionByKey(STAR_KEY).connect(star);

        return star;
    }

    public boolean connect(ServerDefinition serverDefinition) {
        Connection conn = connections.get(getServerKey(serverDefinition));
        if (conn.isConnected()) {
            return true;
        }
        return connections.get(getServerKey(serverDefinition)).connect(serverDefinition);
    }


    public void disconnect(ServerDefinition serverDefinition) {
        connections.get(getServerKey(serverDefinition)).disconnect();
    }

    public BrowseResults browse(String serverId, String nodeId) {
        Connection c = getConnectionByKey(serverId);
        if (c == null)
            return new BrowseResults(new ArrayList<>());

        if (!c.isConnected()) {
            c.connect(c.getServerDefinition());
        }

        if(browseConfig.getBrowseDetails()) {
            return c.browse(nodeId);
        }
        return c.browseNoDetails(nodeId);
    }

    public ServerDefinition addModifyStarServer(ServerDefinition serverDefinition) {

        setServerKey(serverDefinition, STAR_KEY);
        Connection c = getConnectionByKey(STAR_KEY);

        // Definition may come in without password: Keep the one stored with the Star server connection.
        if ((serverDefinition.getPassword() == null || serverDefinition.getPassword().isEmpty()) && c != null){
            serverDefinition.setPassword(c.getServerDefinition().getPassword());
        }

        return addModifyServer(serverDefinition);
    }

    @SuppressFBWarnings
    public ServerDefinition addModifyServer(ServerDefinition serverDefinition) {

        Connection c = getConnectionByKey(getServerKey(serverDefinition));

        // Definition may come in without password: Keep the one stored with the existing connection.
        if ((serverDefinition.getPassword() == null || serverDefinition.getPassword().isEmpty()) && c != null){
            serverDefinition.setPassword(c.getServerDefinition().getPassword());
        }

        if (c == null) {

            // New - set id: lastServerId and increment.
            setServerKey(serverDefinition, lastServerId.toString());

            this.lastServerId++;
            c = new Connection(serverDefinition);
            connections.put(getServerKey(serverDefinition), c);
        }
        else {
            // Existing connection: update its stored definition.
            c.getServerDefinition().setPeriodicAndSubscribe(serverDefinition.isPeriodicAndSubscribe());
            c.getServerDefinition().setKeysize(serverDefinition.getKeysize());
        }
        namespaceUriConnections.clear();
        c.disconnect();
        c.connect(serverDefinition);
        return c.getServerDefinition();
    }

    /**
     * Remove an existing {@link Connection}.
     * @param serverDefinition the definition whose key identifies the connection to remove.
     * @return the connection's {@link Connection#getServerDefinition()}.
     */
    public ServerDefinition removeServer(ServerDefinition serverDefinition) {
        String key = getServerKey(serverDefinition);
        if (connections.containsKey(key)) {
            namespaceUriConnections.clear();
            Connection conn = connections.remove(key);
            conn.disconnect();
            conn.clear();
            return conn.getServerDefinition();
        }
        return null;
    }

    /**
     * Get all client server definitions, i.e. all definitions whose key is not {@link #STAR_KEY}.
     * @return client server definitions. Empty list if there are not any, but not null.
     */
    public ServerDefinitions getClientServers() {
        ServerDefinitions conns = new ServerDefinitions(new ArrayList<>());
        for (Connection conn : connections.values()) {
            if(!STAR_KEY.equals(getServerKey(conn.getServerDefinition()))) {
                conns.getServerDefinitions().add(conn.getServerDefinition());
            }
        }
        return conns;
    }

    public ServerDefinitions getServersUI() {
        return getServers(true);
    }

    public ServerDefinitions getServers() {
        return getServers(false);
    }

    public SecurityPolicyDefinitions getServerSecurityPolicies(String serverUri) {
        SecurityPolicyDefinitions defs = new SecurityPolicyDefinitions(new ArrayList<>());
        List<SecurityPolicyDefinition> modes = defs.getSecurityPolicies();
        modes.add(new SecurityPolicyDefinition(0, "None", false));
        modes.add(new SecurityPolicyDefinition(1, "Basic128Rsa15", false));
        modes.add(new SecurityPolicyDefinition(2, "Basic256", false));
        modes.add(new SecurityPolicyDefinition(3, "Basic256SHA256", false));
        Connection conn = getConnection(serverUri);
        try {
            for(SecurityMode m: conn.getSecurityModes()) {
                if (SecurityPolicy.NONE.equals(m.getSecurityPolicy())) {
                    modes.set(0, new SecurityPolicyDefinition(0,"None", true));
                }
                else if (SecurityPolicy.BASIC128RSA15.equals(m.getSecurityPolicy())) {
                    modes.set(1, new SecurityPolicyDefinition(1, "Basic128Rsa15", true));
                }
                else if (SecurityPolicy.BASIC256.equals(m.getSecurityPolicy())) {
                    modes.set(2, new SecurityPolicyDefinition(2, "Basic256", true));
                }
                else if (SecurityPolicy.BASIC256SHA256.equals(m.getSecurityPolicy())) {
                    modes.set(3, new SecurityPolicyDefinition(3, "Basic256SHA256", true));
                }
            }
        }
        finally {
            conn.disconnect();
            conn.clear();
        }
        return defs;
    }

    public SecurityModeDefinitions getServerSecurityModes(String serverUri) {
        SecurityModeDefinitions defs = new SecurityModeDefinitions(new ArrayList<>());
        List<SecurityModeDefinition> modes = defs.getSecurityModes();
        modes.add(new SecurityModeDefinition(0, "None", false));
        modes.add(new SecurityModeDefinition(1, "Sign", false));
        modes.add(new SecurityModeDefinition(2, "Sign & Encrypt", false));
        Connection conn = getConnection(serverUri);
        try {
            for (SecurityMode m : conn.getSecurityModes()) {
                switch (MessageSecurityMode.values()[m.getMessageSecurityMode().ordinal()]) {
                    case None: {
                        modes.set(0, new SecurityModeDefinition(0, "None", true));
                        break;
                    }
                    case Sign: {
                        modes.set(1, new SecurityModeDefinition(1, "Sign", true));
                        break;
                    }
                    case SignAndEncrypt: {
                        modes.set(2, new SecurityModeDefinition(2, "Sign & Encrypt", true));
                        break;
                    }
                }
            }
        }
        finally {
            conn.disconnect();
            conn.clear();
        }
        return defs;
    }

    public ServerDefinition getStarServerUI() {
        log.trace("getStarServerUI - getting StarServer definition");
        StarDefinition starServer = getStarServer();
        log.trace("getStarServerUI - creating StarServer server definition");
        ServerDefinition serverDefinition = createServerDefinition(starServer);
        log.trace("getStarServerUI - decoding server definition");
        return DataTypeUtil.decodeServerDefinition(serverDefinition);
    }

    public StarDefinition getStarServer(){
        if(connections.get(STAR_KEY) == null){
            // Only warn; callers receive null.
            log.warn("null: dk.elrirex.opcbridge.Connections.connections map did not contain a connection for STAR_KEY = " + STAR_KEY);
            return null;
        }
        return (StarDefinition) connections.get(STAR_KEY).getServerDefinition();
    }

    public boolean isPeriodicAndSubscribe(String nodeId) {
        Connection connection = getConnectionByNodeId(nodeId, null);
        if (connection == null) {
            return false;
        }
        return connection.getServerDefinition().isPeriodicAndSubscribe();
    }

    /**
     * Dispatch to the {@link Connection#getNamespaceTable()} that has an index for the namespaceUri represented in
     * the given nodeId.
     * @param nodeId the identifier of the node for which a connection is sought. The connection's NamespaceTable is expected to have an index for
     *               the namespace uri embedded in the nodeId argument.
     * @param serverId the backing server of the node. A guess, that may or may not hit.
     * @return the connection for which the node id uses a namespace defined in the connections' namespace table.
     */
    public Connection getConnectionByNodeId(String nodeId, String serverId) {
        if (serverId != null && connections.get(serverId) != null) {
            // This connection is known to exist
            return connections.get(serverId);
        }
        else {
            String nsu = getNamespaceUri(nodeId);
            if (!namespaceUriConnections.containsKey(nsu)) {
                for (Connection conn : connections.values()) {
                    if (conn.isConnected()) {
                        // Cache the first connected connection whose namespace table knows the namespace uri.
                        if (conn.getNamespaceTable().getIndex(nsu) > -1) {
                            namespaceUriConnections.put(nsu, conn);
                            break;
                        }
                    }
                }
            }
            if (!namespaceUriConnections.containsKey(nsu)) {
                // No connection knows the namespace uri.
                return null;
            }
            return namespaceUriConnections.get(nsu);
        }
    }

    public Connection getConnectionByKey(ServerDefinition server){
        return getConnectionByKey(getServerKey(server));
    }

    /**
     * @param key of serverDefinition to retrieve.
     * @return the Connection for the key (the serverDefinition id).
     */
    public Connection getConnectionByKey(String key) {
        if(!Strings.isNullOrEmpty(key) && connections.containsKey(key)){
            return connections.get(key);
        }
        log.warn("dk.elrirex.opcbridge.Connections.getConnectionByKey failed - No Connection for key/serverId: " + key);
        return null;
    }

    private Connection getConnection(String serverUri) {
        ServerDefinition def = new ServerDefinition();
        def.setServerUri(serverUri);
        return new Connection(def);
    }


    // Shortcut used for consistent invocation.
    public static String getServerKey(ServerDefinition serverDefinition){
        return serverDefinition.getId();
    }
    public static String getServerKey(SamplingDefinition samplingDefinition){
        return samplingDefinition.getServerId();
    }

    private static void setServerKey(ServerDefinition def, String id){
        def.setId(id);
    }


    /**
     * Extract the namespace uri '<code>nsu</code>' from a nodeId with format nsu=value;...
     * @param nodeId an identifier of a node with format nsu=value;...
     * @return the value of nsu. If the nodeId is <code>null</code> or empty, the method returns <code>null</code>. The nsu is
     * expected to have the format 'nsu=value'. The extracted value is 'value' (without quotes); without the 'nsu=' prefix
     * the whole first part is returned.
     */
    private String getNamespaceUri(String nodeId){
        if (Strings.isNullOrEmpty(nodeId))
            return null;
        // Expected format: nsu=value. E.g. nsu=http://vendor.example/Micro800/;i=3584.

        String nsu;
        nsu = nodeId.split(";")[0];

        return nsu.startsWith("nsu=")?nsu.substring(4):nsu;
    }


    private ServerDefinitions getServers(boolean filterStarDefinition) {
        log.trace("getServers - start");
        ServerDefinitions defs = getClientServers();
        defs.getServerDefinitions().add(filterStarDefinition ? getStarServerWithoutCertInfo() : getStarServer());

        // Copy: Create new list with decoded copies of the definitions.
        ServerDefinitions copies = new ServerDefinitions(new ArrayList<>());
        for (ServerDefinition s : defs.getServerDefinitions()) {
            copies.getServerDefinitions().add(DataTypeUtil.decodeServerDefinition(createServerDefinition(s)));
        }
        log.trace("getServers - end");
        return copies;
    }

    private ServerDefinition getStarServerWithoutCertInfo() {
        ServerDefinition def = connections.get(STAR_KEY).getServerDefinition();
        if (def instanceof StarDefinition s)
            return createServerDefinition(s);
        else
            return def;
    }

    private ServerDefinition createServerDefinition(ServerDefinition s) {
        return new ServerDefinition(
                /*id*/ s.getId(),
                /*name*/ s.getName(),
                /*organization*/ s.getOrganization(),
                /*serverUri*/ s.getServerUri(),
                /*encryptionSecurityMode*/ s.getEncryptionSecurityMode(),
                /*username*/ s.getUsername(),
                /*password*/ s.getPassword(),
                s.getConnected(), s.getReachable(),
                s.getDefaultMode(), s.getDefaultSamplingInterval(),
                s.getTimeout(), s.getSessionTimeout().doubleValue(),
                s.getReadValues(), s.isRockwell(), s.getAuthenticationType(), s.getExternalCertificate(), s.isPeriodicAndSubscribe(), s.getKeysize());
    }

    /**
     * Create a (proper) UA subscription.
     * @param samplingDef the sampling definition whose server id selects the connection.
     * @param listener the notification listener, initially holding no data.
     * @return A client-supplied subscription.
     */
    public Subscription createSubscription(SamplingDefinition samplingDef, StarSubscriptionNotificationListener listener) {
        Connection conn = getConnectionByKey(getServerKey(samplingDef));
        return conn.createSubscription(samplingDef, listener);
    }

    /**
     * Create a proper MonitoredDataItem, which most probably is not yet added to a subscription.
     * @param nodeIdStr the node id of the item.
     * @param samplingInterval the sampling interval of the item.
     * @param attributeId The selected attribute of the node from which the value is taken into consideration.
     * @return the customized, ready-for-activation {@link MonitoredDataItem}.
     */
    public MonitoredDataItem createMonitoredDataItem(String nodeIdStr, String nodeServer, int samplingInterval, UnsignedInteger attributeId) {
        Connection conn = getConnectionByNodeId(nodeIdStr, nodeServer);
        ExpandedNodeId nodeId = conn.getExpandedNodeId(nodeIdStr);
        MonitoredDataItem mdi = new MonitoredDataItem(nodeId, attributeId, MonitoringMode.Reporting, samplingInterval);
        return mdi;
    }

    public Map<String, Connection> getConnections() {
        return connections;
    }
}
