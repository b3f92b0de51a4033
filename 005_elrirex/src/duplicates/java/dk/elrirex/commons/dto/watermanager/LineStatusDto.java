/*
 * Holds a named line's status percentage, controlling value, level count and master level, copied
 * from a LineStatus when one is given. Instances sort by name through AlphaNumericalComparator.
 */
package dk.elrirex.commons.dto.watermanager;

import dk.elrirex.commons.cloud.status.LineStatus;
import dk.elrirex.commons.modules.AlphaNumericalComparator;

import java.util.List;
import java.util.Optional;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@EqualsAndHashCode @ToString @NoArgsConstructor
public class LineStatusDto implements Comparable<LineStatusDto>{
	@Getter @Setter private String name;
	@Getter @Setter private Double status;
	@Getter @Setter private Double controlling;
	@Getter @Setter private Double numberOfLevels;
	@Getter @Setter private Double masterLevel;
	
	/**
	 * An empty Optional leaves status, numberOfLevels and masterLevel null. A null Optional throws
	 * NullPointerException at isPresent().
	 */
	public LineStatusDto(String name, Double controlling, Optional<LineStatus> lineStatus) {
		this.name = name;
		this.controlling = controlling;
		if (lineStatus.isPresent()) {
			this.status = lineStatus.get().findStatusUIPercent();
			this.numberOfLevels = lineStatus.get().findNumberOfLevels();
			this.masterLevel = lineStatus.get().findMasterLevel();
		}
	}
	
	/**
	 * Takes the name from getLineId() and leaves controlling null.
	 */
	public LineStatusDto(LineStatus lineStatus) {
		this.name = lineStatus.getLineId();
		this.status = lineStatus.findStatusUIPercent();
		this.numberOfLevels = lineStatus.findNumberOfLevels();
		this.masterLevel = lineStatus.findMasterLevel();
	}
	
	@Override
	public int compareTo(LineStatusDto o) {
        // Only name decides the order. A new comparator is built on each call.
        AlphaNumericalComparator comparator = new AlphaNumericalComparator();
        return comparator.compare(this.name, o.name);
	}
	@Deprecated
	public LineStatusDto(String name, Double controlling, List<LineStatus> lineStatus) {
		this.name = name;
		this.controlling = controlling;
	}
}
