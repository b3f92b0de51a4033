/*
 * Caches OPC UA data types per node, keyed by namespace index and identifier value, so repeated
 * lookups for the same variable skip the address-space round trip. Only variable nodes yield a
 * type; other nodes and lookup failures return null and are not cached.
 */
package dk.elrirex.opcbridge;

import com.galbevo.ua.ServiceException;
import com.galbevo.ua.client.AddressSpaceException;
import com.galbevo.ua.client.UaClient;
import com.galbevo.ua.nodes.UaDataType;
import com.galbevo.ua.nodes.UaNode;
import com.galbevo.ua.nodes.UaVariable;
import com.galbevo.ua.stack.builtintypes.NodeId;

import java.util.concurrent.ConcurrentHashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UaDataTypeCache {
    private static final Logger log = LoggerFactory.getLogger(UaDataTypeCache.class);

    private final ConcurrentHashMap<String, UaDataType> cache = new ConcurrentHashMap<>();

    public UaDataType getDataType(NodeId nodeId, UaClient client) {
        // The key is "<namespace index>:<identifier>", e.g. namespace 2 with identifier
        // "Tank.Level" gives "2:Tank.Level".
        String cacheKey = nodeId.getNamespaceIndex() + ":" + nodeId.getValue().toString();
        if (cache.containsKey(cacheKey)) {
            log.debug("Using UaDataType cache for {}", cacheKey);
            return cache.get(cacheKey);
        }
        try {
            UaNode node = client.getAddressSpace().getNode(nodeId);
            if (node instanceof UaVariable variable) {
                NodeId dataTypeId = variable.getDataTypeId();
                UaDataType dataType = variable.getDataType();
                // When the variable does not carry its data type, it is resolved from the type id
                // through the address space.
                if (dataType == null) {
                    dataType = (UaDataType)client.getAddressSpace().getType(dataTypeId);
                }
                cache.put(cacheKey, dataType);
                return dataType;
            }
        } catch (AddressSpaceException | ServiceException e) {
            // Failures are logged at debug level only and end in the null return below.
            log.debug("getDataType", e.getMessage());
        }
        return null;
    }
}
