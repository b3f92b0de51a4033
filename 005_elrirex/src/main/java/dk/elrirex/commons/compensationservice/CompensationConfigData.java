/*
 * Gathers the inputs and running values of a compensation step into one mutable bean, including
 * tank numbers, aeration states by tank key, parameters, a Data reading, the current time and a
 * logger. Lombok generates getters, setters, a no-args constructor and an all-args constructor.
 */
package dk.elrirex.commons.compensationservice;

import ch.qos.logback.classic.Logger;

import dk.elrirex.commons.cloud.Data;
import dk.elrirex.commons.cloud.location.UnitOperationEnum;
import dk.elrirex.commons.configs.TankAerationType;

import java.time.ZonedDateTime;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@AllArgsConstructor
@NoArgsConstructor
public class CompensationConfigData {

    private int masterTank;
    private int mainMasterTank;
    private Map<String, TankAerationType> aerationStates;
    private UnitOperationEnum unitOps;
    private List<Integer> compensationTanks;
    private CompensationParameters parameters;

    private int phaseValue;
    private Data scadaWd;
    private boolean firstFlushActive;
    private boolean atsActive;
    private double standby;
    private double standbyPrev;
    private String moduleId;
    private String prefix;
    private ZonedDateTime now;
    private Logger logger;

    private double moduleWD;

    // Per-tank flags; a tank missing from the map counts as false
    private Map<String, Boolean> useOurInTank = new HashMap<>();
    /**
     * Both maps start empty with the no-args constructor, but the setters or the all-args
     * constructor can replace them, even with null, so the two lookups below check for null first.
     */
    private Map<String, Boolean> nh4InTankAvailable = new HashMap<>();

    /**
     * Returns the stored flag only when the map exists and holds the key. A null map or an unknown
     * tank gives false.
     */
    public boolean shouldUseOurInTank(String tank) {
        if( this.useOurInTank != null &&
                this.useOurInTank.containsKey(tank) ) {
            return this.useOurInTank.get(tank);
        }

        return false;
    }
    public boolean isNh4InTankAvailable(String tank) {
        if( this.nh4InTankAvailable != null &&
                this.nh4InTankAvailable.containsKey(tank) ) {
            return this.nh4InTankAvailable.get(tank);
        }
        return false;
    }

    private boolean shiftFlag;

    private double masterPctNTime;
    private double masterNTime;
    private double prevMasterNTime;

    private boolean useLeadTank;
    /**
     * Only the no-args constructor leaves this at false; the all-args constructor takes its value
     * from its argument.
     */
    private boolean mbbr = false;

}
