/*
 * Holds a phosphate filter factor and two parallel sets of flow PID settings and setpoint limits,
 * and republishes them as named entries. The list constructor wraps the supplied parameters in a
 * ParameterValueReader. initialize then copies each named value into its field through the Lombok
 * setters and calls setValues. setValues clears the published entries and adds them again, each
 * with a boolean computed from the availability flags. The setters only assign fields, so a later
 * change to a flag or value does not reach the published entries until setValues is called again.
 */
package dk.elrirex.commons.metalservice;

import dk.elrirex.commons.modules.parameter.Parameter;
import dk.elrirex.commons.parameters.BaseMainParameters;
import dk.elrirex.commons.parameters.ParameterValueReader;

import java.util.List;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * Lombok generates a getter and setter for each field, and initialize relies on those setters. The
 * no-argument constructor skips initialize, so the field defaults stay and nothing is published
 * until setValues runs.
 */
@Getter
@Setter
@NoArgsConstructor
public class MetalGeneralParameters extends BaseMainParameters {

	/**
	 * Each availability flag is true by default. The flags only shape the boolean passed with each
	 * entry in setValues, never the stored numbers.
	 */
	private boolean po4BioAvailable = true;

	protected boolean po4OutAvailable = true;

	private boolean qAvailable = true;

	private boolean twoDosingPoints = true;

	private boolean dosingCommon = true;

	/**
	 * When true, setValues republishes only Q_FILTERFACTOR_GENERAL after clearing. Nothing in this
	 * class sets it, so it stays false unless a caller uses its setter.
	 */
	private boolean lineParametersAdded = false;

	/** Phosphor ParameterOwner */
	private double PO4_FILTERFACTOR = 1.0;

	/** Flow ParameterOwner */
	private double Q_FILTERFACTOR_GENERAL = 0.1; // Filter (o-1)
	// P
	private double Q_PROPORTIONAL_GAIN = -20.0; // default=-20
	// I
	private double Q_INTEGRAL_PART = 60.0; // default=60
	// D
	private double Q_DIFFERENTIAL_PART = 0.0; //default=0
	/**
	 * setValues publishes this with its flag always false, as it does Q_ANTIWINDUP and the
	 * matching outlet pair.
	 */
	private double Q_PID_FILTERFACTOR = 7.0;
	private double Q_ANTIWINDUP = 1.0;
	private double Q_DIFFERENTIAL_PART_SWITCH = 0.0;//default=0
	private double Q_INTEGRAL_PART_SWITCH = 0.0;

	// P
	private double Q_PROPORTIONAL_GAIN_OUTLET = -20.0; // default=-20
	// I
	private double Q_INTEGRAL_PART_OUTLET = 60.0; // default=60
	// D
	private double Q_DIFFERENTIAL_PART_OUTLET = 0.0; //default=0
	private double Q_PID_FILTERFACTOR_OUTLET = 7.0;
	private double Q_ANTIWINDUP_OUTLET = 1.0;
	private double Q_DIFFERENTIAL_PART_SWITCH_OUTLET = 0.0;//default=0
	private double Q_INTEGRAL_PART_SWITCH_OUTLET = 0.0;

	private double Q_SETPOINT_MINIMUM = 10.0; // Minimum dose for PO4BioDosing - userdefined can be changed
	private double Q_SETPOINT_MAXIMUM = 120.0; // Maximum dose for PO4BioDosing - userdefined can be changed
	private double Q_SETPOINT_MINIMUM_MLM3 = 0.0; // default=0
	private double Q_SETPOINT_MAXIMUM_MLM3 = 9999.0; // default=9999
	/**
	 * The IPART and PDPART limits are the only entries whose flag also depends on twoDosingPoints.
	 */
	private double Q_SETPOINT_MINIMUM_IPART = 10.0;
	private double Q_SETPOINT_MAXIMUM_IPART = 120.0;
	private double Q_SETPOINT_MINIMUM_PDPART = 10.0;
	private double Q_SETPOINT_MAXIMUM_PDPART = 120.0;
	private double Q_AVERAGE_TIME = 24.0;
	private double Q_SETPOINT_DEFAULT = 10.0;

	/**
	 * Field initializers have already run when initialize is called, so its closing setValues sees
	 * every availability flag true and lineParametersAdded false.
	 */
	public MetalGeneralParameters(final List<Parameter> parametersModule){
		ParameterValueReader paramReader = new ParameterValueReader(parametersModule);
		initialize(paramReader);
	}


	protected void initialize(ParameterValueReader paramReader) {
		// LINEWD and setLINEWD are not declared here and come from BaseMainParameters. The
		// defaults passed in this method match the field initializers, so a field starts from the
		// same value whether or not initialize ran.
		setLINEWD(paramReader.findValue("LINEWD", 1.0));
		setPO4_FILTERFACTOR(paramReader.findValue("PO4_FILTERFACTOR", 1));

		setQ_FILTERFACTOR_GENERAL(paramReader.findValue("Q_FILTERFACTOR_GENERAL", 0.1));

		// P
		setQ_PROPORTIONAL_GAIN(paramReader.findValue("Q_PROPORTIONAL_GAIN", -20));
		// I
		setQ_INTEGRAL_PART(paramReader.findValue("Q_INTEGRAL_PART", 60));
		// D
		setQ_DIFFERENTIAL_PART(paramReader.findValue("Q_DIFFERENTIAL_PART", 0));
		setQ_PID_FILTERFACTOR(paramReader.findValue("Q_PID_FILTERFACTOR", 7));
		setQ_ANTIWINDUP(paramReader.findValue("Q_ANTIWINDUP", 1));
		setQ_DIFFERENTIAL_PART_SWITCH(paramReader.findValue("Q_DIFFERENTIAL_PART_SWITCH", 0));
		setQ_INTEGRAL_PART_SWITCH(paramReader.findValue("Q_INTEGRAL_PART_SWITCH", 0));

		// P
		setQ_PROPORTIONAL_GAIN_OUTLET(paramReader.findValue("Q_PROPORTIONAL_GAIN_OUTLET", -20));
		// I
		setQ_INTEGRAL_PART_OUTLET(paramReader.findValue("Q_INTEGRAL_PART_OUTLET", 60));
		// D
		setQ_DIFFERENTIAL_PART_OUTLET(paramReader.findValue("Q_DIFFERENTIAL_PART_OUTLET", 0));
		setQ_PID_FILTERFACTOR_OUTLET(paramReader.findValue("Q_PID_FILTERFACTOR_OUTLET", 7));
		setQ_ANTIWINDUP_OUTLET(paramReader.findValue("Q_ANTIWINDUP_OUTLET", 1));
		setQ_DIFFERENTIAL_PART_SWITCH_OUTLET(paramReader.findValue("Q_DIFFERENTIAL_PART_SWITCH_OUTLET", 0));
		setQ_INTEGRAL_PART_SWITCH_OUTLET(paramReader.findValue("Q_INTEGRAL_PART_SWITCH_OUTLET", 0));

		setQ_SETPOINT_MINIMUM(paramReader.findValue("Q_SETPOINT_MINIMUM", 10));
		setQ_SETPOINT_MAXIMUM(paramReader.findValue("Q_SETPOINT_MAXIMUM", 120));
		setQ_SETPOINT_MINIMUM_MLM3(paramReader.findValue("Q_SETPOINT_MINIMUM_MLM3", 0));
		setQ_SETPOINT_MAXIMUM_MLM3(paramReader.findValue("Q_SETPOINT_MAXIMUM_MLM3", 9999));
		setQ_SETPOINT_MINIMUM_IPART(paramReader.findValue("Q_SETPOINT_MINIMUM_IPART", 10));
		setQ_SETPOINT_MAXIMUM_IPART(paramReader.findValue("Q_SETPOINT_MAXIMUM_IPART", 120));
		setQ_SETPOINT_MINIMUM_PDPART(paramReader.findValue("Q_SETPOINT_MINIMUM_PDPART", 10));
		setQ_SETPOINT_MAXIMUM_PDPART(paramReader.findValue("Q_SETPOINT_MAXIMUM_PDPART", 120));
		setQ_AVERAGE_TIME(paramReader.findValue("Q_AVERAGE_TIME", 24));
		setQ_SETPOINT_DEFAULT(paramReader.findValue("Q_SETPOINT_DEFAULT", 10));

		// Publishing comes last so that the entries carry the values just read rather than the
		// initializer values.
		setValues();
	}

	@Override
	public void setValues(){
		// Clearing first makes each call rebuild the entries from scratch instead of adding to
		// what an earlier call left.
		clearValues();

		// This entry is added before the lineParametersAdded check, so it is the one entry rebuilt
		// on every call.
		addSimpleParameter("Q_FILTERFACTOR_GENERAL", Q_FILTERFACTOR_GENERAL, dosingCommon && qAvailable);

		if(!lineParametersAdded){
			if(dosingCommon){
				// The base class's setValues supplies its entries here. In the else branch LINEWD
				// is added directly, and its flag is then always false.
				super.setValues();
			}else{
				addSimpleParameter("LINEWD", LINEWD, dosingCommon);
			}

			// Every flag in this block includes dosingCommon, so with dosingCommon false all of
			// them are false. For example, dosingCommon and po4BioAvailable true with qAvailable
			// false gives true for PO4_FILTERFACTOR and false for Q_PROPORTIONAL_GAIN.
			addSimpleParameter("PO4_FILTERFACTOR", PO4_FILTERFACTOR, dosingCommon && po4BioAvailable);
			addSimpleParameter("Q_PROPORTIONAL_GAIN", Q_PROPORTIONAL_GAIN, dosingCommon && po4BioAvailable && qAvailable);
			addSimpleParameter("Q_INTEGRAL_PART", Q_INTEGRAL_PART, dosingCommon && po4BioAvailable && qAvailable);
			addSimpleParameter("Q_DIFFERENTIAL_PART", Q_DIFFERENTIAL_PART, dosingCommon && po4BioAvailable && qAvailable);

			addSimpleParameter("Q_PID_FILTERFACTOR", Q_PID_FILTERFACTOR, false);
			addSimpleParameter("Q_ANTIWINDUP", Q_ANTIWINDUP, false);

			addSimpleParameter("Q_DIFFERENTIAL_PART_SWITCH", Q_DIFFERENTIAL_PART_SWITCH, dosingCommon && po4BioAvailable && qAvailable);
			addSimpleParameter("Q_INTEGRAL_PART_SWITCH", Q_INTEGRAL_PART_SWITCH, dosingCommon && po4BioAvailable && qAvailable);

			// The outlet settings follow po4OutAvailable instead of po4BioAvailable, so the two
			// sets can be switched separately.
			addSimpleParameter("Q_PROPORTIONAL_GAIN_OUTLET", Q_PROPORTIONAL_GAIN_OUTLET, dosingCommon && po4OutAvailable && qAvailable);
			addSimpleParameter("Q_INTEGRAL_PART_OUTLET", Q_INTEGRAL_PART_OUTLET, dosingCommon && po4OutAvailable && qAvailable);
			addSimpleParameter("Q_DIFFERENTIAL_PART_OUTLET", Q_DIFFERENTIAL_PART_OUTLET, dosingCommon && po4OutAvailable && qAvailable);

			addSimpleParameter("Q_PID_FILTERFACTOR_OUTLET", Q_PID_FILTERFACTOR_OUTLET, false);
			addSimpleParameter("Q_ANTIWINDUP_OUTLET", Q_ANTIWINDUP_OUTLET, false);

			addSimpleParameter("Q_DIFFERENTIAL_PART_SWITCH_OUTLET", Q_DIFFERENTIAL_PART_SWITCH_OUTLET, dosingCommon && po4OutAvailable && qAvailable);
			addSimpleParameter("Q_INTEGRAL_PART_SWITCH_OUTLET", Q_INTEGRAL_PART_SWITCH_OUTLET, dosingCommon && po4OutAvailable && qAvailable);

			addSimpleParameter("Q_SETPOINT_MINIMUM", Q_SETPOINT_MINIMUM, dosingCommon && po4BioAvailable && qAvailable);
			addSimpleParameter("Q_SETPOINT_MAXIMUM", Q_SETPOINT_MAXIMUM, dosingCommon && po4BioAvailable && qAvailable);
			addSimpleParameter("Q_SETPOINT_MINIMUM_MLM3", Q_SETPOINT_MINIMUM_MLM3, dosingCommon && po4BioAvailable && qAvailable);
			addSimpleParameter("Q_SETPOINT_MAXIMUM_MLM3", Q_SETPOINT_MAXIMUM_MLM3, dosingCommon && po4BioAvailable && qAvailable);
			// For example, with twoDosingPoints false these four entries get false. The MLM3
			// limits above still get true when dosingCommon, po4BioAvailable and qAvailable are
			// all true.
			addSimpleParameter("Q_SETPOINT_MINIMUM_IPART", Q_SETPOINT_MINIMUM_IPART, dosingCommon && po4BioAvailable && qAvailable && twoDosingPoints);
			addSimpleParameter("Q_SETPOINT_MAXIMUM_IPART", Q_SETPOINT_MAXIMUM_IPART, dosingCommon && po4BioAvailable && qAvailable && twoDosingPoints);
			addSimpleParameter("Q_SETPOINT_MINIMUM_PDPART", Q_SETPOINT_MINIMUM_PDPART, dosingCommon && po4BioAvailable && qAvailable && twoDosingPoints);
			addSimpleParameter("Q_SETPOINT_MAXIMUM_PDPART", Q_SETPOINT_MAXIMUM_PDPART, dosingCommon && po4BioAvailable && qAvailable && twoDosingPoints);
			// Only dosingCommon governs the averaging time and the default setpoint.
			addSimpleParameter("Q_AVERAGE_TIME", Q_AVERAGE_TIME, dosingCommon);
			addSimpleParameter("Q_SETPOINT_DEFAULT", Q_SETPOINT_DEFAULT, dosingCommon);
		}
	}

}
