/*
 * Wraps a list of PrecalculatedDataInfo entries in one object, with Lombok-generated accessors,
 * equals, hashCode, toString and both constructors.
 */
package dk.elrirex.commons.dto.watermanager;

import dk.elrirex.commons.precalculations.PrecalculatedDataInfo;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class PrecalculatedDataInfosDto {

    private List<PrecalculatedDataInfo> precalculatedDataInfo;
}
