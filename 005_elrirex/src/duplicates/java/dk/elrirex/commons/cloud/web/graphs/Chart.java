/*
 * Holds the settings for one chart: identifiers, unit labels for two y-axes, location specs, and
 * the curves or line plots to draw. Lombok supplies accessors, equality and an all-field
 * constructor. The hand-written constructors fill common subsets of fields and leave every other
 * field at its initializer or default.
 */
package dk.elrirex.commons.cloud.web.graphs;

import dk.elrirex.commons.cloud.LocationSpec;

import java.util.ArrayList;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class Chart {

	/**
	 * Fields not passed here keep their initializers: locationSpecs stays an empty list,
	 * displayInNewDesign stays true, and title, line, tank and group stay null.
	 */
	public Chart(String uuid, List<Curve> curves, String yAxisUnit1, String yAxisUnit2, String tap) {
		super();
		this.uuid = uuid;

		this.curves = curves;
		this.yAxisUnit1 = yAxisUnit1;
		this.yAxisUnit2 = yAxisUnit2;
		this.tap = tap;
	}

	public Chart(String uuid, List<Curve> curves, String yAxisUnit1, String yAxisUnit2, String tap, String group) {
		super();
		this.uuid = uuid;
		this.curves = curves;
		this.yAxisUnit1 = yAxisUnit1;
		this.yAxisUnit2 = yAxisUnit2;
		this.tap = tap;
		this.group = group;
	}

	public Chart(String uuid, String title, String line, String tank, String yAxisUnit1, String yAxisUnit2,
			List<Curve> curves) {
		super();
		this.uuid = uuid;
		this.title = title;
		this.line = line;
		this.tank = tank;
		this.yAxisUnit1 = yAxisUnit1;
		this.yAxisUnit2 = yAxisUnit2;
		this.curves = curves;
	}

	private String uniqueId;

	private String chartType;

	private String uuid;

	private List<LocationSpec> locationSpecs = new ArrayList<>();

	private String group;

	private String title;

	private String line;

	private String tank;

	private String yAxisUnit1;

	private String yAxisUnit2;

	private LinePlot linePlot;

	private List<LinePlot> linePlots;

	/**
	 * Starts null. Only the no-argument constructor swaps in an empty list; the other constructors
	 * store whatever list is passed, including null.
	 */
	private List<Curve> curves = null;

	private String tap;

	private boolean dataTypeChart;

	private boolean displayInNewDesign = true;

	public Chart() {
		this.curves = new ArrayList<>();
	}

	/**
	 * Lombok skips a getter whose name already exists ignoring case, so these lowercase-y getters
	 * take the place of getYAxisUnit1 and getYAxisUnit2, while the setters are still generated.
	 */
	public String getyAxisUnit1() {
		return yAxisUnit1;
	}

	public String getyAxisUnit2() {
		return yAxisUnit2;
	}

	public Chart(String uuid, List<Curve> curves, String yAxisUnit1, String yAxisUnit2, String tap, boolean newDesing) {
		super();
		this.uuid = uuid;

		this.curves = curves;
		this.yAxisUnit1 = yAxisUnit1;
		this.yAxisUnit2 = yAxisUnit2;
		this.tap = tap;
		this.displayInNewDesign = newDesing;
	}

	public Chart(String uuid, List<Curve> curves, String yAxisUnit1, String yAxisUnit2, String tap, String group,
			boolean newDesing) {
		super();
		this.uuid = uuid;
		this.curves = curves;
		this.yAxisUnit1 = yAxisUnit1;
		this.yAxisUnit2 = yAxisUnit2;
		this.tap = tap;
		this.group = group;
		this.displayInNewDesign = newDesing;
	}

	public Chart(String uuid, String title, String line, String tank, String yAxisUnit1, String yAxisUnit2,
			List<Curve> curves, boolean newDesing) {
		super();
		this.uuid = uuid;
		this.title = title;
		this.line = line;
		this.tank = tank;
		this.yAxisUnit1 = yAxisUnit1;
		this.yAxisUnit2 = yAxisUnit2;
		this.curves = curves;
		this.displayInNewDesign = newDesing;
	}

}
