package dk.elrirex.commons.cloud;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * identifies a model used for Python
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class PythonModel {
    /**
     * Lombok generates accessors, equals, hashCode, toString and both constructors.
     */
    private String modelId;
    private String model;
}
