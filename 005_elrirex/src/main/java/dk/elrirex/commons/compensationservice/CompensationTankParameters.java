package dk.elrirex.commons.compensationservice;

import lombok.Data;

/**
 * Default compensation tank parameters.
 */
@Data
public class CompensationTankParameters
{
	private double PROCESS_MODE_WET_WEATHER_AERATION = 0;	//Wet weather aeration is active
	private double PROCESS_MODE_WET_WEATHER_NO_AERATION = 2;	//Wet weather aeration is not active
	
	private double SETTLING_TIME_ATS = 10;	//Phun settling time in minutes
	private double DN_TIME_ATS = 10;				//Phun denitrification time in minutes
	private double ALLOW_N_DURING_FIRST_FLUSH = 1;	//0 = No Nitri during first flush, >0 minutes of nitri during first flush

	private double DEFAULT_PHASELENGTH_ADJUSTMENT = 0;
	private double DEFAULT_DO_ADJUSTMENT = 0;
	
	private double NH4_FILTERTIME_COMPENSATION = 0.2;	//Minutes added to filter holding time

	/**
	 * Each row is an {x, y} pair, with x ascending from 0 to 2.0. Both the 1.0 and 1.1 rows have y
	 * 0.
	 */
	private double[][] PCT_CRITERIAFUNCTION_ADJUSTMENT_PHASELENGTH_ATS = {{0, -30}, {1.0, 0}, {1.1, 0}, {2.0, 30}};
	private double[][] PCT_CRITERIAFUNCTION_ADJUSTMENT_O2_ATS = {{0,-30}, {1.0, 0}, {1.1, 0}, {2.0, 30}};
	private double[][] PCT_CRITERIAFUNCTION_ADJUSTMENT_PHASELENGTH = {{0,-30}, {1.0, 0}, {1.1, 0}, {2.0, 30}};
	private double[][] PCT_CRITERIAFUNCTION_ADJUSTMENT_O2 = {{0,-30}, {1.0, 0}, {1.1, 0}, {2.0, 30}};
}
