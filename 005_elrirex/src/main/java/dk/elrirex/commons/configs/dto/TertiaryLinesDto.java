/*
 * Converts tertiary lines between a TertiaryConfig and a plain integer list, also carrying the
 * config's dosing point count; toTertiaryLines rebuilds TertiaryLine objects from the numbers
 * alone.
 */
package dk.elrirex.commons.configs.dto;

import dk.elrirex.commons.configs.TertiaryConfig;
import dk.elrirex.commons.configs.TertiaryLine;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class TertiaryLinesDto {
    private Integer numberOfDosingPoints;
    private List<Integer> tertiaryLines = new ArrayList<>();
    private String changedBy;

    public TertiaryLinesDto(TertiaryConfig config) {
        tertiaryLines = config.getLines().stream().map(TertiaryLine::getLineNumber).collect(Collectors.toList());
        // changedBy stays null.
        numberOfDosingPoints = config.getNumberOfDosingPoints();
    }

    public List<TertiaryLine> toTertiaryLines() {
        // The dosing point count is not carried into these lines.
        return tertiaryLines.stream().map(mapper -> new TertiaryLine(mapper.intValue())).collect(Collectors.toList());
    }
}
