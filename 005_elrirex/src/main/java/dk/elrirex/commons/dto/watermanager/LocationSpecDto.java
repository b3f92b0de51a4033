/*
 * Wraps a list of LocationSpec objects. No default is set, so the list is null after the no-args
 * constructor.
 */
package dk.elrirex.commons.dto.watermanager;

import dk.elrirex.commons.cloud.LocationSpec;

import java.util.List;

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
public class LocationSpecDto {
	@Getter
	@Setter
	private List<LocationSpec> locationSpecs;
}
