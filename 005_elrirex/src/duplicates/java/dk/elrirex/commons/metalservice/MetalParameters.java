/*
 * Holds the PO4 and Q control values as mutable fields with defaults and publishes them through
 * the inherited parameter-registration methods. The list-taking constructor wraps a Parameter list
 * in a ParameterValueReader. initialize then copies one value per key into the fields through
 * their setters, and setValues registers every value by key together with a boolean built from the
 * eight flags. The flags are never read from the list: they keep their field defaults until a
 * setter changes them, and a changed flag only takes effect on the next setValues call.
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
 * The Lombok no-args constructor itself reads no parameter list and does not call initialize, so
 * every field holds its initializer value.
 */
@NoArgsConstructor
public class MetalParameters extends BaseMainParameters {
    /**
     * All eight boolean flags start true. They are only combined in setValues into the third
     * argument of each addSimpleParameter call, and their Lombok setters do not call setValues, so
     * changing one alters nothing already registered until setValues runs again.
     */
    @Getter
    @Setter
    private boolean po4BioAvailable = true;
    @Getter
    @Setter
    private boolean po4OutAvailable = true;
    @Getter
    @Setter
    private boolean qAvailable = true;
    @Getter
    @Setter
    private boolean bioPFocusAvailable = true;
    @Getter
    @Setter
    private boolean otherActiveLines = true;
    @Getter
    @Setter
    private boolean twoDosingPoints = true;
    @Getter
    @Setter
    private boolean lineActive = true;
    @Getter
    @Setter
    private boolean dosingPerLine = true;
    /**
     * Lombok derives accessor names from the field names as written, so this field's setter is
     * setPO4_SETPOINT_DEFAULT, the exact name initialize calls. Renaming any of these fields also
     * renames the setter that initialize depends on.
     */
    @Getter
    @Setter
    private double PO4_SETPOINT_DEFAULT = 0.5;
    @Getter
    @Setter
    private double PO4_PROPORTIONAL_GAIN = 2;
    @Getter
    @Setter
    private double PO4_INTEGRAL_PART = 60;
    @Getter
    @Setter
    private double PO4_DIFFERENTIAL_PART = 60;
    @Getter
    @Setter
    private double PO4_INTEGRAL_PART_SWITCH = 0;
    @Getter
    @Setter
    private double PO4_DIFFERENTIAL_PART_SWITCH = 0;
    @Getter
    @Setter
    private double PO4_FILTER_CONSTANT = 7;
    @Getter
    @Setter
    private double PO4_ANTIWINDUP = 7;
    @Getter
    @Setter
    private double PO4_SETPOINT_MINIMUM = 0.2;
    @Getter
    @Setter
    private double PO4_SETPOINT_MAXIMUM = 1.5;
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
    private double PO4_LAST_VALUE = 60;
    @Getter
    @Setter
    private double Q_FILTERFACTOR = 0.1;
    @Getter
    @Setter
    private double PO4_FILTERFACTOR = 1;
    @Getter
    @Setter
    private double STATE_CTRL_LEVEL_1 = 1;
    @Getter
    @Setter
    private double STATE_CTRL_LEVEL_2 = 1;
    @Getter
    @Setter
    private double STATE_CTRL_LEVEL_3 = 1;
    /**
     * STATE_CTRL_LEVEL_4_NEW is the only STATE_CTRL level whose default is 0. Levels 1 to 6 all
     * default to 1.
     */
    @Getter
    @Setter
    private double STATE_CTRL_LEVEL_4_NEW = 0;
    @Getter
    @Setter
    private double STATE_CTRL_LEVEL_4 = 1;
    @Getter
    @Setter
    private double STATE_CTRL_LEVEL_5 = 1;
    @Getter
    @Setter
    private double STATE_CTRL_LEVEL_6 = 1;
    @Getter
    @Setter
    private double POSTPONE_ACTIVATION = 20;
    @Getter
    @Setter
    private double STATE_ACTIVE_STANDBY = 1;

    /**
     * Fills the double fields from parametersModule during construction. Because initialize ends
     * in setValues, registration happens with every flag still true. Each condition therefore
     * comes out true, except the six constant-false entries and STATE_ACTIVE_STANDBY, which then
     * equals SystemConfig.isStandbyActive().
     */
    public MetalParameters(List<Parameter> parametersModule) {
        ParameterValueReader paramReader = new ParameterValueReader(parametersModule);
        initialize(paramReader);
    }

    /**
     * Each call pairs a string key with a fallback, and every fallback shown equals the matching
     * field initializer, so wherever the reader yields its fallback the field ends up as in the
     * no-args case. The keys are the same strings setValues registers, so renaming a key means
     * changing it in both methods. This protected method is called from the constructor, so a
     * subclass override runs before that subclass's own field initializers.
     */
    protected void initialize(ParameterValueReader paramReader) {
            // LINEWD and setLINEWD are not declared in this class, so they are inherited from
            // BaseMainParameters. Their fallback here is 1.0.
            setLINEWD(paramReader.findValue("LINEWD", Double.valueOf(1.0)));
            setPO4_SETPOINT_DEFAULT(paramReader.findValue("PO4_SETPOINT_DEFAULT", Double.valueOf(0.5)));
            setPO4_PROPORTIONAL_GAIN(paramReader.findValue("PO4_PROPORTIONAL_GAIN", 2));
            setPO4_INTEGRAL_PART(paramReader.findValue("PO4_INTEGRAL_PART", 60));
            setPO4_DIFFERENTIAL_PART(paramReader.findValue("PO4_DIFFERENTIAL_PART", 60));
            setPO4_INTEGRAL_PART_SWITCH(paramReader.findValue("PO4_INTEGRAL_PART_SWITCH", 0));
            setPO4_DIFFERENTIAL_PART_SWITCH(paramReader.findValue("PO4_DIFFERENTIAL_PART_SWITCH", 0));
            setPO4_FILTER_CONSTANT(paramReader.findValue("PO4_FILTER_CONSTANT", 7));
            setPO4_ANTIWINDUP(paramReader.findValue("PO4_ANTIWINDUP", 7));
            setPO4_SETPOINT_MINIMUM(paramReader.findValue("PO4_SETPOINT_MINIMUM", Double.valueOf(0.2)));
            setPO4_SETPOINT_MAXIMUM(paramReader.findValue("PO4_SETPOINT_MAXIMUM", Double.valueOf(1.5)));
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
            setQ_SETPOINT_MAXIMUM_MLM3(paramReader.findValue("Q_SETPOINT_MAXIMUM_MLM3", 9999));
            setQ_SETPOINT_MINIMUM_IPART(paramReader.findValue("Q_SETPOINT_MINIMUM_IPART", 10));
            setQ_SETPOINT_MAXIMUM_IPART(paramReader.findValue("Q_SETPOINT_MAXIMUM_IPART", 120));
            setQ_SETPOINT_MINIMUM_PDPART(paramReader.findValue("Q_SETPOINT_MINIMUM_PDPART", 10));
            setQ_SETPOINT_MAXIMUM_PDPART(paramReader.findValue("Q_SETPOINT_MAXIMUM_PDPART", 120));
            setQ_AVERAGE_TIME(paramReader.findValue("Q_AVERAGE_TIME", 24));
            setQ_SETPOINT_DEFAULT(paramReader.findValue("Q_SETPOINT_DEFAULT", 10));
            setPO4_LAST_VALUE(paramReader.findValue("PO4_LAST_VALUE", 60));
            setQ_FILTERFACTOR(paramReader.findValue("Q_FILTERFACTOR", Double.valueOf(0.1)));
            setPO4_FILTERFACTOR(paramReader.findValue("PO4_FILTERFACTOR", 1));
            setSTATE_CTRL_LEVEL_1(paramReader.findValue("STATE_CTRL_LEVEL_1", 1));
            setSTATE_CTRL_LEVEL_2(paramReader.findValue("STATE_CTRL_LEVEL_2", 1));
            setSTATE_CTRL_LEVEL_3(paramReader.findValue("STATE_CTRL_LEVEL_3", 1));
            setSTATE_CTRL_LEVEL_4_NEW(paramReader.findValue("STATE_CTRL_LEVEL_4_NEW", 0));
            setSTATE_CTRL_LEVEL_4(paramReader.findValue("STATE_CTRL_LEVEL_4", 1));
            setSTATE_CTRL_LEVEL_5(paramReader.findValue("STATE_CTRL_LEVEL_5", 1));
            setSTATE_CTRL_LEVEL_6(paramReader.findValue("STATE_CTRL_LEVEL_6", 1));
            setPOSTPONE_ACTIVATION(paramReader.findValue("POSTPONE_ACTIVATION", 20));
            setSTATE_ACTIVE_STANDBY(paramReader.findValue("STATE_ACTIVE_STANDBY", 1));
        // Must come after every setter, because setValues reads the fields when registering.
        // Calling it earlier would register the initializer values instead of the ones just read.
        setValues();
    }

    /**
     * Calls clearValues first, then makes one addSimpleParameter call per key in a fixed order,
     * passing the field's current value and a boolean computed from the flags at call time. Every
     * non-constant condition starts with lineActive, so with lineActive false every entry gets
     * false.
     */
    @Override
    public void setValues() {
        clearValues();
            addSimpleParameter("LINEWD", LINEWD, lineActive && dosingPerLine);
            // Unlike the PO4 gain and setpoint-bound entries below, which need po4OutAvailable,
            // this entry needs po4BioAvailable and qAvailable.
            addSimpleParameter("PO4_SETPOINT_DEFAULT", PO4_SETPOINT_DEFAULT, lineActive && po4BioAvailable && qAvailable);
            addSimpleParameter("PO4_PROPORTIONAL_GAIN", PO4_PROPORTIONAL_GAIN, lineActive && po4OutAvailable);
            addSimpleParameter("PO4_INTEGRAL_PART", PO4_INTEGRAL_PART, lineActive && po4OutAvailable);
            addSimpleParameter("PO4_DIFFERENTIAL_PART", PO4_DIFFERENTIAL_PART, lineActive && po4OutAvailable);
            addSimpleParameter("PO4_INTEGRAL_PART_SWITCH", PO4_INTEGRAL_PART_SWITCH, lineActive && po4OutAvailable);
            addSimpleParameter("PO4_DIFFERENTIAL_PART_SWITCH", PO4_DIFFERENTIAL_PART_SWITCH, lineActive && po4OutAvailable);
            // Six entries pass a constant false, so no flag combination changes their third
            // argument: these two, plus Q_PID_FILTERFACTOR and Q_ANTIWINDUP both with and without
            // the _OUTLET suffix.
            addSimpleParameter("PO4_FILTER_CONSTANT", PO4_FILTER_CONSTANT, false);
            addSimpleParameter("PO4_ANTIWINDUP", PO4_ANTIWINDUP, false);
            addSimpleParameter("PO4_SETPOINT_MINIMUM", PO4_SETPOINT_MINIMUM, lineActive && po4OutAvailable);
            addSimpleParameter("PO4_SETPOINT_MAXIMUM", PO4_SETPOINT_MAXIMUM, lineActive && po4OutAvailable);
            // The plain Q entries require po4BioAvailable, while the _OUTLET entries require
            // po4OutAvailable instead. Example: with lineActive, dosingPerLine and qAvailable
            // true, po4BioAvailable false and po4OutAvailable true, this entry gets false and
            // Q_PROPORTIONAL_GAIN_OUTLET gets true.
            addSimpleParameter("Q_PROPORTIONAL_GAIN", Q_PROPORTIONAL_GAIN, lineActive && dosingPerLine && po4BioAvailable && qAvailable);
            addSimpleParameter("Q_INTEGRAL_PART", Q_INTEGRAL_PART, lineActive && dosingPerLine && po4BioAvailable && qAvailable);
            addSimpleParameter("Q_DIFFERENTIAL_PART", Q_DIFFERENTIAL_PART, lineActive && dosingPerLine && po4BioAvailable && qAvailable);
            addSimpleParameter("Q_PID_FILTERFACTOR", Q_PID_FILTERFACTOR, false);
            addSimpleParameter("Q_ANTIWINDUP", Q_ANTIWINDUP, false);
            addSimpleParameter("Q_DIFFERENTIAL_PART_SWITCH", Q_DIFFERENTIAL_PART_SWITCH, lineActive && dosingPerLine && po4BioAvailable && qAvailable);
            addSimpleParameter("Q_INTEGRAL_PART_SWITCH", Q_INTEGRAL_PART_SWITCH, lineActive && dosingPerLine && po4BioAvailable && qAvailable);
            addSimpleParameter("Q_PROPORTIONAL_GAIN_OUTLET", Q_PROPORTIONAL_GAIN_OUTLET, lineActive && dosingPerLine && po4OutAvailable && qAvailable);
            addSimpleParameter("Q_INTEGRAL_PART_OUTLET", Q_INTEGRAL_PART_OUTLET, lineActive && dosingPerLine && po4OutAvailable && qAvailable);
            addSimpleParameter("Q_DIFFERENTIAL_PART_OUTLET", Q_DIFFERENTIAL_PART_OUTLET, lineActive && dosingPerLine && po4OutAvailable && qAvailable);
            addSimpleParameter("Q_PID_FILTERFACTOR_OUTLET", Q_PID_FILTERFACTOR_OUTLET, false);
            addSimpleParameter("Q_ANTIWINDUP_OUTLET", Q_ANTIWINDUP_OUTLET, false);
            addSimpleParameter("Q_DIFFERENTIAL_PART_SWITCH_OUTLET", Q_DIFFERENTIAL_PART_SWITCH_OUTLET, lineActive && dosingPerLine && po4OutAvailable && qAvailable);
            addSimpleParameter("Q_INTEGRAL_PART_SWITCH_OUTLET", Q_INTEGRAL_PART_SWITCH_OUTLET, lineActive && dosingPerLine && po4OutAvailable && qAvailable);
            addSimpleParameter("Q_SETPOINT_MINIMUM", Q_SETPOINT_MINIMUM, lineActive && dosingPerLine && po4BioAvailable && qAvailable);
            addSimpleParameter("Q_SETPOINT_MAXIMUM", Q_SETPOINT_MAXIMUM, lineActive && dosingPerLine && po4BioAvailable && qAvailable);
            addSimpleParameter("Q_SETPOINT_MINIMUM_MLM3", Q_SETPOINT_MINIMUM_MLM3, lineActive && dosingPerLine && po4BioAvailable && qAvailable);
            addSimpleParameter("Q_SETPOINT_MAXIMUM_MLM3", Q_SETPOINT_MAXIMUM_MLM3, lineActive && dosingPerLine && po4BioAvailable && qAvailable);
            // The IPART and PDPART bounds add twoDosingPoints to the Q_SETPOINT_MINIMUM condition.
            // Since no other entry reads twoDosingPoints, turning it off flips only these four
            // entries.
            addSimpleParameter("Q_SETPOINT_MINIMUM_IPART", Q_SETPOINT_MINIMUM_IPART, lineActive && dosingPerLine && po4BioAvailable && qAvailable && twoDosingPoints);
            addSimpleParameter("Q_SETPOINT_MAXIMUM_IPART", Q_SETPOINT_MAXIMUM_IPART, lineActive && dosingPerLine && po4BioAvailable && qAvailable && twoDosingPoints);
            addSimpleParameter("Q_SETPOINT_MINIMUM_PDPART", Q_SETPOINT_MINIMUM_PDPART, lineActive && dosingPerLine && po4BioAvailable && qAvailable && twoDosingPoints);
            addSimpleParameter("Q_SETPOINT_MAXIMUM_PDPART", Q_SETPOINT_MAXIMUM_PDPART, lineActive && dosingPerLine && po4BioAvailable && qAvailable && twoDosingPoints);
            // Q_AVERAGE_TIME and Q_SETPOINT_DEFAULT depend only on lineActive and dosingPerLine,
            // so they stay true even when qAvailable or both PO4 flags are false.
            addSimpleParameter("Q_AVERAGE_TIME", Q_AVERAGE_TIME, lineActive && dosingPerLine);
            addSimpleParameter("Q_SETPOINT_DEFAULT", Q_SETPOINT_DEFAULT, lineActive && dosingPerLine);
            // PO4_LAST_VALUE needs po4BioAvailable but not dosingPerLine, whereas PO4_FILTERFACTOR
            // two lines down needs both.
            addSimpleParameter("PO4_LAST_VALUE", PO4_LAST_VALUE, lineActive && po4BioAvailable);
            addSimpleParameter("Q_FILTERFACTOR", Q_FILTERFACTOR, lineActive && dosingPerLine && qAvailable);
            addSimpleParameter("PO4_FILTERFACTOR", PO4_FILTERFACTOR, lineActive && po4BioAvailable && dosingPerLine);
            // Level 1 is the strictest STATE_CTRL condition, needing both PO4 flags and
            // qAvailable. Level 2 drops po4OutAvailable, and level 3 and level 4_NEW drop
            // po4BioAvailable.
            addSimpleParameter("STATE_CTRL_LEVEL_1", STATE_CTRL_LEVEL_1, lineActive && po4BioAvailable && po4OutAvailable && qAvailable);
            addSimpleParameter("STATE_CTRL_LEVEL_2", STATE_CTRL_LEVEL_2, lineActive && po4BioAvailable && qAvailable);
            addSimpleParameter("STATE_CTRL_LEVEL_3", STATE_CTRL_LEVEL_3, lineActive && po4OutAvailable && qAvailable);
            addSimpleParameter("STATE_CTRL_LEVEL_4_NEW", STATE_CTRL_LEVEL_4_NEW, lineActive && po4OutAvailable && qAvailable);
            // STATE_CTRL_LEVEL_4 is the only entry that reads otherActiveLines, and it ignores
            // every availability flag.
            addSimpleParameter("STATE_CTRL_LEVEL_4", STATE_CTRL_LEVEL_4, lineActive && otherActiveLines);
            // Level 5 uses an OR, so with lineActive and qAvailable true it is true when either
            // PO4 flag is. Example: po4BioAvailable false and po4OutAvailable true gives true
            // here, while level 1 gives false.
            addSimpleParameter("STATE_CTRL_LEVEL_5", STATE_CTRL_LEVEL_5, lineActive && (po4BioAvailable || po4OutAvailable) && qAvailable);
            addSimpleParameter("STATE_CTRL_LEVEL_6", STATE_CTRL_LEVEL_6, lineActive);
            // POSTPONE_ACTIVATION is the only entry that reads bioPFocusAvailable.
            addSimpleParameter("POSTPONE_ACTIVATION", POSTPONE_ACTIVATION, lineActive && bioPFocusAvailable);
            // The standby condition comes from the static SystemConfig.isStandbyActive() at the
            // moment setValues runs. A later change there is reflected only after the next
            // setValues call.
            addSimpleParameter("STATE_ACTIVE_STANDBY", STATE_ACTIVE_STANDBY, lineActive && SystemConfig.isStandbyActive());
    }
}
