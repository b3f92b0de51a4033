/*
 * Maps each product constant to an integer priority and the list of module names it covers, with
 * Lombok generating getters for both fields. Priorities run from 1 to 37 in declaration order, so
 * for every constant the priority equals ordinal() + 1, for example PRECALCULATIONS has ordinal 0
 * and priority 1.
 */
package dk.elrirex.commons.autoconfig;

import java.util.Arrays;
import java.util.List;

import lombok.Getter;

@Getter
public enum ProductEnum {

	PRECALCULATIONS(1, Arrays.asList("Precalculations")),
	STORMWATERFORECAST(2, Arrays.asList("StormWaterForecast")),
	STORMWATERMODE(3, Arrays.asList("StormWaterMode")),
	STANDBY(4, Arrays.asList("Standby")),
	FIRSTFLUSH(5, Arrays.asList("FirstFlush")),
	SewerView(6, Arrays.asList("SewerView")),
	SEWER(7, Arrays.asList("SewerFlex")),
	/**
	 * This is the only constant with two module names; every other constant lists exactly one.
	 */
	PHASE_OXYGEN(8, Arrays.asList("Sus", "Phase")),
	DO_NITROGEN_MPC(9, Arrays.asList("DONitrogenMPC")),
	AIR_SUPPLY(10, Arrays.asList("AirSupply")),
	BLOWER_PRESSURE(11, Arrays.asList("BlowerPressure")),
	MIXING(12, Arrays.asList("Mixer")),
	BIOPMIXING(13, Arrays.asList("BioPMixer")),
	CHEMICAL_DOSAGE(14, Arrays.asList("MetalDosing")),
	POST_CHEMICAL_DOSAGE(15, Arrays.asList("PostMetalDosing")),
	SRT(16, Arrays.asList("SludgeAge")),
	NO3_RECIRCULATION(17, Arrays.asList("Recirculation")),
	MAX_INLET_FLOW(18, Arrays.asList("MaxFlow")),
	FLOW_DISTRIBUTION_BIO(19, Arrays.asList("FlowDistributionBio")),
	FLOW_DISTRIBUTION_SETTLING(20, Arrays.asList("FlowDistributionSettling")),
	CARBON_BALANCE(21, Arrays.asList("Carbon")),
	CARBON_POST_DN(22, Arrays.asList("CarbonPostDN")),
	RAS(23, Arrays.asList("ReturnSludge")),
	MBR_RAS(24, Arrays.asList("MbrRas")),
	GRIT_CHAMBER(25, Arrays.asList("GritChamber")),
	EQUALIZATION(26, Arrays.asList("Equalization")),
	KPI(27, Arrays.asList("Kpi")),
	ANITAMOX_LOAD(28, Arrays.asList("AnitamoxLoad")),
	ANITAMOX_DO(29, Arrays.asList("AnitamoxDO")),
	SEWER_RTC(30, Arrays.asList("SewerRTC")),
	PROCESS_PRECISION(31, Arrays.asList("ProcessPrecision")),
	PREDIFLOC(32, Arrays.asList("Predifloc")),
	DNA(33, Arrays.asList("Dna")),
	N_DOSING(34, Arrays.asList("NDosing")),
	P_DOSING(35, Arrays.asList("PDosing")),
	N2OEMISSION(36, Arrays.asList("N2oEmission")),
	POSTCALCULATIONS(37, Arrays.asList("PostCalculations"));

	/**
	 * The field is a boxed Integer while the constructor takes an int, so getPriority() returns
	 * the autoboxed literal given for each constant.
	 */
	private final Integer priority;

	private List<String> modules;

	/**
	 * Arrays.asList returns a fixed-size list, so getModules() callers can replace elements but
	 * cannot add or remove module names.
	 */
	ProductEnum(int priority, List<String> modules) {
		this.priority = priority;
		this.modules = modules;
	}
}
