/*
 * Holds a list of Metric entries; the no-argument constructor starts with an empty list, while the
 * all-arguments constructor stores the given list.
 */
package dk.elrirex.commons.cloud;

import java.util.ArrayList;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
public class Metrics {
    private List<Metric> metrics = new ArrayList<>();
}
