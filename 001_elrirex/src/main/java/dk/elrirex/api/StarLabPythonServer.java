/*
 * Declares the Python script execution service, documented under the name PythonServer, as five
 * runScript overloads with no implementation here. The two simplest overloads return stdout as a
 * String. The three that take an argument map return a PythonServerReturnItem with stdout, stderr
 * and a return code, and each one after the first adds one more named input: a model name, then a
 * parameters file. The annotations carry only descriptive text.
 */
package dk.elrirex.api;

import dk.elrirex.commons.cloud.javadoc.ClassDoc;
import dk.elrirex.commons.cloud.javadoc.ExampleDoc;
import dk.elrirex.commons.cloud.javadoc.MethodDoc;
import dk.elrirex.commons.cloud.javadoc.ParamDoc;
import dk.elrirex.commons.cloud.javadoc.ParamDocs;
import dk.elrirex.commons.cloud.javadoc.ReturnDoc;
import dk.elrirex.commons.cloud.starlab.PythonServerReturnItem;

import java.util.List;
import java.util.Map;

@ClassDoc(name = "PythonServer", value =

        "The Interface PythonServer is used to execute Python code. It is accessed through calling 'pythonserver."
                + "runScript(myScript.py, List.of(\"arg1\",\"arg2\")).'and the name of the desired method. It is possible to write custom python "
                + "code, by clicking the 'Scripts' button in the top bar.\\\n\t\t "
                + "Execution of a custom python code called 'myScript.py' is shown in the example below:"

        + "\"\"\")\n")

@ExampleDoc(title = "", value = """
        String executePythonCode() {
            String response = pythonserver.runScript("myScript.py")");
            return response;
        }""")
public interface StarLabPythonServer {

    /**
     * Every overload declares throws Exception, so callers must catch it or propagate it.
     */
    @MethodDoc("Executes a custom Python script.")
    @ParamDocs({
            // ParamDoc types and names are plain strings, so they must be edited by hand to stay
            // in step with the Java parameters below.
            @ParamDoc(type = "String", name = "script", value = "Name of the script file")
    })
    @ReturnDoc("Stdout from the execution as String")
    String runScript(String script) throws Exception;

    /**
     * The static type of the second argument picks the overload, so a bare null there is ambiguous
     * between the List and Map versions and does not compile.
     */
    @MethodDoc("Executes a custom Python script with a list of variables.")
    @ParamDocs({
            @ParamDoc(type = "String", name = "script", value = "Name of the script file"),
            @ParamDoc(type = "List<String>", name = "variables", value = "List of variables")
    })
    @ReturnDoc("Stdout from the execution as String")
    String runScript(String script, List<String> variables) throws Exception;

    /**
     * From this overload on, the result is a PythonServerReturnItem rather than raw stdout, so
     * stderr and the return code can be read separately.
     */
    @MethodDoc("Executes a custom Python script with a map of arguments.")
    @ParamDocs({
            @ParamDoc(type = "String", name = "script", value = "Name of the script file"),
            @ParamDoc(type = "Map<String, Object>", name = "arguments", value = "Map of arguments")
    })
    @ReturnDoc("Results of the execution including logs and error messages")
    PythonServerReturnItem runScript(String script, Map<String, Object> arguments) throws Exception;

    @MethodDoc("Executes a custom Python script with a map of arguments, and a model file.")
    @ParamDocs({
            @ParamDoc(type = "String", name = "script", value = "Name of the script file. use the string MODEL_FILE instead of the path for the model file"),
            @ParamDoc(type = "Map<String, Object>", name = "arguments", value = "Map of arguments"),
            @ParamDoc(type = "String", name = "modelName", value = "Name of the model used in the script")
    })
    @ReturnDoc("Results of the execution including logs and error messages")
    PythonServerReturnItem runScript(String script, Map<String, Object> arguments, String modelName) throws Exception;

    /**
     * modelName and parametersFile are both Strings, so the compiler cannot catch them being
     * passed in swapped order.
     */
    @MethodDoc("Executes a custom Python script with a map of arguments, a model file and a parameters file.")
    @ParamDocs({
            @ParamDoc(type = "String", name = "script", value = "Name of the script file. use the string MODEL_FILE instead of the path for the model file"),
            @ParamDoc(type = "Map<String, Object>", name = "arguments", value = "Map of arguments"),
            @ParamDoc(type = "String", name = "modelName", value = "Name of the model used in the script"),
            @ParamDoc(type = "String", name = "parametersFile", value = "Name of the parameters file used in the script")
    })
    @ReturnDoc("Results of the execution including logs and error messages")
    PythonServerReturnItem runScript(String script, Map<String, Object> arguments, String modelName, String parametersFile) throws Exception;
}
