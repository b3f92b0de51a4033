/*
 * Holds one log line as a numeric timestamp and its text, with Lombok-generated accessors and
 * constructors.
 */
package dk.elrirex.commons.dto.opcmanager;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class LogMessage {
    private long timestamp;
    private String message;
}
