/*
 * Groups CustomerRelationDto entries, one per customer.
 */
package dk.elrirex.commons.dto.plantmanager;

import java.util.ArrayList;
import java.util.List;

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
public class CustomerRelationsDto {
  /**
   * Starts empty under the no-args constructor; the all-args constructor replaces it with the
   * given list, which may be null.
   */
  private List<CustomerRelationDto> customers = new ArrayList<>();
}
