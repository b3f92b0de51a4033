/*
 * Carries measurements returned from a Kemira data request, or an error message when the request
 * failed.
 */
package dk.elrirex.commons.cloud.starlab;

import dk.elrirex.commons.cloud.javadoc.ClassDoc;
import dk.elrirex.commons.cloud.javadoc.FieldDoc;

import java.util.ArrayList;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
@ClassDoc(name = "KemiraTimeSeriesResponseDto", value = "Result of request for data from Kemira")
public class KemiraTimeSeriesResponseDto {

    @FieldDoc("List of measurements")
    private List<KemiraResponseDto> measurements = new ArrayList<>();

    @FieldDoc("Error message in case of failure")
    private String error;

    /**
     * Error-only result: the measurement list keeps its empty default, so callers can iterate it
     * without a null check.
     */
    public KemiraTimeSeriesResponseDto(String error) {
        this.error = error;
    }
}
