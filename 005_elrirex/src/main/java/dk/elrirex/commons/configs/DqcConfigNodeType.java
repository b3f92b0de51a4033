package dk.elrirex.commons.configs;

import dk.elrirex.commons.modules.dqc.DqcNodeRange;

import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Represents the configuration of a specific tank and its allowed levels.
 *
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class DqcConfigNodeType {

    //Identification of the node
    private Long id;
    private ZonedDateTime lastModified;
    private String locType;
    private String locSubType;
    private String locUnitOperation;
    private String locSubUnitOperation;

    //Min and max levels
    private Double min;
    private Double max;

    //Maximum change in tank level
    private Double maxDown;
    private Double maxUp;

    //List with periods of expected levels
    private List<DqcNodeRange> ranges;

    /**
     * Adds range (condition) to list with conditions
     *
     * @param range range to add
     */
    public void addRange(DqcNodeRange range) {
        // The no-arg constructor leaves ranges null, so the list is only created on the first
        // added range.
        if (ranges == null) {
            ranges = new ArrayList<>();
        }
        // Ranges keep insertion order, and duplicates are not rejected.
        ranges.add(range);
    }
}
