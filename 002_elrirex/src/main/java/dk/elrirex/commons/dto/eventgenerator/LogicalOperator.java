/*
 * Operator handed to CompositeCondition by EventCondition.and and EventCondition.or.
 */
package dk.elrirex.commons.dto.eventgenerator;

public enum LogicalOperator {
    AND,
    OR
}
