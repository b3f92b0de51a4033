/*
 * Holds a list of unit type DTOs; the field is package-private and starts null, unlike the lists
 * in the other DTOs.
 */
package dk.elrirex.commons.dto.watermanager.sewer;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
@EqualsAndHashCode
@NoArgsConstructor
@AllArgsConstructor
public class UnitTypesDto {

    List<UnitTypeDto> types;
}
