/*
 * Copies values from source nodes to target nodes across server connections, either when a
 * subscription reports a change (onDataChange) or when a periodic timer reads the source, and
 * keeps the last source value, target value and status text so getTransferValues can merge them
 * into the transfer list. Transfer definitions live in transferValues and are changed by
 * addModifyTransfer, removeTransfer and replaceTransfers. initTransfers turns them into the lookup
 * maps, timers, subscriptions and monitored items. A connection status change either runs
 * initTransfers or marks transfers as not connected, and clear tears all of it down before a
 * server is changed. A scheduled health check exits the process once ten minutes pass without a
 * periodic read-write, but only after a first one has happened.
 */
package dk.elrirex.opcbridge;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.common.base.Strings;
import com.galbevo.ua.MonitoredItemBase;
import com.galbevo.ua.ServiceException;
import com.galbevo.ua.StatusException;
import com.galbevo.ua.client.MonitoredDataItem;
import com.galbevo.ua.client.Subscription;
import com.galbevo.ua.stack.builtintypes.DataValue;
import com.galbevo.ua.stack.builtintypes.ExpandedNodeId;
import com.galbevo.ua.stack.builtintypes.StatusCode;
import com.galbevo.ua.stack.core.Attributes;
import com.galbevo.ua.stack.transport.security.Cert;

import dk.elrirex.opcbridge.configuration.BridgeConfiguration;
import dk.elrirex.opcbridge.configuration.BrowseConfig;
import dk.elrirex.opcbridge.dto.SamplingDefinition;
import dk.elrirex.opcbridge.dto.ServerDefinition;
import dk.elrirex.opcbridge.dto.ServerStatus;
import dk.elrirex.opcbridge.dto.StarDefinition;
import dk.elrirex.opcbridge.dto.TransferDefinition;
import dk.elrirex.opcbridge.dto.TransferValue;
import dk.elrirex.opcbridge.dto.TransferValues;
import dk.elrirex.opcbridge.subscription.StarSubscriptionNotificationListener;
import dk.elrirex.opcbridge.util.DataTypeUtil;
import dk.elrirex.opcbridge.webservice.SaveConfigurationException;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.time.LocalDateTime;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.web.servlet.context.ServletWebServerApplicationContext;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.scheduling.annotation.EnableScheduling;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.web.client.RestTemplate;

/**
 * Needed for the Scheduled healthCheck below, which first runs 30 seconds after start and then
 * every 30 seconds.
 */
@EnableScheduling
@SuppressFBWarnings({"EI_EXPOSE_REP", "EI_EXPOSE_REP2"})
public class OpcBridge implements StarSubscriptionNotificationListener {
	private static final Logger log = LoggerFactory.getLogger(OpcBridge.class);
	// Mode values are compared with equals, so case matters. A transfer with neither mode gets no
	// periodic timer, and it is subscribed only if its server is periodic-and-subscribe.
	private static final String SUBSCRIPTION = "Subscription";
	private static final String PERIODIC = "Periodic";
	private final ObjectMapper objectMapper;
	// Injected after construction, so it is null inside the constructor; healthCheck is the only
	// user of this and of webServerAppCtxt.
	@Autowired
	private RestTemplate restTemplate;
	@Autowired
	private ServletWebServerApplicationContext webServerAppCtxt;

	private final Connections connections;
	// Holds the transfer list that every other method reads through getTransferValuesInternal,
	// which returns a copy, and changes by adding to or removing from it.
	private final TransferValues transferValues;

	// Last DataValue seen for each source node id, written by transferDataValue; clear does not
	// empty it, so old values stay visible after a restart of the transfers.
	private final Map<String, DataValue> sourceTransferValues = new ConcurrentHashMap<>();
	// Last value per target node id: the written value after a good write, the previous value
	// marked BAD after a failed write or lost connection, or the source value when the source had
	// no payload.
	private final Map<String, DataValue> targetTransferValues = new ConcurrentHashMap<>();
	// Status text per target node id, such as "Write OK!", "Not connected!" or a write error;
	// transfers sharing a target share one entry.
	private final Map<String, String> targetTransferMessage = new ConcurrentHashMap<>();

	// Source node id to its targets, each held as a two-element list [targetNodeId, targetServer]
	// so that list equality lets contains and remove match a pair; a key is dropped once its list
	// is empty.
	private final Map<String, List<List<String>>> sourceToTargetNodeId = new ConcurrentHashMap<>();
	
	// Source ids already added as monitored items to the subscription of each sampling definition,
	// so initTransfers does not add the same item twice.
	private final Map<SamplingDefinition, List<String>> subscriptionSamplingDefToSource = new ConcurrentHashMap<>();
	// Subscription, monitored item and sampling definition per subscribed source, kept so
	// removeTransfer can take the item out again.
	private final Map<String, Subscription> sourceToSubscription = new ConcurrentHashMap<>();
	private final Map<String, MonitoredItemBase> sourceToMonitoredItem = new ConcurrentHashMap<>();
	private final Map<String, SamplingDefinition> sourceToSubscriptionSamplingDefs = new ConcurrentHashMap<>();
	// Distinct sampling definitions that need a subscription; a plain ArrayList filled by
	// initTransfers and emptied by clear.
	private final List<SamplingDefinition> subscriptionDefs = new ArrayList<>();
	// Distinct periodic intervals; they hold no server, so two servers with the same interval
	// share one timer.
	private final List<Integer> periodicDefs = new ArrayList<>();
	private final Map<SamplingDefinition, Subscription> subscriptionMap = new ConcurrentHashMap<>();
	// One timer per periodic interval; readWritePeriodic filters transfers by interval and mode on
	// every run.
	private final Map<Integer, ScheduledExecutorService> periodicMap = new ConcurrentHashMap<>();
	// One item-status timer per subscription interval, running invalidateNotChanged.
	private final Map<Integer, ScheduledExecutorService> invalidationMap = new ConcurrentHashMap<>();
	// Created in the constructor even if never started; removeInitialConnectionTimer shuts it down
	// and sets it to null, and startInitialConnection then makes a new one.
	private ScheduledExecutorService initialConnectiontimer;
	
	// End time of the last periodic read-write; null until the first one, which keeps healthCheck
	// idle before then.
	private ZonedDateTime lastReadWrite;
	
	// Order matters: transferValues is built first, then connections, then a status listener per
	// server so later connects trigger initTransfers; the initial star connection loop starts only
	// when the star definition has both a username and a password.
	public OpcBridge(BridgeConfiguration bridgeConn, ObjectMapper objectMapper,
			BrowseConfig browseConfig) {
		log.debug("Initialising OPC Bridge");
		this.objectMapper = objectMapper;

		initialConnectiontimer = Executors.newSingleThreadScheduledExecutor();

		log.debug("Mapping transfer definitions");
		// A missing list becomes an empty one, so the rest of the class never checks
		// transferValues for null.
		if (bridgeConn.transferDefinitions != null) {
			List<TransferValue> values = new ArrayList<>();
			for (TransferDefinition t : bridgeConn.transferDefinitions) {
				values.add(new TransferValue(t));
            }
            
			transferValues = new TransferValues(values);
		} else {
			transferValues = new TransferValues(new ArrayList<>());
        }
        
        log.debug("Initialising connections");
		connections = new Connections(bridgeConn, browseConfig);

		log.debug("Initialising connection listeners for <{}> connections",
				connections.getServers().getServerDefinitions().size());
		// Every configured server gets a listener here, including the star server if getServers
		// lists it.
		for (ServerDefinition serverDef : connections.getServers().getServerDefinitions()) {
			Connection conn = connections.getConnectionByKey(serverDef);
			addConnectionListener(conn);
		}

		if (!Strings.isNullOrEmpty(bridgeConn.starDefinition.getUsername())
				&& !Strings.isNullOrEmpty(bridgeConn.starDefinition.getPassword())) {
			log.debug("Cloud server definition configured, starting initial connection");
			startInitialConnection();
		}
	}

	public Map<String, String> cloneTargetTransferMessages() {
		return new HashMap<>(targetTransferMessage);
	}

	// An empty server key means a new server: it gets a listener but is not connected. A known key
	// clears all transfer state, stores the change and retries the star connection; nothing here
	// runs initTransfers, so the maps stay empty until a listener or addModifyTransfer runs it.
	public ServerDefinition addModifyServer(ServerDefinition server) {
		ServerDefinition def = null;
		DataTypeUtil.encodeServerDefinition(server);
		if (Strings.isNullOrEmpty(Connections.getServerKey(server))) {
			// we have a new connection
			def = connections.addModifyServer(server);
			Connection conn = connections.getConnectionByKey(def);
			addConnectionListener(conn);
			// lets not connect yet, do that manually on a transfer or the star (cloud)
			// connection
		} else {
			// a current server is changed
			clear();
			// restart with new server
			def = connections.addModifyServer(server);
			tryInitialConnection();
		}

		return def;
	}

	// Tears down all transfer state before removing the server so no timer or subscription keeps
	// using it, then retries the star connection.
	public ServerDefinition removeServer(ServerDefinition server) {
		clear();
		ServerDefinition def = connections.removeServer(server);
		// reinit
		tryInitialConnection();
		return def;
	}

	// The copied list holds the same TransferValue objects, so the setters below change the
	// entries of transferValues, which is what gets returned; a transfer with no stored value
	// keeps whatever fields it already had.
	public TransferValues getTransferValues() {
		// get internal transfer values as a new list, so we dont loose entries if the
		// list is modified later
		List<TransferValue> transfers = getTransferValuesInternal();
		for (TransferValue transferValue : transfers) {
			if (sourceTransferValues.containsKey(transferValue.getSourceNodeId())) {
				DataValue source = sourceTransferValues.get(transferValue.getSourceNodeId());
				Date date = DataTypeUtil.getDate(source);
				// A DataValue without a date gives a null timestamp rather than zero.
				transferValue.setSourceTimestamp(date != null ? date.getTime() : null);
				transferValue.setSourceTimestampStr(DataTypeUtil.getDate(date));
				transferValue.setSourceValue(DataTypeUtil.getValue(source));
				transferValue.setSourceStatus(DataTypeUtil.getStatus(source));
			}
			if (targetTransferValues.containsKey(transferValue.getTargetNodeId())) {
				DataValue target = targetTransferValues.get(transferValue.getTargetNodeId());
				Date date = DataTypeUtil.getDate(target);
				transferValue.setTargetTimestamp(date != null ? date.getTime() : null);
				transferValue.setTargetTimestampStr(DataTypeUtil.getDate(date));
				transferValue.setTargetValue(DataTypeUtil.getValue(target));
				transferValue.setTargetStatus(DataTypeUtil.getStatus(target));
			}
			// The message is looked up by target id, so two transfers writing the same target show
			// the same status.
			if (targetTransferMessage.containsKey(transferValue.getTargetNodeId())) {
				transferValue.setStatus(targetTransferMessage.get(transferValue.getTargetNodeId()));
			}
		}
		return transferValues;
	}

	// Rejects a duplicate, replaces an existing definition with the same id or gives a new one the
	// next integer id, then rebuilds the runtime state and pushes the current source value. Ids
	// must parse as integers, or parseInt throws NumberFormatException when the next id is
	// computed.
	public TransferValue addModifyTransfer(TransferValue transfer) throws SaveConfigurationException {
		if (transfer == null) {
			return null;
		}
		log.debug("Adding or modifying definition: <{}> to <{}>, samplingInterval <{}>, mode <{}>",
				transfer.getSourceNodeId(), transfer.getTargetNodeId(), transfer.getSamplingInterval(),
				transfer.getMode());

		List<TransferValue> transfers = transferValues.getTransferValues();
		// checked before an old definition is removed, so a refused change keeps it
		if (transfers.stream().filter( t -> !t.getId().equals(transfer.getId())).filter( t -> t.getSourceNodeId().equals(transfer.getSourceNodeId())).filter( t -> t.getTargetNodeId().equals(transfer.getTargetNodeId())).findAny().isPresent()) {
			throw new SaveConfigurationException("Transfer is a duplicate: " + transfer);
		}
		// With an id, the old entry is found by id and removed; if none matches,
		// findTransferDefinition gives null, removeTransfer returns null at once, and the transfer
		// is added with its given id.
		if (!Strings.isNullOrEmpty(transfer.getId())) {
			log.debug("Finding and removing old definition");
			removeTransfer(findTransferDefinition(transfer, transfers));
		} else {
			log.debug("Creating new id for new definition");
			if (transfers.isEmpty()) {
				transfer.setId("1");
			} else {
				// Example: existing ids "1", "4" and "2" give a maximum of 4, so the new id is
				// "5"; gaps are not reused.
				TransferDefinition maxTransferId = Collections.max(transfers, Comparator.comparing(c -> Integer.parseInt(c.getId())));
				transfer.setId(Integer.toString(Integer.parseInt(maxTransferId.getId()) + 1));
			}
		}
		log.debug("Adding transfer definition");
		transfers.add(transfer);
		// check if a transfer of source tag just has been added (or modified) and transfer the first (current) value transfer and not just the next updated value
		// reinit to verify settings like samplingInterval if first item in that samplingInterval
		initTransfers();
		log.debug("Transferring initial value for definition");
		// Reads the source once so the target gets its current value instead of waiting for the
		// next change or timer tick.
		transferInitialValue(transfer);
		log.debug("Definition processing complete");
		return transfer;	
	}

	// Returns null when id or source is empty, or when taking the item out of its subscription
	// fails; otherwise the transfer. The monitored item is removed only when no target for that
	// source remains, and timers are never stopped here.
	public TransferDefinition removeTransfer(TransferDefinition transfer) {
		if (transfer == null || Strings.isNullOrEmpty(transfer.getId())
				|| Strings.isNullOrEmpty(transfer.getSourceNodeId())) {
			return null;
		}

		List<TransferValue> transfers = transferValues.getTransferValues();
		for (int i = 0; i < transfers.size(); i++) {
			if (transfer.getId().equals(transfers.get(i).getId())) {
				transferValues.getTransferValues().remove(i);
				break;
			}
		}

		String source = transfer.getSourceNodeId();
		// Must run before the check below, which uses whether the source still has targets to
		// decide if its item stays.
		removeFromSourceToTargetNodeId(transfer, source);

		if (SUBSCRIPTION.equals(transfer.getMode())) {
			Subscription sub = sourceToSubscription.get(source);
			MonitoredItemBase item = sourceToMonitoredItem.get(source);
			// Keeps the subscription item if the source was never subscribed or another transfer
			// still needs it.
			if (sub == null || item == null || sourceToTargetNodeId.containsKey(source)) {
				return transfer;
			}
			try {
				sub.removeItem(item);
				sourceToSubscriptionSamplingDefs.remove(source);
				sourceToSubscription.remove(source);
				sourceToMonitoredItem.remove(source);
				// Taking the source out of every sampling definition's list lets a later
				// initTransfers add it as an item again.
				for(List<String> sources : subscriptionSamplingDefToSource.values()) {
					sources.remove(source);
				}
				// existing timers are kept running
			} catch (ServiceException | StatusException e) {
				log.debug("removeTransfer", e);
				return null;
			}
		}
		return transfer;
	}
	
	// Duplicates are checked before anything is removed, so a bad list leaves the current
	// transfers in place. If an addModifyTransfer call throws later, the old transfers are already
	// gone and only the earlier new ones exist.
	public void replaceTransfers(List<TransferDefinition> transfers) throws SaveConfigurationException {
		if (transfers == null)
			return;
		
		checkForDuplicateDefinitions(transfers);
		
		// A snapshot is needed because removeTransfer removes entries from the list being walked.
		List<TransferValue> oldTransfers = new ArrayList<>();
		for (int i = 0; i < transferValues.getTransferValues().size(); i++) {
			oldTransfers.add(transferValues.getTransferValues().get(i));
		}
	
		// remove all transfers
		for (TransferValue oldTransfer : oldTransfers)
			removeTransfer(oldTransfer);
		
		for (TransferDefinition transfer : transfers ) 
			addModifyTransfer(new TransferValue(transfer));
	}

	// Builds the definitions from the current transfers, refuses to save duplicates, and writes
	// them with the client servers and star server; browse details and allowSendToServer are
	// copied from the file as it stands before writing.
	public void saveConfiguration() throws JsonProcessingException, SaveConfigurationException {
		List<TransferValue> transfers = getTransferValuesInternal();
		List<TransferDefinition> transferDefs = new ArrayList<>();
				
		checkForDuplicates(transfers);
		
		for (TransferValue t : transfers) {
			transferDefs.add(new TransferDefinition(t.getId(), t.getSourceNodeId(), t.getTargetNodeId(),
					t.getSamplingInterval(), t.getMode()));
		}
		
		BridgeConfiguration c = new BridgeConfiguration(transferDefs,
				connections.getClientServers().getServerDefinitions(), connections.getStarServer());
		// allowSendToServer and browseDetails are written straight into the file: keep what it holds
		BridgeConfiguration saved = OpcBridgeSetup.readConfiguration(objectMapper);
		c.setBrowseDetails(saved.getBrowseDetails());
		if (c.getStarDefinition() != null && saved.getStarDefinition() != null)
			c.getStarDefinition().setAllowSendToServer(saved.getStarDefinition().getAllowSendToServer());
		OpcBridgeSetup.saveConfiguration(objectMapper, c);
	}

	protected void checkForDuplicates(List<TransferValue> transfers) throws SaveConfigurationException {
		// Blanking id, interval and mode leaves source and target as the only fields that differ
		// between entries, so two transfers of one pair count as duplicates even with different
		// modes or intervals.
		List<TransferDefinition> definitions = transfers.stream().map(t -> new TransferDefinition(null, t.getSourceNodeId(), t.getTargetNodeId(), 0, null)).toList();
		checkForDuplicateDefinitions(definitions);
	}
	
	private void checkForDuplicateDefinitions(List<TransferDefinition> definitions) throws SaveConfigurationException {
		// Collections.frequency compares with equals, so every occurrence of a repeated pair is
		// kept: a pair that appears twice is listed twice in the message. The check is quadratic
		// in the list size.
		List<TransferDefinition> duplicates = definitions.stream().filter(i -> Collections.frequency(definitions, i) > 1).toList();
		if (!duplicates.isEmpty()) {
			StringBuilder exceptionString = new StringBuilder();
			
			for (TransferDefinition transferDefinition : duplicates) {
				exceptionString.append(transferDefinition.getSourceNodeId()).append(" ").append(transferDefinition.getTargetNodeId()).append(" ");
			}
			throw new SaveConfigurationException("Transfers contains duplicates: " + exceptionString.toString());
		}
	}
	
	// Stops all timers, removes subscriptions from their servers and empties the lookup maps, so
	// the next initTransfers rebuilds everything; transferValues and the stored source values,
	// target values and messages are kept. shutdown stops future timer runs, but a run already in
	// progress finishes.
	void clear() {
		// clear timers
		removeInitialConnectionTimer();
		for (ScheduledExecutorService t : periodicMap.values()) {
			cancelTimer(t);
		}
		for (ScheduledExecutorService t : invalidationMap.values()) {
			cancelTimer(t);
		}
		
		// try to remove Subscriptions from opcserver connection
		for (Entry<SamplingDefinition, Subscription> def : subscriptionMap.entrySet()) {
			try {
				Connection conn = connections.getConnectionByKey(Connections.getServerKey(def.getKey()));
				conn.removeSubscription(subscriptionMap.get(def.getKey()));
			} catch (Exception e) {
				log.debug("clear, remove subscription", e);
			}
		}

		// clear storage and dependent maps
		sourceToTargetNodeId.clear();
		subscriptionSamplingDefToSource.clear();
		sourceToSubscription.clear();
		sourceToMonitoredItem.clear();
		sourceToSubscriptionSamplingDefs.clear();
		subscriptionDefs.clear();
		periodicDefs.clear();
		periodicMap.clear();
		subscriptionMap.clear();
		invalidationMap.clear();
	}

	/**
	 * Find the transfer in the list that has the same id as the given transfer.
	 * 
	 * @param transfer  transfer whose id is looked up.
	 * @param transfers list of transfer values.
	 * @return the transfer with the same id, or null if there is none.
	 */
	private TransferDefinition findTransferDefinition(TransferValue transfer, List<TransferValue> transfers) {
		return transfers.stream().filter(c -> c.getId().equals(transfer.getId())).findFirst().orElse(null);
	}

	// Tries the star connection at once and then every 10 seconds until removeEmptyConnector stops
	// the timer.
	private void startInitialConnection() {
		if (initialConnectiontimer == null)
			initialConnectiontimer = Executors.newSingleThreadScheduledExecutor();
		initialConnectiontimer.scheduleAtFixedRate(this::removeEmptyConnector, 0, 10000, TimeUnit.MILLISECONDS);
	}

	// An empty list means the star server is connected, so the retry timer is shut down.
	private void removeEmptyConnector() {
		List<ServerDefinition> notConn = tryInitialConnection();
		if (notConn.isEmpty()) {
			removeInitialConnectionTimer();
		}
	}

	// Only two transitions act: not ok to ok runs initTransfers, ok to not ok runs
	// invalidateNotConnected; any other change, such as ok to ok, is ignored. Errors, including a
	// failed cast of the event values, are logged at debug level.
	private void addConnectionListener(Connection conn) {
		conn.addChangeListener(evt -> {
			try {
				ServerStatus oldStatus = (ServerStatus) evt.getOldValue();
				ServerStatus newStatus = (ServerStatus) evt.getNewValue();

				if (!oldStatus.isOk() && newStatus.isOk()) {
					log.debug("Initialising transfers");
					initTransfers();
				} else if (oldStatus.isOk() && !newStatus.isOk()) {
					log.debug("Invalidating transfers");
					invalidateNotConnected();
				}
			} catch (Exception e) {
				log.debug("connectionListener", e);
			}
		});
	}

	// Only the star server is connected here, so the result holds at most one entry; any setup
	// error counts as not connected so the retry timer keeps running.
	private List<ServerDefinition> tryInitialConnection() {
		List<ServerDefinition> notConnected = new ArrayList<>();
		StarDefinition starDef = null;
		try {
			starDef = connections.getStarServer();
			Connection conn = connections.getConnectionByKey(starDef);
			if (!conn.connect(starDef))
				notConnected.add(starDef);
		} catch (Exception e) {
			// Catch any problems in the setup and don't let them escalate.
			log.debug("tryInitialConnections", e);
			notConnected.add(starDef);
		}

		return notConnected;
	}

	// Additive and repeatable: each phase skips what already exists. It maps sources to targets,
	// starts periodic timers, creates subscriptions, starts item-status timers and then adds
	// monitored items. Example: two Periodic transfers at 1000 ms on one server give periodicDefs
	// [1000] and one timer, and a second call starts nothing new.
	private void initTransfers() {

		log.debug("Getting internal TransferValues");
		List<TransferValue> transferDefs = getTransferValuesInternal();
		log.debug("Retrieved <{}> TransferValues", transferDefs.size());

		// Get just the different definitions, match the connection servers and get
		// connections. And...
		// Save mapping as source -> target
		for (TransferDefinition def : transferDefs) {
			String sourceNodeId = def.getSourceNodeId();
			log.debug("Getting connection for <{}>", sourceNodeId);
			Connection conn = connections.getConnectionByNodeId(sourceNodeId, def.getSourceNodeServer());
			log.debug("Retrieved connection");
			// Transfers whose source has no connection are skipped here, so their source never
			// gets a target mapping or sampling definition.
			if (conn == null) {
				continue;
			}
			
			// A subscription is identified by interval plus server key, so the same interval on
			// two servers gives two subscriptions.
			SamplingDefinition samplingDef = new SamplingDefinition(def.getSamplingInterval(), Connections.getServerKey(conn.getServerDefinition()));
			// A periodic-and-subscribe server gets a subscription whatever the transfer's mode;
			// onDataChange then drops its notifications instead of writing them.
			if (SUBSCRIPTION.equals(def.getMode()) || conn.getServerDefinition().isPeriodicAndSubscribe()) {
				if (!subscriptionDefs.contains(samplingDef)) {
					subscriptionDefs.add(samplingDef);
					subscriptionSamplingDefToSource.put(samplingDef, new ArrayList<>());
				}
				sourceToSubscriptionSamplingDefs.put(sourceNodeId, samplingDef);
			}
			if (PERIODIC.equals(def.getMode()) && !periodicDefs.contains(samplingDef.getSamplingInterval()))
				periodicDefs.add(samplingDef.getSamplingInterval());

			// just in case it was added later
			addToSourceToTargetNodeId(def, sourceNodeId);
		}

		log.debug("Creating periodic read timers");
		// The first periodic read happens one interval after the timer starts, not immediately.
		for (int samplingInterval : periodicDefs) {
			if (periodicMap.containsKey(samplingInterval))
				continue;
			ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor();
			timer.scheduleAtFixedRate(() -> readWritePeriodic(samplingInterval), samplingInterval, samplingInterval,
					TimeUnit.MILLISECONDS);
			periodicMap.put(samplingInterval, timer);
		}

		log.debug("Creating subscriptions");
		for (SamplingDefinition s : subscriptionDefs) {
			if (subscriptionMap.containsKey(s)) {
				continue;
			}
			Subscription sub = connections.createSubscription(s, this);
			subscriptionMap.put(s, sub);
		}

		log.debug("Creating item status timers");
		// Item-status timers follow the intervals of existing subscriptions and, like periodic
		// timers, are shared across servers with the same interval.
		for (Entry<SamplingDefinition, Subscription> s : subscriptionMap.entrySet()) {
			int interval = s.getKey().getSamplingInterval();
			if (invalidationMap.containsKey(interval)) {
				continue;
			}
			ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor();
			timer.scheduleAtFixedRate(() -> invalidateNotChanged(interval), interval,
					interval, TimeUnit.MILLISECONDS);
			invalidationMap.put(interval, timer);
		}

		log.debug("Adding items to subscriptions");
		for (TransferDefinition def : transferDefs) {
			String sourceNodeId = def.getSourceNodeId();
			
			Connection conn = connections.getConnectionByNodeId(sourceNodeId, def.getSourceNodeServer());
			// Keeps only subscription-mode transfers and those on periodic-and-subscribe servers;
			// with no connection the check falls through, but the lookup below then finds no
			// sampling definition unless another transfer set one for the same source id.
			if (!SUBSCRIPTION.equals(def.getMode()) && conn != null && !conn.getServerDefinition().isPeriodicAndSubscribe()) {
				continue;
			}

			SamplingDefinition samplingDef = sourceToSubscriptionSamplingDefs.get(sourceNodeId);
			// True only when the source has a sampling definition, that definition has a source
			// list, and the source is not in it yet, which keeps a source from being added twice.
			boolean addItem = samplingDef != null && subscriptionSamplingDefToSource.containsKey(samplingDef) && !subscriptionSamplingDefToSource.get(samplingDef).contains(sourceNodeId);
			if (!addItem) {
				continue;
			}
			// get the subscription bound to this transfer definition
			Subscription sub = subscriptionMap.get(samplingDef);
			// create a item that the subscription can subscribe to
			MonitoredDataItem item = connections.createMonitoredDataItem(sourceNodeId, def.getSourceNodeServer(), (int) sub.getPublishingInterval(), Attributes.Value);
			try {
				sub.addItem(item);
				sourceToSubscription.put(sourceNodeId, sub);
				sourceToMonitoredItem.put(sourceNodeId, item);
				
				if (subscriptionSamplingDefToSource.containsKey(samplingDef)) {
					List<String> sources = subscriptionSamplingDefToSource.get(samplingDef);
					sources.add(sourceNodeId);
				}
			} catch (ServiceException | StatusException e) {
				log.debug("add MonitoredDataItem to Subscription: {}",
						item.getExpandedNodeId().toString(), e);
			}
		}
	}

	@Scheduled(initialDelay = 30000, fixedRate = 30000)
	@SuppressFBWarnings("DM_EXIT")
	private void healthCheck() {
		if (lastReadWrite == null)
			return;
		
		try {
			// 10 minutes no action, then exit the system, so it can restart
			if (lastReadWrite.plusMinutes(10).isBefore(ZonedDateTime.now())) {
				log.warn("Stopping the opcbridge, so it can restart");
				System.exit(9);
			}
			// 5 minutes no action, then set loglevel=debug
			if (lastReadWrite.plusMinutes(5).isBefore(ZonedDateTime.now())){
				HttpHeaders headers = new HttpHeaders();
				headers.setContentType(MediaType.APPLICATION_JSON);
	
				if (!log.isDebugEnabled()) {
					log.warn("No transfers in 5 minutes. Setting loglevel to debug");
					// rest call to set loglevel
					restTemplate.postForEntity(
							"http://localhost:" + webServerAppCtxt.getWebServer().getPort()
									+ "/actuator/loggers/dk.elrirex.opcbridge",
							new HttpEntity<String>("{\"configuredLevel\": \"DEBUG\"}", headers), String.class);
				}
			}
		} catch (Exception e) {
			log.warn("Error in healthCheck", e);
		}
	}

	// Example: source S with targets [[T1, A]] plus a transfer S to T2 on B gives [[T1, A], [T2,
	// B]]; adding S to T1 on A again changes nothing.
	protected void addToSourceToTargetNodeId(TransferDefinition def, String sourceNodeId) {
		if (sourceToTargetNodeId.containsKey(sourceNodeId)) {
			List<List<String>> targets = sourceToTargetNodeId.get(sourceNodeId);
			if (!targets.contains(Arrays.asList(def.getTargetNodeId(), def.getTargetNodeServer()))) {
				targets.add(Arrays.asList(def.getTargetNodeId(), def.getTargetNodeServer()));
			}
		} else {
			List<List<String>> targets = new ArrayList<>();
			targets.add(Arrays.asList(def.getTargetNodeId(), def.getTargetNodeServer()));
			sourceToTargetNodeId.put(sourceNodeId, targets);
		}
	}

	// Removing the key when the last pair goes lets removeTransfer and transferDataValue treat the
	// source as having no targets.
	protected void removeFromSourceToTargetNodeId(TransferDefinition def, String source) {
		List<List<String>> targets = sourceToTargetNodeId.get(source);
		if (targets == null) {
			return;
		}
		targets.remove(Arrays.asList(def.getTargetNodeId(), def.getTargetNodeServer()));
		if (targets.isEmpty()) {
			sourceToTargetNodeId.remove(source);
		}
	}
	
	// The copy lets timers and request threads walk the list while it is being changed; the
	// elements themselves are shared, not copied.
	private synchronized List<TransferValue> getTransferValuesInternal() {
		// copy of the list of transfer values
		return new ArrayList<>(transferValues.getTransferValues());
	}

	// Any transfer with a missing or disconnected source or target is flagged "Not connected!";
	// the stored target value, if any, is set to BAD in place rather than read again.
	private void invalidateNotConnected() {
		List<TransferValue> values = getTransferValuesInternal();
		for (TransferValue transferValue : values) {
			Connection targetConn = connections.getConnectionByNodeId(transferValue.getTargetNodeId(),transferValue.getTargetNodeServer());
			Connection sourceConn = connections.getConnectionByNodeId(transferValue.getSourceNodeId(),transferValue.getSourceNodeServer());
			if (targetConn == null || sourceConn == null || !targetConn.isConnected() || !sourceConn.isConnected()) {
				String targetNodeId = transferValue.getTargetNodeId();
				// mark the last known target value as bad instead of reading it
				if (targetTransferValues.containsKey(targetNodeId)) {
					DataValue dv = targetTransferValues.get(targetNodeId);
					dv.setStatusCode(StatusCode.BAD);
					setNotConnectedTransfer(targetNodeId, dv);
				} else
					setNotConnectedTransfer(targetNodeId, null);
			} 
		}
	}

	// For transfers of this interval whose target is not shown as "bad", a stored target value
	// with a server or source timestamp older than two intervals triggers a check. Example:
	// interval 1000 ms and a server timestamp 2500 ms old exceed 2000 ms, so the target is read;
	// if it is bad, that read is stored, and if it is good, the source is read and a bad source
	// marks the stored target BAD.
	private void invalidateNotChanged(int interval) {
		try {
			List<TransferValue> values = getTransferValuesInternal();
			for (TransferValue transferValue : values) {
				if (transferValue.getSamplingInterval() == interval && !"bad".equals(transferValue.getTargetStatus()) && !Strings.isNullOrEmpty(transferValue.getTargetNodeId())) {
					String targetNodeId = transferValue.getTargetNodeId();
					DataValue target = targetTransferValues.get(targetNodeId);
					if ((target != null && target.getServerTimestamp() != null && target.getServerTimestamp().getTimeInMillis() + (2 * (long) interval) < System.currentTimeMillis())
							|| (target != null && target.getSourceTimestamp() != null && target.getSourceTimestamp().getTimeInMillis() + (2 * (long) interval) < System.currentTimeMillis())) {
						try {
							String sourceNodeId = transferValue.getSourceNodeId();
							Connection targetConn = connections.getConnectionByNodeId(targetNodeId,transferValue.getTargetNodeServer());
							Connection sourceConn = connections.getConnectionByNodeId(sourceNodeId,transferValue.getSourceNodeServer());
							// When either side is disconnected nothing is changed here;
							// invalidateNotConnected covers that case from the connection
							// listener.
							if (targetConn != null && sourceConn != null && targetConn.isConnected() && sourceConn.isConnected()) {
								DataValue dataValue = targetConn.read(targetNodeId);
								if (dataValue.getStatusCode().isBad()) {
									setNotChangedTransfer(targetNodeId, dataValue);
									continue;
								} else if (dataValue.getStatusCode().isGood()){
									dataValue = sourceConn.read(sourceNodeId);
									if (dataValue.getStatusCode().isBad()) {
										// no point in casting a new DataValue since the error is on the source...
										target.setStatusCode(StatusCode.BAD);
										setNotChangedTransfer(targetNodeId, target);
									}
								}
							}
						} catch (Exception e) {
							// target is not null here, since the timestamp check above needs it,
							// so the stored value is kept and only its status becomes BAD.
							DataValue dv = new DataValue(target.getValue());
							dv.setStatusCode(StatusCode.BAD);
							setNotChangedTransfer(targetNodeId, dv);
						}
					}
				}
			}
		} catch (Exception e) {
			// Errors are logged and the timer keeps running, since an exception escaping a
			// scheduleAtFixedRate task would stop its later runs.
			log.debug("invalidateNotChanged: interval: {}, message: {}", interval, e.getMessage());
		}
	}

	private void setNotChangedTransfer(String targetNodeId, DataValue dv) {
		targetTransferMessage.put(targetNodeId, "Value could not be read!");
		targetTransferValues.put(targetNodeId, dv);
	}

	// Without a value only the message is set, and any earlier stored target value stays as it
	// was.
	private void setNotConnectedTransfer(String targetNodeId, DataValue dv) {
		targetTransferMessage.put(targetNodeId, "Not connected!");
		// the map does not accept null values
		if (dv != null)
			targetTransferValues.put(targetNodeId, dv);
	}

	@Override
	public void onDataChange(Subscription subscription, MonitoredDataItem item, DataValue newValue) {
		String sourceNodeId = null;
		try {
			ExpandedNodeId expNodeId = item.getExpandedNodeId();
			sourceNodeId = "nsu=" + expNodeId.getNamespaceUri() + ";" + Connection.getIdType(expNodeId) + "="
					+ expNodeId.getValue().toString();
			if (!connections.isPeriodicAndSubscribe(sourceNodeId)) {
				transferDataValue(sourceNodeId, newValue);
			}					
									
		} catch (Exception e) {
			String source = sourceNodeId != null && !Strings.isNullOrEmpty(sourceNodeId)
					? "sourceNodeId: " + sourceNodeId : "";
			log.debug("subscription onDataChange: " + source, e);
		}
	}

	// A missing connection, a null read or an error leaves the target untouched until the next
	// notification or timer tick.
	private void transferInitialValue(TransferValue transfer) {
		String sourceNodeId = transfer.getSourceNodeId();
		try {
			Connection conn = connections.getConnectionByNodeId(sourceNodeId, transfer.getSourceNodeServer());
			if (conn == null)
				return;

			DataValue dataValue = conn.read(sourceNodeId);
			if (dataValue == null)
				return;

			transferDataValue(sourceNodeId, dataValue);
		} catch (Exception e) {
			log.debug("transferInitialValue", e);
		}
	}

	// Picks the Periodic transfers with this interval that have a source connection, groups them
	// by connection, then reads each group in one batch or item by item; lastReadWrite is set only
	// after all groups finish, which feeds healthCheck.
	private void readWritePeriodic(int samplingInterval) {
		log.debug("Starting periodic readWrite {} at sampling interval {}", LocalDateTime.now(), samplingInterval);

		List<TransferValue> transferDefs = getTransferValuesInternal();

		// which TransferValues has this samplingInterval
		Set<TransferValue> relevantTransfers = transferDefs.stream()
				.filter(def -> def.getSamplingInterval() == samplingInterval && PERIODIC.equals(def.getMode())
						&& connections.getConnectionByNodeId(def.getSourceNodeId(), def.getSourceNodeServer()) != null)
				.collect(Collectors.toSet());

		// What connections are behind the relevant TransferValues
		Map<Connection, List<TransferValue>> transferValuesSortedByConnection = new HashMap<>();

		for (TransferValue transferValue : relevantTransfers) {
			String sourceNodeId = transferValue.getSourceNodeId();
			Connection conn = connections.getConnectionByNodeId(sourceNodeId, transferValue.getSourceNodeServer());
			if (!transferValuesSortedByConnection.containsKey(conn)) {
				transferValuesSortedByConnection.put(conn, new ArrayList<>());
			}
			transferValuesSortedByConnection.get(conn).add(transferValue);
		}

		// Read values from each connection. If server support readValues then read this in one.
		// Timestamps are read with each of these reads - so the timestamp may be inexact by a few 10's of ms.
		for (Entry<Connection, List<TransferValue>> entry : transferValuesSortedByConnection.entrySet()) {
			
			// A server that supports batch reads gets one request per group; otherwise each
			// transfer is read on the common parallel stream pool.
			if (entry.getKey().getServerDefinition().getReadValues()) {
				transferDataValuesOneRead(entry.getKey(), entry.getValue());
			} else {
				entry.getValue().parallelStream().forEach(this::transferDataValues);
			}
		}

		log.debug("Finished periodic readWrite {} at sampling interval {}", LocalDateTime.now(), samplingInterval);
		
		lastReadWrite = ZonedDateTime.now();
	}

	// readValues returns results by position, so value i belongs to the source of transfer i; a
	// length mismatch logs an error and writes nothing for the whole group.
	private void transferDataValuesOneRead(Connection connection, List<TransferValue> transferValues) {
		long start = System.nanoTime();
		DataValue[] readValues = connection.readValues(transferValues);
		if (log.isDebugEnabled()) {
			log.debug((System.nanoTime() - start)  / 1000000 + " ms + for " + connection.getServerDefinition().getName() + " read");
		}
		String[] sourceNodeIds = transferValues.stream().map(TransferDefinition::getSourceNodeId).toArray(String[]::new);
		
		// verify that the number of read values matches the requested values
		if (sourceNodeIds.length != readValues.length) {
			log.error("Read values failed. {} transferValues and {} readValues", transferValues, readValues);
			return;
		}
		for (int i = 0; i < readValues.length; i++) {
			transferDataValue(sourceNodeIds[i], readValues[i]);
		}
	}

	// Errors are caught per transfer, so one failed read does not stop the other parallel reads.
	private void transferDataValues(TransferDefinition def) {
		try {
			String sourceNodeId = def.getSourceNodeId();
			
			Connection conn = connections.getConnectionByNodeId(def.getSourceNodeId(), def.getSourceNodeServer());
			
			long start = System.nanoTime();
			DataValue dv = conn.read(sourceNodeId);
			if (log.isDebugEnabled()) {
				log.debug((System.nanoTime() - start)  / 1000000 + " ms + for " + sourceNodeId + " read");
			}
			
			transferDataValue(sourceNodeId, dv);
		} catch (Exception e) {
			log.debug("periodic read", e);
		}
	}

	// Sources with no target mapping are ignored. Otherwise the value is stored as the source's
	// latest and written to each mapped target that has a connection; the target's value and
	// message record the outcome.
	private void transferDataValue(String sourceNodeId, DataValue value) {
		if (!sourceToTargetNodeId.containsKey(sourceNodeId) || Strings.isNullOrEmpty(sourceNodeId))
			return;
		sourceTransferValues.put(sourceNodeId, value);
		for (List<String> targetNode : sourceToTargetNodeId.get(sourceNodeId)) {
			String targetNodeId = targetNode.get(0);		
			Connection conn = connections.getConnectionByNodeId(targetNodeId, targetNode.get(1));
			if (conn == null)
				continue;

			log.debug("transferDataValue - source: <{}>, target: <{}>, value: <{}>", sourceNodeId, targetNodeId, value);
			
			
			long start = System.nanoTime();
			// The first getValue is the value wrapper and the second its raw payload; without a
			// payload there is nothing to write.
			if (value != null && value.getValue() != null && value.getValue().getValue() != null) {
				String statusMessage = conn.write(targetNodeId, value);
				// Success is recognised only by the exact text "Write OK!" returned from write;
				// any other text is kept as the target's message.
				if (!"Write OK!".equals(statusMessage)) {
					log.debug("write not successful: " + statusMessage);
					targetTransferMessage.put(targetNodeId, statusMessage);
					DataValue dv = targetTransferValues.get(targetNodeId);
					if (dv != null) {
						dv.setStatusCode(StatusCode.BAD);
						targetTransferValues.put(targetNodeId, dv);
					}
					// Dont save the transfer value - since an old value will be overwritten
				} else {
					if (log.isDebugEnabled()) {
						log.debug((System.nanoTime() - start) / 1000000 + " ms + for " + sourceNodeId + " write");
					}
					targetTransferMessage.put(targetNodeId, statusMessage);
					targetTransferValues.put(targetNodeId, value);
				}
			} else {
				// Nothing is written; the source value with its status is stored for the target so
				// the display shows why no transfer happened.
				targetTransferValues.put(targetNodeId, value);
				if (value != null && value.getStatusCode() != null)
					targetTransferMessage.put(targetNodeId, "Failed to read from source " + value.getStatusCode().getDescription());
				else
					targetTransferMessage.put(targetNodeId, "Failed to read from source");
			}  
		}
	}

	// Reads the configuration file on every call to get the star server id, then returns that
	// connection's certificate.
	protected Cert getCertificate() {
		return getConnections()
				.getConnectionByKey(OpcBridgeSetup.readConfiguration(objectMapper).getStarDefinition().getId())
				.getCertificate();
	}

	// Any failure along the lookup chain gives null instead of an exception.
	protected String getThumbPrint() {
		try {
			return getConnections()
					.getConnectionByKey(OpcBridgeSetup.readConfiguration(objectMapper).getStarDefinition().getId())
					.getClientCertificate().getCertificateInfo().getThumbprint();
		} catch (Exception e) {
			return null;
		}
	}

	// The field is set to null after shutdown because a shut-down executor rejects new tasks, so
	// startInitialConnection must create a fresh one.
	private void removeInitialConnectionTimer() {
		try {
			if (initialConnectiontimer != null) {
				initialConnectiontimer.shutdown();
				initialConnectiontimer = null;
			}
		} catch (Exception e) {
			log.debug("removeInitialConnectionTimer", e);
		}
	}

	private void cancelTimer(ScheduledExecutorService t) {
		try {
			t.shutdown();
		} catch (Exception e) {
			log.debug("cancelTimer", e);
		}
	}

	// Returns the live map rather than a copy, so callers see and can change the mapping
	// transferDataValue uses.
	Map<String, List<List<String>>> getSourceToTargetNodeId() {
		return sourceToTargetNodeId;
	}

	public Connections getConnections() {
		return connections;
	}
}
