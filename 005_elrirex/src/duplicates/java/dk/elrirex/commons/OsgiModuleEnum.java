/*
 * Lists modules, each with a display name, and resolves a constant from that display name through
 * a map that is filled once when the enum class loads.
 */
package dk.elrirex.commons;

import java.util.HashMap;
import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.Getter;

@AllArgsConstructor
public enum OsgiModuleEnum {
		AIRSUPPLY("AirSupply"),
		ANITAMOXDO("AnitamoxDO"),
		ANITAMOXLOAD("AnitamoxLoad"),
		BIOPMIXER("BioPMixer"),
		BLOWERPRESSURE("BlowerPressure"),
		CALENDAR("Calendar"),
		CARBON("Carbon"),
		CARBONPOSTDN("CarbonPostDN"),
		DONITROGENMPC("DONitrogenMPC"),
		DNA("Dna"),
		DQC("Dqc"),
		EQUALIZATION("Equalization"),
		FIRSTFLUSH("First Flush"),
		FLOWDISTRIBUTIONBIO("FlowDistributionBio"),
		FLOWDISTRIBUTIONSETTLING("FlowDistributionSettling"),
		GRITCHAMBER("GritChamber"),
		KPI("Kpi"),
		MAXFLOW("MaxFlow"),
		MBRRAS("MbrRas"),
		METAL("MetalDosing"),
		MIXER("Mixer"),
		N2OEMISSION("N2oEmission"),
		NDOSING("NDosing"),
		PDOSING("PDosing"),
		POSTMETAL("PostMetalDosing"),
		PREDIFLOC("Predifloc"),
		PROCESSPRECISION("ProcessPrecision"),
		RECIRCULATION("Recirculation"),
		RETURNSLUDGE("ReturnSludge"),
		SANDBOX("Sandbox"),
		SEWERFLEX("Sewerflex"),
		SEWERRTC("SewerRTC"),
		SEWERVIEW("SewerView"),
		SLUDGEAGE("SludgeAge"),
		STANDBY("Standby"),
		STORMWATERFORECAST("StormWaterForecast"),
		STORMWATERMODE("StormWaterMode"),
		SUS("Sus"),
		;

		/**
		 * Lombok generates getName() for this display string, while the built-in name() still
		 * returns the constant identifier, such as FIRSTFLUSH rather than "First Flush".
		 */
		@Getter
		private String name;

		/**
		 * All display names here are distinct, so each constant gets its own entry.
		 */
		private static final Map<String, OsgiModuleEnum> nameEnumMap;
		static {
			nameEnumMap = new HashMap<>();
			for(OsgiModuleEnum e : OsgiModuleEnum.values()){
				nameEnumMap.put(e.name, e);
			}
		}
		
		/**
		 * Matches the display name exactly and is case-sensitive; an unknown or null name returns
		 * null.
		 */
		public static OsgiModuleEnum getEnumFromName(String name ){			
			return nameEnumMap.get(name);
		}
	}
