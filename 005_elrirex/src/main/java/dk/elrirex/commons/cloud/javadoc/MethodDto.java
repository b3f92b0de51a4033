/*
 * Holds documentation data for one method: its name, modifier, description, example, return type,
 * parameters and declared exceptions. Lombok @Data generates the accessors, equals, hashCode and
 * toString over all fields, uniqueId included.
 */
package dk.elrirex.commons.cloud.javadoc;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import lombok.Data;

@Data
public class MethodDto {
    private String uniqueId;

    private String name;

    private String modifier;

    private String function;

    private String description;

    private String exampleTitle;

    private String example;

    private ReturnTypeDto returnType;

    private List<ParameterDto> parameters = new ArrayList<>();

    private List<ThrowsDto> throwsExceptions = new ArrayList<>();

    public MethodDto() {
        // Each new instance gets a random UUID string, so two DTOs with otherwise equal content
        // still differ under the generated equals.
        uniqueId = UUID.randomUUID().toString();
    }

    public MethodDto(String name, String modifier, String function, String description,
                     ReturnTypeDto returnType, List<ParameterDto> parameters, List<ThrowsDto> throwsExceptions) {
        uniqueId = UUID.randomUUID().toString();
        this.name = name;
        this.modifier = modifier;
        this.function = function;
        this.description = description;
        this.returnType = returnType;
        // The caller's lists are stored as given, so addParameter and addThrows append to them; a
        // null or unmodifiable list makes those calls throw.
        this.parameters = parameters;
        this.throwsExceptions = throwsExceptions;
    }

    public void addParameter(ParameterDto parameter) {
        parameters.add(parameter);
    }

    public void addThrows(ThrowsDto throwsException) {
        throwsExceptions.add(throwsException);
    }
}
