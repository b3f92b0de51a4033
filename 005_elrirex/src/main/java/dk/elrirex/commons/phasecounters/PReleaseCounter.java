/*
 * Counts transitions from phase 1 to phase 2 while bioPendDn is set, and clears the count during a
 * fixed window starting at bioPTimeStart.
 */
package dk.elrirex.commons.phasecounters;

public class PReleaseCounter {
	private int releases;

	public PReleaseCounter() {
		this.releases = 0;
	}

	public void count(double phaseNow, double phasePrev, double geNuMinut, double bioPTimeStart, boolean bioPendDn) {
		// The reset runs before counting, so a transition inside the window still leaves a count
		// of 1.
		if (geNuMinut >= bioPTimeStart && geNuMinut <= (bioPTimeStart + 2)) {
			releases = 0;
		}
		if (phaseNow == 2 && phasePrev == 1 && bioPendDn == true) {
			releases += 1;
		}
	}

	public int getReleases() {
		return releases;
	}

	public void setReleases(int releases) {
		this.releases = releases;
	}
}
