/*
 * Builds a JSON configuration document from the most recently supplied lists of lines, groups,
 * stations and locations plus a primary tank count, and writes it to the cloud database under the
 * numeric id. Each public update method hands one section to updateConfig, which replaces only
 * that cached section, rebuilds the whole document from every cached section, and writes it. The
 * document is one "moduleParameters" object whose keys name sections and whose values are arrays
 * of serialized parameters. Parameters come from the protected decideParameters hooks, which
 * return null here, so a section is emitted only when a subclass overrides its hook; MODULEWD is
 * added regardless.
 */
package dk.elrirex.commons.modules;

import ch.qos.logback.classic.Logger;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import dk.elrirex.api.CloudDatabase;
import dk.elrirex.commons.DatabaseException;
import dk.elrirex.commons.cloud.LocationSpec;
import dk.elrirex.commons.configs.BiologyConfig;
import dk.elrirex.commons.configs.BiologyLine;
import dk.elrirex.commons.configs.BiologyLineGroup;
import dk.elrirex.commons.configs.BlowerStation;
import dk.elrirex.commons.configs.Config;
import dk.elrirex.commons.configs.GritChamberConfig;
import dk.elrirex.commons.configs.GritChamberLine;
import dk.elrirex.commons.configs.HighRateConfig;
import dk.elrirex.commons.configs.HighRateLine;
import dk.elrirex.commons.configs.Location;
import dk.elrirex.commons.configs.MbrConfig;
import dk.elrirex.commons.configs.MbrLine;
import dk.elrirex.commons.configs.PostDnConfig;
import dk.elrirex.commons.configs.PostDnLine;
import dk.elrirex.commons.configs.PrimaryConfig;
import dk.elrirex.commons.configs.RejectConfig;
import dk.elrirex.commons.configs.RejectLine;
import dk.elrirex.commons.configs.SettlingConfig;
import dk.elrirex.commons.configs.SettlingLine;
import dk.elrirex.commons.configs.TertiaryConfig;
import dk.elrirex.commons.configs.TertiaryLine;
import dk.elrirex.commons.modules.parameter.Parameter;
import dk.elrirex.commons.parameters.BaseMainParameters;
import dk.elrirex.commons.parameters.BaseParameters;
import dk.elrirex.commons.persistence.Persistence;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * Lombok generates accessors for every field, and updateConfig reads and writes the cache through
 * them, so a subclass overriding a getter or setter changes what is stored or emitted.
 */
@Setter
@Getter
public class BaseConfigGenerator {
	/**
	 * Each prev field holds the last non-null value given for its section and starts as an empty
	 * list, so makeJsonConfig receives lists even before the first update, and an empty list
	 * produces no keys.
	 */
	protected List<BiologyLine> prevBiologyLines = new ArrayList<BiologyLine>();
	protected List<RejectLine> prevRejectLines = new ArrayList<RejectLine>();
	protected List<SettlingLine> prevSettlingLines = new ArrayList<SettlingLine>();
	protected List<TertiaryLine> prevTertiaryLines = new ArrayList<TertiaryLine>();
	protected List<Location> prevLocations = new ArrayList<Location>();
	protected List<GritChamberLine> prevGritChamber = new ArrayList<GritChamberLine>();
	/**
	 * Zero means no primary sections; because updateConfig treats 0 as "not supplied", a positive
	 * count, once stored, cannot be reset to 0 through updatePrimaryConfig.
	 */
	protected int prevPrimaryTanks;
	protected List<BlowerStation> prevBlowerStations = new ArrayList<BlowerStation>();
	protected List<BiologyLineGroup> prevBiologyLineGroups = new ArrayList<BiologyLineGroup>();
	protected List<HighRateLine> prevHighRateLines = new ArrayList<HighRateLine>();
	/**
	 * Uses the biology group type but is emitted under keys prefixed with "P PRECIPITATION ", so
	 * it cannot clash with the biology group entries.
	 */
	protected List<BiologyLineGroup> prevPPrecipitationLineGroups = new ArrayList<BiologyLineGroup>();
	protected List<PostDnLine> prevPostDNLines = new ArrayList<PostDnLine>();
	protected List<MbrLine> prevMbrLines = new ArrayList<MbrLine>();
	/**
	 * Shared serializer that addParameters uses to turn each Parameter into a JSON tree.
	 */
	protected Gson gson = new Gson();
	protected Persistence persistence;
	protected Logger logger;
	protected CloudDatabase cloudDatabase;
	/**
	 * Parsed with Integer.parseInt on every write; a non-numeric id makes each write fail and only
	 * be logged.
	 */
	protected String id;
	/**
	 * Set as the filename of every generated Config and named in the write-failure log message.
	 */
	protected final static String CONFIG_JSON = "config.json";

	public BaseConfigGenerator(Persistence persistence, Logger logger, CloudDatabase cloudDatabase, String id) {
		this.persistence = persistence;
		this.logger = logger;
		this.cloudDatabase = cloudDatabase;
		this.id = id;
	}

	/**
	 * Also carries the blower stations, line groups and P precipitation groups from the same
	 * config; each replaces its cache only if non-null. When getLines is null nothing is updated
	 * and nothing is written, even if those other parts are present.
	 */
	public void updateBiologyConfig(BiologyConfig biologyConfig) {
		if (biologyConfig != null && biologyConfig.getLines() != null) {
			updateConfig(biologyConfig.getLines(), null, null, null, null, null, 0, biologyConfig.getBlowerStations(),
					biologyConfig.getLineGroups(), null, biologyConfig.getPPrecipitationGroups(), null, null);
		}
	}

	/**
	 * Like every single-section update, it passes null and 0 for all other sections so
	 * updateConfig keeps their cached values. A non-null but empty list does pass, and it clears
	 * the cached reject lines.
	 */
	public void updateRejectConfig(RejectConfig rejectConfig) {
		if (rejectConfig != null && rejectConfig.getLines() != null) {
			updateConfig(null, rejectConfig.getLines(), null, null, null, null, 0, null, null, null, null, null, null);
		}
	}

	public void updateSettlingConfig(SettlingConfig settlingConfig) {
		if (settlingConfig != null && settlingConfig.getLines() != null) {
			updateConfig(null, null, settlingConfig.getLines(), null, null, null, 0, null, null, null, null, null, null);
		}
	}

	public void updateTertiaryConfig(TertiaryConfig tertiaryConfig) {
		if (tertiaryConfig != null && tertiaryConfig.getLines() != null) {
			updateConfig(null, null, null, tertiaryConfig.getLines(), null, null, 0, null, null, null, null, null,
					null);
		}
	}

	/**
	 * Only the config itself is checked, so a null getGritChambers still triggers a rebuild and
	 * write with the cached grit chambers unchanged.
	 */
	public void updateGritChamberConfig(GritChamberConfig gritChamberConfig) {
		if (gritChamberConfig != null) {
			updateConfig(null, null, null, null, null, gritChamberConfig.getGritChambers(), 0, null, null, null, null,
					null, null);
		}
	}

	/**
	 * A count of 0 leaves the previous count in place but still rebuilds and writes the document.
	 */
	public void updatePrimaryConfig(PrimaryConfig primaryConfig) {
		if (primaryConfig != null) {
			updateConfig(null, null, null, null, null, null, primaryConfig.getPrimaryTanks(), null, null, null, null,
					null, null);
		}
	}

	/**
	 * An empty list is skipped entirely, so, unlike the other sections, cached locations cannot be
	 * cleared through this method.
	 */
	public void updateSewerConfig(List<Location> locations) {
		if (locations != null && !locations.isEmpty()) {
			updateConfig(null, null, null, null, locations, null, 0, null, null, null, null, null, null);
		}
	}

	public void updateHighRateConfig(HighRateConfig highRateConfig) {
		if (highRateConfig != null && highRateConfig.getLines() != null) {
			updateConfig(null, null, null, null, null, null, 0, null, null, highRateConfig.getLines(), null, null,
					null);
		}
	}

	public void updatePostDNConfig(PostDnConfig postDNConfig) {
		if (postDNConfig != null && postDNConfig.getLines() != null) {
			updateConfig(null, null, null, null, null, null, 0, null, null, null, null, postDNConfig.getLines(), null);
		}
	}

	public void updateMbrConfig(MbrConfig mbrConfig) {
		if (mbrConfig != null && mbrConfig.getLines() != null) {
			updateConfig(null, null, null, null, null, null, 0, null, null, null, null, null, mbrConfig.getLines());
		}
	}

	/**
	 * Merges and persists. For example, after updateBiologyConfig and then updateRejectConfig, the
	 * written document contains both the biology and the reject sections, because the biology
	 * cache was left untouched by the second call.
	 */
	protected void updateConfig(List<BiologyLine> biologyLines, List<RejectLine> rejectLines,
			List<SettlingLine> settlinglines, List<TertiaryLine> tertiaryLines, List<Location> locations,
			List<GritChamberLine> gritChambers, int primaryTanks, List<BlowerStation> blowerStations,
			List<BiologyLineGroup> biologyLineGroups, List<HighRateLine> highRateLines,
			List<BiologyLineGroup> pPrecipitationLineGroups, List<PostDnLine> postDNLines, List<MbrLine> mbrLines) {
		if (biologyLines != null) {
			setPrevBiologyLines(biologyLines);
		}
		if (rejectLines != null) {
			setPrevRejectLines(rejectLines);
		}
		if (settlinglines != null) {
			setPrevSettlingLines(settlinglines);
		}
		if (tertiaryLines != null) {
			setPrevTertiaryLines(tertiaryLines);
		}
		if (gritChambers != null) {
			setPrevGritChamber(gritChambers);
		}
		// Zero is the "not supplied" marker for the tank count, matching the null checks used for
		// the lists.
		if (primaryTanks != 0) {
			setPrevPrimaryTanks(primaryTanks);
		}
		if (locations != null) {
			setPrevLocations(locations);
		}
		if (blowerStations != null) {
			setPrevBlowerStations(blowerStations);
		}
		if (biologyLineGroups != null) {
			setPrevBiologyLineGroups(biologyLineGroups);
		}
		if (highRateLines != null) {
			setPrevHighRateLines(highRateLines);
		}
		if (pPrecipitationLineGroups != null) {
			setPrevPPrecipitationLineGroups(pPrecipitationLineGroups);
		}
		if (postDNLines != null) {
			setPrevPostDNLines(postDNLines);
		}
		if (mbrLines != null) {
			setPrevMbrLines(mbrLines);
		}

		// Reads every section back through the getters, so the document always reflects the full
		// merged state and not just the arguments of this call.
		Config config = makeJsonConfig(getPrevBiologyLines(), getPrevRejectLines(), getPrevSettlingLines(),
				getPrevTertiaryLines(), getPrevLocations(), getPrevGritChamber(), getPrevPrimaryTanks(),
				getPrevBlowerStations(), getPrevBiologyLineGroups(), getPrevHighRateLines(),
				getPrevPPrecipitationLineGroups(), getPrevPostDNLines(), getPrevMbrLines());
		try {
			// Both a non-numeric id and a DatabaseException are caught below and only logged at
			// info level, so callers are never told a write failed. A false return from
			// writeConfig is neither logged nor reported.
			boolean success = cloudDatabase.writeConfig(Integer.parseInt(id), config);
			if (success) {
				// On success the full JSON content is logged.
				logger.info("{}", config.getContent());
			}

		} catch (NumberFormatException | DatabaseException e) {
			logger.info("Could not write {} to the database: {}", CONFIG_JSON, e.getMessage());
		}

	}

	/**
	 * The order of the add calls sets the order in which keys are inserted into the JsonObject. If
	 * two calls produce the same key, JsonObject.add keeps the later value.
	 */
	protected Config makeJsonConfig(List<BiologyLine> biologyLines, List<RejectLine> rejectLines,
			List<SettlingLine> settlingLines, List<TertiaryLine> tertiaryLines, List<Location> locations,
			List<GritChamberLine> gritChambers, int primaryTanks, List<BlowerStation> blowerStations,
			List<BiologyLineGroup> biologyLineGroups, List<HighRateLine> highRateLines,
			List<BiologyLineGroup> pPrecipitationLineGroups, List<PostDnLine> postDNLines, List<MbrLine> mbrLines) {
		Config config = new Config();
		config.setFilename(CONFIG_JSON);

		JsonObject json = new JsonObject();

		JsonObject moduleParameters = new JsonObject();

		addModuleWD(moduleParameters);

		addGeneral(moduleParameters);

		addBypass(moduleParameters);

		addLocations(moduleParameters, locations);

		addBiologyLines(moduleParameters, biologyLines);

		addRejectLines(moduleParameters, rejectLines);

		addSettlingLines(moduleParameters, settlingLines);

		addTertiaryLines(moduleParameters, tertiaryLines);

		addGritChambers(moduleParameters, gritChambers);
		
		// primary
		addPrimaryTanks(moduleParameters, primaryTanks);
		
		addBlowerStations(moduleParameters, blowerStations);
		
		addBiologyLineGroups(moduleParameters, biologyLineGroups);
		
		addHighRateLines(moduleParameters, highRateLines);
		
		addPPrecipitationLineGroups(moduleParameters, pPrecipitationLineGroups);
		
		addPostDNLines(moduleParameters, postDNLines);

		addMbrLines(moduleParameters, mbrLines);

		json.add("moduleParameters", moduleParameters);
		// The content is compact JSON of the form {"moduleParameters":{...}}.
		config.setContent(json.toString());
		return config;
	}

	/**
	 * Always emitted: a one-element array holding a name/value object whose value is the working
	 * directory reported by persistence.
	 */
	protected void addModuleWD(JsonObject moduleParameters) {
		// MODULEWD
		JsonArray moduleWdArray = new JsonArray();
		JsonObject moduleWdContent = new JsonObject();
		moduleWdContent.addProperty("name", "MODULEWD");
		moduleWdContent.addProperty("value", persistence.getModuleWD());
		moduleWdArray.add(moduleWdContent);
		moduleParameters.add("MODULEWD", moduleWdArray);
	}

	protected void addGeneral(JsonObject moduleParameters) {
		// general
		BaseParameters parameters = decideParametersGeneral();
		if (parameters != null) {
			JsonArray generalArray = new JsonArray();
			addParameters(parameters.getSimpleParameters(), generalArray);
			moduleParameters.add("GENERAL", generalArray);
		}
	}

	protected void addBypass(JsonObject moduleParameters) {
		// bypass
		BaseParameters parameters = decideParametersBypass();
		if (parameters != null) {
			JsonArray generalArray = new JsonArray();
			addParameters(parameters.getSimpleParameters(), generalArray);
			moduleParameters.add("BYPASS", generalArray);
		}
	}

	protected void addBiologyLines(JsonObject moduleParameters, List<BiologyLine> lines) {
		// biology
		if (lines != null) {
			// Sorting into a new list leaves the caller's list order alone. Lines that share a
			// line number map to the same key, so the later one in sorted order overwrites the
			// earlier one.
			for (BiologyLine line : lines.stream().sorted(Comparator.comparing(BiologyLine::getLineNumber)).toList()) {
				BaseParameters baseParameters = null;
				baseParameters = decideParametersBiologyLine(line);
				if (baseParameters != null) {
					JsonArray lineArray = new JsonArray();

					// Routed through addParametersToLineArray, which subclasses can override to
					// put more than the simple parameters into a line's array.
					addParametersToLineArray(baseParameters, lineArray);

					// The key comes from LocationSpec, so the line number alone decides which
					// section a line fills.
					moduleParameters.add(LocationSpec.getBiologyLine(line.getLineNumber()), lineArray);
				}
			}
		}
	}

	protected void addRejectLines(JsonObject moduleParameters, List<RejectLine> lines) {
		// reject
		if (lines != null) {
			// Sorted by line number like the biology lines, with the same overwrite on duplicate
			// numbers.
			for (RejectLine line : lines.stream().sorted(Comparator.comparing(RejectLine::getLineNumber)).toList()) {
				BaseParameters baseParameters = null;
				baseParameters = decideParametersRejectLine(line);
				if (baseParameters != null) {
					JsonArray lineArray = new JsonArray();

					addParametersToLineArray(baseParameters, lineArray);

					moduleParameters.add(LocationSpec.getRejectLine(line.getLineNumber()), lineArray);
				}
			}
		}
	}

	protected void addSettlingLines(JsonObject moduleParameters, List<SettlingLine> lines) {
		// settling
		if (lines != null) {
			// Settling lines follow the same sort, hook and key pattern.
			for (SettlingLine line : lines.stream().sorted(Comparator.comparing(SettlingLine::getLineNumber)).toList()) {
				BaseParameters baseParameters = null;
				baseParameters = decideParametersSettlingLine(line);
				if (baseParameters != null) {
					JsonArray lineArray = new JsonArray();

					addParametersToLineArray(baseParameters, lineArray);

					moduleParameters.add(LocationSpec.getSettlingLine(line.getLineNumber()), lineArray);
				}
			}
		}
	}

	protected void addTertiaryLines(JsonObject moduleParameters, List<TertiaryLine> lines) {
		// tertiary
		if (lines != null) {
			// Tertiary lines follow the same sort, hook and key pattern.
			for (TertiaryLine line : lines.stream().sorted(Comparator.comparing(TertiaryLine::getLineNumber)).toList()) {
				BaseParameters baseParameters = null;
				baseParameters = decideParametersTertiaryLine(line);
				if (baseParameters != null) {
					JsonArray lineArray = new JsonArray();

					addParametersToLineArray(baseParameters, lineArray);

					moduleParameters.add(LocationSpec.getTertiaryLine(line.getLineNumber()), lineArray);
				}
			}
		}
	}

	protected void addPrimaryTanks(JsonObject moduleParameters, int primaryTanks) {
		// primary
		if (primaryTanks != 0) {
			// Covers tanks 1 through primaryTanks inclusive: a count of 3 asks the hook for tanks
			// 1, 2 and 3. A negative count makes the loop run zero times.
			for (int i = 1; i <= primaryTanks; i++) {
				BaseParameters parameters = decideParametersPrimaryTank(i);
				if (parameters != null) {
					JsonArray lineArray = new JsonArray();
					addParameters(parameters.getSimpleParameters(), lineArray);
					moduleParameters.add(LocationSpec.getPrimaryLine(i), lineArray);
				}
			}
		}
	}

	protected void addBlowerStations(JsonObject moduleParameters, List<BlowerStation> stations) {
		// blower
		if (stations != null) {
			// Sorted by station number; stations with equal numbers share a key, and the later one
			// wins.
			for (BlowerStation station : stations.stream()
					.sorted(Comparator.comparing(BlowerStation::getStationNumber)).toList()) {
				BaseParameters parameters = decideParametersBlowerStation(station);
				if (parameters != null) {
					JsonArray lineArray = new JsonArray();

					addParameters(parameters.getSimpleParameters(), lineArray);

					moduleParameters.add(LocationSpec.getBlowerStation(station.getStationNumber()), lineArray);
				}
			}
		}
	}

	protected void addBiologyLineGroups(JsonObject moduleParameters, List<BiologyLineGroup> groups) {
		// biology line group
		if (groups != null) {
			// Groups are sorted by group number and keyed by LocationSpec.getGroup.
			for (BiologyLineGroup group : groups.stream()
					.sorted(Comparator.comparing(BiologyLineGroup::getGroupNumber)).toList()) {
				BaseParameters parameters = decideParametersBiologyLineGroup(group);
				if (parameters != null) {
					JsonArray lineArray = new JsonArray();

					addParameters(parameters.getSimpleParameters(), lineArray);

					moduleParameters.add(LocationSpec.getGroup(group.getGroupNumber()), lineArray);
				}
			}
		}
	}

	/**
	 * The default copies only the simple parameters; it is used for biology, reject, settling and
	 * tertiary lines.
	 */
	protected void addParametersToLineArray(BaseParameters baseParameters, JsonArray lineArray) {
		addParameters(baseParameters.getSimpleParameters(), lineArray);
	}

	protected void addLocations(JsonObject moduleParameters, List<Location> locations) {
		// locations
		if (locations != null) {
			// Sorted by location number; each location that gets parameters becomes one section.
			for (Location location : locations.stream()
					.sorted(Comparator.comparing(Location::getLocationNumber)).toList()) {
				BaseParameters parameters = decideParametersLocation(location);
				if (parameters != null) {
					JsonArray lineArray = new JsonArray();

					addParameters(parameters.getSimpleParameters(), lineArray);

					moduleParameters.add(LocationSpec.getLocation(location.getLocationNumber()), lineArray);
				}
			}
		}
	}

	protected void addGritChambers(JsonObject moduleParameters, List<GritChamberLine> gritChambers) {
		if (gritChambers != null && !gritChambers.isEmpty()) {
			// Empty lists are skipped explicitly here, although the loop alone would add nothing
			// for them. Line numbers are compared as boxed integers.
			for (GritChamberLine gritChamber : gritChambers.stream().sorted((o1, o2) -> Integer
					.valueOf(o1.getLineNumber()).compareTo(Integer.valueOf(o2.getLineNumber()))).toList()) {
				BaseParameters parameters = decideParametersGritChamberLine(gritChamber);
				if (parameters != null) {
					JsonArray lineArray = new JsonArray();

					addParameters(parameters.getSimpleParameters(), lineArray);

					moduleParameters.add(LocationSpec.getGritChamber(gritChamber.getLineNumber()), lineArray);
				}
			}
		}
	}

	protected void addHighRateLines(JsonObject moduleParameters, List<HighRateLine> highRateLines) {
		// HIGHRATE
		if (highRateLines != null && !highRateLines.isEmpty()) {
			// Ordered by line number with the same boxed-integer comparison as the grit chambers.
			for (HighRateLine highRateLine : highRateLines.stream().sorted((o1, o2) -> Integer
					.valueOf(o1.getLineNumber()).compareTo(Integer.valueOf(o2.getLineNumber()))).toList()) {
				BaseParameters parameters = decideParametersHighRateLine(highRateLine);
				if (parameters != null) {
					JsonArray lineArray = new JsonArray();

					addParameters(parameters.getSimpleParameters(), lineArray);

					moduleParameters.add(LocationSpec.getHighRateLine(highRateLine.getLineNumber()), lineArray);
				}
			}
		}
	}

	protected void addPPrecipitationLineGroups(JsonObject moduleParameters, List<BiologyLineGroup> groups) {
		// P precipitation line group
		if (groups != null) {
			for (BiologyLineGroup group : groups.stream()
					.sorted(Comparator.comparing(BiologyLineGroup::getGroupNumber)).toList()) {
				BaseParameters parameters = decideParametersPPrecipitationLineGroup(group);
				if (parameters != null) {
					JsonArray lineArray = new JsonArray();

					addParameters(parameters.getSimpleParameters(), lineArray);

					// The prefix keeps these keys distinct from the biology group keys built by
					// the same LocationSpec.getGroup call.
					moduleParameters.add("P PRECIPITATION " + LocationSpec.getGroup(group.getGroupNumber()),
							lineArray);
				}
			}
		}

	}

	protected void addPostDNLines(JsonObject moduleParameters, List<PostDnLine> postDNLines) {
		// POSTDENITIRIFICATION
		if (postDNLines != null && !postDNLines.isEmpty()) {
			for (PostDnLine postDNLine : postDNLines.stream()
					.sorted((o1, o2) -> o1.getLineNumber().compareTo(o2.getLineNumber())).toList()) {
				BaseParameters parameters = decideParametersPostDNLine(postDNLine);
				if (parameters != null) {
					JsonArray lineArray = new JsonArray();

					addParameters(parameters.getSimpleParameters(), lineArray);

					moduleParameters.add(LocationSpec.getPostDNLine(postDNLine.getLineNumber()), lineArray);
				}
			}
		}
	}

	protected void addMbrLines(JsonObject moduleParameters, List<MbrLine> mbrLines) {
		// MBR
		if (mbrLines != null && !mbrLines.isEmpty()) {
			for (MbrLine mbrLine : mbrLines.stream()
					.sorted((o1, o2) -> o1.getLineNumber().compareTo(o2.getLineNumber())).toList()) {
				BaseParameters parameters = decideParametersMbrLine(mbrLine);
				if (parameters != null) {
					JsonArray lineArray = new JsonArray();

					addParameters(parameters.getSimpleParameters(), lineArray);

					moduleParameters.add(LocationSpec.getMbrLine(mbrLine.getLineNumber()), lineArray);
				}
			}
		}
	}

	/**
	 * Every hook below defaults to null, which means "omit this section". A subclass returns a
	 * parameter set to make the section appear.
	 */
	protected BaseParameters decideParametersGeneral() {
		return null;
	}

	protected BaseParameters decideParametersBypass() {
		return null;
	}

	protected BaseParameters decideParametersGritChamberLine(GritChamberLine gritChamber) {
		return null;
	}

	protected BaseParameters decideParametersBiologyLine(BiologyLine line) {
		return null;
	}

	protected BaseParameters decideParametersRejectLine(RejectLine line) {
		return null;
	}

	protected BaseParameters decideParametersSettlingLine(SettlingLine line) {
		return null;
	}

	protected BaseParameters decideParametersTertiaryLine(TertiaryLine line) {
		return null;
	}

	protected BaseParameters decideParametersPrimaryTank(int primaryTank) {
		return null;
	}

	protected BaseParameters decideParametersLocation(Location location) {
		return null;
	}

	protected BaseParameters decideParametersBlowerStation(BlowerStation blowerStation) {
		return null;
	}

	/**
	 * Returns BaseMainParameters, which is assigned to a BaseParameters variable in the caller;
	 * the same holds for the other hooks typed this way.
	 */
	protected BaseMainParameters decideParametersBiologyLineGroup(BiologyLineGroup group) {
		return null;
	}

	protected BaseParameters decideParametersHighRateLine(HighRateLine highRateLine) {
		return null;
	}

	protected BaseMainParameters decideParametersPPrecipitationLineGroup(BiologyLineGroup group) {
		return null;
	}

	protected BaseMainParameters decideParametersPostDNLine(PostDnLine line) {
		return null;
	}

	protected BaseMainParameters decideParametersMbrLine(MbrLine line) {
		return null;
	}
	
	/**
	 * Serializes each Parameter with gson.toJsonTree in list order. An empty list still yields an
	 * empty array, and its key is still added by the caller.
	 */
	protected void addParameters(List<Parameter> simpleParameters, JsonArray lineArray) {
		simpleParameters.forEach(parameter -> {
			lineArray.add(gson.toJsonTree(parameter));
		});
	}
	
	/**
	 * Builds tank names 1 through findNumberOfTanks(): a count of 3 gives getTank(1), getTank(2)
	 * and getTank(3). A count of 0 or less yields only getTank(1), so the result always has at
	 * least one tank.
	 */
	protected List<String> decideTanksBiology(BiologyLine line){
		List<String> tanks = new ArrayList<String>();
		for (int i = 1; i < line.findNumberOfTanks() + 1; i++) {
			tanks.add(LocationSpec.getTank(i));
		}
		if (tanks.isEmpty()) {
			tanks.add(LocationSpec.getTank(1));
		}
		return tanks;
	}
	
	/**
	 * Same numbering and single-tank fallback as decideTanksBiology, applied to settling lines.
	 */
	protected List<String> decideTanks(SettlingLine line){
		List<String> tanks = new ArrayList<String>();
		for (int i = 1; i < line.findNumberOfTanks() + 1; i++) {
			tanks.add(LocationSpec.getTank(i));
		}
		if (tanks.isEmpty()) {
			tanks.add(LocationSpec.getTank(1));
		}
		return tanks;
	}
	
}
