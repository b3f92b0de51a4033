/*
 * Holds tuning values for dosing control: filter factors and times, PID gains for a bio loop and
 * an outlet loop, flow setpoint limits, and on/off timing. The parameterised constructor stores
 * the standby default, wraps the parameter list in a ParameterValueReader and calls initialize,
 * which reads each value with a fallback and then calls setValues. setValues rebuilds the
 * published entries from the current fields, attaching to each a boolean computed from the
 * availability flags. Changing a flag or field through a setter does not change the published
 * entries until setValues is called again.
 */
package dk.elrirex.commons.metalservice;

import dk.elrirex.commons.modules.parameter.Parameter;
import dk.elrirex.commons.parameters.BaseMainParameters;
import dk.elrirex.commons.parameters.ParameterValueReader;
import dk.elrirex.commons.systemconfig.SystemConfig;

import java.util.List;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * The generated no-argument constructor does not run initialize or setValues, so fields keep their
 * initializers and allowStandbyDefault stays 0.
 */
@NoArgsConstructor
public class MetalGeneralParameters extends BaseMainParameters {
    /**
     * These availability flags all start true, so every flag condition in setValues that uses only
     * them is true until a setter turns one off.
     */
    @Getter
    @Setter
    private boolean po4BioAvailable = true;
    @Getter
    @Setter
    protected boolean po4OutAvailable = true;
    @Getter
    @Setter
    private boolean qAvailable = true;
    @Getter
    @Setter
    private boolean twoDosingPoints = true;
    @Getter
    @Setter
    private boolean dosingCommon = true;
    @Getter
    @Setter
    private boolean lineParametersAdded = false;
    @Getter
    @Setter
    private boolean showStandby = false;

    /**
     * Supplies the fallback for STATE_ACTIVE_STANDBY in initialize, so it must be assigned before
     * initialize runs.
     */
    @Getter
    @Setter
    public double allowStandbyDefault;


    @Getter
    @Setter
	private double PO4_FILTERFACTOR = 1.0;

    /**
     * Equals calculateFilterTime(1.0), since any factor of 1 or more gives 0.
     */
    @Getter
    @Setter
	private double PO4_FILTERTIME = 0;

    @Getter
    @Setter
	private double Q_FILTERFACTOR_GENERAL = 0.1;

    /**
     * Equals calculateFilterTime(0.1): -2 / ln(0.9) = -2 / -0.10536 ≈ 18.98, matching the fallback
     * that initialize derives.
     */
    @Getter
    @Setter
	private double Q_FILTERTIME_GENERAL = 18.98;

    /**
     * These initializers match the fallbacks passed to findValue in initialize, so an instance
     * from the no-argument constructor starts with the same numbers.
     */
    @Getter
    @Setter
	private double Q_PROPORTIONAL_GAIN = -20;

    @Getter
    @Setter
	private double Q_INTEGRAL_PART = 60;

    @Getter
    @Setter
	private double Q_DIFFERENTIAL_PART = 0;

    @Getter
    @Setter
	private double Q_PID_FILTERFACTOR = 7;

    @Getter
    @Setter
	private double Q_ANTIWINDUP = 1;

    @Getter
    @Setter
	private double Q_DIFFERENTIAL_PART_SWITCH = 0;

    @Getter
    @Setter
	private double Q_INTEGRAL_PART_SWITCH = 0;

    @Getter
    @Setter
	private double Q_PROPORTIONAL_GAIN_OUTLET = -20;

    @Getter
    @Setter
	private double Q_INTEGRAL_PART_OUTLET = 60;

    @Getter
    @Setter
	private double Q_DIFFERENTIAL_PART_OUTLET = 0;

    @Getter
    @Setter
	private double Q_PID_FILTERFACTOR_OUTLET = 7;

    @Getter
    @Setter
	private double Q_ANTIWINDUP_OUTLET = 1;

    @Getter
    @Setter
	private double Q_DIFFERENTIAL_PART_SWITCH_OUTLET = 0;

    @Getter
    @Setter
	private double Q_INTEGRAL_PART_SWITCH_OUTLET = 0;

    @Getter
    @Setter
	private double Q_SETPOINT_MINIMUM = 10;

    @Getter
    @Setter
	private double Q_SETPOINT_MAXIMUM = 120;

    @Getter
    @Setter
	private double Q_SETPOINT_MINIMUM_MLM3 = 0;

    @Getter
    @Setter
	private double Q_SETPOINT_MAXIMUM_MLM3 = 9999;

    @Getter
    @Setter
	private double Q_SETPOINT_MINIMUM_IPART = 10;

    @Getter
    @Setter
	private double Q_SETPOINT_MAXIMUM_IPART = 120;

    @Getter
    @Setter
	private double Q_SETPOINT_MINIMUM_PDPART = 10;

    @Getter
    @Setter
	private double Q_SETPOINT_MAXIMUM_PDPART = 120;

    @Getter
    @Setter
	private double Q_AVERAGE_TIME = 24;

    @Getter
    @Setter
	private double Q_SETPOINT_DEFAULT = 10;

    @Getter
    @Setter
    private double STATE_ACTIVE_STANDBY = 0;

    @Getter
    @Setter
    private double ON_OFF_START = 0.0;
    @Getter
    @Setter
    private double ON_OFF_STOP = 0.0;
    @Getter
    @Setter
    private double ON_OFF_OPERATION = 10.0;
    @Getter
    @Setter
    private double ON_OFF_ON_TIME = 10.0;
    @Getter
    @Setter
    private double ON_OFF_MAX_OFF_TIME = 60.0;

    @Getter
    @Setter
    private double ON_OFF_START_IPART = 0.0;
    @Getter
    @Setter
    private double ON_OFF_STOP_IPART = 0.0;
    @Getter
    @Setter
    private double ON_OFF_OPERATION_IPART = 10.0;
    @Getter
    @Setter
    private double ON_OFF_ON_TIME_IPART = 10.0;
    @Getter
    @Setter
    private double ON_OFF_MAX_OFF_TIME_IPART = 60.0;


    /**
     * The assignment comes before initialize because initialize reads allowStandbyDefault as the
     * fallback for STATE_ACTIVE_STANDBY.
     */
    public MetalGeneralParameters(List<Parameter> parametersModule, double allowStandbyDefault) {
        this.allowStandbyDefault = allowStandbyDefault;

        ParameterValueReader paramReader = new ParameterValueReader(parametersModule);
        initialize(paramReader);
    }

    protected void initialize(ParameterValueReader paramReader) {
        setLINEWD(paramReader.findValue("LINEWD", 1.0));

        setPO4_FILTERFACTOR(paramReader.findValue("PO4_FILTERFACTOR", 1));
        // If PO4_FILTERTIME is absent, its fallback is derived from the factor just read, so the
        // factor lookup is repeated here. With factor 1 the derived time is 0.
        setPO4_FILTERTIME(paramReader.findValue("PO4_FILTERTIME", calculateFilterTime(paramReader.findValue("PO4_FILTERFACTOR", 1).doubleValue())));

        setQ_FILTERFACTOR_GENERAL(paramReader.findValue("Q_FILTERFACTOR_GENERAL", 0.1));
        // Same derivation for the general flow filter: a factor of 0.1 gives a fallback time of
        // about 18.98.
        setQ_FILTERTIME_GENERAL(paramReader.findValue("Q_FILTERTIME_GENERAL", calculateFilterTime(paramReader.findValue("Q_FILTERFACTOR_GENERAL", 0.1).doubleValue())));

        setQ_PROPORTIONAL_GAIN(paramReader.findValue("Q_PROPORTIONAL_GAIN", -20));
        setQ_INTEGRAL_PART(paramReader.findValue("Q_INTEGRAL_PART", 60));
        setQ_DIFFERENTIAL_PART(paramReader.findValue("Q_DIFFERENTIAL_PART", 0));
        setQ_PID_FILTERFACTOR(paramReader.findValue("Q_PID_FILTERFACTOR", 7));
        setQ_ANTIWINDUP(paramReader.findValue("Q_ANTIWINDUP", 1));

        setQ_DIFFERENTIAL_PART_SWITCH(paramReader.findValue("Q_DIFFERENTIAL_PART_SWITCH", 0));
        setQ_INTEGRAL_PART_SWITCH(paramReader.findValue("Q_INTEGRAL_PART_SWITCH", 0));

        setQ_PROPORTIONAL_GAIN_OUTLET(paramReader.findValue("Q_PROPORTIONAL_GAIN_OUTLET", -20));
        setQ_INTEGRAL_PART_OUTLET(paramReader.findValue("Q_INTEGRAL_PART_OUTLET", 60));
        setQ_DIFFERENTIAL_PART_OUTLET(paramReader.findValue("Q_DIFFERENTIAL_PART_OUTLET", 0));
        setQ_PID_FILTERFACTOR_OUTLET(paramReader.findValue("Q_PID_FILTERFACTOR_OUTLET", 7));
        setQ_ANTIWINDUP_OUTLET(paramReader.findValue("Q_ANTIWINDUP_OUTLET", 1));

        setQ_DIFFERENTIAL_PART_SWITCH_OUTLET(paramReader.findValue("Q_DIFFERENTIAL_PART_SWITCH_OUTLET", 0));
        setQ_INTEGRAL_PART_SWITCH_OUTLET(paramReader.findValue("Q_INTEGRAL_PART_SWITCH_OUTLET", 0));

        setQ_SETPOINT_MINIMUM(paramReader.findValue("Q_SETPOINT_MINIMUM", 10));
        setQ_SETPOINT_MAXIMUM(paramReader.findValue("Q_SETPOINT_MAXIMUM", 120));
        setQ_SETPOINT_MINIMUM_MLM3(paramReader.findValue("Q_SETPOINT_MINIMUM_MLM3", 0));
        setQ_SETPOINT_MAXIMUM_MLM3(paramReader.findValue( "Q_SETPOINT_MAXIMUM_MLM3", 9999));
        setQ_SETPOINT_MINIMUM_IPART(paramReader.findValue( "Q_SETPOINT_MINIMUM_IPART", 10));
        setQ_SETPOINT_MAXIMUM_IPART(paramReader.findValue( "Q_SETPOINT_MAXIMUM_IPART", 120));
        setQ_SETPOINT_MINIMUM_PDPART(paramReader.findValue( "Q_SETPOINT_MINIMUM_PDPART", 10));
        setQ_SETPOINT_MAXIMUM_PDPART(paramReader.findValue("Q_SETPOINT_MAXIMUM_PDPART", 120));
        setQ_AVERAGE_TIME(paramReader.findValue("Q_AVERAGE_TIME", 24));
        setQ_SETPOINT_DEFAULT(paramReader.findValue("Q_SETPOINT_DEFAULT", 10));
        // Unlike the other values, this fallback comes from the constructor argument rather than a
        // constant.
        setSTATE_ACTIVE_STANDBY(paramReader.findValue("STATE_ACTIVE_STANDBY", allowStandbyDefault));

        // The on/off values are assigned directly instead of through the Lombok setters. Those
        // setters only assign the field, so the result is the same.
        ON_OFF_START = paramReader.findValue("ON_OFF_START", 0.0);
        ON_OFF_STOP = paramReader.findValue("ON_OFF_STOP", 0.0);
        ON_OFF_OPERATION = paramReader.findValue("ON_OFF_OPERATION", 10.0);
        ON_OFF_ON_TIME = paramReader.findValue("ON_OFF_ON_TIME", 10.0);
        ON_OFF_MAX_OFF_TIME = paramReader.findValue("ON_OFF_MAX_OFF_TIME", 60.0);

        ON_OFF_START_IPART = paramReader.findValue("ON_OFF_START_IPART", 0.0);
        ON_OFF_STOP_IPART = paramReader.findValue("ON_OFF_STOP_IPART", 0.0);
        ON_OFF_OPERATION_IPART = paramReader.findValue("ON_OFF_OPERATION_IPART", 10.0);
        ON_OFF_ON_TIME_IPART = paramReader.findValue("ON_OFF_ON_TIME_IPART", 10.0);
        ON_OFF_MAX_OFF_TIME_IPART = paramReader.findValue("ON_OFF_MAX_OFF_TIME_IPART", 60.0);

        // Publishes the values just read, so a freshly constructed instance already has its
        // entries built.
        setValues();
    }


    @Override
    public void setValues() {
        // Each call clears first and then re-adds from the current field values, so calling it
        // after a setter reflects the new state.
        clearValues();

        // The factor is always added with false, while the matching filter time is flagged from
        // dosingCommon and qAvailable. The same pairing is used for PO4.
        addSimpleParameter("Q_FILTERFACTOR_GENERAL", Q_FILTERFACTOR_GENERAL, false);
        addSimpleParameter("Q_FILTERTIME_GENERAL", Q_FILTERTIME_GENERAL, dosingCommon && qAvailable);

        // True only when standby is active in SystemConfig and showStandby is set. showStandby
        // starts false, so by default this is false.
        addSimpleParameter("STATE_ACTIVE_STANDBY", STATE_ACTIVE_STANDBY, SystemConfig.isStandbyActive() && showStandby);

        if( !lineParametersAdded ) {
            // When dosingCommon is set, the base class adds its own entries. In the else branch
            // dosingCommon is false, so LINEWD is always added with false there.
            if( dosingCommon )
                super.setValues();
            else
                addSimpleParameter("LINEWD", LINEWD, dosingCommon);


            addSimpleParameter("PO4_FILTERFACTOR", PO4_FILTERFACTOR, false);
            addSimpleParameter("PO4_FILTERTIME", PO4_FILTERTIME, dosingCommon && po4BioAvailable);

            // Bio-loop gains require po4BioAvailable, while the outlet gains below require
            // po4OutAvailable. Both also need dosingCommon and qAvailable.
            addSimpleParameter("Q_PROPORTIONAL_GAIN", Q_PROPORTIONAL_GAIN, dosingCommon && po4BioAvailable && qAvailable);
            addSimpleParameter("Q_INTEGRAL_PART", Q_INTEGRAL_PART, dosingCommon && po4BioAvailable && qAvailable);
            addSimpleParameter("Q_DIFFERENTIAL_PART", Q_DIFFERENTIAL_PART, dosingCommon && po4BioAvailable && qAvailable);
            // The PID filter factor and anti-windup are always added with false, for both loops.
            addSimpleParameter("Q_PID_FILTERFACTOR", Q_PID_FILTERFACTOR, false);
            addSimpleParameter("Q_ANTIWINDUP", Q_ANTIWINDUP, false);

            addSimpleParameter("Q_DIFFERENTIAL_PART_SWITCH", Q_DIFFERENTIAL_PART_SWITCH, dosingCommon && po4BioAvailable && qAvailable);
            addSimpleParameter("Q_INTEGRAL_PART_SWITCH", Q_INTEGRAL_PART_SWITCH, dosingCommon && po4BioAvailable && qAvailable);

            addSimpleParameter("Q_PROPORTIONAL_GAIN_OUTLET", Q_PROPORTIONAL_GAIN_OUTLET, dosingCommon && po4OutAvailable && qAvailable);
            addSimpleParameter("Q_INTEGRAL_PART_OUTLET", Q_INTEGRAL_PART_OUTLET, dosingCommon && po4OutAvailable && qAvailable);
            addSimpleParameter("Q_DIFFERENTIAL_PART_OUTLET", Q_DIFFERENTIAL_PART_OUTLET, dosingCommon && po4OutAvailable && qAvailable);
            addSimpleParameter("Q_PID_FILTERFACTOR_OUTLET", Q_PID_FILTERFACTOR_OUTLET, false);
            addSimpleParameter("Q_ANTIWINDUP_OUTLET", Q_ANTIWINDUP_OUTLET, false);

            addSimpleParameter("Q_DIFFERENTIAL_PART_SWITCH_OUTLET", Q_DIFFERENTIAL_PART_SWITCH_OUTLET, dosingCommon && po4OutAvailable && qAvailable);
            addSimpleParameter("Q_INTEGRAL_PART_SWITCH_OUTLET", Q_INTEGRAL_PART_SWITCH_OUTLET, dosingCommon && po4OutAvailable && qAvailable);

            // Setpoint limits share the bio-loop condition. The IPART and PDPART limits below
            // additionally require twoDosingPoints.
            addSimpleParameter("Q_SETPOINT_MINIMUM", Q_SETPOINT_MINIMUM, dosingCommon && po4BioAvailable && qAvailable);
            addSimpleParameter("Q_SETPOINT_MAXIMUM", Q_SETPOINT_MAXIMUM, dosingCommon && po4BioAvailable && qAvailable);
            addSimpleParameter("Q_SETPOINT_MINIMUM_MLM3", Q_SETPOINT_MINIMUM_MLM3, dosingCommon && po4BioAvailable && qAvailable);
            addSimpleParameter("Q_SETPOINT_MAXIMUM_MLM3", Q_SETPOINT_MAXIMUM_MLM3, dosingCommon && po4BioAvailable && qAvailable);
            addSimpleParameter("Q_SETPOINT_MINIMUM_IPART", Q_SETPOINT_MINIMUM_IPART, dosingCommon && po4BioAvailable && qAvailable && twoDosingPoints);
            addSimpleParameter("Q_SETPOINT_MAXIMUM_IPART", Q_SETPOINT_MAXIMUM_IPART, dosingCommon && po4BioAvailable && qAvailable && twoDosingPoints);
            addSimpleParameter("Q_SETPOINT_MINIMUM_PDPART", Q_SETPOINT_MINIMUM_PDPART, dosingCommon && po4BioAvailable && qAvailable && twoDosingPoints);
            addSimpleParameter("Q_SETPOINT_MAXIMUM_PDPART", Q_SETPOINT_MAXIMUM_PDPART, dosingCommon && po4BioAvailable && qAvailable && twoDosingPoints);
            // The averaging time and default setpoint depend only on dosingCommon, not on the PO4
            // or flow availability flags.
            addSimpleParameter("Q_AVERAGE_TIME", Q_AVERAGE_TIME, dosingCommon);
            addSimpleParameter("Q_SETPOINT_DEFAULT", Q_SETPOINT_DEFAULT, dosingCommon);

            // The on/off timing for the first set needs only dosingCommon.
            addSimpleParameter("ON_OFF_START", ON_OFF_START, dosingCommon);
            addSimpleParameter("ON_OFF_STOP", ON_OFF_STOP, dosingCommon);
            addSimpleParameter("ON_OFF_OPERATION", ON_OFF_OPERATION, dosingCommon);
            addSimpleParameter("ON_OFF_ON_TIME", ON_OFF_ON_TIME, dosingCommon);
            addSimpleParameter("ON_OFF_MAX_OFF_TIME", ON_OFF_MAX_OFF_TIME, dosingCommon);

            // The _IPART on/off timing set additionally needs twoDosingPoints, mirroring the IPART
            // setpoint limits.
            addSimpleParameter("ON_OFF_START_IPART", ON_OFF_START_IPART, dosingCommon && twoDosingPoints);
            addSimpleParameter("ON_OFF_STOP_IPART", ON_OFF_STOP_IPART, dosingCommon && twoDosingPoints);
            addSimpleParameter("ON_OFF_OPERATION_IPART", ON_OFF_OPERATION_IPART, dosingCommon && twoDosingPoints);
            addSimpleParameter("ON_OFF_ON_TIME_IPART", ON_OFF_ON_TIME_IPART, dosingCommon && twoDosingPoints);
            addSimpleParameter("ON_OFF_MAX_OFF_TIME_IPART", ON_OFF_MAX_OFF_TIME_IPART, dosingCommon && twoDosingPoints);
        }
    }

	// Converts a filter factor into the equivalent filter time
	protected double calculateFilterTime(double filterFactor) {
		// Maps a factor to a time in three ranges. A factor of 0 or less gives 1440, and a factor
		// of 1 or more gives 0. Between them the result is -2 / ln(1 - f), which is positive
		// because the log is negative. These bounds also keep Math.log away from 0 and from
		// negative arguments. Example: f = 0.5 gives -2 / ln(0.5) ≈ 2.885.
		if(filterFactor <= 0)
			return 1440;
		else if(filterFactor >= 1)
			return 0;
		else
			return -2/Math.log(1-filterFactor);
	}
}
