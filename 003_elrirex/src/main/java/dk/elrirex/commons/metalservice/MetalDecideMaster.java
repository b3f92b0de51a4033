/*
 * Groups metal dosing lines or precipitation groups into master and replica sets, then copies each
 * master's latest setpoints onto its replicas. decide reads each prefix's control level and makes
 * prefixes at levels 1 to 4 masters. The remaining prefixes are attached to the nearest master by
 * number, or become masters themselves when no prefix qualified. calculate runs decide and then
 * writes, for each replica, either the master's ml/m3 setpoint or the sum of its P and D parts
 * plus its integral part. getMasterNumbersMap reports each prefix's master number from the groups
 * that decide built.
 */
package dk.elrirex.commons.metalservice;

import dk.elrirex.api.CloudDatabase;
import dk.elrirex.commons.cloud.Data;
import dk.elrirex.commons.cloud.LocationSpec;
import dk.elrirex.commons.cloud.location.ModuleEnum;
import dk.elrirex.commons.cloud.location.SubUnitOperationEnum;
import dk.elrirex.commons.cloud.location.TypeEnum;
import dk.elrirex.commons.cloud.location.UnitOperationEnum;
import dk.elrirex.commons.masterslave.MasterSlaveGroup;

import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MetalDecideMaster {
	
	private UnitOperationEnum unitOps;
	private List<String> prefixes;
	private CloudDatabase cloudDatabase;
	private ZonedDateTime now;
	private int numberOfDosingPoints=1;
	
	private ZonedDateTime minus10;

	// group with all the groups (replicas as master or in a group with master)
	private Map<String,MasterSlaveGroup> allGroups = new LinkedHashMap<>(); 
	
	public MetalDecideMaster(UnitOperationEnum unitOps,List<String> prefixes,CloudDatabase cloudDatabase,
			ZonedDateTime now,int numberOfDosingPoints) {
		this.unitOps=unitOps;
		this.prefixes=prefixes;
		this.now=now;
		this.cloudDatabase=cloudDatabase;
		this.numberOfDosingPoints=numberOfDosingPoints;
		
		// This is the lower time bound passed to every readLatestData call here, so only data from
		// the last ten minutes counts.
		minus10 = now.minusMinutes(10);
	}
	
	
	public void calculate() {
		
		decide();
		
		for(Map.Entry<String,MasterSlaveGroup> entry : allGroups.entrySet()) {
			for(String replica : entry.getValue().getSlaves()) {
				// With one dosing point the master's flow setpoint is copied unchanged, and
				// continue skips the PID-part writes below.
				if(numberOfDosingPoints==1) {
					LocationSpec locationQmeSetFlow = new LocationSpec(unitOps, entry.getKey()+" "+SubUnitOperationEnum.METAL, TypeEnum.Q, "SETPOINT ml/m3");
					Data diMaster = this.cloudDatabase.readLatestData(locationQmeSetFlow,minus10);
					
					if(diMaster != null) {
						LocationSpec locationQmetalSetOL = new LocationSpec(unitOps, replica+" "+SubUnitOperationEnum.METAL, TypeEnum.Q, ModuleEnum.METAL+" OTHERLINE SETPOINT");
						Data diSlave = new Data(diMaster.getValue(), diMaster.getQuality(),now, locationQmetalSetOL);
						this.cloudDatabase.writeData(diSlave);	
					}
					continue;
				}
				
				LocationSpec locationPPart = new LocationSpec(unitOps, entry.getKey()+" "+SubUnitOperationEnum.METAL, TypeEnum.Q, "PROPORTIONAL PART");
				Data pPart = cloudDatabase.readLatestData(locationPPart,minus10);
				
				LocationSpec locationDPart = new LocationSpec(unitOps, entry.getKey()+" "+SubUnitOperationEnum.METAL, TypeEnum.Q, "DIFFERENTIAL PART");
				Data dPart = cloudDatabase.readLatestData(locationDPart,minus10);
				
				if(pPart!=null && dPart!=null) {
					double value = dPart.getValue()+pPart.getValue();
					// Quality is 0.0 only when both parts have quality 0.0; for example, P quality
					// 0.0 with D quality 1.0 gives 1.0.
					double quality = (dPart.getQuality()==0.0 && pPart.getQuality()==0.0?0.0:1.0);
					LocationSpec locationQmetalSetOL = new LocationSpec(unitOps, replica+" "+SubUnitOperationEnum.METAL, TypeEnum.Q, ModuleEnum.METAL+" OTHERLINE SETPOINT");
					Data diSlave = new Data(value, quality, now, locationQmetalSetOL);
					this.cloudDatabase.writeData(diSlave);	
				}
				
				// The integral part goes to the replica's separate IN METAL location and is copied
				// even when the P or D part was missing.
				LocationSpec locationIPart = new LocationSpec(unitOps, entry.getKey()+" "+SubUnitOperationEnum.METAL, TypeEnum.Q, "INTEGRAL PART");
				Data diInMaster = this.cloudDatabase.readLatestData(locationIPart,minus10);
				
				if(diInMaster != null) {
					LocationSpec locationQInmetalSetOL = new LocationSpec(unitOps, replica+" "+SubUnitOperationEnum.IN+" "+SubUnitOperationEnum.METAL, TypeEnum.Q, ModuleEnum.METAL+" OTHERLINE SETPOINT");
					Data diSlave = new Data(diInMaster.getValue(), diInMaster.getQuality(), now, locationQInmetalSetOL);
					this.cloudDatabase.writeData(diSlave);	
				}
			}
		}
	}
	
	private void decide() {
		
		List<String> allReplicas = new ArrayList<>();
		
		for(String prefix : prefixes) {
			LocationSpec locationControlLevel = new LocationSpec(unitOps, prefix, TypeEnum.CTRLLEVEL, ModuleEnum.METAL);
			Data controlLevel = this.cloudDatabase.readLatestData(locationControlLevel, minus10);

			// A missing control level becomes 5.0, which lies outside 1 to 4, so a prefix without
			// recent data is treated as a replica.
			if (controlLevel == null) {
				controlLevel = new Data(5.0, 0.0, now, locationControlLevel);				
			}
			
			if (!(controlLevel.getValue() >= 1 && controlLevel.getValue() <= 4)) {
				allReplicas.add(prefix);
				continue;
			}

			// Create master
			MasterSlaveGroup masterSlaveGroup = new MasterSlaveGroup();
			masterSlaveGroup.setMaster(prefix);
			this.allGroups.put(prefix,masterSlaveGroup);
		}
		
		Map<String,MasterSlaveGroup> newGroups = new HashMap<>();
		// When any master exists, each replica is attached to one, and a replica with no master
		// within reach ends up in no group and gets no setpoints. Without masters, each replica
		// heads its own group. Those groups are collected in newGroups first, because putting them
		// into allGroups inside the loop would make it non-empty and send later replicas to them.
		for(String replica : allReplicas) {
			if(!allGroups.isEmpty()) {
				this.assignToClosestMaster(replica, allGroups,prefixes.size());
				continue;
			}
			
			MasterSlaveGroup masterSlaveGroup = new MasterSlaveGroup();
			masterSlaveGroup.setMaster(replica);
			newGroups.put(replica, masterSlaveGroup);
		}
		
		if(!newGroups.isEmpty()) {
			newGroups.entrySet().forEach(e->allGroups.put(e.getKey(), e.getValue()));
		}
	}
	
	
	public void assignToClosestMaster(String replica, Map<String, MasterSlaveGroup> masterReplicaGroups,int numberOfLines) {
		int replicaInt = 0;
		String masterSubstring="";
		if(replica.contains("LINE")) {
			masterSubstring="LINE ";
			replicaInt = Integer.parseInt(replica.replace("LINE ", ""));
		}else if(replica.contains("P PRECIPITATION GROUP")) {
			masterSubstring="P PRECIPITATION GROUP ";
			replicaInt = Integer.parseInt(replica.replace("P PRECIPITATION GROUP ", ""));
		}
		
		if(replicaInt>0) {
			for(int i=1;i<=numberOfLines;i++) {
				int lowerNumber = replicaInt-i;
				// Numbers below 1 are skipped, while higher numbers are limited only by the loop
				// bound.
				if(lowerNumber>0 && masterReplicaGroups.containsKey(masterSubstring+lowerNumber)) {
					masterReplicaGroups.get(masterSubstring+lowerNumber).addSlave(replica);
					return;
				}
				
				int higherNumber = replicaInt+i;
				if(masterReplicaGroups.containsKey(masterSubstring+higherNumber)) {
					masterReplicaGroups.get(masterSubstring+higherNumber).addSlave(replica);
					return;
				}
			}
		}else {
			return;
		}
	}
	
	public Map<String,Integer> getMasterNumbersMap(){
		Map<String,Integer> masterNumbersMap = new HashMap<>();
		for(String prefix : prefixes) {
			String master = prefix;
			
			for(Map.Entry<String,MasterSlaveGroup> entry : allGroups.entrySet()) {
				if(entry.getValue().getSlaves().contains(prefix)) {
					master = entry.getKey();
				}
			}
			
			int masterNumber=1;
			if(master.contains("LINE")) {
				masterNumber = Integer.parseInt(master.replace("LINE ", ""));
			}else if(master.contains("P PRECIPITATION GROUP")) {
				masterNumber = Integer.parseInt(master.replace("P PRECIPITATION GROUP ", ""));
			}
			
			masterNumbersMap.put(prefix, masterNumber);
		}
		
		return masterNumbersMap;
	}
	
	

}
