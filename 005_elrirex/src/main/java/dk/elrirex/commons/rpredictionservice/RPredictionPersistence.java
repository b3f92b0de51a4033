/*
 * Holds prediction results and nested persistence objects in two maps, both keyed by the line,
 * tank and nutrient strings joined together, plus the time of the previous activation.
 */
package dk.elrirex.commons.rpredictionservice;

import dk.elrirex.commons.persistence.Persistence;

import java.time.ZonedDateTime;
import java.util.HashMap;
import java.util.Map;

import lombok.Getter;
import lombok.Setter;

public class RPredictionPersistence extends Persistence {
    @Getter
    @Setter
    private Map<String, RPredictionResult> storages = new HashMap<>();
    private Map<String, RPredictionPersistence> locations = new HashMap<>();
    @Getter
    @Setter
    private ZonedDateTime previousActivation;

    public RPredictionPersistence() {
        this.setTimeToLive(904800000L);
    }

    /**
     * Stores a result under the line-tank-nutrient concatenation.
     *
     * @param result loaded storage data.
     */
    public void addStorage(String line, String tank, String nutrient, RPredictionResult result) {
        // The key joins the three strings with no separator, so ("a","bc",n) and ("ab","c",n) map
        // to the same entry, and a later put replaces the earlier one.
        storages.put(line + tank + nutrient, result);
    }

    /**
     *
     * @return Loaded storage for the line-tank-nutrient concatenation, or an empty result if none is stored
     */
    public RPredictionResult getStorage(String line, String tank, String nutrient) {
        if (storages.containsKey(line + tank + nutrient)) {
            return storages.get(line + tank + nutrient);
        }
        // A missing key gives a new result whose lists are all null; it is not stored, so each
        // miss returns a fresh instance.
        return new RPredictionResult();
    }

    public void addLine(String line, String tank, String nutrient, RPredictionPersistence rPredictionPersistence){
        locations.put(line + tank + nutrient, rPredictionPersistence);
    }

    public RPredictionPersistence getLine(String line, String tank, String nutrient) {
        // Unlike getStorage, this returns null when nothing was added under the key.
        return locations.get(line + tank + nutrient);
    }
}
