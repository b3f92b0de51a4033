/*
 * Computes OUR values for aeration tanks and for a whole line from air flow, dissolved O2 and
 * temperature, and stores every result through CloudDatabase. The constructor copies its settings
 * from OurConfigData, builds an OurDataFetcher and reads the average temperature once, so each
 * instance works at the single time `now`. The entry point calculateOurRelationsAndLine picks a
 * path based on which air flow inputs the OpcIoList marks as expected. The per-tank path runs
 * calculateOurAll, then ourRelations for ratios against the master tank, then
 * calculateLineOurFromTanks. The line path runs calculateOur with tank 0, using summed volume and
 * averaged depth. isAerationTank decides which tanks take part in every step.
 */
package dk.elrirex.commons.our;

import ch.qos.logback.classic.Logger;

import dk.elrirex.api.CloudDatabase;
import dk.elrirex.api.MathToolsService;
import dk.elrirex.commons.cloud.AggregationType;
import dk.elrirex.commons.cloud.AggregationVariant;
import dk.elrirex.commons.cloud.Data;
import dk.elrirex.commons.cloud.LocationSpec;
import dk.elrirex.commons.cloud.location.TypeEnum;
import dk.elrirex.commons.cloud.location.UnitOperationEnum;
import dk.elrirex.commons.configs.TankAerationType;
import dk.elrirex.commons.iolist.OpcIoList;

import java.time.ZonedDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.Getter;
import lombok.Setter;

import static dk.elrirex.commons.Unit.G_PR_HOUR;
import static dk.elrirex.commons.Unit.NM3_PR_HOUR;
import static dk.elrirex.commons.Unit.UNITLESS;
import static dk.elrirex.commons.cloud.LocationSpec.getTank;
import static dk.elrirex.commons.cloud.location.UnitOperationEnum.BIOLOGY;
import static java.lang.Math.max;
import static java.lang.Math.min;

public class OurCalculator {
    /**
     * Tags every LocationSpec built here. The uptake-factor locations use the statically imported
     * BIOLOGY instead, which is the same constant.
     */
    public static final UnitOperationEnum UNIT_OPERATION = UnitOperationEnum.BIOLOGY;

    private String prefix;
    private Logger logger;
    /**
     * Fixed evaluation time for every read window, aggregate window and written Data point of this
     * instance.
     */
    private ZonedDateTime now;
    private OurParameters ourParameters;
    private MathToolsService mathTools;
    private String moduleId;
    private CloudDatabase database;

    private Integer master;
    private List<Integer> tankList;
    private Map<Integer, Double> tankDepths;
    private Map<Integer, Double> tankVolumes;
    /**
     * Keyed by tank name from getTank. A false entry makes calculateOurAll use a filter time of 24
     * * 60 instead of OUR_FILTERTIME. A true or missing entry only changes the log text.
     */
    @Getter
    private Map<String, Boolean> compensationAeration = new HashMap<>();
    private String blowerStation;
    /**
     * Keyed by tank name from getTank. It is consulted only when isAlternating is false.
     */
    private Map<String, TankAerationType> aerationStates = new HashMap<>();
    private boolean isAlternating = true;
    /**
     * Length of the averaging window in minutes. It is truncated to a long when used, and any
     * value of zero or less falls back to 2.
     */
    private double fullCycleLength;
    @Setter
    private boolean cyclicShift;

    private OurDataFetcher dataFetcher;

    /**
     * Read once in the constructor and shared by every calculateOur call. A null value makes each
     * calculateOur call that gets as far as the O2 step return null.
     */
    private Data averageTemperature;


    public OurCalculator(OurConfigData configData) {
        this.prefix = configData.getPrefix();
        this.mathTools = configData.getMathTools();
        this.logger = configData.getLogger();
        this.now = configData.getNow();
        this.ourParameters = configData.getOurParameters();
        this.moduleId = configData.getModuleId();
        this.database = configData.getCloudDatabase();

        this.master = configData.getMaster();
        this.tankList = configData.getTankList();
        this.tankDepths = configData.getTankDepths();
        this.tankVolumes = configData.getTankVolumes();
        this.compensationAeration = configData.getCompensationAeration();
        this.blowerStation = configData.getBlowerStation();
        this.aerationStates = configData.getAerationStates();
        this.isAlternating = configData.isAlternating();
        this.fullCycleLength = configData.getFullCycleLength();
        this.cyclicShift = configData.isCyclicShift();

        this.dataFetcher = new OurDataFetcher(configData);
        this.averageTemperature = this.dataFetcher.determineAverageTemperature();
    }


    /**
     * If air flow per tank is available, calculates the relations between the tanks and the master and, unless all tank
     * air flows are bad, returns the line OUR calculated from the tanks. Otherwise the line OUR is calculated from the
     * line air flow, if that is available.
     *
     * @param ioList ioList as OpcIoList object
     * @return The calculated line OUR (if possible, otherwise null)
     */
    public Data calculateOurRelationsAndLine(OpcIoList ioList) {
        // The per-tank path needs an expected air flow input for every aeration tank. ourRelations
        // runs only for its database writes; its return value is ignored here.
        if (isAirFlowPerTankAvailable(ioList)) {
            ourRelations();
            // When no tank has a good recent air flow, control falls through to the line path
            // below.
            if (!isAllAirFlowPerTankBad()) {
                return calculateLineOurFromTanks();
            }
        }
        if (isAirFlowPerLineAvailable(ioList)) {
            return calculateLineOur();
        }
        return null;
    }

    private boolean isAirFlowPerTankAvailable(OpcIoList ioList) {
        // Returns false at the first aeration tank that has no expected tank air flow input. It
        // returns true when tankList is empty or holds no aeration tanks.
        for (Integer integer : tankList) {
            int tank = integer;
            if (isAerationTank(tank)) {
                LocationSpec airFlowTankLocation = new LocationSpec(UNIT_OPERATION, prefix + " " + getTank(tank), TypeEnum.Q, "AIRFLOW", NM3_PR_HOUR);
                if (ioList.getInputDriverItems().stream().noneMatch(i -> i.getLocationSpec().equals(airFlowTankLocation) && i.isExpected())) {
                    return false;
                }
            }
        }
        return true;
    }

    protected boolean isAllAirFlowPerTankBad() {
        for (Integer integer : tankList) {
            int tank = integer;
            if (isAerationTank(tank)) {
                LocationSpec airFlowTankLocation = new LocationSpec(UNIT_OPERATION, prefix + " " + getTank(tank), TypeEnum.Q, "AIRFLOW", NM3_PR_HOUR);
                // Reads the latest tank air flow, passing now minus ten minutes as the time bound.
                // A missing reading counts as bad.
                Data airFlow = database.readLatestData(airFlowTankLocation, now.minusMinutes(10));
                // One tank with quality 0 is enough to report that not all air flows are bad.
                if (airFlow != null && airFlow.getQuality() == 0) {
                    return false;
                }
            }
        }
        return true;
    }

    protected boolean isAirFlowPerLineAvailable(OpcIoList ioList) {
        LocationSpec airFlowLineLocation = new LocationSpec(UNIT_OPERATION, prefix, TypeEnum.Q, "AIRFLOW", NM3_PR_HOUR);
        // The line's own air flow input is checked first. The blower station input is the
        // fallback, and only when a blower station is configured.
        if (ioList.getInputDriverItems().stream().anyMatch(i -> i.getLocationSpec().equals(airFlowLineLocation) && i.isExpected())) {
            return true;
        }
        if (this.blowerStation != null) {
            LocationSpec airFlowStationLocation = new LocationSpec(UNIT_OPERATION, this.blowerStation, TypeEnum.Q, "AIRFLOW", NM3_PR_HOUR);
            return ioList.getInputDriverItems().stream().anyMatch(i -> i.getLocationSpec().equals(airFlowStationLocation) && i.isExpected());
        } else {
            return false;
        }
    }

    /**
     * Calculates the ratios between the OUR for each tank and the master OUR. If there is no good master OUR, an empty list is returned.
     *
     * @return The list of ratios related to master
     */
    protected List<Data> ourRelations() {
        // Keys in ourMap are the tank number as a string for raw values, with "Filt" appended for
        // filtered values; the relations use only the filtered values.
        Map<String, Data> ourMap = calculateOurAll();
        List<Data> ourRelations = new ArrayList<>();

        Data masterOur = ourMap.get(master + "Filt");
        logger.info("masterOur: {}", masterOur);

        // With no good filtered master value, the list stays empty. It is still logged and
        // written.
        if (masterOur != null && masterOur.getQuality() == 0) {
            for (Integer tank : tankList) {
                if (isAerationTank(tank)) {
                    logger.info("Tank: {}", tank);
                    Data our = ourMap.get(tank + "Filt");
                    // The master tank gets no relation entry, and a tank whose filtered value is
                    // missing is skipped.
                    if (!tank.equals(master) && our != null) {
                        LocationSpec location = new LocationSpec(UNIT_OPERATION, prefix + " " + getTank(tank), TypeEnum.RELATION, "OUR", UNITLESS);
                        logger.info("masterOur: {}", masterOur);
                        logger.info("our: {}", our);
                        if (our.getQuality() == 0) {
                            // Example: a filtered OUR of 30 against a master of 20 gives 1.5. The
                            // result is then clamped to the range from OUR_RELATION_MIN to
                            // OUR_RELATION_MAX.
                            double relation = our.getValue() / masterOur.getValue();
                            relation = max(relation, this.ourParameters.getOUR_RELATION_MIN());
                            relation = min(relation, this.ourParameters.getOUR_RELATION_MAX());
                            // The stored relation always has quality 0 and carries the tank
                            // value's timestamp, not `now`.
                            Data data = new Data(relation, 0.0, our.getTime(), location);
                            ourRelations.add(data);
                        }
                    }
                }
            }
        }

        logger.info("Relations: {}", ourRelations);
        database.writeData(ourRelations);

        return ourRelations;
    }

    /**
     * Performs calculateOur(tank) for each tank of the setup, filters the results, and saves those to the database.
     *
     * @return The new OUR for each tank
     */
    protected Map<String, Data> calculateOurAll() {
        Map<String, Data> output = new HashMap<>();
        for (Integer tank : tankList) {
            if (isAerationTank(tank)) {
                String tankString = getTank(tank);
                Double tankVolume = tankVolumes.get(tank);
                Double tankDepth = tankDepths.get(tank);
                // Tanks with a missing, zero or negative volume or depth are skipped. They get no
                // entries in the map.
                if (tankVolume != null && tankVolume > 0 && tankDepth != null && tankDepth > 0) {
                    Data our = calculateOur(tank, tankVolume, tankDepth);
                    logger.info("our: {}", our);
                    if (our != null) {
                        output.put(tank.toString(), our);
                        //Filter the calculated OUR
                        double filterTime = ((compensationAeration != null && compensationAeration.get(tankString) != null && !compensationAeration.get(tankString))
                                ? 24 * 60
                                : this.ourParameters.getOUR_FILTERTIME());
                        // The filtered value comes from mathTools using the raw value's location
                        // and the chosen filter time. It is stored under the tank key with "Filt"
                        // appended.
                        Data ourFilt = mathTools.exponentialFilterFunctionSaveOutput(
                                our.getLocationSpec(), 10, now, 2,
                                "filterTime", null, filterTime, 0.5, 0.5, "on".toLowerCase(), moduleId
                        );

                        if (compensationAeration != null && compensationAeration.get(tankString) != null) {
                            logger.info("Filtered OUR: {}. Latest phase code was aeration: {}.", ourFilt, compensationAeration.get(tankString));
                        } else {
                            logger.info("Filtered OUR: {}. Latest phase code is not available.", ourFilt);
                        }

                        output.put(tank.toString() + "Filt", ourFilt);

                    } else {
                        logger.info("OUR is not available");
                    }
                } else {
                    logger.info("Tank volume or depth is not available.");
                }
            }
        }

        // Raw and filtered values for all tanks are written in one batch after the loop.
        List<Data> list = new ArrayList<>(output.values());
        database.writeData(list);

        return output;
    }

    /**
     * Calculates the line OUR as the volume weighted average of the tanks' cyclic average OURs.
     *
     * @return line OUR calculated from the tanks
     */
    protected Data calculateLineOurFromTanks() {
        double ourSum = 0;
        double totalVolume = 0;
        for (Integer integer : tankList) {
            int tank = integer;
            if (isAerationTank(tank)) {
                LocationSpec ourLocation = new LocationSpec(UNIT_OPERATION, prefix + " " + getTank(tank), TypeEnum.OUR, "", G_PR_HOUR);

                LocationSpec ourCyclicAverageLocation = new LocationSpec(UNIT_OPERATION, prefix + " " + getTank(tank), TypeEnum.OUR, "CYCLIC AVERAGE", G_PR_HOUR);
                // For example, a fullCycleLength of 90.7 gives a 90-minute window.
                long cycleLength = (fullCycleLength > 0) ? (long) fullCycleLength : 2L;

                Data ourCycleAverage;
                // With cyclicShift set, the average over the last cycle is always recomputed and
                // stored. Otherwise, a stored cyclic average newer than the window plus ten
                // minutes is reused whatever its quality, and an aggregate is computed only when
                // none is found.
                if (cyclicShift) {
                    ourCycleAverage = database.aggregate(ourLocation, now.minusMinutes(cycleLength), now, AggregationType.AVG, AggregationVariant.GOOD_OR_ALL);
                    if (ourCycleAverage != null) {
                        ourCycleAverage.setLocationSpec(ourCyclicAverageLocation);
                        database.writeData(ourCycleAverage);
                    }
                } else {
                    ourCycleAverage = database.readLatestData(ourCyclicAverageLocation, now.minusMinutes(cycleLength + 10));
                    if (ourCycleAverage == null) {
                        ourCycleAverage = database.aggregate(ourLocation, now.minusMinutes(cycleLength), now, AggregationType.AVG, AggregationVariant.GOOD_OR_ALL);
                        if (ourCycleAverage != null) {
                            ourCycleAverage.setLocationSpec(ourCyclicAverageLocation);
                            database.writeData(ourCycleAverage);
                        }
                    }

                }

                // Only tanks whose cyclic average has quality 0 contribute, weighted by their
                // volume.
                if (ourCycleAverage != null && ourCycleAverage.getQuality() == 0) {
                    ourSum += ourCycleAverage.getValue() * tankVolumes.get(tank);
                    totalVolume += tankVolumes.get(tank);
                }
            }
        }


        double ourCycleAverage = 0;
        double quality = 1;
        if (totalVolume > 0) {
            // Example: tanks of 100 and 300 with averages 20 and 40 give (2000 + 12000) / 400 =
            // 35.
            ourCycleAverage = (ourSum / totalVolume);
            quality = 0;
        }

        // When no tank contributed, the line value is 0 with quality 1. It is written anyway.
        Data ourLine = new Data(ourCycleAverage, quality, now, new LocationSpec(UNIT_OPERATION, prefix, TypeEnum.OUR, "CYCLIC", G_PR_HOUR));
        database.writeData(ourLine);

        return ourLine;
    }

    /**
     * Calculates the line OUR, and the line OUR cyclic average.
     *
     * @return Returns the line our cyclic average
     */
    protected Data calculateLineOur() {
        Data ourLine = null;
        // Every aeration tank needs a non-null, non-zero volume and depth. Negative values are not
        // rejected here, unlike in calculateOurAll.
        if (!(tankVolumes.entrySet().stream()
                .filter(e -> isAerationTank(e.getKey()))
                .anyMatch(e -> e.getValue() == null || e.getValue() == 0))
                && !(tankDepths.entrySet().stream()
                    .filter(e -> isAerationTank(e.getKey()))
                    .anyMatch(e -> e.getValue() == null || e.getValue() == 0))) {

                // Volumes are summed and depths averaged. For example, volumes of 100 and 300 with
                // depths of 4 and 6 give 400 and 5.
                double tankVolume = tankVolumes.entrySet().stream()
                        .filter(e -> isAerationTank(e.getKey()))
                        .mapToDouble(Map.Entry::getValue)
                        .sum();

                double tankDepth = tankDepths.entrySet().stream()
                        .filter(e -> isAerationTank(e.getKey()))
                        .mapToDouble(Map.Entry::getValue)
                        .average()
                        .orElse(0.0);

                // Tank number 0 makes calculateOur use line measurements and the line location.
                ourLine = calculateOur(0, tankVolume, tankDepth);
        } else {
            logger.info("Tank volume or depth is not available. OUR cannot be calculated.");
        }

        LocationSpec ourLineCyclicLocationSpec = new LocationSpec(UNIT_OPERATION, prefix, TypeEnum.OUR, "CYCLIC", G_PR_HOUR);
        // Defaults to 0 with quality 1. This default is written and returned unless an average
        // below replaces it.
        Data ourLineCyclic = new Data(0.0, 1.0, now, ourLineCyclicLocationSpec);
        if (ourLine != null) {
            database.writeData(ourLine);
            long cycleLength = (fullCycleLength > 0) ? (long) fullCycleLength : 2L;

            if (cyclicShift) {
                Data ourCycleAverage = database.aggregate(ourLine.getLocationSpec(), now.minusMinutes(cycleLength), now, AggregationType.AVG, AggregationVariant.GOOD_OR_ALL);
                if (ourCycleAverage != null) {
                    ourLineCyclic.setValue(ourCycleAverage.getValue());
                    ourLineCyclic.setQuality(ourCycleAverage.getQuality());
                }
            } else {
                // Without cyclicShift, a stored line cyclic value within the window plus ten
                // minutes is reused, but only when its quality is 0. Otherwise it is recomputed
                // from the raw line OUR.
                Data ourLineCyclicOld = database.readLatestData(ourLineCyclicLocationSpec, now.minusMinutes(cycleLength + 10));
                if (ourLineCyclicOld != null && ourLineCyclicOld.getQuality() == 0) {
                    ourLineCyclic = ourLineCyclicOld;
                } else {
                    Data ourCycleAverage = database.aggregate(ourLine.getLocationSpec(), now.minusMinutes(cycleLength), now, AggregationType.AVG, AggregationVariant.GOOD_OR_ALL);
                    if (ourCycleAverage != null) {
                        ourLineCyclic.setValue(ourCycleAverage.getValue());
                        ourLineCyclic.setQuality(ourCycleAverage.getQuality());
                    }
                }
            }
        }

        database.writeData(ourLineCyclic);

        return ourLineCyclic;
    }

    private boolean isAerationTank(int tank) {
        String tankName = getTank(tank);
        // A tank counts as aerated when the line alternates, or when its state is missing, null or
        // WITH_AERATION. Only non-alternating tanks with another state are excluded.
        return (isAlternating
                || !aerationStates.containsKey(tankName)
                || aerationStates.get(tankName) == null
                || aerationStates.get(tankName).equals(TankAerationType.WITH_AERATION));
    }

    /**
     * Calculates the OUR for a given tank.
     *
     * @param tank Number of tank to calculate OUR from (if 0, line OUR will be calculated)
     * @return OUR for tank if tank number is given or line OUR if tank number is 0
     */
    protected Data calculateOur(int tank, double tankVolume, double tankDepth) {
        Map<String, Data> measurements;
        LocationSpec outputLocationspec;
        if (tank == 0) {
            measurements = dataFetcher.importLineMeasurements();
            outputLocationspec = new LocationSpec(UNIT_OPERATION, prefix, TypeEnum.OUR, "", G_PR_HOUR);
        } else {
            measurements = dataFetcher.importTankMeasurements(tank);
            outputLocationspec = new LocationSpec(UNIT_OPERATION, prefix + " " + getTank(tank), TypeEnum.OUR, "", G_PR_HOUR);
        }

        // Quality starts good and becomes 1 when air flow, O2 or temperature is bad. The
        // calculation still continues in those cases.
        double quality = 0;

        //Check air flow
        if (measurements.get("qAir") != null) {
            if (measurements.get("qAir").getQuality() == 1) {
                logger.warn("Air flow has bad quality, so OUR will have bad quality.");
                quality = 1;
            }

            double o2UptakeRate;
            // An exception from sFunction or from writing the uptake factor returns 0 with quality
            // 1, rather than null.
            try {
                o2UptakeRate = mathTools.sFunction(measurements.get("qAir").getValue(), this.ourParameters.getOUR_O2_UPTAKE_CRITERIAFUNCTION_FACTOR());
                // For tank 0, this tank-style location is replaced by the line location on the
                // next lines.
                LocationSpec locationIntLgdNh4Cf = new LocationSpec(BIOLOGY, prefix + " " + getTank(tank), TypeEnum.O2, "UPTAKE FACTOR", UNITLESS);
                if (tank == 0) {
                    locationIntLgdNh4Cf = new LocationSpec(BIOLOGY, prefix, TypeEnum.O2, "UPTAKE FACTOR", UNITLESS);
                }

                Data intLgdNh4Cf = new Data(o2UptakeRate, measurements.get("qAir").getQuality(), now, locationIntLgdNh4Cf);
                database.writeData(intLgdNh4Cf);
            } catch (Exception e) {
                logger.info("An exception was thrown while calculating O2 uptake rate, so OUR cannot be calculated.");
                return new Data(0.0, 1.0, now, outputLocationspec);
            }

            logger.info("o2UptakeRate: {}", o2UptakeRate);

            double osr = measurements.get("qAir").getValue() * this.ourParameters.getOUR_O2_UPTAKE() * o2UptakeRate * tankDepth * this.ourParameters.getOUR_DIFFUSER_EFFECTIVITY();
            // The value is scaled by 1000 and divided by the tank volume, so a larger volume
            // lowers it proportionally.
            double sosr = (osr * 1000) / tankVolume;

            logger.info("sosr: {}", sosr);

            if (measurements.get("o2") != null && measurements.get("o2Prev") != null) {
                //Check O2 values
                if (measurements.get("o2").getQuality() == 1 || measurements.get("o2Prev").getQuality() == 1) {
                    logger.warn("O2 has bad quality, so OUR will have bad quality.");
                    quality = 1;
                }

                //Rate of change of O2
                double timeDiffrence = ChronoUnit.SECONDS.between(measurements.get("o2Prev").getTime(), measurements.get("o2").getTime()) / 60.0;
                // Turns the O2 change into a rate per hour. For example, a rise of 0.5 over 5
                // minutes gives 0.5 * 60 / 5 = 6.
                double ro2 = ((measurements.get("o2").getValue() - measurements.get("o2Prev").getValue()) * 60) / timeDiffrence;

                if (averageTemperature == null) {
                    logger.warn("Temperature is not available, so OUR cannot be calculated.");
                    return null;
                }
                if (averageTemperature.getQuality() == 1) {
                    logger.warn("Temperature has bad quality, so OUR will have bad quality.");
                    quality = 1;
                }
                double temperature = averageTemperature.getValue();

                //Saturation concentration of oxygen
                double o2Sat = 14.562 - temperature * 0.41022 + temperature * temperature * 0.007991 - temperature * temperature * temperature * 0.000077774;
                logger.info("o2Sat: {}", o2Sat);

                // The value shrinks with the O2 deficit fraction, and the O2 rate of change is
                // subtracted from it. For example, o2Sat 9 and O2 3 give sosr * 2/3 - ro2.
                double our = sosr * ((o2Sat - measurements.get("o2").getValue()) / o2Sat) - ro2;
                logger.info("OUR: {}", our);

                return new Data(our, quality, now, outputLocationspec);
            } else {
                logger.warn("O2 is not available, so OUR cannot be calculated.");
                return null;

            }
        } else {
            logger.info("Air flow is not available, so OUR cannot be calculated.");
            return null;
        }

    }


}
