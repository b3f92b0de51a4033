package dk.elrirex.commons.dto.plantmanager;

import lombok.Getter;

@Getter
public enum BusinessUnit {
  KRÜGER("Krüger"),
  VEOLIA_ESPAÑA("Veolia España"),
  VEOLIA_FRANCE("Veolia France");

  private String name;
  BusinessUnit(String name) {
    this.name = name;
  }

  /**
   * Returns the display name, which fromName maps back to the constant.
   */
  @Override
  public String toString() {
    return name;
  }

  // Maps a display name to its constant: spaces become underscores, then upper case.
  public static BusinessUnit fromName(String name) {
    name = name.replace(" ", "_");
    // "Veolia España" becomes VEOLIA_ESPAÑA; an unknown name throws IllegalArgumentException.
    return BusinessUnit.valueOf(name.toUpperCase());
  }
}
