/*
 * Pairs a name with an integer metric value, with Lombok-generated accessors and constructors.
 */
package dk.elrirex.commons.cloud;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
public class Metric {
    private String name;
    private int metric;
}
