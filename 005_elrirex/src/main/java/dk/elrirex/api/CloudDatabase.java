/*
 * Declares the persistence contract that the program reads and writes through. It covers
 * time-series Data and measurements keyed by LocationSpec, forecasts, events, OPC IO lists,
 * configs with descriptors and history, per-module process configs, DQC settings, PLC tags, DNA
 * results, lab overviews and compliance. Most reads take a LocationSpec plus either one
 * ZonedDateTime instant or a start/stop pair. Writes come as single-item and list overloads.
 * Checked exceptions are declared method by method rather than uniformly. Cache toggling, health,
 * metrics and running status sit on the same interface as the data methods.
 */
package dk.elrirex.api;

import dk.elrirex.commons.DatabaseException;
import dk.elrirex.commons.Pair;
import dk.elrirex.commons.autoconfig.ProductListDto;
import dk.elrirex.commons.cloud.AggregationType;
import dk.elrirex.commons.cloud.AggregationVariant;
import dk.elrirex.commons.cloud.Data;
import dk.elrirex.commons.cloud.DnaItem;
import dk.elrirex.commons.cloud.DqcResponse;
import dk.elrirex.commons.cloud.Event;
import dk.elrirex.commons.cloud.Forecast;
import dk.elrirex.commons.cloud.KpiType;
import dk.elrirex.commons.cloud.LocationSpec;
import dk.elrirex.commons.cloud.LocationSpecAlias;
import dk.elrirex.commons.cloud.MeasurementWithReason;
import dk.elrirex.commons.cloud.MediaMeta;
import dk.elrirex.commons.cloud.Metrics;
import dk.elrirex.commons.cloud.RecentIssue;
import dk.elrirex.commons.cloud.web.DataListDto;
import dk.elrirex.commons.cloud.web.DatumDto;
import dk.elrirex.commons.cloud.web.EventFilterDto;
import dk.elrirex.commons.cloud.web.EventSummaryDto;
import dk.elrirex.commons.cloud.web.EventsSummaryDto;
import dk.elrirex.commons.cloud.web.graphs.Charts;
import dk.elrirex.commons.configs.BiologyConfig;
import dk.elrirex.commons.configs.Config;
import dk.elrirex.commons.configs.DqcChangeLog;
import dk.elrirex.commons.configs.DqcConfig;
import dk.elrirex.commons.configs.DqcOnlineConfig;
import dk.elrirex.commons.configs.GritChamberConfig;
import dk.elrirex.commons.configs.HighRateConfig;
import dk.elrirex.commons.configs.IOSetpointGroup;
import dk.elrirex.commons.configs.IOSetpointGroups;
import dk.elrirex.commons.configs.IOSignalGroup;
import dk.elrirex.commons.configs.IOSignalGroups;
import dk.elrirex.commons.configs.MbrConfig;
import dk.elrirex.commons.configs.PlcExportConfig;
import dk.elrirex.commons.configs.PlcTag;
import dk.elrirex.commons.configs.PlcTagComment;
import dk.elrirex.commons.configs.PlcTags;
import dk.elrirex.commons.configs.PostDnConfig;
import dk.elrirex.commons.configs.PrimaryConfig;
import dk.elrirex.commons.configs.RejectConfig;
import dk.elrirex.commons.configs.SettlingConfig;
import dk.elrirex.commons.configs.TertiaryConfig;
import dk.elrirex.commons.configs.modules.AnitamoxDOConfig;
import dk.elrirex.commons.configs.modules.BioPMixerConfig;
import dk.elrirex.commons.configs.modules.CarbonConfig;
import dk.elrirex.commons.configs.modules.EqualizationConfig;
import dk.elrirex.commons.configs.modules.MaxFlowConfig;
import dk.elrirex.commons.configs.modules.MetalConfig;
import dk.elrirex.commons.configs.modules.MixerConfig;
import dk.elrirex.commons.configs.modules.PhaseOxygenConfig;
import dk.elrirex.commons.configs.modules.SludgeAgeConfig;
import dk.elrirex.commons.descriptors.Descriptor;
import dk.elrirex.commons.dto.watermanager.ComplianceConfig;
import dk.elrirex.commons.dto.watermanager.ComplianceConfigUpdateDto;
import dk.elrirex.commons.dto.watermanager.ComplianceStatus;
import dk.elrirex.commons.dto.watermanager.DatasLiteDto;
import dk.elrirex.commons.dto.watermanager.DqcChangeLogsRequestDto;
import dk.elrirex.commons.dto.watermanager.Kpi;
import dk.elrirex.commons.dto.watermanager.KpiCommentDto;
import dk.elrirex.commons.dto.watermanager.LabOverview;
import dk.elrirex.commons.dto.watermanager.LabOverviewsDto;
import dk.elrirex.commons.dto.watermanager.LocationSpecAliasDto;
import dk.elrirex.commons.dto.watermanager.OutsideTargetInfo;
import dk.elrirex.commons.dto.watermanager.OverTargetWithMarginInfo;
import dk.elrirex.commons.dto.watermanager.ProcessAreasDto;
import dk.elrirex.commons.dto.watermanager.SpecialNamesDto;
import dk.elrirex.commons.dto.watermanager.StarLabSettingsDto;
import dk.elrirex.commons.dto.watermanager.SubKpi;
import dk.elrirex.commons.iolist.DriverItem;
import dk.elrirex.commons.iolist.OpcIoList;
import dk.elrirex.commons.iolist.OpcIoListException;
import dk.elrirex.commons.modules.dqc.DqcNodeType;
import dk.elrirex.commons.modules.parameter.SettingTap;
import dk.elrirex.commons.precalculations.PrecalculatedDataInfo;

import java.time.ZonedDateTime;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

/**
 * Every member is abstract, with no constants or default methods, so all behaviour, including
 * handling of null or empty input, comes from the implementing class.
 */
public interface CloudDatabase {
    /**
     * Writes one Data point and reports the outcome as a boolean rather than through a checked
     * exception.
     */
    boolean writeData(Data datum);

    /**
     * Takes the same Data type as writeData but is a separate entry point for measurements. A
     * further overload also accepts a DqcResponse.
     */
    boolean writeMeasurement(Data datum);

    /**
     * Batch form of writeData. One boolean covers the whole list, so the result alone cannot tell
     * a caller which element failed.
     */
    boolean writeData(List<Data> data);

    /**
     * Takes a DataListDto rather than a list of Data and returns void with no throws clause, so
     * failures can surface only as unchecked exceptions.
     */
    void writeDataNoDqcNoCache(DataListDto data);

    /**
     * Update counterparts to writeData, in list and single form, each returning a boolean.
     */
    boolean updateData(List<Data> data);

    boolean updateData(Data datum);

    /**
     * Returns a list for one LocationSpec over a start/stop window. readDataFullInfo and
     * readDatumSeries take the same three arguments.
     */
    List<Data> readData(LocationSpec locationSpec, ZonedDateTime start, ZonedDateTime stop);

    List<Data> readDataFullInfo(LocationSpec locationSpec, ZonedDateTime start, ZonedDateTime stop);

    List<DatumDto> readDatumSeries(LocationSpec locationSpec, ZonedDateTime start, ZonedDateTime stop);

    /**
     * Aggregated read returning DTOs. Besides the aggregation type and variant it takes an
     * explicit int timeout, whose unit the signature does not fix.
     */
    List<DatumDto> readDatumAggregate(LocationSpec locationSpec, ZonedDateTime start, ZonedDateTime stop, AggregationType aggregationType, AggregationVariant aggregationVariant, int timeout);

    /**
     * Aggregation over a window with an int windowSize that returns a list. The overload further
     * down without windowSize returns a single Data instead.
     */
    List<Data> aggregate(LocationSpec locationSpec, ZonedDateTime start, ZonedDateTime end, AggregationType type, AggregationVariant variant, int windowSize);

    /**
     * The three latest-value lookups (any data, measurement, good quality) each take a
     * caller-supplied now instant as the reference time.
     */
    Data readLatestData(LocationSpec locationSpec, ZonedDateTime now);

    Data readLatestMeasurement(LocationSpec locationSpec, ZonedDateTime now);

    Data readLatestGoodQualityData(LocationSpec locationSpec, ZonedDateTime now);

    /**
     * Forecast writes declare the checked DatabaseException, unlike the boolean-returning
     * writeData methods, so callers must catch or rethrow it.
     */
    void writeForecasts(List<Forecast> datum) throws DatabaseException;

    void writeForecast(Forecast datum) throws DatabaseException;

    /**
     * windowMinutes is a long. Several other forecast reads and the list form of
     * aggregateForecasts take it too.
     */
    List<Forecast> readForecasts(LocationSpec locationSpec, ZonedDateTime start, ZonedDateTime stop, long windowMinutes);

    /**
     * Marked deprecated. The overload above has the same arguments plus windowMinutes.
     */
    @Deprecated
    List<Forecast> readForecasts(LocationSpec locationSpec, ZonedDateTime start, ZonedDateTime stop);

    /**
     * Forecasts for a single point_in_time instead of a window.
     */
    List<Forecast> readForecasts(LocationSpec locationSpec, ZonedDateTime point_in_time);

    /**
     * Latest forecasts with no time bound at all, in contrast with the windowed overload below.
     */
    List<Forecast> readLatestForecasts(LocationSpec locationSpec);

    List<Forecast> readLatestForecasts(LocationSpec locationSpec, ZonedDateTime start, ZonedDateTime stop);

    /**
     * Three overloads return one latest Forecast: a start/stop window, the same window plus
     * windowMinutes, or a single now plus windowMinutes.
     */
    Forecast readLatestForecast(LocationSpec locationSpec, ZonedDateTime start, ZonedDateTime stop);

    Forecast readLatestForecast(LocationSpec locationSpec, ZonedDateTime start, ZonedDateTime stop, long windowMinutes);

    Forecast readLatestForecast(LocationSpec locationSpec, ZonedDateTime now, long windowMinutes);

    /**
     * Returns one boxed Boolean for a whole list of specs over one window, so the answer covers
     * the list, not each spec.
     */
    Boolean isForecasts(List<LocationSpec> locationSpecList, ZonedDateTime start, ZonedDateTime stop);

    /**
     * List-returning forecast aggregation mirroring aggregate for Data, with windowMinutes placed
     * before the time window.
     */
    List<Forecast> aggregateForecasts(LocationSpec locationSpec, long windowMinutes, ZonedDateTime start, ZonedDateTime end, AggregationType type, AggregationVariant variant, int windowSize);

    /**
     * Single-instant aggregation returning Optional, so an absent result is signalled without
     * null.
     */
    Optional<Forecast> aggregateForecasts(LocationSpec locationSpec, ZonedDateTime now, AggregationType type, AggregationVariant variant);

    Data readLatestData(LocationSpec locationSpec, ZonedDateTime start, ZonedDateTime stop);

    /**
     * List forms of readLatestData for many specs. The Lite variants take the same window
     * arguments but return either a list or a DatasLiteDto.
     */
    List<Data> readLatestData(List<LocationSpec> locationSpecs, ZonedDateTime now);

    List<Data> readLatestData(List<LocationSpec> locationSpecs, ZonedDateTime start, ZonedDateTime stop);

    List<Data> readLatestDataLite(List<LocationSpec> locationSpecs, ZonedDateTime start, ZonedDateTime stop);

    DatasLiteDto readLatestDataLite2(List<LocationSpec> locationSpecs, ZonedDateTime start, ZonedDateTime stop);

    /**
     * Returns a boxed Long count over a window, as countEvents does.
     */
    Long countData(LocationSpec locationSpec, ZonedDateTime start, ZonedDateTime stop);

    /**
     * Single-result aggregation over start/finish without a window size.
     */
    Data aggregate(LocationSpec locationSpec, ZonedDateTime start, ZonedDateTime finish, AggregationType type, AggregationVariant variant);

    /**
     * Event writes return a boolean per call, in single or batch form.
     */
    boolean writeEvent(Event event);

    boolean writeEvents(List<Event> events);

    /**
     * Event reads come as instant, window and spec-plus-window overloads. readOpenEvents also
     * takes one instant.
     */
    List<Event> readEvents(ZonedDateTime point_in_time);

    List<Event> readEvents(ZonedDateTime start, ZonedDateTime end);

    List<Event> readEvents(LocationSpec locationSpec, ZonedDateTime start, ZonedDateTime end);

    /**
     * Both latest-event lookups filter by an eventType string and a spec within a window and
     * return Optional. The second one is limited to open events.
     */
    Optional<Event> readLatestEvent(String eventType, LocationSpec locationSpec, ZonedDateTime start, ZonedDateTime stop);

    Optional<Event> readLatestOpenEvent(String eventType, LocationSpec locationSpec, ZonedDateTime start, ZonedDateTime stop);

    List<Event> readOpenEvents(ZonedDateTime point_in_time);

    /**
     * Full history for one eventType and spec, with no time bound.
     */
    List<Event> readEventHistory(String eventType, LocationSpec locationSpec);

    Long countEvents(LocationSpec locationSpec, ZonedDateTime start, ZonedDateTime stop);

    /**
     * Counts by a String id instead of a LocationSpec.
     */
    Long countEvents(String id, ZonedDateTime start, ZonedDateTime end);

    /**
     * The summary read and the filtered list read take an EventFilterDto and an Integer userId.
     * readEventsGPS puts an Integer limit in the second position instead.
     */
    EventsSummaryDto readEventsSummary(EventFilterDto filter, Integer userId);

    /**
     * Lookups by event id: Optional for the Event itself, plus a DTO, image metadata and an
     * isEventImage yes/no check for other views.
     */
    Optional<Event> readEvent(String eventId);

    EventSummaryDto readEventDto(String eventId);

    MediaMeta readEventImage(String eventId);

    List<Event> readEvents(EventFilterDto filter, Integer userId);

    List<Event> readEventsGPS(EventFilterDto filter, Integer limit);

    /**
     * IO-list members declare DatabaseException, OpcIoListException or both. Callers must handle
     * whichever checked exceptions each signature names.
     */
    void writeIoList(OpcIoList iolist) throws DatabaseException;

    void deleteIoList(String LocationSpec) throws DatabaseException;

    OpcIoList getJointIoList() throws OpcIoListException;

    OpcIoList getModuleIoList(String moduleName) throws DatabaseException, OpcIoListException;

    /**
     * Maps each active spec to a ZonedDateTime, with the boolean choosing whether payload is
     * included. A no-argument overload near the end returns a plain list.
     */
    Map<LocationSpec, ZonedDateTime> listAllActiveLocationSpecFiltered(boolean includePayload);

    /**
     * Config members are keyed by an Integer id plus a type or name string. writeConfig both
     * returns a boolean and declares DatabaseException.
     */
    boolean writeConfig(Integer id, Config config) throws DatabaseException;

    void updateConfig(Integer id, Config config) throws DatabaseException;

    /**
     * The plural read returns a list and throws DatabaseException. readLatestConfig returns
     * Optional and declares no checked exception.
     */
    List<Config> readLatestConfigs(Integer id, String type) throws DatabaseException;

    Optional<Config> readLatestConfig(Integer id, String type);

    /**
     * Takes a primitive int id and an int max cap, unlike the Integer id used elsewhere.
     */
    List<Config> readConfigHistory(int id, String type, int max) throws DatabaseException;

    /**
     * Descriptors use the same Integer id as configs. getMaxDescriptorId returns the highest id as
     * a primitive int.
     */
    Optional<Descriptor> readLatestDescriptor(Integer id);

    int getMaxDescriptorId() throws DatabaseException;

    void writeDescriptor(Descriptor descriptor) throws DatabaseException;

    List<String> listConfigNames(Integer id);

    Set<Descriptor> listDescriptors();

    void deleteDescriptor(int id) throws DatabaseException;

    Set<Config> listConfigs(Integer id) throws DatabaseException;

    /**
     * History across several config types for one id in a single call.
     */
    List<Config> readConfigsHistory(Integer id, List<String> configTypes) throws DatabaseException;

    void setLineForConfig(String locationSpec, String line) throws DatabaseException;

    /**
     * One user-change history overload takes a list of permission-object ids, the other a single
     * userId plus a language. Both cap results with limit and bound them by start and end dates.
     */
    List<Pair<Config, String>> readHistoryForUserChangedConfigs(List<Integer> permObjectIds, String type, int limit, ZonedDateTime startDate, ZonedDateTime endDate) throws DatabaseException;

    List<Pair<Config, String>> readHistoryForUserChangedConfigs(Integer userId, String type, String language, int limit, ZonedDateTime startDate, ZonedDateTime endDate) throws DatabaseException;

    /**
     * Returns a String derived from the same userId and type that the user-change history overload
     * takes.
     */
    String getHistoryForUserChangedConfigCacheId(Integer userId, String type);

    Optional<Config> readConfig(String name);

    /**
     * Config lookup as of a given timestamp rather than the newest.
     */
    Optional<Config> readLatestConfig(Integer id, String type, ZonedDateTime timestamp);

    List<LocationSpec> listAllLocationSpecs();

    boolean configExists(Integer id, String name, String type);

    /**
     * clearCache and cacheEnabled control caching through the same object that serves reads.
     */
    void clearCache();

    void cacheEnabled(boolean enabled);

    boolean updateEvent(Event event);

    Optional<ProcessAreasDto> readProcessArea(EventFilterDto filter);

    boolean isEventImage(String id);

    Set<DriverItem> getJointIoListInputs() throws DatabaseException, OpcIoListException;

    /**
     * Alias lookup that also takes a siteName. The overload below takes only the alias.
     */
    LocationSpec getLocationSpec(String alias, String siteName);


    /**
     * healthCheck returns a boolean, and setHealth takes a boolean of the same meaning.
     */
    boolean healthCheck();

    void setHealth(boolean healthy);

    /**
     * Paged history: skip entries are passed over, then up to max are returned.
     */
    List<Config> readPageableConfigHistory(Integer id, String type, int skip, int max) throws DatabaseException;

    List<DriverItem> getAllDriverItems() throws DatabaseException, OpcIoListException;

    List<LocationSpec> getLocationSpecs(String locationName);

    LocationSpec getLocationSpec(String locationAlias);

    /**
     * Reverse alias lookup. getLocationSpecAliases returns a Pair of a String and the alias list.
     */
    String getAlias(LocationSpec locationName);
    Pair<String,List<LocationSpecAlias>> getLocationSpecAliases();

    boolean performLocationSpecAliasesCheck(String siteName);

    boolean saveLocationSpecAlias(LocationSpecAliasDto locationSpecAliasDto);

    SpecialNamesDto getSpecialNames();

    /**
     * Latest OPC value for a spec as of the given time.
     */
    Data readLatestOpcData(LocationSpec name, ZonedDateTime time);

    /**
     * KPI reads take a start/end window and declare DatabaseException. getKpiComments further
     * narrows by KpiType and measurement name.
     */
    List<Kpi> getKpiDetails(ZonedDateTime start, ZonedDateTime end) throws DatabaseException;

    List<String> getKpiComments(ZonedDateTime start, ZonedDateTime end, KpiType kpiType, String measurementName) throws DatabaseException;

    /**
     * Saving a comment returns a boolean and may still throw DatabaseException.
     */
    boolean saveKpiComment(KpiCommentDto dto) throws DatabaseException;

    List<SubKpi> getSubKpiDetails(ZonedDateTime start, ZonedDateTime end, KpiType kpiType) throws DatabaseException;

    /**
     * getMetric returns one int by name. getMetrics and getPrometheusMetrics each return a Metrics
     * object.
     */
    int getMetric(String name);
    Metrics getMetrics();

    /**
     * Per-module configs follow one pattern: a write, a no-argument read of the current config,
     * and a history read keyed by ZonedDateTime and limited by count. Biology, Reject, Settling
     * and Tertiary writes declare DatabaseException.
     */
    void writeBiologyConfig(BiologyConfig config) throws DatabaseException;
    BiologyConfig readBiologyConfig();

    /**
     * count caps the number of history entries, each keyed by a ZonedDateTime.
     */
    Map<ZonedDateTime,BiologyConfig> readBiologyConfigHistory(int count);

    Map<ZonedDateTime, RejectConfig> readRejectConfigHistory(int count);

    void writeRejectConfig(RejectConfig config) throws DatabaseException;
    RejectConfig readRejectConfig();

    void writeSettlingConfig(SettlingConfig config) throws DatabaseException;
    SettlingConfig readSettlingConfig();

    Map<ZonedDateTime,SettlingConfig> readSettlingConfigHistory(int count);

    void writeTertiaryConfig(TertiaryConfig config) throws DatabaseException;
    TertiaryConfig readTertiaryConfig();

    Map<ZonedDateTime,TertiaryConfig> readTertiaryConfigHistory(int count);

    /**
     * Unlike the writes above, this write and those for GritChamber and HighRate declare no
     * checked exception.
     */
    void writePrimaryConfig(PrimaryConfig config);
    PrimaryConfig readPrimaryConfig();

    Map<ZonedDateTime,PrimaryConfig> readPrimaryConfigHistory(int count);

    void writeGritChamberConfig(GritChamberConfig config);
    GritChamberConfig readGritChamberConfig();

    Map<ZonedDateTime,GritChamberConfig> readGritChamberConfigHistory(int count);

    void writeHighRateConfig(HighRateConfig config);
    HighRateConfig readHighRateConfig();

    Map<ZonedDateTime,HighRateConfig> readHighRateConfigHistory(int count);

    /**
     * PostDn and Mbr writes declare DatabaseException again. The module writes after them do not.
     */
    void writePostDnConfig(PostDnConfig config) throws DatabaseException;
    PostDnConfig readPostDnConfig();

    Map<ZonedDateTime,PostDnConfig> readPostDnConfigHistory(int count);

    void writeMbrConfig(MbrConfig config) throws DatabaseException;
    MbrConfig readMbrConfig();

    Map<ZonedDateTime,MbrConfig> readMbrConfigHistory(int count);

    void writeCarbonConfig(CarbonConfig config);
    CarbonConfig readCarbonConfig();

    Map<ZonedDateTime,CarbonConfig> readCarbonConfigHistory(int count);

    void writeEqualizationConfig(EqualizationConfig config);
    EqualizationConfig readEqualizationConfig();

    Map<ZonedDateTime,EqualizationConfig> readEqualizationConfigHistory(int count);

    void writeMetalConfig(MetalConfig config);
    MetalConfig readMetalConfig();

    Map<ZonedDateTime,MetalConfig> readMetalConfigHistory(int count);

    /**
     * PhaseOxygen and AnitamoxDO writes are declared here, but their read and history methods come
     * after MaxFlow.
     */
    void writePhaseOxygenConfig(PhaseOxygenConfig config);

    void writeAnitamoxDOConfig(AnitamoxDOConfig config);

    void writeSludgeAgeConfig(SludgeAgeConfig config);
    SludgeAgeConfig readSludgeAgeConfig();

    Map<ZonedDateTime,SludgeAgeConfig> readSludgeAgeConfigHistory(int count);

    void writeBioPMixerConfig(BioPMixerConfig config);
    BioPMixerConfig readBioPMixerConfig();

    Map<ZonedDateTime,BioPMixerConfig> readBioPMixerConfigHistory(int count);

    void writeMixerConfig(MixerConfig config);
    MixerConfig readMixerConfig();

    Map<ZonedDateTime,MixerConfig> readMixerConfigHistory(int count);

    void writeMaxFlowConfig(MaxFlowConfig config);
    MaxFlowConfig readMaxFlowConfig();

    Map<ZonedDateTime,MaxFlowConfig> readMaxFlowConfigHistory(int count);

    PhaseOxygenConfig readPhaseOxygenConfig();

    AnitamoxDOConfig readAnitamoxDOConfig();

    Map<ZonedDateTime,AnitamoxDOConfig> readAnitamoxDOConfigHistory(int count);
    Map<ZonedDateTime,PhaseOxygenConfig> readPhaseOxygenConfigHistory(int count);

    /**
     * Batch write of specs with no result value.
     */
    void writeLocationSpecs(List<LocationSpec> locationSpecs);

    /**
     * Persistence is a JSON string stored under an int id, which write, update and read all use.
     */
    void writePersistence(String persistenceJson, int persistenceId);

    void updatePersistence(String persistenceJson, int persistenceId);

    String readPersistence(int persistenceId);

    /**
     * Returns parameters for one module name as a name-to-Double map.
     */
    Map<String, Double> readGeneralModuleParameters(String module);

    /**
     * Charts and setting metas are each read and saved by an Integer id.
     */
    Charts readCharts(Integer id);

    void saveCharts(Integer id, Charts charts);

    List<SettingTap> readSettingMetas(Integer id);

    void saveSettingMetas(Integer id, List<SettingTap> settingTaps);

    /**
     * Precalculated data info is added one item at a time and read back as a full list.
     */
    void addPrecalculatedData(PrecalculatedDataInfo precalculatedDataInfo);

    List<PrecalculatedDataInfo> getPrecalculatedDataInfo();

    void writeProductList(ProductListDto productList);

    ProductListDto readProductList();

    /**
     * DQC configuration is keyed by an int siteId. writeDqcConfig takes only the config and
     * declares DatabaseException.
     */
    DqcConfig readDqcConfig(int siteId);

    boolean writeDqcOnlineConfig(int siteId, DqcOnlineConfig config);

    DqcOnlineConfig readDqcOnlineConfig(int siteId);

    /**
     * Logs an online/offline change for one spec together with reason, comment and user name.
     */
    boolean saveDqcOnlineLog(int siteId, LocationSpec locationSpec, boolean online, String reason, String comment, String userName) throws DatabaseException;

    boolean writeDqcConfig(DqcConfig config) throws DatabaseException;

    /**
     * Records a node-type change for a spec given as a String, whereas saveDqcOnlineLog takes a
     * LocationSpec.
     */
    boolean saveDqcConfigNodeType(int siteId, DqcNodeType dqcNodeType, String locationSpec, String comment, String userName) throws DatabaseException;

    boolean hasDqcConfig(int siteId);

    List<DqcChangeLog> readChangeLog(DqcChangeLogsRequestDto dto) throws DatabaseException;

    /**
     * Latest change time for a site and spec, declaring DatabaseException.
     */
    ZonedDateTime readLatestChangeTime(int siteId, LocationSpec locationSpec) throws DatabaseException;

    /**
     * Returns a primitive double, so an empty window cannot yield null.
     */
    double readSumGoodQuality(LocationSpec locationSpec, ZonedDateTime start, ZonedDateTime stop);

    boolean gotNoOPCData();

    /**
     * PLC tags: the config read throws OpcIoListException, the time-based read declares nothing,
     * and the update throws DatabaseException.
     */
    List<PlcTag> readPlcTagConfig() throws OpcIoListException;

    List<PlcTag> readPlcTags(ZonedDateTime now);

    void updatePlcTags(PlcTags plcTags) throws DatabaseException;

    /**
     * Comments are read as of a time and created one at a time, both declaring DatabaseException.
     */
    List<PlcTagComment> getAllPlcTagComments(ZonedDateTime time) throws DatabaseException;

    void createPlcTagComment(PlcTagComment comment) throws DatabaseException;

    /**
     * IO signals and setpoints share one shape. Each has a config read throwing
     * OpcIoListException, an update taking the group container, and a read as of now throwing
     * DatabaseException.
     */
    List<IOSignalGroup> readIOSignalsConfig() throws OpcIoListException;

    void updateIOSignals(IOSignalGroups ioSignals) throws DatabaseException;

    List<IOSignalGroup> readIOSignals(ZonedDateTime now) throws DatabaseException;

    /**
     * PLC export config has a current read and an as-of-time read, both throwing
     * DatabaseException.
     */
    PlcExportConfig readPlcExportConfig() throws DatabaseException;

    PlcExportConfig readPlcExportConfig(ZonedDateTime time) throws DatabaseException;

    void updatePlcExportConfig(PlcExportConfig plcExportConfig) throws DatabaseException;

    /**
     * Paged range read over several specs using Integer limit and offset. The overload below adds
     * a descending flag.
     */
    List<Data> readLargeDataList(List<LocationSpec> locationSpecs, ZonedDateTime from, ZonedDateTime to, Integer limit, Integer offset);

    List<Data> readLargeDataList(List<LocationSpec> locationSpecs, ZonedDateTime from, ZonedDateTime to, Integer limit, Integer offset, boolean descending);

    List<IOSetpointGroup> readIOSetpointsConfig() throws OpcIoListException;

    void updateIOSetpoints(IOSetpointGroups ioSetpoints) throws DatabaseException;

    List<IOSetpointGroup> readIOSetpoints(ZonedDateTime now) throws DatabaseException;

    /**
     * Temp data writes pair data with a separate time. Only the single-item form declares
     * DatabaseException.
     */
    void writeTempData(Data newData, ZonedDateTime time) throws DatabaseException;

    void writeTempData(List<Data> data, ZonedDateTime time);

    /**
     * Returns the average as a primitive double for the window.
     */
    double getAverageTempDataValue(LocationSpec seelocation, ZonedDateTime start, ZonedDateTime end);

    Data readLatestTempData(LocationSpec rootLocationSpec, ZonedDateTime start, ZonedDateTime end);

    List<Data> readTempData(LocationSpec locationSpec, ZonedDateTime start, ZonedDateTime end);

    OutsideTargetInfo getOutsideTargetInfo(LocationSpec locationSpec, Double i, Double j);

    /**
     * Takes one Double target for the spec.
     */
    OverTargetWithMarginInfo getOverTargetInfo(LocationSpec locationSpec, Double target);

    /**
     * Recent issues are listed, written singly and cleared per site spec.
     */
    List<RecentIssue> getRecentIssues();

    void writeRecentIssue(RecentIssue recentIssue);

    void clearRecentIssue(LocationSpec siteLocationSpec);

    /**
     * DNA items are written in bulk and read back by analysis time, by analysis name, or as a time
     * series for a group and measurement.
     */
    void writeDna(List<DnaItem> dnaItems);

    List<ZonedDateTime> getDnaAnalysisTimes(ZonedDateTime from, ZonedDateTime to, String name);

    List<DnaItem> getDnaAnalysisResult(ZonedDateTime time, String analysis);

    List<DnaItem> getDnaTimeSeries(ZonedDateTime start, ZonedDateTime end, String groupName, String measurementName);

    /**
     * Two latest-DNA-item overloads, a window form and a single-now form, both filtered by group
     * and protein.
     */
    DnaItem getLatestDnaItem(ZonedDateTime start, ZonedDateTime end, String group, String protein);
    DnaItem getLatestDnaItem(ZonedDateTime now, String group, String protein);

    /**
     * Takes no arguments and returns the newest DNA time.
     */
    ZonedDateTime getLatestDnaTimeInDatabase();

    Set<LocationSpec> getJointIoListInputLocationSpecs() throws OpcIoListException;

    boolean running();

    Metrics getPrometheusMetrics();

    /**
     * Takes the full spec list and returns void.
     */
    void addUnits(List<LocationSpec> all);

    /**
     * Returns a plain list, whereas the boolean overload above returns a map to times.
     */
    List<LocationSpec> listAllActiveLocationSpecFiltered();

    /**
     * Compliance members cover a boolean summary, a full status, the config, and update and delete
     * calls that return booleans.
     */
    boolean isCompliant();

    ComplianceStatus getComplianceStatus();

    ComplianceConfig getComplianceConfig();

    boolean updateComplianceConfig(ComplianceConfigUpdateDto complianceConfigUpdateDto);

    boolean deleteComplianceConfigLocation(LocationSpec locationSpec);

    /**
     * Lab overviews can be added from parts (id, spec string, user name) or as a whole
     * LabOverview.
     */
    void addLabModuleOverview(Integer id, String locationSpec, String userName);

    void addLabModuleOverview(LabOverview labOverview);

    void deleteLabModuleOverview(int id);

    /**
     * Updates are keyed by runId or id and carry the acting userName. updateLabOverviewRun also
     * takes a time and an int value.
     */
    void updateLabOverviewChangedBy(int runId, ZonedDateTime time, String userName);

    void updateLabOverviewRun(int id, ZonedDateTime now, int value, String userName);

    void updateLabOverviewVisibility(int runId, String userName);

    /**
     * Run strategy update takes a Descriptor and a StarLab settings DTO together.
     */
    void updateLabOverviewRunStrategy(int runId, Descriptor descriptor, StarLabSettingsDto starLabSettingsDto);

    LabOverview getLabOverview(int runId);

    LabOverviewsDto getAllLabOverviews();

    /**
     * Measurement write that also carries a DqcResponse.
     */
    boolean writeMeasurement(Data datum, DqcResponse dqcResponse);

    /**
     * Mirrors writeDataNoDqcNoCache for measurements: void, with no checked exception.
     */
    void writeMeasurementsNoDqcNoCache(DataListDto measurements);

    /**
     * Latest measurement together with a reason, as of now.
     */
    MeasurementWithReason readLatestMeasurementWithReason(LocationSpec locationSpec, ZonedDateTime now);

    /**
     * Takes no arguments and returns nothing, so its effect is seen only through later reads or
     * unchecked exceptions.
     */
    void cleanLocationSpecs();
}
