package dk.elrirex.commons.dto.plantmanager;

import java.time.ZonedDateTime;
import java.util.Collections;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

@Data
@AllArgsConstructor
@NoArgsConstructor
@ToString
public class CertificateInfo {
  private ZonedDateTime lastAuthenticated;
  private String plants;

  // Sorts the given list in place and stores it as a comma separated string.
  public void setListOfplants(List<String> plants) {
    // Sorts the caller's list too; an unmodifiable list throws UnsupportedOperationException.
    Collections.sort(plants);
    // A list of "b", "a" is stored as "a, b".
    this.plants = String.join(", ", plants);
  }
}
