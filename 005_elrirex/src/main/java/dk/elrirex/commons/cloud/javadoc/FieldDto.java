/*
 * One documented field of a type as listed in JavadocDto: its name, type and description, all as
 * text.
 */
package dk.elrirex.commons.cloud.javadoc;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class FieldDto {
    private String name;

    private String type;

    private String description;
}
