/*
 * Stores timing values for a process and a set of control-mode flags. setControlLevel turns one
 * numeric level into at most one true flag. The previous-value getters return the current value
 * until a previous one has been set, so the first comparison sees no change.
 */
package dk.elrirex.commons.compensationservice;

import lombok.Getter;
import lombok.Setter;

public class ProcessKeyValues {
	private double nTime = 0;
	@Setter
	private Double previusNTime = null;
	private double dNTime = 0;
	@Setter
	private Double previousDnTime = null;
	@Getter @Setter
	private double pctNTime = 0;
	@Getter @Setter
	private boolean criteriaFunction = false;
	@Getter @Setter
	private boolean dynLimSameLine = false;
	@Getter @Setter
	private boolean dynLimOtherLine = false;
	@Getter @Setter
	private boolean fixedLim = false;
	@Getter @Setter
	private boolean ndnTimes = false;
	@Getter @Setter
	private boolean phaseFromMaster = false;
	@Getter @Setter
	private boolean npctTcyLoad = false;
	@Getter @Setter
	private boolean npctTcyAvg = false;
	@Getter @Setter
	private boolean npctTcyFix = false;
	@Getter @Setter
	private boolean plc = false;
	
	
	/**
	 * Every flag is reassigned on each call, so a new level clears the old one; for example, 7.0
	 * sets only npctTcyLoad, while 0.0 or 2.5 leaves all flags false.
	 */
	public void setControlLevel(double ctrl) {
		setCriteriaFunction(ctrl == 1.0);
		setDynLimSameLine(ctrl == 2.0);
		setDynLimOtherLine(ctrl == 3.0);
		setFixedLim(ctrl == 4.0);
		setNdnTimes(ctrl == 5.0);
		setPhaseFromMaster(ctrl == 6.0);
		setNpctTcyLoad(ctrl == 7.0);
		setNpctTcyAvg(ctrl == 8.0);
		setNpctTcyFix(ctrl == 9.0);
		// The only negative level, -1.0, selects plc.
		setPlc(ctrl == -1.0);
		
	}
	

	public double getnTime() {
		return nTime;
	}

	public void setnTime(double nTime) {
		this.nTime = nTime;
	}

	public double getdNTime() {
		return dNTime;
	}

	public void setdNTime(double dNTime) {
		this.dNTime = dNTime;
	}


	// Falls back to the current value until a previous one has been set
	public Double getPreviusNTime() {
		if(previusNTime==null)
			return nTime;
		return previusNTime;
	}
	
	public Double getPreviousDnTime() {
		if(previousDnTime==null)
			return dNTime;
		return previousDnTime;
	}

}
