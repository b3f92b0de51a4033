/*
 * Maps string keys to string values for time zones.
 */
package dk.elrirex.commons.dto.watermanager;

import java.util.LinkedHashMap;
import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class TimeZonesDto {

  /**
   * The LinkedHashMap default keeps entries in insertion order.
   */
  private Map<String, String> timeZones = new LinkedHashMap<>();
}
