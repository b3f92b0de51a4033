/*
 * A documented return type. The one-argument constructor leaves the description null, for types
 * that need no text.
 */
package dk.elrirex.commons.cloud.javadoc;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class ReturnTypeDto {
    private String type;

    private String description;

    public ReturnTypeDto(String type) {
        this.type = type;
    }
}
