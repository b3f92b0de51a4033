/*
 * Keeps two maps keyed by a prefix, one holding status strings and one holding last 24-hour
 * average Data, plus the time of the latest price download, on top of the Persistence base. The
 * constructor installs a BaseConfigParser and loads the module configs into it.
 */
package dk.elrirex.commons.sewer;

import dk.elrirex.commons.cloud.Data;
import dk.elrirex.commons.persistence.BaseConfigParser;
import dk.elrirex.commons.persistence.Persistence;

import java.time.ZonedDateTime;
import java.util.HashMap;
import java.util.Map;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class EqualizationPersistence extends Persistence {


    Map<String, String> status = new HashMap<>();
    Map<String, Data> last24hAvg = new HashMap<>();

    ZonedDateTime latestPriceDownload = null;


    public Data getLastAvg(String prefix) {
        // Returns null for a prefix that has never been stored.
        return last24hAvg.get(prefix);
    }

    public void setLastAvg(String prefix, Data prev24hAvg) {

        // Replaces any earlier average stored under the same prefix.
        last24hAvg.put(prefix,prev24hAvg);
    }

    public String getStatus(String prefix) {
        return status.get(prefix);

    }

    public void setStatus(String prefix, String status) {
        this.status.put(prefix,status);
    }


    public  EqualizationPersistence(){
        super();
        parser = new BaseConfigParser();
        parser.addModuleConfigs();

    }

}
