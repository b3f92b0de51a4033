/*
 * Six fixed category labels; declaration order sets each constant's ordinal.
 */
package dk.elrirex.commons.dto.eventgenerator;

public enum CategoryEnum {
    CONNECTIVITY,
    DATA_QUALITY,
    PROCESS_AWARENESS,
    FEATURE_OPERATION,
    KPI,
    OTHER
}
