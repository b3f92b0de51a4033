/*
 * Mutable holder for a Groovy script text with its timestamp and changedBy field; the extra
 * constructors fill only the leading fields.
 */
package dk.elrirex.commons.dto.watermanager;

import java.time.ZonedDateTime;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@AllArgsConstructor
@NoArgsConstructor
@Data
public class GroovyScriptDto {
    private String groovy;
    private ZonedDateTime timestamp;
    private String changedBy;

    /**
     * Leaves timestamp and changedBy null.
     */
    public GroovyScriptDto(String groovy){
        this.groovy = groovy;
    }

    /**
     * Leaves changedBy null; GroovyScriptHistoryDto builds its entries this way.
     */
    public GroovyScriptDto(String groovy, ZonedDateTime timestamp){
        this.groovy = groovy;
        this.timestamp = timestamp;
    }
}
