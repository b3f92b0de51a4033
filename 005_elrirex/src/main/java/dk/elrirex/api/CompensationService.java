/*
 * Declares compensation calculation from config data and named values, plus phase lookup and a
 * minimum setter.
 */
package dk.elrirex.api;

import dk.elrirex.commons.compensationservice.CompensationConfigData;

import java.util.Map;

public interface CompensationService {
    void calculate(CompensationConfigData data, Map<String, Double> values, String errorString, double sourceValue);

    Map<Integer, Double> getCompensationPhases();

    void setMinNTime(double minN);
}
