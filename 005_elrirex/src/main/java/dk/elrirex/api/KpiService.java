/*
 * Declares a lookup of KPI sub-types and the creation, update and deletion of custom sub-KPIs,
 * with the documentation carried in annotations. According to that documentation, the daily value
 * location is the key of a sub-KPI. The first createOrUpdateSubKpi call creates the sub-KPI, and
 * later calls with the same key update its target location, description, tolerance, direction and
 * enabled flag. deleteSubKpi removes the sub-KPI by that same key. Both mutating methods report
 * success as a boolean.
 */
package dk.elrirex.api;

import dk.elrirex.commons.cloud.KpiDirection;
import dk.elrirex.commons.cloud.KpiSubType;
import dk.elrirex.commons.cloud.KpiType;
import dk.elrirex.commons.cloud.LocationSpec;
import dk.elrirex.commons.cloud.javadoc.ClassDoc;
import dk.elrirex.commons.cloud.javadoc.ExampleDoc;
import dk.elrirex.commons.cloud.javadoc.MethodDoc;
import dk.elrirex.commons.cloud.javadoc.ParamDoc;
import dk.elrirex.commons.cloud.javadoc.ParamDocs;
import dk.elrirex.commons.cloud.javadoc.ReturnDoc;

import java.util.List;

/**
 * The annotations hold the interface's documentation text and usage example as string values. The
 * example passes a KPI type, two locations, a description, tolerance 0.5, direction UP and enabled
 * true, in the same order as the parameters of createOrUpdateSubKpi.
 */
@ClassDoc(name = "KpiService",value = """
        The Interface KpiService contains methods to create and delete custom KPI's.""")
@ExampleDoc("  kpi.createOrUpdateSubKpi(KpiType.CUSTOM, new LocationItem(\"OUTLET\", \"\", \"X\", \"DAILY X\"),\n    new LocationItem(\"OUTLET\", \"\", \"X\", \"DAILY X TARGET\"), \"Some describing text\", 0.5, KpiDirection.UP, true);")
public interface KpiService {
    /**
     * Lists the sub-KPI types grouped under one KPI area.
     */
    List<KpiSubType> getKpiSubTypes(KpiType kpiType);

    /**
     * Each ParamDoc name string repeats the name of a parameter of the method below. These are
     * plain strings, so renaming a parameter does not update them. The documentation states that a
     * dailyValue key may not be reused across areas, and that custom sub-KPIs are not persistent.
     * Per the example, a tolerance of 0.5 with direction UP compares the daily value with its
     * target in the upward direction only.
     */
    @MethodDoc(value = """
            First call to this method will create a sub-kpi identified by dailyValue. Following calls using the\s
            same dailyValue LocationItem will update the sub-kpi based on the passed arguments i.e. dailyTargetValue,\s
            description, tolerance, direction and enabled. Calling the method more than once with the same arguments,\s
            will have no effect. Note that using the same dailyValue or dailyTargetValue LocationItem in different\s
            areas is not allowed. Also note that custom SupKpi's are not persistent.""")
    @ParamDocs({@ParamDoc(type = "KpiType",name = "kpiType",value = """
            Defines under which area the sub-kpi will be grouped.\s
            Possible areas are KpiType.PRODUCTION, KpiType.QUALITY, KpiType.CONSUMABLES, KpiType.STABILITY,\s
            KpiType.ENVIRONMENT, KpiType.COST, and KpiType.CUSTOM"""),
    @ParamDoc(type = "LocationItem",name = "dailyValue",value = """
            The LocationItem that defines the sub-kpi. It\s
            is the users responsibility to write a daily value to this location with the time-stamp midnight.\s
            Examples of LocationSepcs are: LocationItem("BIOLOGY", "", "RATIO", "DAILY ELECTRICITY\s
            CONSUMED PER N REMOVED"); LocationItem("", "", "Q", "DAILY TREATED");"""),
    @ParamDoc(type = "LocationItem",name = "dailyTargetValue",value = """
            The LocationItem used when calculating\s
            the sub-kpi. It is the users responsibility to write a target value to this location with the\s
            time-stamp midnight. Examples of LocationSepcs are:\s
              LocationItem("BIOLOGY", "", "RATIO", "DAILY ELECTRICITY CONSUMED PER N REMOVED TARGET");\s
              LocationItem("", "", "Q", "DAILY TREATED TARGET");"""),
    @ParamDoc(type = "String",name = "description",value = "The text shown in the AquaVista Plant GUI"),
    @ParamDoc(type = "double",name = "tolerance",value = "Defines how much a daily value is allowed to diverge from a targetValue"),
    @ParamDoc(type = "KpiDirection",name = "direction",value = """
            Defines in which direction targetValue is compared to a daily value. Possible directions are KpiDirection.UP, KpiDirection.DOWN and KpiDirection.BOTH"""),
    @ParamDoc(type = "boolean",name = "enabled",value = "Enable or disable sub-kpi")})
    @ReturnDoc(value = "True if sub-kpi has been successfully created or updated")
    boolean createOrUpdateSubKpi(KpiType kpiType, LocationSpec dailyValue, LocationSpec dailyTargetValue, String description, double tolerance, KpiDirection direction, boolean enabled);

    /**
     * Removes the sub-KPI keyed by the given daily value location, which is the same key
     * createOrUpdateSubKpi uses, and returns whether the deletion succeeded.
     */
    @MethodDoc(value = "Delete sub-kpi based on dailyValue.")
    @ParamDocs(@ParamDoc(type = "LocationItem",name = "dailyValue",value = "The LocationItem that defines the sub-kpi to delete."))
    @ReturnDoc(value = "True if sub-kpi has been successfully deleted")
    boolean deleteSubKpi(LocationSpec dailyValue);
}
