/*
 * Report sensor with an added sum and duration, built by copying the main fields of another
 * sensor.
 */
package dk.elrirex.commons.modules.sewerview;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Equality and hash code ignore all inherited fields, so they compare only sensorSum and duration.
 */
@EqualsAndHashCode(callSuper = false)
@Data
public class OverflowType extends ReportSensor{

    private Double sensorSum;
    private int duration;

    public OverflowType(ReportSensor reportSensor){
        setName(reportSensor.getName());
        setNameStation(reportSensor.getNameStation());
        setLocation(reportSensor.getLocation());
        setEvents(reportSensor.getEvents());
        setNumberOfCloudBurstEvents(reportSensor.getNumberOfCloudBurstEvents());
        setNumberOfHeavyRainEvents(reportSensor.getNumberOfHeavyRainEvents());
    }
}
