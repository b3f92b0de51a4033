/*
 * Holds a list of report sensors; the field is package-private, but Lombok still generates public
 * accessors for it.
 */
package dk.elrirex.commons.dto.watermanager;

import dk.elrirex.commons.modules.sewerview.ReportSensor;

import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

@ToString
@NoArgsConstructor
@Data
public class SewerVReportDto {
    List<ReportSensor> reportSensors;

    public SewerVReportDto(List<ReportSensor> reportSensors) {
        this.reportSensors = reportSensors;
    }
}
