package dk.elrirex.commons.cloud.web.graphs;

import dk.elrirex.commons.UnitText;
import dk.elrirex.commons.cloud.LocationSpec;

import java.util.ArrayList;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.ToString;

/**
 * Field initializers run before every constructor body. Constructors that do not take newDesign or
 * a category therefore keep displayInNewDesign true and graphCategory GENERAL, and locationSpecs
 * starts as an empty list. The Lombok all-args constructor overwrites every field, nulls included.
 */
@Data
@ToString
@AllArgsConstructor
public class Chart {

    private String uniqueId; //uid
    private String chartType;
    private String uuid;
    private List<LocationSpec> locationSpecs = new ArrayList<>();
    private String group;
    private String title;
    private String line;
    private String tank;
    private String yAxisUnit1;
    private String yAxisUnit2;
    /**
     * No hand-written constructor sets linePlot or linePlots. They stay null until a setter or the
     * all-args constructor fills them.
     */
    private LinePlot linePlot;
    private List<LinePlot> linePlots;
    /**
     * This starts null. Only the no-arg constructor replaces it with an empty list. The other
     * constructors keep the caller's list reference, so later changes to that list show up in this
     * chart, and a null argument leaves curves null.
     */
    private List<Curve> curves = null;
    private String tap;
    private boolean dataTypeChart;
    private boolean displayInNewDesign = true;
    private ChartCategoryEnum graphCategory = ChartCategoryEnum.GENERAL;


    /**
     * Instantiates a new Chart.
     */
    public Chart() {
        this.curves = new ArrayList<>();
    }

    /**
     * Instantiates a new Chart.
     *
     * @param uuid        the uuid
     * @param curves      the curves
     * @param yAxisUnit1  the unit text 1
     * @param yAxisUnit2  the unit text 2
     * @param tap         the tap
     */
    public Chart(String uuid, List<Curve> curves, UnitText yAxisUnit1, UnitText yAxisUnit2, String tap) {
        // Both UnitText arguments are dereferenced here, so passing null for either throws
        // NullPointerException. The String overloads accept null units.
        this.uuid = uuid;
        this.curves = curves;
        this.yAxisUnit1 = yAxisUnit1.getName();
        this.yAxisUnit2 = yAxisUnit2.getName();
        this.tap = tap;
    }

    /**
     * Instantiates a new Chart.
     *
     * @param uuid        the uuid
     * @param curves      the curves
     * @param yAxisUnit1  the unit text 1
     * @param yAxisUnit2  the unit text 2
     * @param tap         the tap
     * @param group       the group
     */
    public Chart(String uuid, List<Curve> curves, UnitText yAxisUnit1, UnitText yAxisUnit2, String tap, String group) {
        this.uuid = uuid;
        this.curves = curves;
        this.yAxisUnit1 = yAxisUnit1.getName();
        this.yAxisUnit2 = yAxisUnit2.getName();
        this.tap = tap;
        this.group = group;
    }


    /**
     * Instantiates a new Chart.
     *
     * @param uuid       the uuid
     * @param title      the title
     * @param line       the line
     * @param tank       the tank
     * @param yAxisUnit1 the unit text 1
     * @param yAxisUnit2 the unit text 2
     * @param curves     the curves
     */
    public Chart(String uuid, String title, String line, String tank, UnitText yAxisUnit1, UnitText yAxisUnit2, List<Curve> curves) {
        this.uuid = uuid;
        this.title = title;
        this.line = line;
        this.tank = tank;
        this.yAxisUnit1 = yAxisUnit1.getName();
        this.yAxisUnit2 = yAxisUnit2.getName();
        this.curves = curves;
    }

    /**
     * Instantiates a new Chart.
     *
     * @param uuid          the uuid
     * @param title         the title
     * @param line          the line
     * @param tank          the tank
     * @param yAxisUnit1    the unit text 1
     * @param yAxisUnit2    the unit text 2
     * @param curves        the curves
     * @param graphCategory chart category
     */
    public Chart(String uuid, String title, String line, String tank, UnitText yAxisUnit1, UnitText yAxisUnit2, List<Curve> curves, ChartCategoryEnum graphCategory) {
        this.uuid = uuid;
        this.title = title;
        this.line = line;
        this.tank = tank;
        this.yAxisUnit1 = yAxisUnit1.getName();
        this.yAxisUnit2 = yAxisUnit2.getName();
        this.curves = curves;
        this.graphCategory = graphCategory;
    }


    /**
     * Instantiates a new Chart.
     *
     * @param uuid          the uuid
     * @param curves        the curves
     * @param yAxisUnit1    the unit text 1
     * @param yAxisUnit2    the unit text 2
     * @param tap           the tap
     * @param newDesign     whether to display in the new design
     * @param graphCategory chart category
     */
    public Chart(String uuid, List<Curve> curves, UnitText yAxisUnit1, UnitText yAxisUnit2, String tap, boolean newDesign, ChartCategoryEnum graphCategory) {
        this.uuid = uuid;
        this.curves = curves;
        this.yAxisUnit1 = yAxisUnit1.getName();
        this.yAxisUnit2 = yAxisUnit2.getName();
        this.tap = tap;
        this.displayInNewDesign = newDesign;
        this.graphCategory = graphCategory;
    }

    /**
     * Instantiates a new Chart.
     *
     * @param uuid          the uuid
     * @param curves        the curves
     * @param yAxisUnit1    the unit text 1
     * @param yAxisUnit2    the unit text 2
     * @param tap           the tap
     * @param group         the group name
     * @param newDesing     whether to display in the new design
     * @param graphCategory chart category
     */
    public Chart(String uuid, List<Curve> curves, UnitText yAxisUnit1, UnitText yAxisUnit2, String tap, String group, boolean newDesing, ChartCategoryEnum graphCategory) {
        this.uuid = uuid;
        this.curves = curves;
        this.yAxisUnit1 = yAxisUnit1.getName();
        this.yAxisUnit2 = yAxisUnit2.getName();
        this.tap = tap;
        this.group = group;
        this.displayInNewDesign = newDesing;
        this.graphCategory = graphCategory;
    }

    /**
     * Instantiates a new Chart.
     *
     * @param uuid          the uuid
     * @param title         the title
     * @param line          the line
     * @param tank          the tank
     * @param yAxisUnit1    the unit text 1
     * @param yAxisUnit2    the unit text 2
     * @param curves        the curves
     * @param newDesign     whether to display in the new design
     * @param graphCategory chart category
     */
    public Chart(String uuid, String title, String line, String tank, UnitText yAxisUnit1, UnitText yAxisUnit2, List<Curve> curves, boolean newDesign, ChartCategoryEnum graphCategory) {
        this.uuid = uuid;
        this.title = title;
        this.line = line;
        this.tank = tank;
        this.yAxisUnit1 = yAxisUnit1.getName();
        this.yAxisUnit2 = yAxisUnit2.getName();
        this.curves = curves;
        this.displayInNewDesign = newDesign;
        this.graphCategory = graphCategory;
    }

    /**
     * The units are stored as given, null included. The category stays GENERAL and
     * displayInNewDesign stays true.
     */
    public Chart(String uuid, List<Curve> curves, String yAxisUnit1, String yAxisUnit2, String tap) {
        this.uuid = uuid;
        this.curves = curves;
        this.yAxisUnit1 = yAxisUnit1;
        this.yAxisUnit2 = yAxisUnit2;
        this.tap = tap;
    }

    /**
     * There is no category parameter here, so graphCategory stays GENERAL.
     */
    public Chart(String uuid, String title, String line, String tank, String yAxisUnit1, String yAxisUnit2, List<Curve> curves, boolean newDesign) {
        this.uuid = uuid;
        this.title = title;
        this.line = line;
        this.tank = tank;
        this.yAxisUnit1 = yAxisUnit1;
        this.yAxisUnit2 = yAxisUnit2;
        this.curves = curves;
        this.displayInNewDesign = newDesign;
    }

    /**
     * The lower-case y matches the JavaBeans property name yAxisUnit1. Lombok also generates
     * getYAxisUnit1, which JavaBeans maps to the property YAxisUnit1, so both getters exist side
     * by side.
     */
    public String getyAxisUnit1() {
        return this.yAxisUnit1;
    }

    public String getyAxisUnit2() {
        return this.yAxisUnit2;
    }
}
