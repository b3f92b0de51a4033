/*
 * Holds Charts keyed by Integer in a HashMap, with Lombok-generated accessors.
 */
package dk.elrirex.commons.cloud.web.graphs;

import java.util.HashMap;
import java.util.Map;

import lombok.Data;
import lombok.NoArgsConstructor;

@NoArgsConstructor
@Data
public class ModuleChartsDto {

    Map<Integer, Charts> chartMap = new HashMap<>();
}
