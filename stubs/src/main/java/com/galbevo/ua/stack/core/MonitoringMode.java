// Stands in for the OPC UA SDK com.galbevo.ua, implemented on Eclipse Milo.
package com.galbevo.ua.stack.core;

/** Monitoring modes (the names of Milo's MonitoringMode). */
public enum MonitoringMode {
	Disabled, Sampling, Reporting
}
