/*
 * Record holding a list of uuid strings, stored as the given reference.
 */
package dk.elrirex.commons.cloud.web.graphs;

import java.util.List;

public record SaveChartsResponseDto(List<String> uuids) {
}
