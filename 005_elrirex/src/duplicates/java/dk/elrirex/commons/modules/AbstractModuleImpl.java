package dk.elrirex.commons.modules;

import ch.qos.logback.classic.Logger;

import dk.elrirex.api.CloudDatabase;
import dk.elrirex.api.CompensationService;
import dk.elrirex.api.FlowDistributionService;
import dk.elrirex.api.IssuesConfigService;
import dk.elrirex.api.MathToolsService;
import dk.elrirex.api.MetalService;
import dk.elrirex.api.MixerService;
import dk.elrirex.api.N2oTankEmissionService;
import dk.elrirex.api.RPredictionService;
import dk.elrirex.api.RService;
import dk.elrirex.api.SetPointCheckService;
import dk.elrirex.api.StandardControlsService;
import dk.elrirex.api.StatusService;
import dk.elrirex.commons.cloud.Data;
import dk.elrirex.commons.cloud.LocationSpec;
import dk.elrirex.commons.cloud.location.UnitOperationEnum;
import dk.elrirex.commons.cloud.status.StatusUpdater;
import dk.elrirex.commons.iolist.DriverItem;
import dk.elrirex.commons.iolist.OpcIoList;
import dk.elrirex.commons.persistence.Persistence;
import dk.elrirex.commons.status.StatusReporter;
import dk.elrirex.commons.systemconfig.SystemConfig;

import java.lang.reflect.Field;
import java.time.ZonedDateTime;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import lombok.Setter;

import org.osgi.service.cm.ConfigurationAdmin;

/**
 * <p>Implemented functions of the ModuleInterface such that they do not need implementation in all modules.</p>
 *
 */
public abstract class AbstractModuleImpl implements ModuleInterface{

	/**
	 * <p>Id of module unit, set when persistence is loaded.</p>
	 */
	public String id;

	/**
	 * Persistence object of the module.
	 */
	protected Persistence persistence;
	
	/**
	 * The OPC io list.
	 */
	protected OpcIoList ioList;

	/**
	 * <p>The plant setup flag.</p>
	 */
	protected boolean plantSetupFlag;

	/**
	 * Whether the module parameters have been read.
	 */
	protected boolean parametersRead = false;

	/**
	 * <p>Logger used by the module.</p>
	 */
	@Setter
	protected Logger logger;

	/**
	 * Configuration admin service.
	 */
	@Setter
	protected ConfigurationAdmin configurationAdmin;

	/**
	 * Cloud database service.
	 */
	@Setter
	protected CloudDatabase cloudDatabase;

	/**
	 * Status reporter.
	 */
	@Setter
	protected StatusReporter statusReporter;

	/**
	 * <p>The math service to be used as a private math library</p>
	 */
	@Setter
	protected MathToolsService mathTools;

	/**
	 * The API for the N2oTankEmission service
	 */
	@Setter
	protected N2oTankEmissionService n2oTankEmissionService;

	/**
	 * The standard control service to be used.
	 */
	@Setter
	protected StandardControlsService standardControls;

	/**
	 * API to issues config
	 */
	@Setter
	protected IssuesConfigService issuesConfigService;

	/**
	 * The API for the flow distribution service.
	 */
	@Setter
	protected FlowDistributionService flowDistribution;

	/**
	 * The API for the metal service.
	 */
	@Setter
	protected MetalService metal;

	/**
	 * The API for the compensation service.
	 */
	@Setter
	protected CompensationService compensation;

	/**
	 * The Mixer service.
	 */
	@Setter
	protected MixerService mixerService;

	/**
	 * <p>The rPrediction service.</p>
	 */
	@Setter
	protected RPredictionService rPredictionService;

	/**
	 * The R-Service
	 */
	@Setter
	protected RService rService;

	/**
	 * <p>The setPointCheck service.</p>
	 */
	@Setter
	protected SetPointCheckService setPointCheckService;

	@Override
	public void activateModule(ModuleEvent event) {
	}

	@Override
	public void terminateModule() {
		logger.info("Terminating module");
	}

	@Override
	public void configUpdated(Map<String, String> newConfig) {
	}


	/**
	 * Only NumberFormatException from a non-numeric id is caught. Errors from serializing or
	 * writing propagate to the caller.
	 */
	@Override
	public final void savePersistence() {
		try {
			long time = System.nanoTime();
			String json = persistence.toJSon();
			cloudDatabase.writePersistence(json, Integer.parseInt(id));
			logger.debug("Persisted module data: {}", json);
			// The duration is truncated to whole seconds, so a 1.9 s write logs 1.
			logger.info(
					"Persisting data took {} sec. #Characters: {}",
					TimeUnit.NANOSECONDS.toSeconds(System.nanoTime() - time),
					json.length());
		} catch (NumberFormatException e) {
			logger.warn("Failed to write persistence to database " + e.getMessage());
		}
	}

	@Override
	public final void loadPersistence(String id, String moduleType, boolean force) {
		// The id is stored before the read so that savePersistence and the IO list use the same id
		// even when nothing is loaded.
		this.id = id;
		Persistence tmpPersistence = null;
		// Reads from the database only while the current persistence is not yet initialized, or
		// when forced. Otherwise the call just records the id.
		if ((persistence != null && !persistence.isInitialized()) || force) {
			try {
				// The id must be numeric. A non-numeric id throws NumberFormatException, which the
				// catch below logs as a conversion failure.
				String json = cloudDatabase.readPersistence(Integer.parseInt(id));
				if (json != null) {// persistence found
					tmpPersistence = persistence.fromJson(logger, json);
					if(tmpPersistence!=null){
                        // Forced loads, id "2", StormWaterForecast and Sandbox copy the loaded
                        // values into the existing instance. Anything holding a reference to it
                        // sees the new values.
                        if(force || id.equals("2") || moduleType.equalsIgnoreCase("StormWaterForecast") || moduleType.equalsIgnoreCase("Sandbox")){
                            setFieldsWithReflection(tmpPersistence);
                        }
                        else{
                            // Other modules swap in the new instance, so references to the old
                            // object keep the old values.
                            persistence = tmpPersistence;
                        }
                        logger.info("Config updated persistence: {}", json);
                    }
				} else {// no persistence found	
					logger.info("No persistence object found");
				}
			} catch (Exception e) {
				logger.warn("Failed to convert json string: to persistence object", e);
			}
		}

	}

    /**
     * Copies only fields declared on the loaded object's own class, not inherited ones. A field
     * missing on the target is logged and skipped, and the remaining fields are still copied.
     */
    protected void setFieldsWithReflection(Persistence tmpPersistence) {
        Field[] fields = tmpPersistence.getClass().getDeclaredFields();
		for (Field field : fields) {
            // Skips fields whose name contains "this", such as the synthetic reference to an
            // enclosing instance.
            if(!field.getName().contains("this")){
                try {
                    Field persistenceField = persistence.getClass().getDeclaredField(field.getName());
                    Field tmpField = tmpPersistence.getClass().getDeclaredField(field.getName());
                    tmpField.setAccessible(true);
                    Object object = tmpField.get(tmpPersistence);
                    persistenceField.setAccessible(true);
                    persistenceField.set(persistence, object);
                    logger.info("Field added to persistence {}", field);
                }
                catch(NoSuchFieldException | SecurityException | IllegalArgumentException | IllegalAccessException e){
                    logger.warn("Failed to copy field", e);
                }
            }
        }
    }

	@Override
	public void initializePersistence() {
		this.persistence = new Persistence();
	}

	@Override
	public Persistence getPersistence() {
		return persistence;
	}

	@Override
	public void masterConfigUpdated(ConfigEvent moduleEvent) {
		
		
	}

	@Override
	public void initializeIoList() {
		this.ioList = new OpcIoList();
		this.ioList.setModuleId(this.id);
	}

	@Override
	public void updateStatus(ZonedDateTime timeStamp, StatusService statusService, String moduleType, Set<Integer> moduleParents) {
		if (issuesConfigService!=null){
			// Sandbox modules go on to report even with an empty or null IO list. All other
			// modules stop here.
			if ((ioList==null || (ioList.getInputDriverItems().isEmpty() && ioList.getOutputDriverItems().isEmpty())) && !moduleType.equalsIgnoreCase("Sandbox")) {
				logger.warn("IO list is null or does not include any items. No status will be reported.");
			}else {
				StatusUpdater statusUpdater = new StatusUpdater(ioList, logger, cloudDatabase, id, timeStamp);
				// Parameter issues are looked up only for modules with at least one parent.
				// Sandbox modules never look them up.
				if (moduleParents!=null && !moduleParents.isEmpty() && !moduleType.equalsIgnoreCase("Sandbox")){
					statusUpdater.setParameters(issuesConfigService.findParameterIssuesCommonModule(moduleType, Integer.valueOf(id)));
				}
				statusUpdater.setUnitOperation(unitOperation);
				boolean somethingToReport = false;
				if (ioList!=null && !ioList.getInputDriverItems().isEmpty()) {
					statusUpdater.updateInputStatus();
					somethingToReport = true;
				}
				if (ioList!=null && !ioList.getOutputDriverItems().isEmpty()) {
					statusUpdater.updateControllingStatus();
					somethingToReport = true;
				}
				// Control level statuses alone are enough to trigger a report, even without IO
				// items.
				if (!statusReporter.getControlLevelStatusMap().isEmpty()) {
					statusUpdater.updateControlLevelStatus(statusReporter.getControlLevelStatusMap());
					somethingToReport = true;
				}
				// The status is committed only after something was reported.
				if (somethingToReport) {
					statusReporter.report(statusUpdater.getModuleStatus());
					statusService.commitLineStatus(id);
					logger.info("Done");
				}
			}
		}else {
			// Modules flagged with noControlLevels stay silent when the service is missing.
			if (!noControlLevels){
			    logger.warn("Issues Config service was null. No status will be reported.");
            }
		}
	}

	/**
	 * <p>Method used to prepare the OPC list: initializes it, lets the module set it up and writes it to the DB.</p>
	 */
	public void prepareIoList() {
		// Order matters. A fresh list carrying the module id must exist before the module fills
		// it, and it is written only once it is filled.
		initializeIoList();
		setIoList();
		writeIoListToDB();
	}

	/**
	 * <p>Override this function to set up the IO list.</p>
	 */
	protected void setIoList() {
	}

	/**
	 * <p>Write OPC io list to DB</p>
	 */
	protected void writeIoListToDB(){
		updateStatusIoList();
		try {
			cloudDatabase.writeIoList(ioList);
		} catch (Exception e) {
			logger.warn("Error writing OPC ioList to cloud Database: ", e);
		}
	}

	/**
	 * Marks each input item online if recent data exists for it, otherwise offline.
	 */
	protected void updateStatusIoList() {
		// Input items count as online when they have data newer than 10 minutes.
		List<Data> inputData = readData(ioList.getInputDriverItems());
		for (DriverItem item : ioList.getInputDriverItems()) {
			boolean dataOnline = false;
			for (Data data : inputData) {
				if (data != null) {
					// Items are matched to data by LocationSpec equality. Null entries in the
					// result are skipped.
					if (data.getLocationSpec().equals(item.getLocationSpec())) {
						dataOnline = true;
						item.setOnline(true);
						item.setExpected(true);
						break;
					}
				}
			}
			// An item without recent data is offline. It is still marked expected if it had data
			// within the last week.
			if(!dataOnline) {
				item.setOnline(false);
				updateExpected(item);
			}
		}
	}

	/**
	 * Reads the latest data of the last 10 minutes for the given items.
	 */
	protected List<Data> readData(Set<DriverItem> inputItems) {
		List<LocationSpec> locations = inputItems.stream()
				.map(DriverItem::getLocationSpec).collect(Collectors.toList());

		// The cutoff comes from the system clock in SystemConfig, not from the status timestamp.
		return cloudDatabase.readLatestData(locations, SystemConfig.getSystemZonedDateTime().minusMinutes(10));
	}

	/**
	 * Marks the item as expected if it has had data within the last week.
	 */
	protected void updateExpected(DriverItem item) {
		Data data = cloudDatabase.readLatestData(item.getLocationSpec(), SystemConfig.getSystemZonedDateTime().minusWeeks(1));
		item.setExpected(data!=null);
	}

	
	@Setter
	protected String unitOperation = UnitOperationEnum.BIOLOGY.toString();

	@Setter
	private boolean noControlLevels = false;

}
