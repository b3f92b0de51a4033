/*
 * Lombok-generated accessors carry two doubles and a two-dimensional double array.
 */
package dk.elrirex.commons.dto.services;

import lombok.Data;

/**
 * A DataTransfer entity
 */
@Data
public class CriteriaFunctionDto {

    private double x;
    private double ytest;
    private double[][] corr;

}
