/*
 * Two comparison directions, stored as a ValueCondition's operator by EventCondition.above and
 * below.
 */
package dk.elrirex.commons.dto.eventgenerator;

public enum ComparisonEnum {
    ABOVE,
    BELOW
}
