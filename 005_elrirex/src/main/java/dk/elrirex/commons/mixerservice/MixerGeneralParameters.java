/*
 * Mixer switch values with availability flags taken from SystemConfig. One constructor takes the
 * defaults directly; the other reads each value by name from a module parameter list, falling back
 * to defaults, and then registers them through setValues.
 */
package dk.elrirex.commons.mixerservice;

import dk.elrirex.commons.modules.parameter.Parameter;
import dk.elrirex.commons.parameters.BaseParameters;
import dk.elrirex.commons.parameters.ParameterValueReader;
import dk.elrirex.commons.systemconfig.SystemConfig;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

public class MixerGeneralParameters extends BaseParameters 
{
	@Getter @Setter private double MIXING_WITHOUT_SUS = 0;
	@Getter @Setter private double FIRST_FLUSH_SWITCH = 0;
	@Getter @Setter private double SWM_SWITCH = 1;
	@Getter @Setter private double STANDBY_SWITCH = 1;

	@Getter @Setter private boolean isBioPMixer = false;

	@Getter @Setter private  boolean firstFlushAvailable = true;
	@Getter @Setter private  boolean swmAvailable = true;
	@Getter @Setter private  boolean standbyAvailable = true;

	public MixerGeneralParameters(double firstFlushDefaultValue, double mixingWithoutSusDefaultValue) 
	{
		super();

		firstFlushAvailable = SystemConfig.isFirstFlushActive();
		swmAvailable = SystemConfig.isAtsActive();
		standbyAvailable = SystemConfig.isStandbyActive();
		
		// This constructor never calls setValues, so nothing is registered until a caller invokes
		// it.
		FIRST_FLUSH_SWITCH = firstFlushDefaultValue;
		MIXING_WITHOUT_SUS = mixingWithoutSusDefaultValue;
	}

	public MixerGeneralParameters(List<Parameter> parametersModule, double firstFlushDefaultValue, double mixingWithoutSusDefaultValue) 
	{
		super();
		firstFlushAvailable = SystemConfig.isFirstFlushActive();
		swmAvailable = SystemConfig.isAtsActive();
		standbyAvailable = SystemConfig.isStandbyActive();

		ParameterValueReader paramReader = new ParameterValueReader(parametersModule);
		initialize(paramReader, firstFlushDefaultValue, mixingWithoutSusDefaultValue);
	}

	private void initialize(ParameterValueReader paramReader, double firstFlushDefaultValue, double mixingWithoutSusDefaultValue) 
	{
		MIXING_WITHOUT_SUS = paramReader.findValue("MIXING_WITHOUT_SUS", mixingWithoutSusDefaultValue);
		FIRST_FLUSH_SWITCH = paramReader.findValue("FIRST_FLUSH_SWITCH", firstFlushDefaultValue);
		// SWM_SWITCH and STANDBY_SWITCH fall back to a fixed 1.0, while the other two use the
		// caller's defaults.
		SWM_SWITCH = paramReader.findValue("SWM_SWITCH", 1.0);
		STANDBY_SWITCH = paramReader.findValue("STANDBY_SWITCH", 1.0);
		
		setValues();
	}

	@Override
	public void setValues() 
	{
		clearValues();
		// The third argument is each value's availability. isBioPMixer is still false when
		// initialize runs, so MIXING_WITHOUT_SUS is registered as available unless setValues is
		// called again after setBioPMixer(true).
		addSimpleParameter("MIXING_WITHOUT_SUS", MIXING_WITHOUT_SUS, !isBioPMixer);
		addSimpleParameter("FIRST_FLUSH_SWITCH", FIRST_FLUSH_SWITCH, firstFlushAvailable);
		addSimpleParameter("SWM_SWITCH", SWM_SWITCH, swmAvailable);
		addSimpleParameter("STANDBY_SWITCH", STANDBY_SWITCH, standbyAvailable);
	}
}
