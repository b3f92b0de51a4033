/*
 * Describes a plant by name, URL, display and customer names, two feature flags, clone source,
 * country, timezone, coordinates and version info. The no-args constructor keeps the empty-string
 * defaults for the three name fields. The explicit constructors overwrite those fields with
 * whatever they are given, including null.
 */
package dk.elrirex.commons.dto.plantmanager;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
public class PlantDto {
  
  /**
   * Delegates with a null cloneOfPlant, so customerDisplayName keeps its empty-string default.
   */
  public PlantDto(String name, String url, String displayName, String customerName) {
    this(name, url, displayName, customerName, null);
  }

  public PlantDto(String name, String url, String displayName, String customerName, String cloneOfPlant) {
    this.name = name;
    this.url = url;
    this.displayName = displayName;
    this.customerName = customerName;
    this.cloneOfPlant = cloneOfPlant;
  }

  /**
   * Fields not passed here (timezone, latitude, longitude and versionInfo) stay null.
   */
  public PlantDto(String name, String url, String displayName, String customerName, String customerDisplayName, boolean starlabEnabled,
      boolean rserverEnabled, String cloneOfPlant, String country) {
    this.name = name;
    this.url = url;
    this.displayName = displayName;
    this.customerName = customerName;
    this.customerDisplayName = customerDisplayName;
    this.starlabEnabled = starlabEnabled;
    this.rserverEnabled = rserverEnabled;
    this.cloneOfPlant = cloneOfPlant;
    this.country = country;
  }

  private String name;
  private String url;
  private String displayName = "";
  private String customerName = "";
  private String customerDisplayName = "";
  private boolean starlabEnabled;
  private boolean rserverEnabled;
  private String cloneOfPlant;
  private String country;
  private String timezone;
  private Double latitude;
  private Double longitude;
  private PlantVersionInfoDto versionInfo;
}
