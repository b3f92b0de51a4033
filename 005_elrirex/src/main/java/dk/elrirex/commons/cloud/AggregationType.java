package dk.elrirex.commons.cloud;

/**
 * Common AggregationType enum. Used to aggregate periodic data to a uniformed variation over a given time.
 */
public enum AggregationType {
	/**
	 * accumulator() returns these strings. VAR and STDDEV use the population forms, not the sample
	 * forms.
	 */
	COUNT("count"),
	AVG("avg"),
	SUM("sum"),
	VAR("var_pop"),
	STDDEV("stddev_pop"),
	MIN("min"),
	MAX("max"),
	DAY_AVG("day-avg"),
	HOURLY_AVG("hourly-avg");

	private final String accumulator;

	AggregationType(String accumulator) {
		this.accumulator = accumulator;
	}

	public String accumulator() {
		return accumulator;
	}
}
