/*
 * Kinds of parameter input, as constants with no data or behavior.
 */
package dk.elrirex.commons.modules.parameter;

public enum ParameterTypeEnum {
    RADIOBUTTON,
    TEXT,
    DROPMENU,
    RELATION,
    SELECTION
}
