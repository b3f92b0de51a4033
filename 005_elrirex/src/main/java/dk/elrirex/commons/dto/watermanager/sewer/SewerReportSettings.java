/*
 * Holds the settings for sewer reports: an email switch, recipients, a cron string, format,
 * content list, language and time period, with Lombok accessors and both constructors.
 */
package dk.elrirex.commons.dto.watermanager.sewer;

import dk.elrirex.commons.configs.SewerReportContent;
import dk.elrirex.commons.configs.SewerReportFormat;
import dk.elrirex.commons.configs.SewerReportTimePeriod;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Lombok's all-field constructor takes the seven fields in declaration order, sendReportsToEmail
 * first and sewerReportTimePeriod last.
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class SewerReportSettings {

    private Boolean sendReportsToEmail;
    private List<String> sewerReportRecipients;
    private String sewerReportCron;
    private SewerReportFormat reportFormat;
    private List<SewerReportContent> reportContent;
    private String language;
    private SewerReportTimePeriod sewerReportTimePeriod;
}
