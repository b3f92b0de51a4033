/*
 * Reads mixer control settings from a parameter module list into top-level fields and one
 * MixerTankParameters per controlled tank, then publishes them as display parameters, each with a
 * visibility flag. The constructor runs initialize, which reads the global values, fills the tanks
 * map, and then calls setValues with the controlled tank names. setValues clears earlier output
 * and calls addNewTank per name; addNewTank combines the stored tank values with the availability
 * flags and per-tank maps to decide which entries are shown. The flags and maps are only set
 * through the generated setters, so calling setValues again after changing them rebuilds the
 * visibility.
 */
package dk.elrirex.commons.mixerservice;

import dk.elrirex.commons.modules.AlphaNumericalComparator;
import dk.elrirex.commons.modules.parameter.Parameter;
import dk.elrirex.commons.parameters.BaseMainParameters;
import dk.elrirex.commons.parameters.ParameterValueReader;
import dk.elrirex.commons.systemconfig.SystemConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * Mixer service main parameters.
 */
@Getter
@Setter
@NoArgsConstructor
public class MixerParameters extends BaseMainParameters {

    /**
     * Defaults used by the no-argument constructor; the list constructor overwrites them with
     * values read in initialize, using the same numbers as fallbacks.
     */
    private double STATE_CTRL_1 = 1;
    private double STATE_CTRL_2 = 0;
    private double STATE_CTRL_3 = 1;
    private double STATE_CTRL_4 = 0;
    private double STATE_CTRL_5 = 1;

    private double TIME_KEEP = 120.0;

    /**
     * Keyed by tank name and ordered by AlphaNumericalComparator; addNewTank reads it by name, and
     * setValues shadows it with its own parameter of the same name.
     */
    private Map<String, MixerTankParameters> tanks = new TreeMap<>(new AlphaNumericalComparator());

    private boolean flowAvailable = true;
    /**
     * These flags only feed visibility conditions: the plain ones gate STATE_CTRL_1 and
     * STATE_CTRL_3, and the _other ones gate STATE_CTRL_2 and STATE_CTRL_4.
     */
    private boolean nh4Available = false;
    private boolean nh4Available_other = false;
    private boolean nh4No3Available = true;
    private boolean nh4No3Available_other = true;
    /**
     * Per-tank maps keyed by tank name; addNewTank treats a missing key as false for both mixer
     * maps and as true for aeration.
     */
    private Map<String, Boolean> twoMixerSetsAvailable = new HashMap<>();
    private Map<String, Boolean> anyMixerSetsAvailable = new HashMap<>();
    private Map<String, Boolean> aerationAvailable = new HashMap<>();

    private boolean visible = true;
    private boolean isBioPMixer = false;
    private boolean useNo3Switch = true;
    /**
     * A null list makes every tank control-active, while an empty list makes none active unless
     * isBioPMixer is set.
     */
    private List<String> activeTanks = new ArrayList<>();

    public MixerParameters(final List<Parameter> parametersModule) {
        ParameterValueReader paramReader = new ParameterValueReader(parametersModule);
        initialize(paramReader);
    }

    private void initialize(final ParameterValueReader paramReader) {
        // LINEWD is inherited from BaseMainParameters; every call here passes a fallback equal to
        // the field's own initializer.
        LINEWD = paramReader.findValue("LINEWD", 1.0);
        STATE_CTRL_1 = paramReader.findValue("STATE_CTRL_1", 1);
        STATE_CTRL_2 = paramReader.findValue("STATE_CTRL_2", 0);
        STATE_CTRL_3 = paramReader.findValue("STATE_CTRL_3", 1);
        STATE_CTRL_4 = paramReader.findValue("STATE_CTRL_4", 0);
        STATE_CTRL_5 = paramReader.findValue("STATE_CTRL_5", 1);
        TIME_KEEP = paramReader.findValue("TIME_KEEP", 120.0);

        // Order matters: the tanks map must be filled before setValues, because addNewTank reads
        // stored values from it and would otherwise fall back to freshly constructed
        // MixerTankParameters.
        setTankParameters(paramReader);
        setValues(new ArrayList<>(paramReader.findTanksControlled()));
    }

    private void setTankParameters(final ParameterValueReader paramReader) {
        Set<String> tankSet = paramReader.findTanksControlled();
        for (String subUnitElement : tankSet) {
            MixerTankParameters tankParameters = new MixerTankParameters();
            // Each tank value is read under the tank name, with a fallback per parameter.
            tankParameters.setQ_LIMIT_2_MIXERS(paramReader.findValue("Q_LIMIT_2_MIXERS", subUnitElement, 200.0));
            tankParameters.setTIME_OPERATION(paramReader.findValue("TIME_OPERATION", subUnitElement, 10.0));
            tankParameters.setNH4_LIMIT_2_MIXERS(paramReader.findValue("NH4_LIMIT_2_MIXERS", subUnitElement, 6.0));
            tankParameters.setNH4NO3_LIMIT_2_MIXERS(paramReader.findValue("NH4NO3_LIMIT_2_MIXERS", subUnitElement, 6.0));
            tankParameters.setNH4_FILTERTIME(paramReader.findValue("NH4_FILTERTIME", subUnitElement, 19.0));
            tankParameters.setNH4NO3_FILTERTIME(paramReader.findValue("NH4NO3_FILTERTIME", subUnitElement, 19.0));
            tankParameters.setQ_FILTERTIME(paramReader.findValue("Q_FILTERTIME", subUnitElement, 200.0));
            tankParameters.setTIME_ALTERNATING(paramReader.findValue("TIME_ALTERNATING", subUnitElement, 24.0));
            tankParameters.setTIME_OFF_DEFAULT(paramReader.findValue("TIME_OFF_DEFAULT", subUnitElement, 10.0));
            tankParameters.setSTATE_MIXER_DURING_N(paramReader.findValue("STATE_MIXER_DURING_N", subUnitElement, 1.0));
            tankParameters.setSTATE_MIXER_DURING_S(paramReader.findValue("STATE_MIXER_DURING_S", subUnitElement, 0.0));
            tankParameters.setSTATE_ACTIVE(paramReader.findValue("STATE_ACTIVE", subUnitElement, 1.0));

            // One default table serves both the NH4 and the NH4NO3 criteria functions below, while
            // the flow function has its own default.
            double[][] default_TIME_OFF_NH4NO3_CRITERIAFUNCTION = {{0.0, 25}, {2, 20}, {5, 10}, {5, 0}};
            tankParameters.setTIME_OFF_NH4_CRITERIAFUNCTION(paramReader.findRelation("TIME_OFF_NH4_CRITERIAFUNCTION"
                    , subUnitElement
                    , default_TIME_OFF_NH4NO3_CRITERIAFUNCTION));
            tankParameters.setTIME_OFF_NH4NO3_CRITERIAFUNCTION(paramReader.findRelation("TIME_OFF_NH4NO3_CRITERIAFUNCTION"
                    , subUnitElement
                    , default_TIME_OFF_NH4NO3_CRITERIAFUNCTION));
            double[][] default_TIME_OFF_Q_CRITERIAFUNCTION = {{200, 25}, {300, 15}, {500, 10}, {500, 0}};
            tankParameters.setTIME_OFF_Q_CRITERIAFUNCTION(paramReader.findRelation("TIME_OFF_Q_CRITERIAFUNCTION"
                    , subUnitElement
                    , default_TIME_OFF_Q_CRITERIAFUNCTION));

            // Tank names come from a Set, so each name gets exactly one entry.
            tanks.put(subUnitElement, tankParameters);
        }
    }

    @Override
    public void setValues(final List<String> tanks) {
        // Clearing first keeps repeated calls from piling up duplicate entries.
        clearValues();
        addSimpleParameter("LINEWD", LINEWD, visible);
        // With the defaults (flow true, nh4No3 true, nh4 false) STATE_CTRL_1 is shown; it needs
        // flow plus one of the two nitrogen measurements, while STATE_CTRL_3 needs any one of the
        // three.
        addSimpleParameter("STATE_CTRL_1", STATE_CTRL_1, visible && (nh4No3Available || nh4Available) && flowAvailable);
        addSimpleParameter("STATE_CTRL_2", STATE_CTRL_2, visible && (nh4No3Available_other || nh4Available_other) && flowAvailable);
        addSimpleParameter("STATE_CTRL_3", STATE_CTRL_3, visible && (nh4No3Available || nh4Available || flowAvailable));
        addSimpleParameter("STATE_CTRL_4", STATE_CTRL_4, visible && (nh4No3Available_other || nh4Available_other));
        addSimpleParameter("STATE_CTRL_5", STATE_CTRL_5, visible);
        addSimpleParameter("TIME_KEEP", TIME_KEEP, visible);
        // Iterates the given names, not the tanks map, so names missing from the map still get
        // entries built from defaults.
        tanks.forEach(this::addNewTank);
    }

    public void addNewTank(final String tank) {
        // An unknown tank name falls back to a new MixerTankParameters rather than failing.
        MixerTankParameters tankParameters = new MixerTankParameters();
        if (this.tanks.get(tank) != null) {
            tankParameters = this.tanks.get(tank);
        }
        boolean mixerSetsAvailable = false;
        // The null checks avoid unboxing a missing Boolean, which would throw.
        if (twoMixerSetsAvailable.get(tank) != null) {
            mixerSetsAvailable = twoMixerSetsAvailable.get(tank);
        }
        boolean anyMixersAvailable = false;
        if (anyMixerSetsAvailable.get(tank) != null) {
            anyMixersAvailable = anyMixerSetsAvailable.get(tank);
        }
        boolean aerationAvailableTank = true;
        if (aerationAvailable.get(tank) != null) {
            aerationAvailableTank = aerationAvailable.get(tank);
        }
        // Example: with isBioPMixer false and activeTanks ["T1"], tank "T2" gives false; an empty
        // list also gives false, and null gives true.
        boolean tankControlActive = isBioPMixer || (activeTanks == null || (!activeTanks.isEmpty() && activeTanks.contains(tank)));
        // STATE_ACTIVE must equal exactly 1.0, so 0 or 0.5 makes the tank inactive, as does a tank
        // absent from anyMixerSetsAvailable.
        boolean tankActive = (tankParameters.getSTATE_ACTIVE() == 1) && anyMixersAvailable && tankControlActive;
        addSimpleParameterTank(tank, "TIME_OPERATION", tankParameters.getTIME_OPERATION(), visible && tankActive);
        addSimpleParameterTank(tank, "Q_LIMIT_2_MIXERS", tankParameters.getQ_LIMIT_2_MIXERS(), visible && tankActive && flowAvailable && mixerSetsAvailable);
        addSimpleParameterTank(tank, "NH4_LIMIT_2_MIXERS", tankParameters.getNH4_LIMIT_2_MIXERS()
                , visible && tankActive && (nh4Available || nh4Available_other) && mixerSetsAvailable);
        addSimpleParameterTank(tank, "NH4NO3_LIMIT_2_MIXERS", tankParameters.getNH4NO3_LIMIT_2_MIXERS()
                , visible && tankActive && (nh4No3Available || nh4No3Available_other) && mixerSetsAvailable);
        // useNo3Switch picks exactly one of the two filter times to show: NH4 when off, NH4NO3
        // when on.
        addSimpleParameterTank(tank, "NH4_FILTERTIME", tankParameters.getNH4_FILTERTIME()
                , visible && tankActive && !useNo3Switch);
        addSimpleParameterTank(tank, "NH4NO3_FILTERTIME", tankParameters.getNH4NO3_FILTERTIME()
                , visible && tankActive && useNo3Switch);
        addSimpleParameterTank(tank, "Q_FILTERTIME", tankParameters.getQ_FILTERTIME()
                , visible && tankActive);
        addSimpleParameterTank(tank, "TIME_ALTERNATING", tankParameters.getTIME_ALTERNATING()
                , visible && tankActive && mixerSetsAvailable);
        addSimpleParameterTank(tank, "TIME_OFF_DEFAULT", tankParameters.getTIME_OFF_DEFAULT()
                , visible && tankActive);
        addSimpleParameterTank(tank, "STATE_MIXER_DURING_N", tankParameters.getSTATE_MIXER_DURING_N()
                , visible && !isBioPMixer && tankActive && aerationAvailableTank);
        // Needs ATS or standby to be active and the lower-cased plant name to contain a fixed
        // text, besides the usual tank conditions.
        addSimpleParameterTank(tank, "STATE_MIXER_DURING_S", tankParameters.getSTATE_MIXER_DURING_S()
                , visible && !isBioPMixer && tankActive && (SystemConfig.isAtsActive() || SystemConfig.isStandbyActive()) && SystemConfig.getPlantName().toLowerCase().contains("vilniaus"));
        // Unlike the other entries this ignores tankActive, so STATE_ACTIVE stays visible even for
        // a tank switched off by its own value.
        addSimpleParameterTank(tank, "STATE_ACTIVE", tankParameters.getSTATE_ACTIVE()
                , visible && tankControlActive);

        // Each criteria curve is shown only when its matching measurement (NH4NO3, NH4 or flow) is
        // available.
        addArrayParameterTank(tank, "TIME_OFF_NH4NO3_CRITERIAFUNCTION"
                , tankParameters.getTIME_OFF_NH4NO3_CRITERIAFUNCTION()
                , visible && tankActive && (nh4No3Available || nh4No3Available_other));
        addArrayParameterTank(tank, "TIME_OFF_NH4_CRITERIAFUNCTION"
                , tankParameters.getTIME_OFF_NH4_CRITERIAFUNCTION()
                , visible && tankActive && (nh4Available || nh4Available_other));
        addArrayParameterTank(tank, "TIME_OFF_Q_CRITERIAFUNCTION"
                , tankParameters.getTIME_OFF_Q_CRITERIAFUNCTION()
                , visible && tankActive && flowAvailable);
    }
}
