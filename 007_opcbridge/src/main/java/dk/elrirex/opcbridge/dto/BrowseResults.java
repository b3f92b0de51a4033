/*
 * Wraps a list of browse results: the no-arg constructor starts with an empty ArrayList, while the
 * other keeps the caller's list, even null.
 */
package dk.elrirex.opcbridge.dto;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
@SuppressFBWarnings({"EI_EXPOSE_REP", "EI_EXPOSE_REP2"})
public class BrowseResults {

    private List<BrowseResult> browseResults = new ArrayList<>();

    public BrowseResults(List<BrowseResult> browseResults) {
        this.browseResults = browseResults;
    }

    public BrowseResults() {
    }

}
