/*
 * Maps product names to constants. Both lookups compare each constant's name case-insensitively,
 * scan values() in declaration order, and return the first match or null.
 */
package dk.elrirex.commons.weatherservice;

import dk.elrirex.commons.cloud.LocationSpec;

import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor
public enum WeatherServiceProducts {
     /**
      * Lookup uses the name, not the constant, e.g. "ENSEMBLE" finds hirlamS05 but "hirlamS05"
      * finds nothing.
      */
     hirlamS05("ensemble"),
     hirlamRA3("nwp"),
     radar("radar"),
     vwm("vwm");

    private final String name;

    /**
     * A null or unknown text returns null rather than throwing.
     */
    public static WeatherServiceProducts fromString(String text) {
        for (WeatherServiceProducts b : WeatherServiceProducts.values()) {
            if (b.name.equalsIgnoreCase(text)) {
                return b;
            }
        }
        return null;
    }

   /**
    * A null location throws on getSubType().
    */
   public static WeatherServiceProducts fromLocation(LocationSpec location) {
    for (WeatherServiceProducts b : WeatherServiceProducts.values()) {
      if (b.name.equalsIgnoreCase(location.getSubType())) {
        return b;
      }
    }
    return null;
  }

}
