/*
 * Lombok data holder for a list of favorite locations, which starts empty rather than null.
 */
package dk.elrirex.commons.dto.watermanager;

import dk.elrirex.commons.cloud.LocationSpec;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
public class DqcFavorites {

	List<LocationSpec> favorites = new ArrayList<>();
}
