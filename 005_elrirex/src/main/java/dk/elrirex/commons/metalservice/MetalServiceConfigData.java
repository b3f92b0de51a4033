/*
 * Holds the inputs for one run of the metal dosing service: per-line maps keyed by line id
 * (persistence, parameters, PO4 setpoint, recirculation, tanks), general parameters, the line and
 * group lists, and the inherited logger, database, reporter, clock and module fields. The
 * constructor stores every argument by reference and derives timeStep from the last activation.
 * The single-line fields (metalDosingLinePersistence, parameters, po4Setpoint, recirculation,
 * tanks) are not set by the constructor. They stay null, false or 0 until their setters are
 * called.
 */
package dk.elrirex.commons.metalservice;

import ch.qos.logback.classic.Logger;

import dk.elrirex.api.CloudDatabase;
import dk.elrirex.commons.cloud.location.UnitOperationEnum;
import dk.elrirex.commons.configs.BaseConfigData;
import dk.elrirex.commons.status.StatusReporter;

import java.time.Duration;
import java.time.ZonedDateTime;
import java.util.List;
import java.util.Map;

import lombok.Getter;
import lombok.Setter;

public class MetalServiceConfigData extends BaseConfigData 
{
	@Getter private List<String> activeLines;
	@Getter private List<String> activeGroups;
	@Getter private Map<String,List<String>> linesOfGroup;

	@Getter private UnitOperationEnum unitOps;

	//1. Persistence
	@Getter private Map<String, MetalServicePersistence> metalDosingLinePersistenceMap; //MetalServicePersistence map of lineId

	//2. Parameters general
	@Getter private MetalGeneralParameters generalParameters;

	//3. Parameters for each line
	@Getter private Map<String, MetalParameters> parametersMap; //parameters map of lineId

	//4. System settings en gros / tank tab 
	@Getter private Map<String,Double> po4SetpointMap; //po4Setpoint map of lineId
	@Getter private Map<String,Boolean> recirculationMap; //recirculation map of lineId
	@Getter private Map<String,List<String>> tanksMap; //tanks map of lineId
	@Getter private int noOfDosingSetpoints;

	//5. Others
	@Getter private double timeStep = 2; //minutes since last activation; default when there is none
	@Getter private List<String> allLines;
	@Getter private boolean oneActiveLine;
	/**
	 * The default of 1 is only a field initializer; the constructor always overwrites it with its
	 * dosingPoint argument.
	 */
	@Getter private int dosingPoint = 1;

	@Getter private Map<String, Integer> masterNumbersMap;

	/*
	 * For each line:
	 * 
	 * metalDosingLinePersistence 
	 * Parameters params 
	 * double po4Setpoint 
	 * boolean recirculation
	 * List<String> tanks 
	 */

	//1. Persistence
	@Getter @Setter private MetalServicePersistence metalDosingLinePersistence;

	//3. Parameters for each line
	@Getter @Setter private MetalParameters parameters;

	//4. System settings en gros / tank tab 
	@Getter @Setter private double po4Setpoint;
	@Getter @Setter private boolean recirculation;
	@Getter @Setter private List<String> tanks;

	public MetalServiceConfigData(Logger logger, CloudDatabase cloudDatabase, StatusReporter statusReporter, ZonedDateTime now,
			Map<String, MetalServicePersistence> metalDosingLinePersistenceMap, List<String> activeLines,
			List<String> activeGroups, Map<String, List<String>> linesOfGroup, double moduleWD,
			MetalGeneralParameters generalParameters, Map<String, MetalParameters> parametersMap,
			Map<String, Double> po4SetpointMap, Map<String, Boolean> recirculationMap, Map<String, List<String>> tanksMap,
			int noOfDosingSetpoints, int dosingPoint, String moduleId, UnitOperationEnum unitOps, List<String> allLines, boolean oneActiveLine,
			Map<String, Integer> masterNumbersMap, 
			ZonedDateTime lastActivation) 
	{
		// These targets, like moduleWD, moduleId and prefix, are inherited from BaseConfigData
		// rather than declared here.
		this.logger = logger;
		this.cloudDatabase = cloudDatabase;
		this.statusReporter = statusReporter;
		this.now = now;

		// Maps and lists are kept as the same objects the caller passed, so later changes by the
		// caller are seen through the getters.
		this.metalDosingLinePersistenceMap = metalDosingLinePersistenceMap;
		this.activeLines = activeLines;
		this.activeGroups = activeGroups;
		this.linesOfGroup = linesOfGroup;
		this.moduleWD = moduleWD;

		this.generalParameters = generalParameters;
		this.parametersMap = parametersMap;

		this.po4SetpointMap = po4SetpointMap;
		this.recirculationMap = recirculationMap;
		this.tanksMap = tanksMap;
		this.noOfDosingSetpoints = noOfDosingSetpoints;

		this.dosingPoint = dosingPoint;
		this.moduleId = moduleId;
		this.unitOps = unitOps;

		this.allLines = allLines;
		this.oneActiveLine = oneActiveLine;

		this.masterNumbersMap = masterNumbersMap;

		// With no previous activation, timeStep keeps its initial value of 2 minutes.
		if (lastActivation != null) 
		{
			// toMinutes drops the leftover seconds, so an activation at 10:00:00 with now at
			// 10:03:50 gives 3.0, not 3.83. If lastActivation is later than now, the result is
			// negative.
			timeStep = Duration.between(lastActivation, now).toMinutes();
		}
	}

	/**
	 * This is the only way to set the inherited prefix here; the constructor leaves it untouched.
	 */
	public void setPrefix(String prefix) 
	{
		this.prefix = prefix;
	}
}
