/*
 * Wraps a list of CustomerDto with Lombok accessors and equality.
 */
package dk.elrirex.commons.dto.plantmanager;

import java.util.ArrayList;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.ToString;

@Data
@AllArgsConstructor
@ToString
public class CustomersDto {
  private List<CustomerDto> customers;

  /**
   * Starts with an empty ArrayList, so callers can add without a null check.
   */
  public CustomersDto() {
    customers = new ArrayList<>();
  }
}
