/*
 * Enumerates notification topics, each pairing a human-readable name with a translation key, both
 * set by the Lombok-generated constructor and exposed read-only through generated getters.
 */
package dk.elrirex.commons.dto.notificationservice;

import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor
public enum NotificationTopic {

    /**
     * Constructor arguments follow field order: name first, then translationKey; the key need not
     * echo the constant name, as here.
     */
    OPC_ALARM("OPC Alarm", "MissingDataAlarm"),
    OPC_MEASUREMENT_ALARM("OPC measurement Alarm", "OpcMeasurementAlarm"),
    OPC_SETPOINT_ALARM("OPC setpoint Alarm", "OpcSetpointAlarm"),
    OPC_BRIDGE_ALARM("OPCBridge Alarm", "OpcBridgeAlarm"),
    SEWER_REPORT("Sewer report", ""),
    RESTARTS_REPEATEDLY_ALARM("Restarts repeatedly alarm", "RestartsRepeatedlyAlarm"),
    UNHEALTHY_MODULE_ALARM("Unhealthy module alarm","UnhealthyModuleAlarm"),
    CLOUDWATCH_NOTIFICATIONS("Cloudwatch notifications", "CloudwatchNotifications"),

    /**
     * Event topics follow; appending new constants rather than inserting them keeps existing
     * ordinal() values and values() order unchanged.
     */
    BIOLOGY_EVENTS("Biology events", "BiologyEvents"),
    CATCHMENT_EVENTS("Catchment events", "CatchmentEvents"),
    OUTLET_EVENTS("Outlet events", "OutletEvents"),
    PRIMARY_EVENTS("Primary events", "PrimaryEvents"),
    PRIMARYSETTLER_EVENTS("Primarysettler events", "PrimarysettlerEvents"),
    SECONDARYSETTLER_EVENTS("Secondarysettler events", "SecondarysettlerEvents"),
    ANAEROBICDIGESTER_EVENTS("Anaerobicdigester events", "AnaerobicdigesterEvents"),
    INLET_EVENTS("Inlet events", "InletEvents"),
    BIOSTYR_EVENTS("Biostyr events", "BiostyrEvents"),
    BIOFILTER_EVENTS("Biofilter events", "BiofilterEvents"),
    WWTP_EVENTS("Wwtp events", "WwtpEvents"),
    REJECT_EVENTS("Reject events", "RejectEvents"),
    SLUDGE_EVENTS("Sludge events", "SludgeEvents"),
    TERTIARY_EVENTS("Teritary events", "TeritaryEvents"),
    HIGHRATE_EVENTS("Highrate events", "HighrateEvents"),
    GLOBAL_EVENTS("Global events", "GlobalEvents"),

    FILE_IMPORT_ERROR("File import error", "FileImportError");

    /**
     * Not final, yet only getters are generated, so values stay fixed after construction unless
     * code in this enum reassigns them.
     */
    private String name;
    private String translationKey;
}
