/*
 * Reads the latest oxygen, airflow and temperature readings from the cloud database for one tank
 * or for a whole line. It packs them into maps keyed "o2", "o2Prev" and "qAir", or into one
 * averaged temperature value. All settings come from the config object at construction, and every
 * read window is measured from the single time now taken then. Tank locations use the prefix, a
 * space and the tank name; line locations use the prefix alone.
 */
package dk.elrirex.commons.our;

import ch.qos.logback.classic.Logger;

import dk.elrirex.api.CloudDatabase;
import dk.elrirex.commons.Unit;
import dk.elrirex.commons.cloud.Data;
import dk.elrirex.commons.cloud.LocationSpec;
import dk.elrirex.commons.cloud.location.TypeEnum;
import dk.elrirex.commons.configs.TankAerationType;

import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OurDataFetcher {
	
	private String prefix;
	private Logger logger;
	/**
	 * Fixed reference time; every read window below is measured back from it, not from the clock
	 * at call time.
	 */
	private ZonedDateTime now;
	private CloudDatabase database;
	private List<Integer> tankList;
	private String blowerStation;
	private Map<String, TankAerationType> aerationStates;
	/**
	 * The constructor always overwrites this default; when it is true, every tank counts as
	 * aerated in the line average.
	 */
	private boolean isAlternating = true;
	
	public OurDataFetcher(OurConfigData configData) {
		prefix = configData.getPrefix();
		logger = configData.getLogger();
		now = configData.getNow();
		database = configData.getCloudDatabase();
		tankList = configData.getTankList();
		blowerStation = configData.getBlowerStation();
		aerationStates = configData.getAerationStates();
		isAlternating = configData.isAlternating();
	}
	
	/**
	 * Any of the three entries may be null when the database returns nothing, so callers must
	 * handle null values in the map.
	 */
	protected Map<String, Data> importTankMeasurements(int tank) {

		Map<String, Data> output = new HashMap<String, Data>();
		
		// Get oxygen measurements
		LocationSpec locationO2 = new LocationSpec(OurCalculator.UNIT_OPERATION, prefix + " " + LocationSpec.getTank(tank), TypeEnum.O2, "", Unit.MG_PR_LITER);
		Data o2 = database.readLatestData(locationO2, now.minusMinutes(10));
		logger.info("o2: {}", o2);
		output.put("o2", o2);
		Data o2Prev = null;
		if (o2 != null) {
			// Reads the sample before o2: if o2 is stamped t, the window runs from t minus 10 to t
			// minus 2 minutes, so the same point is not picked twice. It stays null when o2 is
			// missing.
			o2Prev = database.readLatestData(locationO2, o2.getTime().minusMinutes(10), o2.getTime().minusMinutes(2));
		}
		logger.info("o2Prev: {}", o2Prev);
		output.put("o2Prev", o2Prev);
		
		// Get airflow measurements
		LocationSpec locationQAir = new LocationSpec(OurCalculator.UNIT_OPERATION, prefix + " " + LocationSpec.getTank(tank), TypeEnum.Q, "AIRFLOW", Unit.NM3_PR_HOUR);
		Data qAir = database.readLatestData(locationQAir, now.minusMinutes(10));
		logger.info("qAir: {}", qAir);
		output.put("qAir", qAir);
		
		return output;
		
	}
	
	/**
	 * Builds the line map from the averaged o2 and o2Prev of the aerated tanks, plus the line
	 * airflow.
	 */
	protected Map<String, Data> importLineMeasurements() {
		
		Map<String, Data> output = new HashMap<String, Data>();
		
		// Get oxygen measurements
		calculateAverageO2Data(output);
		
		// Get airflow measurements
		LocationSpec locationQAir = new LocationSpec(OurCalculator.UNIT_OPERATION, prefix, TypeEnum.Q, "AIRFLOW", Unit.NM3_PR_HOUR);
		Data qAir = database.readLatestData(locationQAir, now.minusMinutes(10));
		// Falls back to the blower station's airflow when the line has no reading of its own; qAir
		// can still end up null.
		if(qAir == null) {
			LocationSpec locationQAirStation = new LocationSpec(OurCalculator.UNIT_OPERATION, blowerStation, TypeEnum.Q, "AIRFLOW", Unit.NM3_PR_HOUR);
			qAir = database.readLatestData(locationQAirStation, now.minusMinutes(10));
		}
		logger.info("qAir: {}", qAir);
		output.put("qAir", qAir);
		
		return output;

	}
	
	/**
	 * Stores the mean of the quality-0 readings over aerated tanks. Example: 2.0 and 3.0 at
	 * quality 0 and 4.0 at quality 1 give o2 = 2.5. With no usable reading, a value of 0 with
	 * quality 1 is stored, so both keys are always set.
	 */
	protected void calculateAverageO2Data(Map<String, Data> output) {
		
		int iO2 = 0;
		double o2Total = 0;
		
		int iO2Prev = 0;
		double o2PrevTotal = 0;
		
		for (int tank : tankList) {
			
			if(!isAerationTank(tank)) {
				continue;
			}
			
			
			LocationSpec locationO2 = new LocationSpec(OurCalculator.UNIT_OPERATION, prefix + " " + LocationSpec.getTank(tank), TypeEnum.O2, "", Unit.MG_PR_LITER);
			Data o2 = database.readLatestData(locationO2, now.minusMinutes(10));
			if(o2 != null && o2.getQuality() == 0) {
				iO2++;
				o2Total = o2Total + o2.getValue();
			}
			// o2Prev is looked up for any o2 that is present, even one its quality kept out of the
			// mean, so the two counts can differ.
			if(o2 != null) {
				Data o2Prev = database.readLatestData(locationO2, o2.getTime().minusMinutes(10), o2.getTime().minusMinutes(2));
				if(o2Prev != null && o2Prev.getQuality() == 0) {
					iO2Prev++;
					o2PrevTotal = o2PrevTotal + o2Prev.getValue();
				}
			}
		}

		if(iO2 > 0) {
			output.put("o2", new Data(o2Total / iO2, 0d, now, null));
		} else {
			output.put("o2", new Data(0d, 1d, now, null));
		}
		logger.info("o2: {}", output.get("o2"));

		if(iO2Prev > 0) {
			// Stamped two minutes before now to mark it as the earlier sample.
			output.put("o2Prev", new Data(o2PrevTotal / iO2Prev, 0d, now.minusMinutes(2), null));
		} else {
			output.put("o2Prev", new Data(0d, 1d, now.minusMinutes(2), null));
		}
		logger.info("o2Prev: {}", output.get("o2Prev"));
			
	}
	
	private boolean isAerationTank(int tank) {
		
		String tankName = LocationSpec.getTank(tank);
		// A tank counts as aerated when the line alternates, when it has no state or a null state,
		// or when its state is WITH_AERATION.
		return isAlternating || !aerationStates.containsKey(tankName) || aerationStates.get(tankName) == null || aerationStates.get(tankName).equals(TankAerationType.WITH_AERATION);
		
	}
	
	/**
	 * Gets temperature measurements, either from:
	 * <li> - Line measurement
	 * <li> - Tank measurement
	 * @return an average value of all available temperature measurements
	 */
	protected Data determineAverageTemperature() {

		// Fetch measurements
		List<Data> allTempData = new ArrayList<Data>();
		
		// Check for line temperature measurement
		LocationSpec locationTemp = new LocationSpec(OurCalculator.UNIT_OPERATION, prefix, TypeEnum.TEMPERATURE, "", Unit.CELCIUS);
		Data temp = database.readLatestData(locationTemp, now.minusMinutes(10));
		if (temp != null) {
			allTempData.add(temp);
		}
		
		// Check for line measurements without sub unit operation
		locationTemp.setSubUnitOperation("");
		Data tempLine = database.readLatestData(locationTemp, now.minusMinutes(10));
		if (tempLine != null) {
			allTempData.add(tempLine);
		}

		// Check for tank measurements
		for (int tank : tankList) {
			// Reads once for each tank in tankList; no aeration filter is applied here.
			locationTemp.setSubUnitOperation(prefix + " " + LocationSpec.getTank(tank));
			Data tempTank = database.readLatestData(locationTemp, now.minusMinutes(10));
			if (tempTank != null) {
				allTempData.add(tempTank);
			}
		}
		
		Data averageTempData = new Data(0d, 1d, now, new LocationSpec(OurCalculator.UNIT_OPERATION, "", TypeEnum.TEMPERATURE, "USED", Unit.CELCIUS));
		
		// Returns null without writing anything only when no reading was found at all.
		if(allTempData.isEmpty()) {
			return null;
		}
		
		// If any data has zero quality - average all zero quality temperature data
		if(allTempData.stream().anyMatch(d -> d.getQuality() == 0)) {
			// Example: 12 and 14 at quality 0 and 20 at quality 1 give 13. If no reading has
			// quality 0, the value 0 with quality 1 is kept and still written.
			double averageTemp = allTempData.stream().filter(d -> d.getQuality() == 0).mapToDouble(Data::getValue).average().getAsDouble();

			averageTempData.setValue(averageTemp);
			averageTempData.setQuality(0d);
		}
		
		logger.info("Temperature: {}", averageTempData);

		// Write to the cloud
		database.writeData(averageTempData);
		
		return averageTempData;
		
	}
	
}
