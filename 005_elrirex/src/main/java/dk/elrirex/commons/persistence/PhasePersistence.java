/*
 * Persistence that also carries a stateMachine string, which is empty by default, with Lombok
 * accessors.
 */
package dk.elrirex.commons.persistence;

import lombok.Getter;
import lombok.Setter;

@Getter @Setter
public class PhasePersistence extends Persistence
{
    String stateMachine = "";
}
