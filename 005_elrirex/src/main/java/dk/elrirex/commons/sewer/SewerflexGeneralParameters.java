package dk.elrirex.commons.sewer;

import lombok.Getter;
import lombok.Setter;

/**
 * Upper-case names again give accessors such as getGRID_WORKERS(); counts are stored as doubles,
 * so callers must convert them.
 */
@Getter
@Setter
/**
 * Parameters which can be changed using optimizeThread.
 */
public class SewerflexGeneralParameters {

    /**
     * Amount of cores to use for calculation (restart required).
     */
    private double LINEWD = 1;
    private double GRID_WORKERS = 2;
    private double WORKER_EVOLUTIONS = 10;
    private double GA_POPULATIONS = 100;
    private double GA_EVOLUTIONS = 10;
    private double VACANT_VOLUME_DISCOUNT_FACTOR = 0.0000000001;
    private double SAFTY_FACTOR = 1.05;
    private double FINAL_VOLUME_FACTOR = 1.05;
    private double HORIZON = 0;
    /**
     * The default risk levels rise in order: 50, 75, 100.
     */
    private double LOW_RISK = 50;
    private double MEDIUM_RISK = 75;
    private double HIGH_RISK = 100;
}
