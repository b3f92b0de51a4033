package dk.elrirex.commons.modules.parameter;

import java.util.List;
import java.util.UUID;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A chart or input block in a settings group; its axis unit getters keep the lower-case form the callers use
 * (getxAxisUnit), the setters the Lombok form (setXAxisUnit).
 */
@Data
@NoArgsConstructor
public class ParameterUi implements Cloneable {

	private String uniqueId;
	private String xAxisUnit;
	private String yAxisUnit1;
	private Boolean share;
	private List<ParameterMeta> parameters;

	public String getxAxisUnit() {
		return xAxisUnit;
	}

	public String getyAxisUnit1() {
		return yAxisUnit1;
	}

	public void assignUniqueId() {
		uniqueId = UUID.randomUUID().toString();
	}

	@Override
	public ParameterUi clone() throws CloneNotSupportedException {
		return (ParameterUi) super.clone();
	}

}
