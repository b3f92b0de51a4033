/*
 * Sends a module's log lines, status messages, data, line status and charts to a Logback logger
 * and a StatusService. Each of these is optional: calls skip whichever is null, and every call is
 * tagged with the moduleId set beforehand. Control-level statuses are only collected in a local
 * map keyed by line id, which callers read with getControlLevelStatusMap and reset with
 * clearControlLevelStatus.
 */
package dk.elrirex.commons.status;

import ch.qos.logback.classic.Logger;

import com.google.gson.JsonElement;

import dk.elrirex.api.StatusService;
import dk.elrirex.commons.cloud.status.ControlLevelStatus;
import dk.elrirex.commons.cloud.status.ModuleLineStatus;
import dk.elrirex.commons.cloud.web.graphs.Charts;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class StatusReporter
{
    private String moduleId;
    private Logger logger;
    private StatusService statusService;
    /**
     * LinkedHashMap keeps line ids in the order they were first reported.
     */
    private Map<String, List<ControlLevelStatus>> controlLevelStatusMap = new LinkedHashMap<>();

    /**
     * Severity levels taken by the first report method; any other value is neither logged nor
     * raised above OK.
     */
    public static final int LOG_ERROR = 1;
    public static final int LOG_WARNING = 2;
    public static final int LOG_INFO = 3;

    public void report(StatusService.StatusSource statusSource, int statusType, String message, Exception ex)
    {
        if(logger != null)
        {
            if (statusType == LOG_ERROR)
            {
                logger.error(message, ex);
            }
            else if (statusType == LOG_WARNING)
            {
                logger.warn(message, ex);
            }
            else if (statusType == LOG_INFO)
            {
                // Info logging drops the exception, while error and warning pass it on to the
                // logger.
                logger.info(message);
            }
        }

        if(statusService != null)
        {
            // ERROR becomes CRITICAL and WARNING becomes WARNING; INFO and any unrecognized value
            // become OK.
            StatusService.StatusCode statusCode =
                    (statusType == LOG_ERROR) ? StatusService.StatusCode.CRITICAL :
                    ((statusType == LOG_WARNING) ? StatusService.StatusCode.WARNING :
                            StatusService.StatusCode.OK);

            String statusMessage;
            if (ex == null)
            {
                statusMessage = message;
            }
            else
            {
                // For example, message "Load failed" with an IOException whose message is
                // "timeout" gives "Load failed: timeout (java.io.IOException: timeout)".
                statusMessage = message + ": " + ex.getMessage() + " (" + ex + ")";
            }

            statusService.addStatus(moduleId,statusSource,statusCode,statusMessage);
        }

    }

    public void report(String label, JsonElement data)
    {
        if(statusService != null)
        {
            statusService.addData(moduleId, label, data);
        }
    }

    public void report(ModuleLineStatus moduleLineStatus)
    {
        if(logger != null)
        {
            logger.info("Module line status added");
        }

        if(statusService != null)
        {
            statusService.addLineStatus(moduleId, moduleLineStatus);
        }
    }

    public void clearControlLevelStatus()
    {
        controlLevelStatusMap.clear();
    }

    /**
     * Creates the list for a line id the first time that id is seen, then appends to it. Entries
     * for the same line collect until clearControlLevelStatus is called.
     */
    public void report(String lineId, ControlLevelStatus controlLevelStatus)
    {
        List<ControlLevelStatus> controlLevelStatuses = controlLevelStatusMap.get(lineId);
        if (controlLevelStatuses == null)
        {
            controlLevelStatuses = new ArrayList<>();
            controlLevelStatusMap.put(lineId, controlLevelStatuses);
        }

        controlLevelStatuses.add(controlLevelStatus);
    }

    public Map<String, List<ControlLevelStatus>> getControlLevelStatusMap()
    {
        return controlLevelStatusMap;
    }

    /**
     * Logs the event and passes the charts straight to StatusService.addCharts; it does nothing
     * else.
     */
    public void reportAndCommit(Charts graphs)
    {
        if(logger != null)
        {
            logger.info("Graphs for module added");
        }

        if(statusService != null)
        {
            statusService.addCharts(moduleId, graphs);
        }
    }

    public void setModuleId(String moduleId)
    {
        this.moduleId = moduleId;
    }

    public void setLogger(Logger logger)
    {
        this.logger = logger;
    }

    public void setStatusService(StatusService statusService)
    {
        this.statusService = statusService;
    }

}
