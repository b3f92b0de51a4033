/*
 * Holds the runtime configuration for the mixer service in the biology unit operation. The
 * constructor copies its arguments into inherited and own fields and then works out, for each tank
 * in the parameters' tank map, which of mixers 1 and 2 have an online input driver item. The
 * result is stored in availableMixers, keyed by tank name. parameters must already hold its tanks
 * when passed in, since the availability step reads them during construction.
 */
package dk.elrirex.commons.mixerservice;

import ch.qos.logback.classic.Logger;

import dk.elrirex.api.CloudDatabase;
import dk.elrirex.commons.cloud.LocationSpec;
import dk.elrirex.commons.cloud.location.TypeEnum;
import dk.elrirex.commons.cloud.location.UnitOperationEnum;
import dk.elrirex.commons.configs.BaseConfigData;
import dk.elrirex.commons.iolist.DriverItem;
import dk.elrirex.commons.masterslave.MasterSlaveGroup;
import dk.elrirex.commons.status.StatusReporter;

import java.time.ZonedDateTime;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import lombok.Getter;
import lombok.Setter;

@Setter
@Getter
public class MixerServiceConfigData extends BaseConfigData {
    public static final UnitOperationEnum UNIT_OPERATION = UnitOperationEnum.BIOLOGY;

    private MixerParameters parameters;
    private MixerGeneralParameters generalParameters;
    private MixerLinePersistence persistence;
    private ActivityTimeCounter activityTimeCounter;
    private List<MasterSlaveGroup> groups;
    /**
     * Every tank key in parameters gets a list here, which stays empty when the tank is skipped or
     * neither mixer is online.
     */
    private Map<String, List<String>> availableMixers = new HashMap<>();
    private boolean qAvailable;
    /**
     * Not among the constructor arguments, so it stays false until set through its setter.
     */
    private boolean nAvailable;
    private String moduleName;
    private Map<String, Set<String>> allBiologyTanks;
    private boolean useBioPQFilter;
    private boolean useNo3Switch;

    @SuppressWarnings("squid:S00107")
    public MixerServiceConfigData(final String prefix
            , final Logger logger
            , final CloudDatabase cloudDatabase
            , final ZonedDateTime now
            , final StatusReporter statusReporter
            , final double moduleWD
            , final MixerParameters parameters
            , final MixerGeneralParameters generalParameters
            , final MixerLinePersistence persistence
            , final ActivityTimeCounter activityTimeCounter
            , final List<MasterSlaveGroup> groups
            , final String moduleId
            , final Set<DriverItem> inputDriverItems
            , final boolean qAvailable
            , final String moduleName
            , final Map<String, Set<String>> allBiologyTanks
            , boolean useBioPQFilter
            , boolean useNo3Switch
            , List<String> activeTanks) {
        // prefix, logger, now, cloudDatabase, statusReporter, moduleWD and moduleId are inherited
        // from BaseConfigData; inputDriverItems and activeTanks are not stored and are only used
        // by setAvailableMixers.
        this.prefix = prefix;
        this.logger = logger;
        this.now = now;
        this.cloudDatabase = cloudDatabase;
        this.statusReporter = statusReporter;
        this.moduleWD = moduleWD;
        this.parameters = parameters;
        this.generalParameters = generalParameters;
        this.persistence = persistence;
        this.activityTimeCounter = activityTimeCounter;
        this.groups = groups;
        this.moduleId = moduleId;
        this.qAvailable = qAvailable;
        this.moduleName = moduleName;
        this.allBiologyTanks = allBiologyTanks;
        this.useBioPQFilter = useBioPQFilter;
        this.useNo3Switch = useNo3Switch;

        // Must come last, because it needs prefix and parameters to be assigned already.
        setAvailableMixers(inputDriverItems, activeTanks);
    }

    public void setAvailableMixers(final Set<DriverItem> inputDriverItems, final List<String> activeTanks) {
        for (String tank : parameters.getTanks().keySet()) {
            List<String> availableMixersOfTank = new LinkedList<>();

            // With an empty prefix every tank is checked; otherwise only tanks listed in
            // activeTanks are.
            if (this.prefix.isEmpty() || activeTanks.contains(tank)) {
                // Example: prefix "L1" and tank "T2" give the sub-unit text "L1 T2 " followed by
                // the mixer name; an empty prefix gives "T2 " followed by the mixer name.
                String subUnitStart = this.prefix.isEmpty() ? "" : this.prefix + " ";
                LocationSpec locationMixer1 = new LocationSpec(UnitOperationEnum.BIOLOGY
                        , subUnitStart + tank + " " + LocationSpec.getMixer(1)
                        , TypeEnum.STATE
                        , "");
                // One matching item that is online is enough; if no item matches the location, the
                // mixer is left out.
                boolean isOnline = inputDriverItems.stream().filter(item -> item.getLocationSpec().equals(locationMixer1)).anyMatch(DriverItem::isOnline);
                if (isOnline) {
                    availableMixersOfTank.add(LocationSpec.getMixer(1));
                }
                LocationSpec locationMixer2 = new LocationSpec(UnitOperationEnum.BIOLOGY
                        , subUnitStart + tank + " " + LocationSpec.getMixer(2)
                        , TypeEnum.STATE
                        , "");
                isOnline = inputDriverItems.stream().filter(item -> item.getLocationSpec().equals(locationMixer2)).anyMatch(DriverItem::isOnline);
                if (isOnline) {
                    availableMixersOfTank.add(LocationSpec.getMixer(2));
                }
            }
            // Replaces any earlier list for this tank on repeated calls, but entries for tanks no
            // longer in parameters are left in place.
            availableMixers.put(tank, availableMixersOfTank);
        }
    }
}
