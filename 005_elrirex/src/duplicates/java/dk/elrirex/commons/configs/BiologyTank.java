/*
 * Lombok-backed data holder for one biology tank's aeration, geometry and dosing settings.
 * Instances can be built empty, from all fields, or from the tank number alone.
 */
package dk.elrirex.commons.configs;

import com.fasterxml.jackson.annotation.JsonProperty;

import dk.elrirex.commons.configs.modules.SurfaceAerationType;

import java.util.ArrayList;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class BiologyTank {

	private Integer tankNumber;
	private TankAerationType tankAerationType;
	private Integer numberOfRotors;
	private List<SurfaceAerationType> surfaceAerationTypes = new ArrayList<>();
	private Double tankVolume;
	private Double tankDepth;
	private Double tankDiffuserCoverage;
	private Double tankDiffuserHeight;
	private Integer useOurSwitch;
	/**
	 * Pins the JSON keys to nDosing and pDosing, whatever names the generated accessors would
	 * give.
	 */
	@JsonProperty("nDosing")
	private Integer nDosing;
	@JsonProperty("pDosing")
	private Integer pDosing;

	public BiologyTank(Integer tankNumber){
		this.tankNumber = tankNumber;
	}

	/**
	 * Return the same fields as the generated getTankDiffuserHeight and getTankDiffuserCoverage.
	 */
	public Double getDiffusserHeight()
	{
		return tankDiffuserHeight;
	}

	public Double getDiffusserCoverage()
	{
		return tankDiffuserCoverage;
	}
}
