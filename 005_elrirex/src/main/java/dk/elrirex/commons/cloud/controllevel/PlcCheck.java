package dk.elrirex.commons.cloud.controllevel;

import dk.elrirex.commons.cloud.Data;

import java.util.ArrayList;
import java.util.List;

public class PlcCheck {
    /**
     * Returns null when nothing is wrong, otherwise one sentence, e.g. "Scada Watchdog is missing,
     * Module Watchdog is turned off and Line Watchdog is turned off." Quality 1 counts as bad, and
     * at most one Scada reason is added.
     */
    public String getPlcReason(Data scadaWatchdog, double moduleWd, double lineWd) {
        List<String> reasons = new ArrayList<>();

        if(scadaWatchdog == null) {
            reasons.add("Scada Watchdog is missing");
        }
        //Scada wd has value zero
        else if(scadaWatchdog.getValue() == 0) {
            //The quality of the scadaWatchdog is bad
            if(scadaWatchdog.getQuality() == 1) {
                reasons.add("Scada Watchdog has value 0 and bad quality");
            }
            else {
                reasons.add("Scada Watchdog has value 0");
            }
        }
        //The quality of the scadaWatchdog is bad
        else if(scadaWatchdog.getQuality() == 1) {
            reasons.add("Scada Watchdog has bad quality");
        }

        //module watchdog is turned off
        if(moduleWd == 0) {
            reasons.add("Module Watchdog is turned off");
        }

        //line watchdog is turned off
        if(lineWd == 0) {
            reasons.add("Line Watchdog is turned off");
        }

        //if there were no problems, then send back null
        if(reasons.isEmpty()) {
            return null;
        }

        //Build
        StringBuilder reason = new StringBuilder();
        reason.append(reasons.get(0));

        // With exactly two reasons the loop body is skipped, giving "A and B."
        if(reasons.size() > 1) {
            //go through all reasons except the first and the last
            for(int i = 1; i < reasons.size() - 1; i++) {
                reason.append(", " + reasons.get(i));
            }
            //add the last element to it after adding "and" before it
            reason.append(" and " + reasons.get(reasons.size() - 1));
        }
        reason.append('.');

        return reason.toString();
    }
}
