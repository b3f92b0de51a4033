/*
 * Converts reject lines between a RejectConfig and a plain integer list: the constructor flattens
 * the lines to their numbers, and toRejectLines rebuilds RejectLine objects from them.
 */
package dk.elrirex.commons.configs.dto;

import dk.elrirex.commons.configs.RejectConfig;
import dk.elrirex.commons.configs.RejectLine;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class RejectLinesDto {
    private List<Integer> rejectLines = new ArrayList<>();
    private String changedBy;

    public RejectLinesDto(RejectConfig config) {
        // Only the numbers are copied, in the config's order; changedBy is left null.
        rejectLines = config.getLines().stream().map(RejectLine::getLineNumber).collect(Collectors.toList());
    }

    public List<RejectLine> toRejectLines() {
        return rejectLines.stream().map(mapper -> new RejectLine(mapper.intValue())).collect(Collectors.toList());
    }
}
