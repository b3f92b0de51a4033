/*
 * Holds one settling tank's number and height, with Lombok-generated accessors and constructors.
 */
package dk.elrirex.commons.configs;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class SettlingTank {
    
    private Integer tankNumber;
    /**
     * SettlingLine leaves this null when it builds its tanks.
     */
    private Double hightOfTank;
}
