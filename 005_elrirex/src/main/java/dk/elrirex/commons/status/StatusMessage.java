/*
 * Immutable pairing of a status code with its text, stored exactly as passed in, without null
 * checks.
 */
package dk.elrirex.commons.status;

import dk.elrirex.api.StatusService;

public class StatusMessage
{
    private final StatusService.StatusCode statusCode;
    private final String message;

    public StatusMessage(StatusService.StatusCode statusCode, String message)
    {
        this.statusCode = statusCode;
        this.message = message;
    }

    public StatusService.StatusCode getStatusCode()
    {
        return statusCode;
    }

    public String getMessage()
    {
        return message;
    }
}
