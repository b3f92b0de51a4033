/*
 * Holds an input x and a two-dimensional double array, which is null until set.
 */
package dk.elrirex.commons.dto.services;

import lombok.Data;

@Data
public class SFunctionDto {
    private double x;
    private double[][] corr;
}
