/*
 * Describes one R script by its file name, text content, timestamp and who changed it, with Lombok
 * accessors and constructors.
 */
package dk.elrirex.commons.dto.watermanager;

import java.time.ZonedDateTime;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class RScriptDto {
    private String filename;
    private String content;
    private ZonedDateTime timestamp;
    private String changedBy;

    /**
     * Leaves changedBy null. The Lombok all-args constructor takes changedBy as its fourth
     * argument.
     */
    public RScriptDto(String filename, String content, ZonedDateTime timestamp) {
        this.filename = filename;
        this.content = content;
        this.timestamp = timestamp;
    }
}
