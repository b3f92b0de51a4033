/*
 * Pairs add methods for status, keyed data and line status with one commit method for each, all
 * keyed by process name; charts have only an add method.
 */
package dk.elrirex.api;

import com.google.gson.JsonElement;

import dk.elrirex.commons.cloud.status.ModuleLineStatus;
import dk.elrirex.commons.cloud.web.graphs.Charts;

public interface StatusService {
    
    /**
     * Severity levels, running from OK through WARNING to CRITICAL.
     */
    enum StatusCode {
        OK,
        WARNING,
        CRITICAL
    }
    
    /**
     * The lifecycle event that produced a status entry.
     */
    enum StatusSource {
        ACTIVATE,
        TERMINATE,
        CONFIG_UPDATED
    }
    
    void addStatus(String processName, StatusSource statusSource, StatusCode statusCode, String message);
    
    void commitStatus(String processName, String message, StatusSource statusSource);
    
    void addData(String processName, String key, JsonElement data);
    
    void commitData(String processName);
    
    void addLineStatus(String processName, ModuleLineStatus moduleStatus);
    
    void commitLineStatus(String processName);
    
    void addCharts(String processName, Charts charts);
}
