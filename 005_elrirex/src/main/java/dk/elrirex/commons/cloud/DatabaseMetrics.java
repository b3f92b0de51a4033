/*
 * Bundles two lists of metrics, one per database, each starting empty so callers can add without a
 * null check.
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
public class DatabaseMetrics {
    private List<Metric> cloudDatabaseMetrics = new ArrayList<>();
    private List<Metric> starlabDatabaseMetrics = new ArrayList<>();
}
