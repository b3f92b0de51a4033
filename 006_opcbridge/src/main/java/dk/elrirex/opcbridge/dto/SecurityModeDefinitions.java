/*
 * Holds a list of SecurityModeDefinition entries. Lombok's @NonNull makes the generated
 * constructor and setter throw NullPointerException when given null.
 */
package dk.elrirex.opcbridge.dto;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NonNull;
import lombok.Setter;
import lombok.ToString;

@AllArgsConstructor
@Getter
@Setter
@EqualsAndHashCode
@ToString
@SuppressFBWarnings
public class SecurityModeDefinitions {

  @NonNull private List<SecurityModeDefinition> securityModes;
}
