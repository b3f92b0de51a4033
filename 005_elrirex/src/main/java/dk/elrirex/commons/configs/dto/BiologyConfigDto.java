/*
 * Carries a biology configuration: its lines, the process, aeration and inlet division types, and
 * a dosing-point count, with Lombok-generated accessors and constructors.
 */
package dk.elrirex.commons.configs.dto;

import dk.elrirex.commons.configs.AerationType;
import dk.elrirex.commons.configs.InletDivisionType;
import dk.elrirex.commons.configs.ProcessType;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class BiologyConfigDto {

    private List<BiologyLineDto> lines;
    private ProcessType processType;
    private AerationType aerationType;
    private InletDivisionType inletDivisionType;
    private Integer numberOfDosingPoints;

}
