/*
 * Wraps a single location spec, with Lombok-generated accessors, equality and constructors.
 */
package dk.elrirex.commons.cloud.web;

import dk.elrirex.commons.cloud.LocationSpec;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class ReadLatestForecastDto {

	private LocationSpec locationSpec;

}
