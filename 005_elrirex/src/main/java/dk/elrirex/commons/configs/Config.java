package dk.elrirex.commons.configs;

import java.time.ZonedDateTime;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A configuration file of a module as stored in the database: its name, its content and metadata
 */
@Data
@NoArgsConstructor
public class Config {
    private String filename;
    private String content;
    private String moduleId;
    private String changedBy;
    private ZonedDateTime timestamp;

    public Config(String filename, String content) {
        this.filename = filename;
        this.content = content;
    }
}
