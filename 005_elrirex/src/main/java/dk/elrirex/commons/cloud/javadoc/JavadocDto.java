/*
 * Documentation of one type as text: its description, an optional titled example, and its
 * constructors, methods and fields.
 */
package dk.elrirex.commons.cloud.javadoc;

import java.util.List;

import lombok.Data;

@Data
public class JavadocDto {
    private String type;

    private String name;

    private String description;

    private String exampleTitle;

    private String example;

    private List<String> constructors;

    private List<MethodDto> methods;

    private List<FieldDto> fields;
}
