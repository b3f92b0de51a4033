/*
 * Four aeration options, pairing line or tank airflow with a start or max value.
 */
package dk.elrirex.commons.configs.modules;

public enum BiologyAerationType {

    LINE_AIRFLOW_START, LINE_AIRFLOW_MAX, TANK_AIRFLOW_START, TANK_AIRFLOW_MAX
}
