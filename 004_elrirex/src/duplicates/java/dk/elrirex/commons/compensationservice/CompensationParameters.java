package dk.elrirex.commons.compensationservice;

import java.util.HashMap;
import java.util.Map;

import lombok.Data;

@Data
public class CompensationParameters {
	private Map<String, CompensationTankParameters> tankParameters = new HashMap<>();
	private double LINEWD = 1;						//CtrlLevel: 5,1: 1: criteriaFunction, 2: dynamic based on twin (same line), 3: dynamic based on twin (other line), 4: fixed limit, 5: Nitro/Denitro times, 6: phase from master, 7: %N-Time/T-Cycle, 8: %N-Time/T-Cycle = Avg, 9: %N-Time/T-Cycle = fix.
	private double O2_SETPOINT_MIN = 0.0;			// MinO2
	private double O2_SETPOINT_MAX = 3.0;			// MaxO2
	private double AIRFLOW_MAXIMUM_CHANGE = 200.0;	// MaxChange.
	private double O2_SETPOINT_FIRST_FLUSH = 3.0;	// O2FirstFlush
	private double AERATION_SETPOINT_FIRST_FLUSH = 300.0;
	private double MBBR_O2_SAFETY = 7.0;			//MBBRO2Safety
	private double MBBR_LEVEL_MAX = 4.0;			//MBBRLvlMax
	private double MBBR_LEVEL_FILTER_TIME = 10.0;	//MBBRLvlFTime
	
}
