/*
 * Numeric parameters of a flow distribution. All of them are primitive doubles, so an instance
 * made with no arguments starts at zero in each, and the all-argument constructor takes them in
 * field order.
 */
package dk.elrirex.commons.cloud.starlab;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * FlowDistributionParametersDto
 * <p>
 * Contains the parameters of a FlowDistribution in Star-lab.
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class FlowDistributionParametersDto {

	private double proportional_gain;
	private double q_filterFactor;
	private double state;
	private double q_max;
	private double q_min;
	private double q_max_pct;
	private double q_min_pct;
	private double weight_factor;
	private double deviation;
	
}
