/*
 * Bundles the inputs of one metal dosing calculation: the shared services and time inherited from
 * BaseConfigData, plant-wide lists, and per-line maps of parameters, PO4 setpoints, recirculation
 * flags, tanks and master numbers. It also holds single-value fields for one line, which are
 * filled through setters after construction. The constructor only stores references and derives
 * timeStep from the last activation, and Lombok's class-level @Getter exposes every field declared
 * here.
 */
package dk.elrirex.commons.metalservice;

import ch.qos.logback.classic.Logger;

import dk.elrirex.api.CloudDatabase;
import dk.elrirex.api.MathToolsService;
import dk.elrirex.commons.cloud.location.UnitOperationEnum;
import dk.elrirex.commons.configs.BaseConfigData;
import dk.elrirex.commons.status.StatusReporter;

import java.time.Duration;
import java.time.ZonedDateTime;
import java.util.List;
import java.util.Map;

import lombok.Getter;
import lombok.Setter;

@Getter
public class MetalServiceConfigData extends BaseConfigData {
	
	private MathToolsService mathTools;
	private List<String> activeLines;
	private List<String> activeGroups;
	private Map<String,List<String>> linesOfGroup;
	private UnitOperationEnum unitOps;
	private Map<String,MetalServicePersistence> metalDosingLinePersistenceMap;
	private MetalGeneralParameters generalParameters;
	private Map<String,MetalParameters> parametersMap;
	private Map<String,Double> po4SetpointMap;
	private Map<String,Boolean> recirculationMap;
	private Map<String,List<String>> tanksMap;
	private int noOfDosingSetpoints;
	/**
	 * Minutes between runs; it stays 2.0 when no last activation is known, and otherwise the
	 * constructor replaces it.
	 */
	private double timeStep = 2.0;
	private List<String> allLines;
	private boolean oneActiveLine;
	@Setter
	private int dosingPoint = 1;
	private Map<String,Integer> masterNumbersMap;

	/**
	 * The constructor does not touch these setter-backed fields, so they stay null, 0.0 or false
	 * until they are set.
	 */
	@Setter
	private MetalServicePersistence metalDosingLinePersistence;
	
	@Setter
	private MetalParameters parameters;
	
	@Setter 
	private double po4Setpoint;
	
	@Setter
	private boolean recirculation;
	
	@Setter
	private List<String> tanks;
	
	public MetalServiceConfigData(Logger logger, CloudDatabase cloudDatabase,StatusReporter statusReporter, 
			ZonedDateTime now,MathToolsService mathTools,Map<String,MetalServicePersistence> metalDosingLinePersistenceMap, 
			List<String> activeLines,List<String> activeGroups, Map<String,List<String>> linesOfGroup, double moduleWD,
			MetalGeneralParameters generalParameters,Map<String,MetalParameters> parametersMap,
			Map<String,Double> po4SetpointMap,Map<String,Boolean> recirculationMap,Map<String,List<String>> tanksMap, int noOfDosingSetpoints, 
			int dosingPoint, String moduleId, UnitOperationEnum unitOps,List<String> allLines,boolean oneActiveLine,
			Map<String,Integer> masterNumbersMap, ZonedDateTime lastActivation) {
		// Inherited fields are assigned directly, which requires BaseConfigData to keep them
		// accessible to this class.
		this.logger = logger;
		this.cloudDatabase = cloudDatabase;
		this.statusReporter = statusReporter;
		this.now = now;
		this.mathTools = mathTools;
		this.metalDosingLinePersistenceMap = metalDosingLinePersistenceMap;
		this.activeLines = activeLines;
		this.activeGroups = activeGroups;
		this.linesOfGroup = linesOfGroup;
		this.moduleWD = moduleWD;
		
		this.generalParameters = generalParameters;
		this.parametersMap = parametersMap;
		this.po4SetpointMap = po4SetpointMap;
		this.recirculationMap=recirculationMap;
		this.tanksMap=tanksMap;
		this.noOfDosingSetpoints = noOfDosingSetpoints;
		this.dosingPoint = dosingPoint;
		this.moduleId=moduleId;
		this.unitOps=unitOps;
		this.allLines=allLines;
		this.oneActiveLine = oneActiveLine;
		this.masterNumbersMap = masterNumbersMap;
		
		// Duration.toMinutes truncates, so an activation 150 seconds before now gives 2.0 and one
		// less than a minute before gives 0.0. An activation later than now gives a negative
		// value.
		if(lastActivation!=null) {
			this.timeStep = Duration.between(lastActivation, now).toMinutes();
		}  
		
	}

	public void setPrefix(String prefix) {
		this.prefix=prefix;
	}
}
