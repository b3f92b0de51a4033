/*
 * Describes one sensor in a report: its names, location, events, counts of cloudburst and
 * heavy-rain events, and extra label and report text.
 */
package dk.elrirex.commons.modules.sewerview;

import com.fasterxml.jackson.annotation.JsonIgnore;

import dk.elrirex.commons.cloud.LocationSpec;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

@EqualsAndHashCode
@Data
public class ReportSensor {
    private String name;
    private String nameStation;
    private LocationSpec location;

    private List<SewerViewReport> events;

    private int numberOfCloudBurstEvents;
    private int numberOfHeavyRainEvents;

    private String additionalLabelInfo;
    /**
     * Jackson skips this field, so it is neither written to nor read from JSON.
     */
    @JsonIgnore
    private String additionalReportInfo;

    public ReportSensor(LocationSpec location){
        this.location = location;
    }

    public ReportSensor(){

    }
}
