/*
 * Holds one sensor's settings as a plain data object; Lombok's @Data generates getters, setters,
 * equals, hashCode and toString from these fields.
 */
package dk.elrirex.commons.cloud.starlab;

import lombok.Data;

@Data
public class SensorItem {
	private LocationItem location;
	protected double[][] relation;
	protected double min;
	protected double max;
	protected double flowFactor;
	protected double lat;
	protected double lon;
	protected double offset;
	
	protected double crestLevel;
	protected LocationItem gaugeLocation;
	protected double criticalLevel;
	protected String additionalLabelInfo;
	
	protected double phosphorusConcentrationThreshold;
	
}
