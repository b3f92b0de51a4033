/*
 * Holds the settings and services that OurCalculator copies in its constructor. It extends
 * BaseConfigData with tank numbers, tank geometry, aeration states, blower station and cycle
 * settings, all exposed through Lombok getters.
 */
package dk.elrirex.commons.our;

import ch.qos.logback.classic.Logger;

import dk.elrirex.api.CloudDatabase;
import dk.elrirex.api.MathToolsService;
import dk.elrirex.commons.configs.BaseConfigData;
import dk.elrirex.commons.configs.TankAerationType;

import java.time.ZonedDateTime;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.Getter;

public class OurConfigData extends BaseConfigData {
    @Getter private Integer master;
    @Getter private List<Integer> tankList;
    @Getter private MathToolsService mathTools;
    /**
     * The default of true is always overwritten by the constructor.
     */
    @Getter private boolean isAlternating = true;
    @Getter private OurParameters ourParameters;
    @Getter private Map<String, TankAerationType> aerationStates = new HashMap<>();
    @Getter private String blowerStation;
    @Getter private Map<Integer, Double> tankDepths;
    @Getter private Map<Integer, Double> tankVolumes;
    @Getter private Map<String, Boolean> compensationAeration = new HashMap<>();
    /**
     * Handed to OurCalculator, where it is used as an averaging window in minutes and replaced by
     * 2 when zero or negative.
     */
    @Getter private double fullCycleLength;
    @Getter private boolean cyclicShift;

    /**
     * Fills the inherited logger, prefix, cloudDatabase, now and moduleId fields as well as this
     * class's own fields. compensationTanks becomes tankList and generalParameters becomes
     * ourParameters. The maps and list are stored as given, not copied. isAlternating is unboxed
     * on assignment, so passing null throws a NullPointerException.
     */
    public OurConfigData(Logger logger, String prefix, CloudDatabase cloudDatabase, int master, List<Integer> compensationTanks, MathToolsService mathTools,
                         Boolean isAlternating, OurParameters generalParameters, ZonedDateTime now,
                         String moduleId, Map<String, TankAerationType> aerationStates, String blowerStation,
                         Map<Integer, Double> tankDepths, Map<Integer, Double> tankVolumes,
                         Map<String, Boolean> compensationAeration, double fullCycleLength, boolean cyclicShift) {
        this.logger = logger;
        this.prefix = prefix;
        this.cloudDatabase = cloudDatabase;
        this.master = master;
        this.tankList = compensationTanks;
        this.mathTools = mathTools;
        this.isAlternating = isAlternating;
        this.ourParameters = generalParameters;
        this.now = now;
        this.moduleId = moduleId;
        this.aerationStates = aerationStates;
        this.blowerStation = blowerStation;
        this.tankDepths = tankDepths;
        this.tankVolumes = tankVolumes;
        this.compensationAeration = compensationAeration;
        this.fullCycleLength = fullCycleLength;
        this.cyclicShift = cyclicShift;
    }

}
