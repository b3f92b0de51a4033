/*
 * Base for plant modules, holding the injected services, a persistence object and an OPC IO list.
 * Persistence is loaded from and saved to the cloud database under the numeric form of id; loading
 * either replaces the object or copies its fields into the existing one. prepareIoList creates the
 * IO list, lets a subclass fill it through setIoList, marks each input online or expected from
 * recent data, and stores it. updateStatus turns the IO list and control-level map into a module
 * status and reports it. The remaining lifecycle hooks are empty defaults for subclasses.
 */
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

public abstract class AbstractModuleImpl implements ModuleInterface {

	/**
	 * Assigned by loadPersistence; database calls parse it as an integer.
	 */
	public String id;
	protected Persistence persistence;
	
	protected boolean plantSetupFlag;
	
	protected boolean parametersRead = false;

	@Setter
	protected String unitOperation = UnitOperationEnum.BIOLOGY.toString(); //Default.
	
	/**
	 * When true, controlling status is reported only for the line named by metalActiveLineId.
	 */
	protected boolean metalWithOneLineActive = false;
	
	protected String metalActiveLineId = "BIOLOGY LINE 1";
	
	/**
	 * Only silences the warning logged when issuesConfigService is missing.
	 */
	@Setter
	private boolean noControlLevels = false;
	
	@Setter
	protected Logger logger;
	
	@Setter
	protected ConfigurationAdmin configurationAdmin;
	
	@Setter
	protected CloudDatabase cloudDatabase;
	
	@Setter
	protected StatusReporter statusReporter;
	
	protected MathToolsService mathTools;
	
	protected N2oTankEmissionService n2oTankEmissionService;

	protected StandardControlsService standardControls;
	
	@Setter
	protected IssuesConfigService issuesConfigService;
	
	protected FlowDistributionService flowDistribution;
	
	protected MetalService metal;
	
	protected CompensationService compensation;
	
	@Setter
    protected MixerService mixerService;

	@Setter
	protected RPredictionService rPredictionService;
	
	@Setter
	protected RService rService;
	
	@Setter
	protected SetPointCheckService setPointCheckService;
	
	/**
	 * Null until initializeIoList runs; updateStatus checks for this.
	 */
	protected OpcIoList ioList;

	@Override
	public void activateModule(ModuleEvent event) {

	}

	@Override
	public void terminateModule() {
		// Only logs; no services or data are released here.
		logger.info("Terminating module");
	}

	@Override
	public void configUpdated(Map<String, String> config) {

	}

	@Override
	public final void savePersistence() {
		try {
			// toSeconds truncates, so a save taking under one second logs 0.
			long start = System.nanoTime();
			String jSon = persistence.toJSon();
			// A non-numeric or null id makes parseInt throw, which is caught below, so nothing is
			// written.
			cloudDatabase.writePersistence(jSon, Integer.parseInt(id));
			logger.debug("Persisted module data: {}", jSon);
			logger.info("Persisting data took {} sec. #Characters: {}", TimeUnit.NANOSECONDS.toSeconds(System.nanoTime() - start), jSon.length());
		} catch (NumberFormatException e) {
			logger.warn("Failed to write persistence to database {}", e.getMessage());
		}
	}

	@Override
	public void loadPersistence(String id, String moduleType, boolean force) {
		this.id = id;
		// Reads only when the current object exists but is not yet initialized, or when force is
		// set.
		if ((persistence != null && !persistence.isInitialized()) || force) {
			try {

				String json = cloudDatabase.readPersistence(Integer.parseInt(id));
				if (json != null) {
					Persistence tmpPersistence = persistence.fromJson(logger, json);

					if (tmpPersistence != null) {

						// For force, id "2", StormWaterForecast or Sandbox, the loaded values are
						// copied into the existing object so its reference stays the same;
						// otherwise the reference is replaced.
						if (force || id.equals("2") || moduleType.equalsIgnoreCase("StormWaterForecast") || moduleType.equalsIgnoreCase("Sandbox")) {
							setFieldsWithReflection(tmpPersistence);
						} else {
							persistence = tmpPersistence;
						}

						logger.info("Config updated persistence: {}", json);
					}
				} else {
					logger.info("No persistence object found");
				}
			} catch (Exception e) {
				logger.warn("Failed to convert json string: to persistence object", e);
			}
		}
	}

	/**
	 * Set field with reflection based on another filled persistence object.
	 * 
	 * @param tmpPersistence
	 */
	protected void setFieldsWithReflection(Persistence tmpPersistence) {
		Field[] fields = tmpPersistence.getClass().getDeclaredFields();
		for (Field field : fields) {

			// Skips any field whose name contains "this", such as an enclosing-instance reference.
			if (field.getName().contains("this")) {
				continue;
			}

			try {
				// Only fields declared directly on each class are matched by name; a field missing
				// from the target throws, is logged, and the loop moves on.
				Field persistenceField = persistence.getClass().getDeclaredField(field.getName());
				Field tmpField = tmpPersistence.getClass().getDeclaredField(field.getName());
				tmpField.setAccessible(true);
				Object object = tmpField.get(tmpPersistence);
				persistenceField.setAccessible(true);
				persistenceField.set(persistence, object);
				logger.info("Field added to persistence {}", field);
			} catch (NoSuchFieldException | SecurityException | IllegalArgumentException | IllegalAccessException e) {
				logger.warn("Failed to copy field", e);
			}
		}
	}

	@Override
	public void initializePersistence() {
		persistence = new Persistence();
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
		ioList = new OpcIoList();
		// Uses the id set by loadPersistence, so that should run before this.
		ioList.setModuleId(id);
	}
	
	@Override
	public void updateStatus(ZonedDateTime time, StatusService statusService, String moduleType, Set<Integer> moduleParents) {
		
		// Without the issues service nothing is reported at all.
		if (issuesConfigService != null) {

			// Sandbox modules go on even with an empty IO list, so they can still report
			// control-level status.
			if (ioList != null && (!ioList.getInputDriverItems().isEmpty() || !ioList.getOutputDriverItems().isEmpty() || moduleType.equalsIgnoreCase("Sandbox"))) {

				StatusUpdater statusUpdater = new StatusUpdater(ioList, logger, cloudDatabase, id, time);

				// Parameter issues are looked up only for non-Sandbox modules that have parents.
				if (moduleParents != null && !moduleParents.isEmpty() && !moduleType.equalsIgnoreCase("Sandbox")) {

					statusUpdater.setParameters(issuesConfigService.findParameterIssuesCommonModule(moduleType, Integer.valueOf(id)));

				}

				statusUpdater.setUnitOperation(unitOperation);

				// Stays false if the IO list is empty and the control-level map is empty, and then
				// nothing is reported or committed.
				boolean somethingToReport = false;

				if (ioList != null && !ioList.getInputDriverItems().isEmpty()) {
					statusUpdater.updateInputStatus();
					somethingToReport = true;
				}

				if (ioList != null && !ioList.getOutputDriverItems().isEmpty()) {
					if (metalWithOneLineActive) {
						statusUpdater.updateControllingStatusMetalWithOneLine(metalActiveLineId);
					} else {
						statusUpdater.updateControllingStatus();
					}
					somethingToReport = true;
				}

				// Requires statusReporter to be set; it is used unconditionally here.
				if (!statusReporter.getControlLevelStatusMap().isEmpty()) {
					statusUpdater.updateControlLevelStatus(statusReporter.getControlLevelStatusMap());
					somethingToReport = true;
				}

				if (somethingToReport) {
					// The status is reported before the line status is committed for this id.
					statusReporter.report(statusUpdater.getModuleStatus());
					statusService.commitLineStatus(id);
					logger.info("Done");
				}

			} 
			else {
				logger.warn("IO list is null or does not include any items. No status will be reported.");
			}
		} else {
			if (!noControlLevels) {
				logger.warn("Issues Config service was null. No status will be reported.");
			}
		}

	}
	
	@Override
	public void setMathToolsService(MathToolsService mathTools) {
		this.mathTools = mathTools;
	}
	
	@Override
	public void setN2oTankEmissionService(N2oTankEmissionService n2oTankEmissionService) {
		this.n2oTankEmissionService = n2oTankEmissionService;
	}
	
	@Override
	public void setStandardControlsService(StandardControlsService standardControls) {
		this.standardControls = standardControls;
	}
	
	@Override
	public void setFlowDistributionService(FlowDistributionService flowDistribution) {
		this.flowDistribution = flowDistribution;
	}
	
	@Override
	public void setMetalService(MetalService metal) {
		this.metal = metal;
	}
	
	@Override
	public void setCompensationService(CompensationService compensation) {
		this.compensation = compensation;
	}
	
	/**
	 * Wrapper to create, lookup and store IO list.
	 */
	public void prepareIoList() {
		// The order matters: writeIoListToDB reads the list that initializeIoList created and
		// setIoList filled.
		initializeIoList();
		setIoList();
		writeIoListToDB();

	}
	
	/**
	 * Override in plant modules to fill the IO list.
	 */
	protected void setIoList() {
		
	}
	
	/**
	 * Update the status of the IO list for current module and store it in cloud database.
	 */
	protected void writeIoListToDB() {
		// Runs before the write, so the stored list carries fresh online and expected flags.
		updateStatusIoList();
		try {
			cloudDatabase.writeIoList(ioList);
		} catch (Exception e) {
			logger.warn("Error writing OPC ioList to cloud Database: ", e);
		}
	
	}

	/**
	 * Updates the stored IO list with values of online and expected status.
	 */
	protected void updateStatusIoList() {
		// One batch read covers all inputs; each item is matched against the results by
		// LocationSpec equality, and null results are skipped.
		List<Data> inputData = readData(ioList.getInputDriverItems());
		for (DriverItem item : ioList.getInputDriverItems()) {
			boolean dataOnline = false;
			for (Data data : inputData) {
				if (data != null && data.getLocationSpec().equals(item.getLocationSpec())) {
					dataOnline = true;
					item.setOnline(true);
					item.setExpected(true);
					break;
				}
			}
			
			// An item with no data in the last ten minutes is offline, and costs one more database
			// read to decide whether it is expected.
			if (!dataOnline) {
				item.setOnline(false);
				updateExpected(item);
			}
		}
	}
	
	
	/**
	 * Reads the latest data of the last 10 minutes from the data storage based on IO list.
	 */
	protected List<Data> readData(Set<DriverItem> inputDriverItems) {
		List<LocationSpec> locations = inputDriverItems.stream().map(DriverItem::getLocationSpec).collect(Collectors.toList());
		// The ten-minute window is measured back from the system time in SystemConfig.
		return cloudDatabase.readLatestData(locations, SystemConfig.getSystemZonedDateTime().minusMinutes(10));
	}
	
	
	/**
	 * Marks the item as expected if its locationSpec has written to the database within the last week.
	 */
	protected void updateExpected(DriverItem item) {
		// Expected is true when any data for the location exists within the last week, and false
		// otherwise.
		Data data = cloudDatabase.readLatestData(item.getLocationSpec(), SystemConfig.getSystemZonedDateTime().minusWeeks(1));
		item.setExpected((data != null) ? true : false);
	}
	
	
}
