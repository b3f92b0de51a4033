/*
 * Pairs a LocationSpec with a ZonedDateTime, lastTime, which keeps its zone offset. Lombok
 * generates accessors, equality, toString and constructors.
 */
package dk.elrirex.commons.dto.watermanager;

import dk.elrirex.commons.cloud.LocationSpec;

import java.time.ZonedDateTime;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@EqualsAndHashCode
@ToString
@NoArgsConstructor
@AllArgsConstructor
public class LocationSpecTimeDto {
	@Getter
	@Setter
	private LocationSpec location;
	@Getter
	@Setter
	private ZonedDateTime lastTime;
}
