/*
 * Persistence subclass holding ten double values whose names end in _old, each with a plain getter
 * and setter. isPersisted reports whether any of them differs from zero. The fields default to 0.0
 * on a new instance, so that check separates a fresh object from one that has had values set.
 */
package dk.elrirex.commons.persistence;

public class StandardControlsPersistence  extends Persistence
{
    private  double measurement_old;
    private double error_old;
    private double pPart_old;
    private double dPart_old;
    private double iPart_old;
    private double actualOutput_old;
    private double desiredOutput_old;
    private double gain_old;
    private double integralTimeConstant_old;
    private  double derivativeTimeConstant_old;
   

    /**
     * Each accessor reads or writes its field directly, with no validation or side effects.
     */
    public double getdPart_old() {
        return dPart_old;
    }

    public void setdPart_old(double dPart_old) {
        this.dPart_old = dPart_old;
    }

    public double getiPart_old() {
        return iPart_old;
    }

    public void setiPart_old(double iPart_old) {
        this.iPart_old = iPart_old;
    }

   
    public double getMeasurement_old() 
	{
		return measurement_old;
	}

	public void setMeasurement_old(double measurement_old) 
	{
		this.measurement_old = measurement_old;
	}
	
	public double getError_old()
    {
        return error_old;
    }

    public void setError_old(double error_old) {
        this.error_old = error_old;
    }

    public double getpPart_old() {
        return pPart_old;
    }

    public void setpPart_old(double pPart_old) {
        this.pPart_old = pPart_old;
    }

    public double getActualOutput_old() 
	{
		return actualOutput_old;
	}

	public void setActualOutput_old(double actualOutput_old)
	{
		this.actualOutput_old = actualOutput_old;
	}

	public double getDesiredOutput_old() 
	{
		return desiredOutput_old;
	}

	public void setDesiredOutput_old(double desiredOutput_old) 
	{
		this.desiredOutput_old = desiredOutput_old;
	}

	public double getGain_old() 
	{
		return gain_old;
	}

	public void setGain_old(double gain_old) 
	{
		this.gain_old = gain_old;
	}
	

    public double getIntegralTimeConstant_old() {
        return integralTimeConstant_old;
    }

    public void setIntegralTimeConstant_old(double integralTimeConstant_old) {
        this.integralTimeConstant_old = integralTimeConstant_old;
    }


    public double getDerivativeTimeConstant_old()
    {
        return derivativeTimeConstant_old;
    }

    public void setDerivativeTimeConstant_old(double derivativeTimeConstant_old) {
        this.derivativeTimeConstant_old = derivativeTimeConstant_old;
    }
    
    public boolean isPersisted()
    {
    	// True when at least one of the ten fields is non-zero. State in which every value is
    	// exactly 0.0 looks the same as no state at all. -0.0 != 0 is false in Java, so negative
    	// zero also counts as unset, while NaN != 0 is true and counts as set.
    	return iPart_old != 0 || dPart_old != 0 || pPart_old != 0 || actualOutput_old != 0 || derivativeTimeConstant_old != 0 || 
    			desiredOutput_old != 0 || gain_old != 0 || error_old != 0 || integralTimeConstant_old != 0 || measurement_old != 0;
    }
}
