/*
 * Immutable record pairing a start time with a primitive double value.
 */
package dk.elrirex.commons.dto.setpoint;

import java.time.ZonedDateTime;

public record TestValue(ZonedDateTime startTime, double value) {

}
