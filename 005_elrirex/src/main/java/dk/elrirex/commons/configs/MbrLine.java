/*
 * A numbered line that owns an ordered list of tanks, rebuilt whenever the tank count changes.
 */
package dk.elrirex.commons.configs;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class MbrLine {

	protected Integer lineNumber;
	protected List<MbrTank> tanks;

	public MbrLine(final Integer lineNumber, final Integer numberOfTanks) {
		this.lineNumber = lineNumber;
		updateNumberOfTanks(numberOfTanks);
	}

	/**
	 * Discards any existing tanks and creates new ones numbered from 1; for example, 3 gives tanks
	 * 1, 2 and 3, zero gives an empty list, and null throws when unboxed.
	 */
	public void updateNumberOfTanks(final Integer numberOfTanks) {
		tanks = new ArrayList<>();
		for (int tankNumber = 1; tankNumber <= numberOfTanks; tankNumber++) {
			tanks.add(new MbrTank(tankNumber));
		}
	}


	/**
	 * Returns 0 when tanks is null, as the no-args constructor leaves it.
	 */
	public Integer findNumberOfTanks() {
		if (tanks == null) {
			return 0;
		}
		return tanks.size();
	}

}
