/*
 * Immutable record carrying one uuid string, with generated accessor and equals.
 */
package dk.elrirex.commons.cloud.web.graphs;

public record SaveChartResponseDto(String uuid) {
}
