/*
 * Wraps a list of BrowseResult entries. The no-argument constructor starts from an empty
 * ArrayList, while the other constructor keeps the caller's list itself rather than a copy.
 */
package dk.elrirex.opcbridge.dto;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.ArrayList;
import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@SuppressFBWarnings({"EI_EXPOSE_REP", "EI_EXPOSE_REP2"})
@EqualsAndHashCode
@ToString
@Setter
@Getter
public class BrowseResults {

  private List<BrowseResult> browseResults = new ArrayList<>();

  public BrowseResults(final List<BrowseResult> browseResults) {
    this.browseResults = browseResults;
  }

  public BrowseResults() {}
}
