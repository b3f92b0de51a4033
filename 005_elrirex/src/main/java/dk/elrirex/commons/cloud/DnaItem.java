package dk.elrirex.commons.cloud;

import java.time.ZonedDateTime;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * One result of a DNA analysis of a test sample: the measured value of a bacteria (or protein) in a group.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class DnaItem {
    private ZonedDateTime time;
    private String location;
    private String group;
    private String name;
    private Double value;
}
