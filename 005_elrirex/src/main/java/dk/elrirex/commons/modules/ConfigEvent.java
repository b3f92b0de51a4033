/*
 * Carries plant-level configuration objects on an OSGi event as typed fields. The fields sit
 * beside the event's topic and properties map, not inside it, so a handler reads them through the
 * getters rather than through getProperty. The event is built first and then filled through the
 * setters, so a handler gets only the configs the sender chose to set. Any config that was never
 * set stays null.
 */
package dk.elrirex.commons.modules;

import dk.elrirex.commons.configs.BiologyConfig;
import dk.elrirex.commons.configs.GritChamberConfig;
import dk.elrirex.commons.configs.HighRateConfig;
import dk.elrirex.commons.configs.MbrConfig;
import dk.elrirex.commons.configs.PostDnConfig;
import dk.elrirex.commons.configs.PrimaryConfig;
import dk.elrirex.commons.configs.RejectConfig;
import dk.elrirex.commons.configs.SettlingConfig;
import dk.elrirex.commons.configs.SewerConfig;
import dk.elrirex.commons.configs.TertiaryConfig;
import dk.elrirex.commons.configs.modules.AnitamoxDOConfig;
import dk.elrirex.commons.configs.modules.BioPMixerConfig;
import dk.elrirex.commons.configs.modules.CarbonConfig;
import dk.elrirex.commons.configs.modules.EqualizationConfig;
import dk.elrirex.commons.configs.modules.MaxFlowConfig;
import dk.elrirex.commons.configs.modules.MetalConfig;
import dk.elrirex.commons.configs.modules.MixerConfig;
import dk.elrirex.commons.configs.modules.PhaseOxygenConfig;
import dk.elrirex.commons.configs.modules.SludgeAgeConfig;

import java.util.HashMap;
import java.util.Map;

import lombok.Getter;

import org.osgi.service.event.Event;

public class ConfigEvent extends Event {

    /**
     * Every field starts as null and stays null until its setter runs, so a receiver such as
     * masterConfigUpdated has to null-check any config the sender may have left out.
     */
    @Getter
    private GritChamberConfig gritChamberConfig;
    @Getter
    private BiologyConfig biologyConfig;
    @Getter
    private RejectConfig rejectConfig;
    @Getter
    private SettlingConfig settlingConfig;
    @Getter
    private TertiaryConfig tertiaryConfig;
    @Getter
    private PrimaryConfig primaryConfig;
    @Getter
    private HighRateConfig highRateConfig;
    @Getter
    private PostDnConfig postDnConfig;
    @Getter
    private MbrConfig mbrConfig;
    @Getter
    private SewerConfig sewerConfig;
    @Getter
    private CarbonConfig carbonConfig;
    @Getter
    private EqualizationConfig equalizationConfig;

    /**
     * These fields hold types from the configs.modules package, unlike the plant-stage configs
     * above, and they follow the same null-until-set rule.
     */
    @Getter
    private MetalConfig metalConfig;
    @Getter
    private PhaseOxygenConfig phaseOxygenConfig;
    @Getter
    private AnitamoxDOConfig anitamoxDOConfig;
    @Getter
    private SludgeAgeConfig sludgeAgeConfig;
    @Getter
    private BioPMixerConfig bioPMixerConfig;
    @Getter
    private MixerConfig mixerConfig;

    /**
     * MaxFlowConfig also comes from configs.modules and is set through its own setter at the end
     * of the class.
     */
    @Getter
    private MaxFlowConfig maxFlowConfig;

    /**
     * Constructs an event with empty properties.
     *
     * @param topic      topic of the event
     */
    public ConfigEvent( final String topic )
    {
        // Passes a fresh empty HashMap, so the event has no properties and all of its content is
        // in the typed fields. The topic must still satisfy the OSGi topic syntax, or the Event
        // constructor throws IllegalArgumentException.
        super( topic, new HashMap<>() );
    }

    /**
     * The properties go to the Event superclass, while every typed field is still null until a
     * setter is called.
     */
    public ConfigEvent( final String topic, final Map<String, ?> properties )
    {
        super( topic, properties );
    }

    /**
     * Each setter is a plain assignment with no null check, so a later call replaces the earlier
     * value and passing null clears it. The fields stay mutable after construction.
     */
    public void setGritChamberConfig(final GritChamberConfig gritChamberConfig) {
        this.gritChamberConfig= gritChamberConfig;
    }

    public void setBiologyConfig(final BiologyConfig biologyConfig) {
        this.biologyConfig= biologyConfig;
    }

    public void setRejectConfig(final RejectConfig rejectConfig) {
        this.rejectConfig= rejectConfig;
    }

    public void setSettlingConfig(final SettlingConfig settlingConfig) {
        this.settlingConfig= settlingConfig;
    }

    public void setTertiaryConfig(final TertiaryConfig tertiaryConfig) {
        this.tertiaryConfig= tertiaryConfig;
    }

    public void setPrimaryConfig(final PrimaryConfig primaryConfig) {
        this.primaryConfig= primaryConfig;
    }

    public void setHighRateConfig(final HighRateConfig highRateConfig) {
        this.highRateConfig= highRateConfig;
    }

    public void setPostDnConfig(final PostDnConfig postDnConfig) {
        this.postDnConfig= postDnConfig;
    }

    public void setMbrConfig(final MbrConfig mbrConfig) {
        this.mbrConfig= mbrConfig;
    }

    public void setSewerConfig(final SewerConfig sewerConfig) {
        this.sewerConfig = sewerConfig;
    }

    public void setCarbonConfig(final CarbonConfig carbonConfig) {
        this.carbonConfig = carbonConfig;
    }
    public void setEqualizationConfig(final EqualizationConfig equalizationConfig) {
        this.equalizationConfig = equalizationConfig;
    }

    public void setMetalConfig(final MetalConfig metalConfig) { this.metalConfig= metalConfig; }
    public void setPhaseOxygenConfig(final PhaseOxygenConfig phaseOxygenConfig) { this.phaseOxygenConfig= phaseOxygenConfig; }
    public void setAnitamoxDOConfig(final AnitamoxDOConfig anitamoxDOConfig) { this.anitamoxDOConfig= anitamoxDOConfig; }
    public void setSludgeAgeConfig(final SludgeAgeConfig sludgeAgeConfig) { this.sludgeAgeConfig= sludgeAgeConfig; }
    public void setBioPMixerConfig(final BioPMixerConfig bioPMixerConfig) { this.bioPMixerConfig= bioPMixerConfig; }
    public void setMixerConfig(final MixerConfig mixerConfig) { this.mixerConfig= mixerConfig; }
    /**
     * Same plain assignment as the other setters. Its parameter is simply not declared final.
     */
    public void setMaxFlowConfig(MaxFlowConfig maxFlowConfig) {
        this.maxFlowConfig = maxFlowConfig;
    }

}
