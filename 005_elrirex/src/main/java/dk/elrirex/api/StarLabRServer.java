/*
 * Lets scripts run R code through an 'rserver' handle and get the result back as a JSON string.
 * One overload runs a named custom script; the other calls a function from an R library. Both pass
 * inputs as a map from R variable name to value.
 */
package dk.elrirex.api;

import dk.elrirex.commons.cloud.javadoc.ClassDoc;
import dk.elrirex.commons.cloud.javadoc.ExampleDoc;
import dk.elrirex.commons.cloud.javadoc.MethodDoc;
import dk.elrirex.commons.cloud.javadoc.ParamDoc;
import dk.elrirex.commons.cloud.javadoc.ParamDocs;
import dk.elrirex.commons.cloud.javadoc.ReturnDoc;

import java.util.Map;

/**
 * In the example, the map holds x = 2 and is passed with the script name test.R. The caller
 * receives the JSON text and must parse it itself.
 */
@ClassDoc(name = "RServer", value = "The Interface RServer is used to execute R code."
        + " It is accessed through calling 'rserver' and the name of the desired method."
        + " It is possible to write custom R code, by clicking the 'R Scripts' button in"
        + " the top bar. Execution of a custom R code called 'test.R' is shown in the example below:")
@ExampleDoc(title = "",
        value = ("String executeRCode() {\n"
        + "    Map<String, Object> arguments = new HashMap<>();\n"
        + "    arguments.put(\"x\", 2);\n"
        + "    String jsonResponse = rserver.execute(\"test.R\", arguments);\n"
        + "    return jsonResponse;\n"
        + "}"))
public interface StarLabRServer {

    @MethodDoc("Executes a custom R script with arguments.")
    @ParamDocs({
        @ParamDoc(type = "String", name = "scriptName", value = "The name of the R script"),
        @ParamDoc(type = "Map<String, Object>", name = "variables", value = "A map containing the variable name as key and the value as value"),
    })
    @ReturnDoc("The result of the execution as JSON")
    public String execute(String scriptName, Map<String, Object> variables) throws Exception;

    /**
     * Overload with three arguments: the library and function names replace the script name, and
     * the variables map works as in the script overload.
     */
    @MethodDoc("Executes a predefined R function from a specific library.")
    @ParamDocs({
        @ParamDoc(type = "String", name = "library", value = "The library containing the R function"),
        @ParamDoc(type = "String", name = "function", value = "The R function"),
        @ParamDoc(type = "Map<String, Object>", name = "variables", value = "A map containing the variable name as key and the value"),})
    @ReturnDoc("The result of the execution as JSON")
    public String execute(String library, String function, Map<String, Object> variables) throws Exception;
}
