/*
 * Declares one calculation that estimates nitrous oxide emission for a single tank from
 * measurements, tank geometry and rotor settings. It returns every result and intermediate value
 * keyed by name. Callers build string-keyed input maps whose per-tank keys join a fixed
 * measurement name to the tank name. They choose whether rotor and airflow terms take part, and
 * supply a rotor efficiency table and submersion factor points. Unlike the weather and upload
 * interfaces, the method declares no checked exception.
 */
package dk.elrirex.api;

import dk.elrirex.commons.cloud.javadoc.ClassDoc;
import dk.elrirex.commons.cloud.javadoc.ExampleDoc;
import dk.elrirex.commons.cloud.javadoc.MethodDoc;
import dk.elrirex.commons.cloud.javadoc.ParamDoc;
import dk.elrirex.commons.cloud.javadoc.ParamDocs;
import dk.elrirex.commons.cloud.javadoc.ReturnDoc;
import dk.elrirex.commons.cloud.starlab.DataItem;

import java.time.ZonedDateTime;
import java.util.Map;

/**
 * The example uses Groovy-style syntax, as the array literals with 'as double[]' show. Input keys
 * are built by plain concatenation, so with tank "TANK 1" the oxygen key becomes "O2TANK 1" with
 * no separator between the parts.
 */
@ClassDoc(name = "N2O tank emission", value = "The N2O tank emission calculator is a general tool for estimation of the N2O emission from a single tank. "
		+ "The calculations estimates three fractions of emission:\n" + 
		"1) Base emission, which is the part which not depends on the aeration.\n" + 
		"2) Difusor aerated emission.\n" + 
		"3) Rotor aerated emission.\n" + 
		"\n" + 
		"To estimated the emission, the following inputs are needed:\n")
@ExampleDoc(title = "", value = "Map<String, DataItem> filteredData = new HashMap<>();\n" + 
		"String unitOperation = \"BIOLOGY\";\n" + 
		"String prefix = \"LINE 1\";\n" + 
		"String tank = \"TANK 1\";\n" + 
		"Map<String, Double> tankConfigMap = new HashMap<>();\n" + 
		"boolean rotor = true;\n" + 
		"boolean airflow = true;\n" + 
		"ZonedDateTime now = ZonedDateTime.now();\n" + 
		"Map<String, Double> rotorEfficiencyMap = new HashMap<>();\n" + 
		"double[][] submersionFactor = [[1.0, 1.0] as double[], [2.0, 1.8] as double[]] as double[][]\n" + 
		"\n" + 
		"// Create map with data:\n" + 
		"DataItem dataItem = new DataItem(1.0, 0.0, ZonedDateTime.now(), new LocationItem(\"\", \"\", \"\", \"\"));\n" + 
		"filteredData.put(\"Temperature\", dataItem);\n" + 
		"filteredData.put(\"N2O\" + tank, dataItem);\n" + 
		"filteredData.put(\"O2\" + tank, dataItem);\n" + 
		"filteredData.put(\"Airflow\" + tank, dataItem);\n" + 
		"filteredData.put(\"Rotors\" + tank, dataItem);\n" + 
		"filteredData.put(\"RotorSubmersion\" + tank, dataItem);\n" + 
		"filteredData.put(\"PowerConsumption\" + tank, dataItem);\n" + 
		"\n" + 
		"// Tank config\n" + 
		"tankConfigMap.put(\"tankVolume\", 1000.0d);\n" + 
		"tankConfigMap.put(\"tankDepth\", 3.0d);\n" + 
		"tankConfigMap.put(\"tankDiffuserCoverage\", 50.0d);\n" + 
		"tankConfigMap.put(\"tankDiffuserHeight\", 0.1d);\n" + 
		"\n" + 
		"// If rotors:\n" + 
		"filteredData.put(\"Rotors\" + tank, dataItem);\n" + 
		"filteredData.put(\"RotorSubmersion\" + tank, dataItem);\n" + 
		"filteredData.put(\"PowerConsumption\" + tank, dataItem);\n" + 
		"\n" + 
		"// If aeration:\n" + 
		"filteredData.put(\"Airflow\" + tank, dataItem);\n" + 
		"\n" + 
		"rotorEfficiencyMap.put(\"EFFICIENCY_1_ROTOR\", 1.0d);\n" + 
		"rotorEfficiencyMap.put(\"EFFICIENCY_2_ROTOR\", 2.0d);\n" + 
		"rotorEfficiencyMap.put(\"EFFICIENCY_3_ROTOR\", 3.0d);\n" + 
		"rotorEfficiencyMap.put(\"EFFICIENCY_4_ROTOR\", 4.0d);\n" + 
		"rotorEfficiencyMap.put(\"EFFICIENCY_5_ROTOR\", 5.0d);\n" + 
		"\n" + 
		"log.info(\"filteredData: \" + filteredData);\n" + 
		"log.info(\"prefix: \" + prefix);\n" + 
		"log.info(\"tank: \" + tank);\n" + 
		"log.info(\"tankConfigMap: \" + tankConfigMap);\n" + 
		"log.info(\"rotor: \" + rotor);\n" + 
		"log.info(\"airflow: \" + airflow);\n" + 
		"log.info(\"now: \" + now);\n" + 
		"log.info(\"rotorEfficiencyMap: \" + rotorEfficiencyMap);\n" + 
		"log.info(\"SubmersionFactor: \" + submersionFactor);\n" + 
		"\n" + 
		"// Run calculation:\n" + 
		"Map<String, DataItem> output = n2oTankEmissionService.emissionTank(filteredData, unitOperation, prefix, tank,\n" + 
		"\t\ttankConfigMap, rotor, airflow, now, rotorEfficiencyMap, submersionFactor);\n" + 
		"\n" + 
		"// Temp: log output to see results. It is recomended to delete this.\n" + 
		"for (String key : output.keySet()) {\n" + 
		"\tlog.info(\"Output data: \" + key + \": \" + output.get(key));\n" + 
		"}\n")
public interface StarlabN2oTankEmissionService {

	// filteredData mixes a tank-independent entry such as "Temperature" with per-tank entries
	// formed as measurement name plus tank. The tank string passed here must therefore match
	// exactly the suffix used when the map was filled. tankConfigMap holds plain doubles for
	// volume, depth, diffuser coverage and diffuser height; the example gives 1000.0, 3.0, 50.0
	// and 0.1. Rotor efficiencies are keyed EFFICIENCY_n_ROTOR, for n from 1 to 5 in the example.
	// submersionFactor is an array of pairs, such as {1.0, 1.0} and {2.0, 1.8}, which feeds the
	// s-function. The rotor and airflow flags decide which optional inputs the map must carry.
	@MethodDoc(value = "Calculates the N2O emission for a tank. This method takes various input parameters related to tank configuration,\n" + 
			"environmental conditions, and operational settings to estimate the N2O emission from a single tank. The calculation\n" + 
			"considers three fractions of emission: base emission, diffuser aerated emission, and rotor aerated emission.\n")
	@ParamDocs(value = {
			@ParamDoc(type = "Map<String, DataItem>", name = "filteredData", value = "A map containing the relevant filtered data. Required keys are given in example."),
			@ParamDoc(type = "String", name = "unitOperation", value = "Unitoperation name, e.g., \"BIOLOGY\""),
			@ParamDoc(type = "String", name = "prefix", value = "Line name, e.g., \"LINE 1\""),
			@ParamDoc(type = "String", name = "tank", value = "Tank name, e.g., \"TANK 1\""),
			@ParamDoc(type = "Map<String, Double>", name = "tankConfigMap", value = "A Map containing tank configuration parameters. Required keys are given in example."),
			@ParamDoc(type = "boolean", name = "rotor", value = "Defines if rotors should be included in the calculation"),
			@ParamDoc(type = "boolean", name = "airflow", value = "Defines if airflow should be included in the calculation"),
			@ParamDoc(type = "ZonedDateTime", name = "now", value = "Current time"),
			@ParamDoc(type = "Map<String, Double>", name = "rotorEfficiencyMap", value = "A Map with the rotor efficiency. See details in example."),
			@ParamDoc(type = "double[][]", name = "submersionFactor", value = "A double array (input to a s-function) for submersion factor calculation") })
	@ReturnDoc(value = "A map containing all calculated results and intermediate values for N2O emission estimation")
	Map<String, DataItem> emissionTank(Map<String, DataItem> filteredData, String unitOperation, String prefix,
			String tank, Map<String, Double> tankConfigMap, boolean rotor, boolean airflow, ZonedDateTime now,
			Map<String, Double> rotorEfficiencyMap, double[][] submersionFactor);

}
