/*
 * One measurement given as a name, a time and a value, or an error text when it failed. The
 * ClassDoc and FieldDoc annotations give the texts used to document the type and each of its
 * fields.
 */
package dk.elrirex.commons.cloud.starlab;

import dk.elrirex.commons.cloud.javadoc.ClassDoc;
import dk.elrirex.commons.cloud.javadoc.FieldDoc;

import java.time.ZonedDateTime;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
@ClassDoc(name = "KemiraResponseDto", value = "This object contains a measurement from Kemira")
public class KemiraResponseDto {

    @FieldDoc("Internal name of the measurement")
    private String name;

    @FieldDoc("Measurement time")
    private ZonedDateTime time;

    @FieldDoc("Measured value")
    private Double value;

    @FieldDoc("Error message in case of failure")
    private String error;
}
