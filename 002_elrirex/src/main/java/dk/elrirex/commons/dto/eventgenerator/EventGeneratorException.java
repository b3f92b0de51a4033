/*
 * Unchecked exception taking a message and, optionally, a cause; callers need not declare it.
 */
package dk.elrirex.commons.dto.eventgenerator;

public class EventGeneratorException extends RuntimeException {
    
    public EventGeneratorException(String message) {
        super(message);
    }

    public EventGeneratorException(String message, Throwable cause) {
        super(message, cause);
    }

}
