/*
 * Stand-in for the OPC UA servers the OPC bridge talks to: a plant's PLC and the STAR server.
 * Plain Eclipse Milo sdk-server; not the real devices.
 *
 * Start: java standin.opcua.StandInOpcUaServer <port> <user name> <password> <plant name> [--pki=DIR] [--bad-cert=uri|expired]
 * (or system properties standin.pki and standin.badCert). Serves, in namespace "http://kruger.standin/opcua/<plant>":
 *   s=Variables/Double, s=Variables/Int32, s=Variables/Boolean, s=Variables/String  (writable; folder s=Variables under Objects)
 *   s=<user> -> s=<plant> (folder named after the plant) -> s=<plant>/admin ->
 *       s=<plant>/admin/OPCBRIDGEVERSION, .../OPCSERVERSTATUS, .../CERTIFICATEEXPIRYDATES  (writable strings)
 * Endpoints opc.tcp://localhost:<port> with security None and Basic256Sha256 Sign & Encrypt; user name/password or anonymous.
 * Every client certificate is trusted. Its own certificate is made at each start and written to <pki>/standin-server.der.
 */
package standin.opcua;

import java.io.File;
import java.nio.file.Files;
import java.security.KeyPair;
import java.security.cert.X509Certificate;
import java.time.Instant;
import java.time.Period;
import java.time.temporal.ChronoUnit;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.eclipse.milo.opcua.sdk.core.AccessLevel;
import org.eclipse.milo.opcua.sdk.core.Reference;
import org.eclipse.milo.opcua.sdk.server.OpcUaServer;
import org.eclipse.milo.opcua.sdk.server.api.DataItem;
import org.eclipse.milo.opcua.sdk.server.api.ManagedNamespaceWithLifecycle;
import org.eclipse.milo.opcua.sdk.server.api.MonitoredItem;
import org.eclipse.milo.opcua.sdk.server.api.config.OpcUaServerConfig;
import org.eclipse.milo.opcua.sdk.server.identity.UsernameIdentityValidator;
import org.eclipse.milo.opcua.sdk.server.nodes.UaFolderNode;
import org.eclipse.milo.opcua.sdk.server.nodes.UaVariableNode;
import org.eclipse.milo.opcua.sdk.server.util.SubscriptionModel;
import org.eclipse.milo.opcua.stack.core.Identifiers;
import org.eclipse.milo.opcua.stack.core.security.DefaultCertificateManager;
import org.eclipse.milo.opcua.stack.core.security.DefaultTrustListManager;
import org.eclipse.milo.opcua.stack.core.security.SecurityPolicy;
import org.eclipse.milo.opcua.stack.core.types.builtin.DataValue;
import org.eclipse.milo.opcua.stack.core.types.builtin.LocalizedText;
import org.eclipse.milo.opcua.stack.core.types.builtin.NodeId;
import org.eclipse.milo.opcua.stack.core.types.builtin.Variant;
import org.eclipse.milo.opcua.stack.core.types.enumerated.MessageSecurityMode;
import org.eclipse.milo.opcua.stack.core.types.structured.BuildInfo;
import org.eclipse.milo.opcua.stack.core.util.SelfSignedCertificateBuilder;
import org.eclipse.milo.opcua.stack.core.util.SelfSignedCertificateGenerator;
import org.eclipse.milo.opcua.stack.server.EndpointConfiguration;
import org.eclipse.milo.opcua.stack.server.security.ServerCertificateValidator;

public class StandInOpcUaServer {

	public static final String[] ADMIN_NODES = { "OPCBRIDGEVERSION", "OPCSERVERSTATUS", "CERTIFICATEEXPIRYDATES" };

	private final int port;
	private final String username;
	private final String password;
	private final String plant;
	private final File pkiDir;
	private final String badCert;
	private final String namespaceUri;
	private final Map<String, UaVariableNode> variables = new ConcurrentHashMap<>();
	private OpcUaServer server;
	private X509Certificate certificate;

	/** @param pkiDir folder for its certificate (null: system property standin.pki, else a temp folder);
	 *  @param badCert null, "uri" (certificate names another application URI) or "expired" */
	public StandInOpcUaServer(int port, String username, String password, String plant, File pkiDir, String badCert) {
		this.port = port;
		this.username = username;
		this.password = password;
		this.plant = plant;
		String dir = System.getProperty("standin.pki");
		this.pkiDir = pkiDir != null ? pkiDir
				: dir != null ? new File(dir) : new File(System.getProperty("java.io.tmpdir"), "standin-opcua/" + port);
		this.badCert = badCert;
		this.namespaceUri = "http://kruger.standin/opcua/" + plant;
	}

	public StandInOpcUaServer(int port, String username, String password, String plant) {
		this(port, username, password, plant, null, System.getProperty("standin.badCert"));
	}

	public static void main(String[] args) throws Exception {
		if (args.length < 4) {
			System.err.println("usage: StandInOpcUaServer <port> <user name> <password> <plant name> [--pki=DIR] [--bad-cert=uri|expired]");
			System.exit(2);
		}
		File pki = null;
		String bad = System.getProperty("standin.badCert");
		for (int i = 4; i < args.length; i++) {
			if (args[i].startsWith("--pki=")) {
				pki = new File(args[i].substring(6));
			} else if (args[i].startsWith("--bad-cert=")) {
				bad = args[i].substring(11);
			}
		}
		StandInOpcUaServer s = new StandInOpcUaServer(Integer.parseInt(args[0]), args[1], args[2], args[3], pki, bad);
		s.start();
		System.out.println("Stand-in OPC UA server on " + s.getEndpointUrl() + ", namespace " + s.getNamespaceUri()
				+ ", certificate " + s.getCertificateFile());
		Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
		Thread.currentThread().join();
	}

	public StandInOpcUaServer start() throws Exception {
		Files.createDirectories(pkiDir.toPath());
		String applicationUri = "urn:standin:opcua:" + plant;
		KeyPair keyPair = SelfSignedCertificateGenerator.generateRsaKeyPair(2048);
		if ("expired".equals(badCert)) {
			Instant now = Instant.now();
			certificate = new SelfSignedCertificateGenerator().generateSelfSigned(keyPair,
					Date.from(now.minus(730, ChronoUnit.DAYS)), Date.from(now.minus(365, ChronoUnit.DAYS)),
					"StandIn " + plant, "StandIn", null, null, null, null, applicationUri,
					List.of("localhost"), List.of("127.0.0.1"), SelfSignedCertificateBuilder.SA_SHA256_RSA);
		} else {
			certificate = new SelfSignedCertificateBuilder(keyPair).setValidityPeriod(Period.ofYears(1))
					.setCommonName("StandIn " + plant).setOrganization("StandIn")
					.setApplicationUri("uri".equals(badCert) ? "urn:standin:not-this-server" : applicationUri)
					.addDnsName("localhost").addIpAddress("127.0.0.1").build();
		}
		Files.write(getCertificateFile().toPath(), certificate.getEncoded());

		Set<EndpointConfiguration> endpoints = new LinkedHashSet<>();
		EndpointConfiguration.Builder builder = EndpointConfiguration.newBuilder()
				.setBindAddress("0.0.0.0").setBindPort(port).setHostname("localhost").setPath("")
				.setCertificate(certificate)
				.addTokenPolicies(OpcUaServerConfig.USER_TOKEN_POLICY_ANONYMOUS, OpcUaServerConfig.USER_TOKEN_POLICY_USERNAME);
		endpoints.add(builder.copy().setSecurityPolicy(SecurityPolicy.None).setSecurityMode(MessageSecurityMode.None).build());
		endpoints.add(builder.copy().setSecurityPolicy(SecurityPolicy.Basic256Sha256)
				.setSecurityMode(MessageSecurityMode.SignAndEncrypt).build());

		OpcUaServerConfig config = OpcUaServerConfig.builder()
				.setApplicationUri(applicationUri)
				.setApplicationName(LocalizedText.english("StandIn OPC UA server " + plant))
				.setProductUri("urn:standin:opcua")
				.setBuildInfo(new BuildInfo("urn:standin:opcua", "StandIn", "StandIn OPC UA server", "1.0", "1", null))
				.setEndpoints(endpoints)
				.setCertificateManager(new DefaultCertificateManager(keyPair, certificate))
				.setTrustListManager(new DefaultTrustListManager(new File(pkiDir, "pki")))
				.setCertificateValidator(new TrustAllValidator())
				.setIdentityValidator(new UsernameIdentityValidator(true,
						c -> username.equals(c.getUsername()) && password.equals(c.getPassword())))
				.build();
		server = new OpcUaServer(config);
		new StandInNamespace(server).startup();
		server.startup().get();
		return this;
	}

	public void stop() {
		if (server != null) {
			server.shutdown().join();
			server = null;
		}
	}

	public String getEndpointUrl() {
		return "opc.tcp://localhost:" + port;
	}

	public String getNamespaceUri() {
		return namespaceUri;
	}

	/** Node id as the bridge writes it: nsu=&lt;namespace uri&gt;;s=&lt;id&gt;, e.g. nodeId("Variables/Double"). */
	public String nodeId(String id) {
		return "nsu=" + namespaceUri + ";s=" + id;
	}

	/** Current value of the variable s=id (e.g. "Variables/Int32" or "&lt;plant&gt;/admin/OPCBRIDGEVERSION"). */
	public Object getValue(String id) {
		return variables.get(id).getValue().getValue().getValue();
	}

	/** Sets the variable s=id (value of the variable's own type); subscribed clients see the change. */
	public void setValue(String id, Object value) {
		variables.get(id).setValue(new DataValue(new Variant(value)));
	}

	public String getAdminNodeId(String name) {
		return plant + "/admin/" + name;
	}

	public File getCertificateFile() {
		return new File(pkiDir, "standin-server.der");
	}

	public X509Certificate getCertificate() {
		return certificate;
	}

	/**
	 * Both methods have empty bodies, so every client certificate chain and application URI passes
	 * here, while Milo's DefaultServerCertificateValidator throws for a chain its trust list does
	 * not cover.
	 */
	private static class TrustAllValidator implements ServerCertificateValidator {
		@Override
		public void validateCertificateChain(List<X509Certificate> certificateChain) {
		}

		@Override
		public void validateCertificateChain(List<X509Certificate> certificateChain, String applicationUri) {
		}
	}

	private class StandInNamespace extends ManagedNamespaceWithLifecycle {
		private final SubscriptionModel subscriptionModel;

		StandInNamespace(OpcUaServer server) {
			super(server, namespaceUri);
			subscriptionModel = new SubscriptionModel(server, this);
			getLifecycleManager().addLifecycle(subscriptionModel);
			getLifecycleManager().addStartupTask(this::addNodes);
		}

		private void addNodes() {
			UaFolderNode vars = folder(null, "Variables", "Variables");
			variable(vars, "Variables/Double", "Double", Identifiers.Double, 1.5);
			variable(vars, "Variables/Int32", "Int32", Identifiers.Int32, 42);
			variable(vars, "Variables/Boolean", "Boolean", Identifiers.Boolean, true);
			variable(vars, "Variables/String", "String", Identifiers.String, "hello");

			UaFolderNode user = folder(null, username, username);
			UaFolderNode plantFolder = folder(user, plant, plant);
			UaFolderNode admin = folder(plantFolder, plant + "/admin", "admin");
			for (String name : ADMIN_NODES) {
				variable(admin, getAdminNodeId(name), name, Identifiers.String, "");
			}
		}

		private UaFolderNode folder(UaFolderNode parent, String id, String name) {
			UaFolderNode f = new UaFolderNode(getNodeContext(), new NodeId(getNamespaceIndex(), id),
					newQualifiedName(name), LocalizedText.english(name));
			getNodeManager().addNode(f);
			if (parent == null) {
				f.addReference(new Reference(f.getNodeId(), Identifiers.Organizes,
						Identifiers.ObjectsFolder.expanded(), false));
			} else {
				parent.addOrganizes(f);
			}
			return f;
		}

		private void variable(UaFolderNode parent, String id, String name, NodeId type, Object value) {
			UaVariableNode v = new UaVariableNode.UaVariableNodeBuilder(getNodeContext())
					.setNodeId(new NodeId(getNamespaceIndex(), id))
					.setBrowseName(newQualifiedName(name)).setDisplayName(LocalizedText.english(name))
					.setDataType(type).setTypeDefinition(Identifiers.BaseDataVariableType)
					.setAccessLevel(AccessLevel.READ_WRITE).setUserAccessLevel(AccessLevel.READ_WRITE)
					.build();
			v.setValue(new DataValue(new Variant(value)));
			getNodeManager().addNode(v);
			parent.addOrganizes(v);
			variables.put(id, v);
		}

		@Override
		public void onDataItemsCreated(List<DataItem> dataItems) {
			subscriptionModel.onDataItemsCreated(dataItems);
		}

		@Override
		public void onDataItemsModified(List<DataItem> dataItems) {
			subscriptionModel.onDataItemsModified(dataItems);
		}

		@Override
		public void onDataItemsDeleted(List<DataItem> dataItems) {
			subscriptionModel.onDataItemsDeleted(dataItems);
		}

		@Override
		public void onMonitoringModeChanged(List<MonitoredItem> monitoredItems) {
			subscriptionModel.onMonitoringModeChanged(monitoredItems);
		}
	}
}
