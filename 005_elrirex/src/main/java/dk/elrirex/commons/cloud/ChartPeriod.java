package dk.elrirex.commons.cloud;

public enum ChartPeriod {
	//Latest retrieve by cloud data request
	LATEST,
	/**
	 * These constants carry no length or range of their own.
	 */
	DAY, WEEK, MONTH, QUARTER, YEAR
}
