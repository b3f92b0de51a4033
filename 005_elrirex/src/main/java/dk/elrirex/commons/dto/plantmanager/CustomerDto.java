/*
 * Customer naming record with an internal name, a display name and a business unit, with Lombok
 * accessors, field-wise equality and constructors.
 */
package dk.elrirex.commons.dto.plantmanager;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@EqualsAndHashCode
@NoArgsConstructor
@AllArgsConstructor
public class CustomerDto {
  private String name;
  private String displayName;
  private String businessUnit;
}
