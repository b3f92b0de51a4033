/*
 * Holds one issue's difference limit and criticality (default 100 and 0) and flags which of them
 * update has changed.
 */
package dk.elrirex.commons.modules.parameter;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class ParameterIssue {

    protected Double differenceLimit = 100d;
    protected Double criticality = 0d;

    private transient boolean changeLimit;
    private transient boolean changeCriticality;

    public ParameterIssue(double differenceLimit, double criticality) {
        this.differenceLimit = differenceLimit;
        this.criticality = criticality;
    }

    /**
     * A null argument throws from equals; the flags are set here but never cleared, so they mark
     * any change since creation.
     */
    public void update(Double limit, Double crit){

        if(!limit.equals(getDifferenceLimit())) {
            setDifferenceLimit(limit);
            setChangeLimit(true);
        }

        if(!crit.equals(getCriticality())) {
            setCriticality(crit);
            setChangeCriticality(true);
        }
    }

}
