/*
 * Pairs a station sensor unit with its display symbol.
 */
package dk.elrirex.commons.dto.watermanager.sewer;

import dk.elrirex.commons.modules.sewerview.StationSensorUnitEnum;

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
public class UnitTypeDto {

    private StationSensorUnitEnum unit;
    private String symbol;

    /**
     * Takes the symbol from the enum constant, so a null unit fails here with a
     * NullPointerException.
     */
    public UnitTypeDto(StationSensorUnitEnum stationUnit) {
        this.unit = stationUnit;
        this.symbol = stationUnit.getSymbol();
    }
}
