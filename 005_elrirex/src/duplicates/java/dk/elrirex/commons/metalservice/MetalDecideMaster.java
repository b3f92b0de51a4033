/*
 * Splits an ordered list of line prefixes into masters and slaves, using each prefix's metal
 * control level read from the cloud database. It then copies each master's latest dosing setpoint
 * parts onto the "other line" setpoint locations of its slaves. calculate fills the shared
 * slavesOfMasters map through decide and then writes the setpoints. getMasterNumbersMap reads that
 * same map, so before calculate has run every prefix counts as its own master. All reads only
 * accept data from the ten minutes before now.
 */
package dk.elrirex.commons.metalservice;

import dk.elrirex.api.CloudDatabase;
import dk.elrirex.commons.cloud.Data;
import dk.elrirex.commons.cloud.LocationSpec;
import dk.elrirex.commons.cloud.location.ModuleEnum;
import dk.elrirex.commons.cloud.location.SubUnitOperationEnum;
import dk.elrirex.commons.cloud.location.TypeEnum;
import dk.elrirex.commons.cloud.location.UnitOperationEnum;

import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MetalDecideMaster {
    private UnitOperationEnum unitOps;
    private List<String> prefixes;
    private CloudDatabase cloudDatabase;
    private ZonedDateTime now;
    /**
     * 1 copies the master's flow setpoint as-is; any other value copies the proportional plus
     * differential sum and the integral part to separate slave locations.
     */
    private int numberOfDosingPoints = 1;
    /**
     * Keyed by master prefix. It is a HashMap, so masters are visited in hash order, not prefix
     * order.
     */
    private Map<String, List<String>> slavesOfMasters = new HashMap<>();
    /**
     * Stays true until decide meets the first master, which then takes over the prefixes seen
     * before it.
     */
    private boolean noMaster= true;
    private ZonedDateTime minus10;

    public MetalDecideMaster(UnitOperationEnum unitOps, List<String> prefixes,
                             CloudDatabase cloudDatabase, ZonedDateTime now, int numberOfDosingPoints){
        this.unitOps = unitOps;
        this.prefixes = prefixes;
        this.now =now;
        this.cloudDatabase =cloudDatabase;
        this.numberOfDosingPoints = numberOfDosingPoints;
        // Lower time bound passed to every readLatestData call, so a value older than ten minutes
        // counts as missing.
        this.minus10 = now.minusMinutes(10);
    }

    public void calculate(){
        decide();

        for (Map.Entry<String, List<String>> entry : slavesOfMasters.entrySet()) {
            for (String slave : entry.getValue()) {
                if(numberOfDosingPoints==1){
                 // Single dosing point: the master's flow setpoint is copied unchanged to each
                 // slave's metal "other line" setpoint.
                 LocationSpec locationQmeSetFlow = new LocationSpec(this.unitOps, entry.getKey()+" "+SubUnitOperationEnum.METAL, TypeEnum.Q, "SETPOINT ml/m3");
                 Data diMaster = this.cloudDatabase.readLatestData(locationQmeSetFlow, this.minus10);
                    // If the master has no setpoint within ten minutes, nothing is written for
                    // this slave this run and its old value stays.
                    if (diMaster != null) {
                        LocationSpec locationQmetalSetOL = new LocationSpec(this.unitOps, slave+" "+SubUnitOperationEnum.METAL, TypeEnum.Q, ModuleEnum.METAL+" OTHERLINE SETPOINT");
                        cloudDatabase.writeData(new Data(diMaster.getValue(), diMaster.getQuality(), this.now, locationQmetalSetOL));
                    }
                }else{
                    LocationSpec locationPPart = new LocationSpec(this.unitOps, entry.getKey()+" "+SubUnitOperationEnum.METAL, TypeEnum.Q, "PROPORTIONAL PART");
                    Data pPart = this.cloudDatabase.readLatestData(locationPPart, this.minus10);

                    LocationSpec locationDPart = new LocationSpec(this.unitOps, entry.getKey()+" "+SubUnitOperationEnum.METAL, TypeEnum.Q, "DIFFERENTIAL PART");
                    Data dPart = this.cloudDatabase.readLatestData(locationDPart, this.minus10);
                    // Both parts must be present. The written value is their sum, e.g. P 2.0 and D
                    // 0.5 give 2.5.
                    if (pPart != null && dPart!=null) {
                        double value = dPart.getValue()+pPart.getValue();
                        double quality = 0D;
                        // Quality collapses to a flag: 1 if either part has non-zero quality, else
                        // 0. For example, P quality 0 and D quality 0.3 give 1.
                        if(dPart.getQuality()!=0D || pPart.getQuality()!=0D){
                            quality = 1D;
                        }
                        LocationSpec locationQmetalSetOL = new LocationSpec(this.unitOps, slave+" "+SubUnitOperationEnum.METAL, TypeEnum.Q, ModuleEnum.METAL+" OTHERLINE SETPOINT");
                        Data diSlave = new Data(value, quality, now, locationQmetalSetOL);
                        cloudDatabase.writeData(diSlave);
                    }

                    // The integral part is handled independently of P and D, so it can be written
                    // even when one of them is missing. It goes to the slave's IN metal location.
                    LocationSpec locationIPart = new LocationSpec(this.unitOps, entry.getKey()+" "+SubUnitOperationEnum.METAL, TypeEnum.Q, "INTEGRAL PART");
                    Data diInMaster = this.cloudDatabase.readLatestData(locationIPart, this.minus10);
                    if (diInMaster != null) {
                        LocationSpec locationQInmetalSetOL = new LocationSpec(this.unitOps, slave+" "+SubUnitOperationEnum.IN+" "+SubUnitOperationEnum.METAL, TypeEnum.Q, ModuleEnum.METAL+" OTHERLINE SETPOINT");
                        cloudDatabase.writeData(new Data(diInMaster.getValue(), diInMaster.getQuality(), this.now, locationQInmetalSetOL));
                    }
                }
            }
         }
    }

    // A prefix with control level 1-4 becomes a master; following prefixes become its slaves,
    // prefixes before the first master become slaves of the first master
    private void decide(){
        String prevMaster = "";
        // This same list object is stored as the first master's slave list, so prefixes added
        // before that master keep belonging to it.
        List<String> firstSlaves = new ArrayList<>();
        for (String prefix : this.prefixes) {
            LocationSpec locationControlLevel = new LocationSpec(this.unitOps, prefix, TypeEnum.CTRLLEVEL, ModuleEnum.METAL);
            Data controlLevel = this.cloudDatabase.readLatestData(locationControlLevel, this.minus10);
            // A missing control level defaults to 5, which is outside 1–4, so that prefix becomes
            // a slave. If no prefix qualifies, the map stays empty and calculate writes nothing.
            if (controlLevel == null) controlLevel = new Data(5D, 0D ,this.now, locationControlLevel);
            // Example: levels 5, 2, 6, 3, 7 for A–E give B with slaves [A, C] and D with slaves
            // [E].
            if (controlLevel.getValue() >=1 && controlLevel.getValue() <=4) {
                if (this.noMaster) {
                    this.slavesOfMasters.put(prefix, firstSlaves);
                    this.noMaster = false;
                }else{
                    this.slavesOfMasters.put(prefix,new ArrayList<>());
                }
                prevMaster = prefix;
            } else {
                if (this.noMaster) firstSlaves.add(prefix);
                else this.slavesOfMasters.get(prevMaster).add(prefix);
            }
        }
    }

    public Map<String, Integer> getMasterNumbersMap(){
        Map<String, Integer> masterNumbersMap = new HashMap<>();
        for (String prefix : this.prefixes) {
            String master = prefix;
            for (Map.Entry<String, List<String>> entry : this.slavesOfMasters.entrySet()) {
                if(entry.getValue().contains(prefix)){
                    master = entry.getKey();
                }
            }
            int masterNumber = 1;
            if(master.contains("LINE")){
                // Integer.parseInt throws NumberFormatException if the text left after removing
                // the label is not an integer.
                masterNumber = Integer.parseInt(master.replace("LINE ",""));
            }else if (master.contains("P PRECIPITATION GROUP")){
                masterNumber = Integer.parseInt(master.replace("P PRECIPITATION GROUP ",""));
            }
            masterNumbersMap.put(prefix,masterNumber);
        }
        return masterNumbersMap;
    }
}
