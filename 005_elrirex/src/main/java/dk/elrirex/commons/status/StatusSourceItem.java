/*
 * Buffers status messages for one source until a commit turns them into a single StatusMessage.
 * The committed message carries the highest code among the buffered ones and their texts joined
 * together, and ModuleStatus reads it afterward.
 */
package dk.elrirex.commons.status;

import dk.elrirex.api.StatusService;

import java.util.ArrayList;
import java.util.List;

public class StatusSourceItem
{
    private StatusMessage committedMessage;
    private final List<StatusMessage> uncommittedMessages = new ArrayList<>();

    /**
     * For example, buffered (OK, "a") and (WARNING, "b") commit as WARNING "a; b", assuming
     * WARNING is declared after OK. An empty buffer commits null, which wipes the previous
     * committed message, and every commit clears the buffer.
     */
    public void commitStatus()
    {
        StatusService.StatusCode statusCode = StatusService.StatusCode.OK;
        List<String> messages = new ArrayList<>();
        for (StatusMessage uncommittedStatusMessage : uncommittedMessages)
        {
            messages.add(uncommittedStatusMessage.getMessage());
            if (uncommittedStatusMessage.getStatusCode().compareTo(statusCode) > 0)
            {
                statusCode = uncommittedStatusMessage.getStatusCode();
            }
        }

        committedMessage = uncommittedMessages.isEmpty() ? null : new StatusMessage(statusCode, String.join("; ", messages));
        uncommittedMessages.clear();
    }

    public void addStatus(StatusService.StatusCode statusCode, String message)
    {
        uncommittedMessages.add(new StatusMessage(statusCode, message));
    }

    public StatusMessage getCommittedMessage()
    {
        return committedMessage;
    }
}
