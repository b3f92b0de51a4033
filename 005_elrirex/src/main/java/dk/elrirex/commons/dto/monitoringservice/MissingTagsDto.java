/*
 * Pairs a plant name with a string-to-string map of bad transfers.
 */
package dk.elrirex.commons.dto.monitoringservice;

import java.util.HashMap;
import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class MissingTagsDto {

    private String plant;
    /**
     * Empty, not null, after the no-args constructor.
     */
    private Map<String, String> badTransfers = new HashMap<>();
}
