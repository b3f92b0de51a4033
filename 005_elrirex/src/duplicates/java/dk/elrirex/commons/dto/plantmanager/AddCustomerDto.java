/*
 * Holds a customer's name, business unit and client id, with Lombok-generated accessors, equality
 * and constructors.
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
public class AddCustomerDto {
  private String name;
  private String businessUnit;
  private String cognitoClientId;

  /**
   * Sets only the name, so businessUnit and cognitoClientId stay null.
   */
  public AddCustomerDto(String name) {
    this.name = name;
  }
}
