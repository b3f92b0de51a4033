/*
 * Collects persistence strings keyed by integer id; adding an id that is already present replaces
 * its string, since HashMap.put overwrites.
 */
package dk.elrirex.commons.persistence;

import java.util.HashMap;
import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data @AllArgsConstructor @NoArgsConstructor
public class PersistencesDto 
{
    private Map<Integer, String> persistences = new HashMap<>();
    
    public void addPersistence(Integer id, String persistence)
    {
        persistences.put(id, persistence);
    }
}
