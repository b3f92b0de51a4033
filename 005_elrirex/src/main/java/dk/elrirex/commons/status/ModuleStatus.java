/*
 * Holds the status of one module as a set of string fields, built from per-source StatusSourceItem
 * buffers. Callers add messages to a source with addStatus and then call commitStatus, which folds
 * every source's committed message into one overall status code and message. commitStatus also
 * stamps the update time and, depending on the source, the activation, termination or
 * config-update time. The time text comes from CalendarParser.
 */
package dk.elrirex.commons.status;

import dk.elrirex.api.StatusService;
import dk.elrirex.commons.cloud.status.ModuleLineStatus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ModuleStatus
{
    /**
     * Both helpers are transient, so serializers that honor that keyword leave them out and only
     * the plain status fields are written.
     */
    private final transient CalendarParser calendarParser = new CalendarParser();
    private final transient Map<StatusService.StatusSource, StatusSourceItem> statusSourceItems = new HashMap<>();
    private String moduleId;
    private String moduleType;
    private String configUpdatedAt;
    private String activatedAt;
    private String activations;
    private String activationStatus;
    private String message;
    private String terminatedAt;
    private String updatedAt;
    private ModuleLineStatus moduleLineStatus;

    /**
     * One item is created for every StatusSource value, so the map lookups in addStatus and
     * commitStatus never return null for a valid enum constant.
     */
    public ModuleStatus()
    {
        for (StatusService.StatusSource statusSource : StatusService.StatusSource.values())
        {
            statusSourceItems.put(statusSource, new StatusSourceItem());
        }

        moduleId = "";
        moduleType = "";
        configUpdatedAt = "";
        activatedAt = "";
        // Starts at "0" because commitStatus parses this text with Long.parseLong when it
        // increments the count.
        activations = "0";
        activationStatus = "";
        message = "";
        terminatedAt = "";
        updatedAt = "";
        moduleLineStatus = null;
    }

    public void addStatus(StatusService.StatusSource statusSource, StatusService.StatusCode statusCode, String message)
    {
        statusSourceItems.get(statusSource).addStatus(statusCode, message);
    }

    public void commitStatus(StatusService.StatusSource statusSource)
    {
        statusSourceItems.get(statusSource).commitStatus();
        // A successful activation also commits CONFIG_UPDATED, and so does one that had no
        // messages. For example, if ACTIVATE commits with an OK code, any messages queued under
        // CONFIG_UPDATED become committed in the same call.
        if (statusSource == StatusService.StatusSource.ACTIVATE)
        {
            StatusMessage committedMessage = statusSourceItems.get(statusSource).getCommittedMessage();
            if (committedMessage == null || committedMessage.getStatusCode() == StatusService.StatusCode.OK)
            {
                statusSourceItems.get(StatusService.StatusSource.CONFIG_UPDATED).commitStatus();
            }
        }

        // The overall code starts at OK and is raised to the committed code of any source that
        // compares higher; enum compareTo follows declaration order, so the code declared latest
        // among them wins.
        StatusService.StatusCode statusCode = StatusService.StatusCode.OK;
        List<String> messages = new ArrayList<>();
        for (StatusService.StatusSource statusSourceEnum : StatusService.StatusSource.values())
        {
            StatusMessage committedMessage = statusSourceItems.get(statusSourceEnum).getCommittedMessage();
            if (committedMessage != null)
            {
                messages.add(statusSourceEnum.toString()+": "+committedMessage.getMessage());
                if (committedMessage.getStatusCode().compareTo(statusCode) > 0)
                {
                    statusCode = committedMessage.getStatusCode();
                }
            }
        }
        // Stored as the enum ordinal in text form, not its name.
        activationStatus = "" + statusCode.ordinal();
        // Sources are joined by spaces, and each one is prefixed with its name, e.g. "ACTIVATE: a;
        // b TERMINATE: c". The "; " separators come from StatusSourceItem.
        message = String.join(" ", messages);
        String time = calendarParser.parseSystemTimeForJson();
        updatedAt = time;

        switch (statusSource)
        {
        case ACTIVATE:
            activatedAt = time;
            // If setActivations has stored text that is not a number, Long.parseLong throws
            // NumberFormatException at this point. By then the status code, message and updatedAt
            // have already been changed.
            activations = "" + (Long.parseLong(activations) + 1);
            break;
        case TERMINATE:
            terminatedAt = time;
            break;
        case CONFIG_UPDATED:
            configUpdatedAt = time;
            break;
        default:
            break;
        }
    }

    public void setModuleId(String moduleId)
    {
        this.moduleId = moduleId;
    }

    public void setModuleType(String moduleType)
    {
        this.moduleType = moduleType;
    }

    public void setModuleLineStatus(ModuleLineStatus moduleLineStatus)
    {
        this.moduleLineStatus = moduleLineStatus;
    }

    public String getConfigUpdatedAt()
    {
        return configUpdatedAt;
    }

    public void setConfigUpdatedAt(String configUpdatedAt)
    {
        this.configUpdatedAt = configUpdatedAt;
    }

    public String getActivatedAt()
    {
        return activatedAt;
    }

    public void setActivatedAt(String activatedAt)
    {
        this.activatedAt = activatedAt;
    }

    public String getActivations()
    {
        return activations;
    }

    public void setActivations(String activations)
    {
        this.activations = activations;
    }

    public String getActivationStatus()
    {
        return activationStatus;
    }

    public void setActivationStatus(String activationStatus)
    {
        this.activationStatus = activationStatus;
    }

    public String getMessage()
    {
        return message;
    }

    public void setMessage(String message)
    {
        this.message = message;
    }

    public String getTerminatedAt()
    {
        return terminatedAt;
    }

    public void setTerminatedAt(String terminatedAt)
    {
        this.terminatedAt = terminatedAt;
    }

    public String getUpdatedAt()
    {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt)
    {
        this.updatedAt = updatedAt;
    }

    public CalendarParser getCalendarParser()
    {
        return calendarParser;
    }

    public Map<StatusService.StatusSource, StatusSourceItem> getStatusSourceItems()
    {
        return statusSourceItems;
    }

    public String getModuleId()
    {
        return moduleId;
    }

    public String getModuleType()
    {
        return moduleType;
    }

    public ModuleLineStatus getModuleLineStatus()
    {
        return moduleLineStatus;
    }
}
