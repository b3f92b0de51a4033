/*
 * Mutable holder of four doubles, each 0.0 until set.
 */
package dk.elrirex.commons.dto.services;

import lombok.Data;

@Data
public class OnOffFunctionDto {
    private double previousOnOff;
    private double value;
    private double low;
    private double high;
}
