/*
 * Holds one persistence string; Lombok generates accessors, equality and both constructors.
 */
package dk.elrirex.commons.persistence;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data @AllArgsConstructor @NoArgsConstructor
public class PersistenceDto 
{
    String  persistence;
}
