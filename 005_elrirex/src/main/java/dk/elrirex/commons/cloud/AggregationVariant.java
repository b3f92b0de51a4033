package dk.elrirex.commons.cloud;

/**
 * Common AggregationVariant enum. Used to prune away bad values.
 */
public enum AggregationVariant {
	/**
	 * GOOD_OR_ALL is a third choice of its own, not a combination of the other two.
	 */
	ALL, ONLY_GOOD, GOOD_OR_ALL
}
