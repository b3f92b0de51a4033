/*
 * Pairs one LocationSpec with a String alias. Lombok generates the accessors, equality, toString
 * and both constructors.
 */
package dk.elrirex.commons.dto.watermanager;

import dk.elrirex.commons.cloud.LocationSpec;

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
public class LocationSpecAliasDto {
	@Getter
	@Setter
	private LocationSpec locationSpec;
	@Getter
	@Setter
	private String alias;
}
