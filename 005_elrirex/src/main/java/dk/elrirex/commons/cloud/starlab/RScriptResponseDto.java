/*
 * Holds the outcome of an R script run: JSON result, error text and console log.
 */
package dk.elrirex.commons.cloud.starlab;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class RScriptResponseDto {

  private String json;
  private String error;
  private String consoleLog;

  /**
   * Error form: json and consoleLog stay null.
   */
  public RScriptResponseDto(String error) {
    this.error = error;
  }

  /**
   * Success form: error stays null.
   */
  public RScriptResponseDto(String json, String consoleLog) {
    this.json = json;
    this.consoleLog = consoleLog;
  }
}
