package dk.elrirex.commons.sewer;

import dk.elrirex.commons.cloud.Data;
import dk.elrirex.commons.persistence.BaseConfigParser;
import dk.elrirex.commons.persistence.Persistence;

import java.util.HashMap;
import java.util.Map;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class EqualizationPersistence extends Persistence {
    /**
     * Both maps are keyed by the SewerFlex prefix; a prefix that was never set yields null from
     * getStatus and getLastAvg.
     */
    Map<String, String> status = new HashMap<>();
    Map<String, Data> last24hAvg = new HashMap<>();

    /**
     * @param prefix Identifier for SewerFlex.
     * @return last time 24h average Data for sewerflex.
     */
    public Data getLastAvg(String prefix) {
        return last24hAvg.get(prefix);
    }

    /**
     * @param prefix       Identifier for SewerFlex.
     * @param prev24hAvg   Previous 24 hour average Data.
     */
    public void setLastAvg(String prefix, Data prev24hAvg) {
        last24hAvg.put(prefix, prev24hAvg);
    }

    /**
     * @param prefix Identifier for SewerFlex.
     * @return Last Status of Sewerflex.
     */
    public String getStatus(String prefix) {
        return status.get(prefix);
    }

    /**
     * @param prefix       Identifier for SewerFlex.
     * @param statusString Status of current Sewerflex.
     */
    public void setStatus(String prefix, String statusString) {
        status.put(prefix, statusString);
    }

    /**
     * Each new instance builds its own BaseConfigParser and adds module configs to it before
     * anything else.
     */
    public EqualizationPersistence() {
        parser = new BaseConfigParser();
        parser.addModuleConfigs();
    }
}
