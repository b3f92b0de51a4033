/*
 * Declares a bridge that runs a Python script by file name, optionally with a list of string
 * arguments, and returns the script's standard output as a String. The annotations on the type and
 * on both overloads hold the user-facing description under the name PythonServer, with a usage
 * example.
 */
package dk.elrirex.api;

import dk.elrirex.commons.cloud.javadoc.ClassDoc;
import dk.elrirex.commons.cloud.javadoc.ExampleDoc;
import dk.elrirex.commons.cloud.javadoc.MethodDoc;
import dk.elrirex.commons.cloud.javadoc.ParamDoc;
import dk.elrirex.commons.cloud.javadoc.ParamDocs;
import dk.elrirex.commons.cloud.javadoc.ReturnDoc;

import java.util.List;

@ClassDoc(
        name = "PythonServer",
        value = """
                The Interface PythonServer is used to execute Python code. It is accessed through calling 'pythonserver.runScript(myScript.py, List.of("arg1","arg2")).'and the name of the desired method. It is possible to write custom python code, by clicking the 'Scripts' button in the top bar.\\
                \t\t Execution of a custom python code called 'myScript.py' is shown in the example below:""\")
                """
)
@ExampleDoc(title = "",
        value =
                // language=JAVA
                """
                String executePythonCode() {
                    String response = pythonserver.runScript("myScript.py")");
                    return response;
                }"""
)
public interface StarLabPythonServer {
    /**
     * Overload with no arguments; any failure while running the script reaches the caller as a
     * checked Exception.
     */
    @MethodDoc("Executes a custom Python script.")
    @ParamDocs(
            @ParamDoc(type = "String", name = "script", value = "Name of the script file")
    )
    @ReturnDoc("Stdout from the execution as String")
    String runScript(String scriptName) throws Exception;


    /**
     * The variables are passed to the script in list order; like the other overload, this one
     * returns stdout as text and throws a checked Exception on failure.
     */
    @MethodDoc("Executes a custom Python script with a list of variables.")
    @ParamDocs({
            // The documented name "script" is the label users see; the Java parameter itself is
            // called scriptName.
            @ParamDoc(type = "String", name = "script", value = "Name of the script file"),
            @ParamDoc(type = "List<String>", name = "variables", value = "List of variables")

    })
    @ReturnDoc("Stdout from the execution as String")
    String runScript(String scriptName, List<String> variables) throws Exception;
}
