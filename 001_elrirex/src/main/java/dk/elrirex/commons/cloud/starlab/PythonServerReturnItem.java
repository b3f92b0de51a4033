/*
 * Carries the three text outputs of a Python run, as returned by the map-argument runScript
 * overloads. Lombok generates accessors for each field, plus toString, equals and hashCode over
 * all three, so items with equal texts compare equal.
 */
package dk.elrirex.commons.cloud.starlab;

import dk.elrirex.commons.cloud.javadoc.ClassDoc;
import dk.elrirex.commons.cloud.javadoc.FieldDoc;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@ClassDoc("The Class StarLabPythonServerReturnItem is used to return result, log and error messages from Python.")
@ToString
@EqualsAndHashCode
public class PythonServerReturnItem {
    @FieldDoc("Log output")
    @Getter
    @Setter
    private String stdout;
    @FieldDoc("Error message if script didn't complete")
    @Getter
    @Setter
    private String stderr;
    @FieldDoc("Return object in json format")
    @Getter
    @Setter
    private String returnCode;
}
