/*
 * Holds one process's time values and a set of mode flags. The flags are chosen together from a
 * numeric control level, and setting that level leaves at most one flag true. The previous time
 * value starts unset; until it is set, its getter returns the current time value.
 */
package dk.elrirex.commons.compensationservice;

public class ProcessKeyValues
{
	private double nTime = 0;
	/**
	 * Null means no previous value has been stored yet; in that state getPreviusNTime returns
	 * nTime instead.
	 */
	private Double previusNTime = null;
	private double dNTime = 0;
	private double pctNTime = 0;
	
	private boolean criteriaFunction = false;
	private boolean dynLimSameLine = false;
	private boolean dynLimOtherLine = false;
	private boolean fixedLim = false;
	private boolean ndnTimes = false;
	private boolean phaseFromMaster = false;
	private boolean npctTcyLoad = false;
	private boolean npctTcyAvg = false;
	private boolean npctTcyFix = false;
	private boolean plc = false;

	/**
	 * Each call rewrites all ten flags, so any flag set earlier is cleared and at most one stays
	 * true. The double is compared exactly: 2.0 sets only dynLimSameLine, while 2.5 or 0 leaves
	 * every flag false.
	 */
	public void setControlLevel(double ctrl)
	{
		setCriteriaFunction(ctrl == 1);
		setDynLimSameLine(ctrl == 2);
		setDynLimOtherLine(ctrl == 3);
		setFixedLim(ctrl == 4);
		setNdnTimes(ctrl == 5);
		setPhaseFromMaster(ctrl == 6);
		setNpctTcyLoad(ctrl == 7);
		setNpctTcyAvg(ctrl == 8);
		setNpctTcyFix(ctrl == 9);
		// The only negative level that is mapped is -1, which selects plc.
		setPlc(ctrl == -1);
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

	public double getPctNTime() {
		return pctNTime;
	}

	public void setPctNTime(double pctNTime) {
		this.pctNTime = pctNTime;
	}

	public boolean isDynLimSameLine() {
		return dynLimSameLine;
	}

	public void setDynLimSameLine(boolean dynLimSameLine) {
		this.dynLimSameLine = dynLimSameLine;
	}

	public boolean isDynLimOtherLine() {
		return dynLimOtherLine;
	}

	public void setDynLimOtherLine(boolean dynLimOtherLine) {
		this.dynLimOtherLine = dynLimOtherLine;
	}

	public boolean isFixedLim() {
		return fixedLim;
	}

	public void setFixedLim(boolean fixedLim) {
		this.fixedLim = fixedLim;
	}

	public boolean isNdnTimes() {
		return ndnTimes;
	}

	public void setNdnTimes(boolean ndnTimes) {
		this.ndnTimes = ndnTimes;
	}

	public boolean isPhaseFromMaster() {
		return phaseFromMaster;
	}

	public void setPhaseFromMaster(boolean phaseFromMaster) {
		this.phaseFromMaster = phaseFromMaster;
	}

	public boolean isNpctTcyLoad() {
		return npctTcyLoad;
	}

	public void setNpctTcyLoad(boolean npctTcyLoad) {
		this.npctTcyLoad = npctTcyLoad;
	}

	public boolean isNpctTcyAvg() {
		return npctTcyAvg;
	}

	public void setNpctTcyAvg(boolean npctTcyAvg) {
		this.npctTcyAvg = npctTcyAvg;
	}

	public boolean isNpctTcyFix() {
		return npctTcyFix;
	}

	public void setNpctTcyFix(boolean npctTcyFix) {
		this.npctTcyFix = npctTcyFix;
	}

	public boolean isPlc() {
		return plc;
	}

	public void setPlc(boolean plc) {
		this.plc = plc;
	}

	public boolean isCriteriaFunction() {
		return criteriaFunction;
	}

	public void setCriteriaFunction(boolean criteriaFunction) {
		this.criteriaFunction = criteriaFunction;
	}

	/**
	 * Falls back to the current nTime while no previous value is stored. For example, with nTime
	 * 12 and nothing stored it returns 12; after setPreviusNTime(8.0) it returns 8.
	 */
	public Double getPreviusNTime()
	{
		if(previusNTime == null)
		{
			return nTime;
		}
		else
		{
			return previusNTime;
		}
	}

	/**
	 * Passing null restores the fallback to nTime in getPreviusNTime.
	 */
	public void setPreviusNTime(Double previusNTime) {
		this.previusNTime = previusNTime;
	}
}
