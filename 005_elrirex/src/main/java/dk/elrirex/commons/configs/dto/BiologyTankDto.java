/*
 * Holds one tank's number and aeration type.
 */
package dk.elrirex.commons.configs.dto;

import dk.elrirex.commons.configs.TankAerationType;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@AllArgsConstructor
@NoArgsConstructor
@Data
public class BiologyTankDto {

    private Integer tankNumber;

    private TankAerationType tankAerationType;

    /**
     * Leaves the aeration type null; used when a line builds its numbered tank list.
     */
    public BiologyTankDto(Integer tankNumber) {
        this.tankNumber = tankNumber;
    }
}
