// Stands in for the OPC UA SDK com.galbevo.ua, implemented on Eclipse Milo.
package com.galbevo.ua.client;

import static org.eclipse.milo.opcua.stack.core.types.builtin.unsigned.Unsigned.uint;

import com.galbevo.ua.ApplicationIdentity;
import com.galbevo.ua.ServiceException;
import com.galbevo.ua.StatusException;
import com.galbevo.ua.stack.builtintypes.DataValue;
import com.galbevo.ua.stack.builtintypes.NodeId;
import com.galbevo.ua.stack.builtintypes.StatusCode;
import com.galbevo.ua.stack.builtintypes.UnsignedInteger;
import com.galbevo.ua.stack.cert.DefaultCertificateValidator;
import com.galbevo.ua.stack.common.NamespaceTable;
import com.galbevo.ua.stack.core.ApplicationDescription;
import com.galbevo.ua.stack.core.MessageSecurityMode;
import com.galbevo.ua.stack.transport.security.Cert;
import com.galbevo.ua.stack.transport.security.SecurityMode;
import com.galbevo.ua.stack.transport.security.SecurityPolicy;

import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import org.eclipse.milo.opcua.sdk.client.OpcUaClient;
import org.eclipse.milo.opcua.sdk.client.SessionActivityListener;
import org.eclipse.milo.opcua.sdk.client.api.UaSession;
import org.eclipse.milo.opcua.sdk.client.api.config.OpcUaClientConfig;
import org.eclipse.milo.opcua.sdk.client.api.config.OpcUaClientConfigBuilder;
import org.eclipse.milo.opcua.sdk.client.api.identity.AnonymousProvider;
import org.eclipse.milo.opcua.sdk.client.api.identity.UsernameProvider;
import org.eclipse.milo.opcua.sdk.client.api.subscriptions.UaSubscription;
import org.eclipse.milo.opcua.sdk.client.api.subscriptions.UaSubscriptionManager;
import org.eclipse.milo.opcua.stack.client.DiscoveryClient;
import org.eclipse.milo.opcua.stack.core.StatusCodes;
import org.eclipse.milo.opcua.stack.core.UaException;
import org.eclipse.milo.opcua.stack.core.types.builtin.LocalizedText;
import org.eclipse.milo.opcua.stack.core.types.builtin.QualifiedName;
import org.eclipse.milo.opcua.stack.core.types.builtin.Variant;
import org.eclipse.milo.opcua.stack.core.types.enumerated.TimestampsToReturn;
import org.eclipse.milo.opcua.stack.core.types.structured.EndpointDescription;
import org.eclipse.milo.opcua.stack.core.types.structured.ReadValueId;
import org.eclipse.milo.opcua.stack.core.util.CertificateUtil;
import org.eclipse.milo.opcua.stack.core.util.EndpointUtil;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * An OPC UA client: a session with one server, on the endpoint of the chosen security mode. Once connected,
 * Milo keeps the session up (reconnecting after losses); connection listeners hear of each change, on a thread
 * of their own.
 */
public class UaClient {
	private static final Logger log = LoggerFactory.getLogger(UaClient.class);
	private static final ExecutorService NOTIFIER = Executors.newSingleThreadExecutor(r -> {
		Thread thread = new Thread(r, "UaClient-status");
		thread.setDaemon(true);
		return thread;
	});
	private final AddressSpace addressSpace = new AddressSpace(this);
	private final List<Subscription> subscriptions = new CopyOnWriteArrayList<>();
	private final List<Consumer<Boolean>> connectionListeners = new CopyOnWriteArrayList<>();
	private String uri;
	private SecurityMode securityMode = SecurityMode.NONE;
	private String userName;
	private String password;
	private int timeout = 30000;
	private double sessionTimeout = 3600000;
	private ApplicationIdentity applicationIdentity;
	private DefaultCertificateValidator certificateValidator;
	private volatile OpcUaClient client;
	private volatile boolean connected;
	private volatile Cert serverCertificate;

	public void setUri(String uri) {
		this.uri = uri;
	}

	public void setSecurityMode(SecurityMode securityMode) {
		this.securityMode = securityMode;
	}

	/** Signs in with user name and password; a null user name signs in anonymously. */
	public void setUserIdentity(String userName, String password) {
		this.userName = userName;
		this.password = password;
	}

	/** @param timeout for connecting and for each request, in milliseconds */
	public void setTimeout(int timeout) {
		this.timeout = timeout;
	}

	public void setSessionTimeout(double sessionTimeout) {
		this.sessionTimeout = sessionTimeout;
	}

	public void setApplicationIdentity(ApplicationIdentity applicationIdentity) {
		this.applicationIdentity = applicationIdentity;
	}

	public void setCertificateValidator(DefaultCertificateValidator certificateValidator) {
		this.certificateValidator = certificateValidator;
	}

	/** @param listener told true when the session becomes active, false when it is lost */
	public void addConnectionListener(Consumer<Boolean> listener) {
		connectionListeners.add(listener);
	}

	public synchronized void connect() throws ServiceException {
		disconnect();
		EndpointDescription endpoint = getEndpoints().stream().filter(e -> securityMode.equals(toSecurityMode(e))).findFirst()
				.orElseThrow(() -> new ServiceException("The server has no endpoint with security " + securityMode, new StatusCode(StatusCodes.Bad_SecurityModeRejected)));
		X509Certificate own = applicationIdentity == null ? null : applicationIdentity.getCertificate().getCertificate();
		String applicationUri = own == null ? "urn:galbevo:ua:client" : CertificateUtil.getSanUri(own).orElse("urn:galbevo:ua:client");
		OpcUaClientConfigBuilder config = OpcUaClientConfig.builder()
				.setEndpoint(EndpointUtil.updateUrl(endpoint, EndpointUtil.getHost(uri), EndpointUtil.getPort(uri)))
				.setApplicationName(LocalizedText.english(applicationUri)).setApplicationUri(applicationUri)
				.setRequestTimeout(uint(timeout)).setConnectTimeout(uint(timeout)).setSessionTimeout(uint((long) sessionTimeout))
				.setIdentityProvider(userName == null ? new AnonymousProvider() : new UsernameProvider(userName, password));
		if (own != null) {
			config.setCertificate(own).setKeyPair(applicationIdentity.getKeyPair());
		}
		if (certificateValidator != null) {
			certificateValidator.startConnect(new ApplicationDescription(endpoint.getServer()));
			config.setCertificateValidator(certificateValidator);
		}
		try {
			serverCertificate = endpoint.getServerCertificate().isNullOrEmpty() ? null
					: new Cert(CertificateUtil.decodeCertificate(endpoint.getServerCertificate().bytes()));
			OpcUaClient c = OpcUaClient.create(config.build());
			c.addSessionActivityListener(new SessionActivityListener() {
				@Override
				public void onSessionActive(UaSession session) {
					setConnected(c, true);
				}

				@Override
				public void onSessionInactive(UaSession session) {
					setConnected(c, false);
				}
			});
			c.getSubscriptionManager().addSubscriptionListener(new UaSubscriptionManager.SubscriptionListener() {
				@Override
				public void onSubscriptionTransferFailed(UaSubscription subscription, org.eclipse.milo.opcua.stack.core.types.builtin.StatusCode status) {
					subscriptions.forEach(s -> s.lost(subscription));
					NOTIFIER.execute(UaClient.this::createMissingSubscriptions);
				}
			});
			client = c;
		} catch (UaException e) {
			throw new ServiceException(e.getMessage(), new StatusCode(e.getStatusCode().getValue()));
		}
		try {
			get(client.connect());
		} catch (ServiceException e) {
			disconnect();
			throw e;
		}
		connected = true;
		createMissingSubscriptions();
	}

	public synchronized void disconnect() {
		OpcUaClient c = client;
		client = null;
		connected = false;
		subscriptions.forEach(s -> s.lost(null));
		if (c != null) {
			try {
				c.disconnect().get(timeout, TimeUnit.MILLISECONDS);
			} catch (Exception e) {
				log.debug("disconnect {}", uri, e);
			}
		}
	}

	public boolean isConnected() {
		return connected && client != null;
	}

	/** @return the security modes of the server's endpoints, found without a session */
	public Set<SecurityMode> getSupportedSecurityModes() throws ServiceException {
		return getEndpoints().stream().map(UaClient::toSecurityMode).collect(Collectors.toCollection(LinkedHashSet::new));
	}

	/** @return the certificate of the endpoint last connected to, null if none */
	public Cert getServerCertificate() {
		return serverCertificate;
	}

	public AddressSpace getAddressSpace() {
		return addressSpace;
	}

	public NamespaceTable getNamespaceTable() {
		OpcUaClient c = client;
		return new NamespaceTable(c == null ? new org.eclipse.milo.opcua.stack.core.NamespaceTable() : c.getNamespaceTable());
	}

	public DataValue readValue(NodeId nodeId) throws ServiceException {
		return readValues(new NodeId[] {nodeId})[0];
	}

	/** Reads the values of all nodes in one request. */
	public DataValue[] readValues(NodeId[] nodeIds) throws ServiceException {
		return get(milo().readValues(0, TimestampsToReturn.Both, Arrays.stream(nodeIds).map(NodeId::toMilo).toList())).stream()
				.map(DataValue::new).toArray(DataValue[]::new);
	}

	public DataValue readAttribute(NodeId nodeId, UnsignedInteger attributeId) throws ServiceException {
		ReadValueId id = new ReadValueId(nodeId.toMilo(), uint(attributeId.getValue()), null, QualifiedName.NULL_VALUE);
		return new DataValue(get(milo().read(0, TimestampsToReturn.Both, List.of(id))).getResults()[0]);
	}

	/** @throws StatusException with the server's reason when it refuses the value */
	public boolean writeValue(NodeId nodeId, Object value) throws ServiceException, StatusException {
		org.eclipse.milo.opcua.stack.core.types.builtin.StatusCode status = get(milo().writeValue(nodeId.toMilo(),
				org.eclipse.milo.opcua.stack.core.types.builtin.DataValue.valueOnly(new Variant(value))));
		if (status.isBad()) {
			throw new StatusException(new StatusCode(status.getValue()));
		}
		return true;
	}

	/** Keeps the subscription, and creates it on the server now if connected, otherwise at the next connect. */
	public void addSubscription(Subscription subscription) throws ServiceException {
		subscription.setClient(this);
		subscriptions.add(subscription);
		if (isConnected()) {
			subscription.create();
		}
	}

	public void removeSubscription(Subscription subscription) throws ServiceException {
		subscriptions.remove(subscription);
		subscription.delete();
	}

	OpcUaClient milo() throws ServiceException {
		OpcUaClient c = client;
		if (c == null || !connected) {
			throw new ServiceException("Not connected to " + uri, new StatusCode(StatusCodes.Bad_ServerNotConnected));
		}
		return c;
	}

	<T> T get(CompletableFuture<T> future) throws ServiceException {
		try {
			return future.get(timeout, TimeUnit.MILLISECONDS);
		} catch (Exception e) {
			if (e instanceof InterruptedException) {
				Thread.currentThread().interrupt();
			}
			UaException ua = UaException.extract(e).orElse(null);
			long code = ua != null ? ua.getStatusCode().getValue() : e instanceof TimeoutException ? StatusCodes.Bad_Timeout : StatusCodes.Bad_UnexpectedError;
			throw new ServiceException(ua != null ? ua.getMessage() : String.valueOf(e.getCause() != null ? e.getCause() : e), new StatusCode(code));
		}
	}

	private List<EndpointDescription> getEndpoints() throws ServiceException {
		return get(DiscoveryClient.getEndpoints(uri));
	}

	private static SecurityMode toSecurityMode(EndpointDescription endpoint) {
		return new SecurityMode(SecurityPolicy.fromUri(endpoint.getSecurityPolicyUri()), MessageSecurityMode.valueOf(endpoint.getSecurityMode().name()));
	}

	private void setConnected(OpcUaClient c, boolean active) {
		if (c == client) {
			log.debug("Session with {} {}", uri, active ? "active" : "lost");
			connected = active;
			NOTIFIER.execute(() -> {
				if (active) {
					createMissingSubscriptions();
				}
				connectionListeners.forEach(l -> l.accept(active));
			});
		}
	}

	/** Creates the subscriptions that are not (or no longer) on the server. */
	private void createMissingSubscriptions() {
		for (Subscription subscription : subscriptions) {
			try {
				subscription.create();
			} catch (ServiceException e) {
				log.warn("Subscription not created on {}: {}", uri, e.getMessage());
			}
		}
	}
}
