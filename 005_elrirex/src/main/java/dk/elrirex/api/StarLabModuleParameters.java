/*
 * Gives scripts read access to parameters of the standard modules on the plant. Use runs in two
 * stages. First, modulesIdAndName and parameterKeyNameAndValue log what exists, namely the module
 * ids and each module's keys, lines and sub-unit elements; they do this only in validate mode.
 * Then the four getParameter methods take those values and return the current value in one of four
 * shapes. The class doc warns that available parameters may change, so ids and keys copied into a
 * script are not guaranteed to stay valid.
 */
package dk.elrirex.api;

import dk.elrirex.commons.cloud.javadoc.ClassDoc;
import dk.elrirex.commons.cloud.javadoc.ExampleDoc;
import dk.elrirex.commons.cloud.javadoc.MethodDoc;
import dk.elrirex.commons.cloud.javadoc.ParamDoc;
import dk.elrirex.commons.cloud.javadoc.ParamDocs;
import dk.elrirex.commons.cloud.javadoc.ReturnDoc;

import java.util.List;

@ClassDoc(name = "ModuleParameters", value = "The Interface provides access to parameters used by the standard modules running on the plant. Available parameters may change over time and can break lab scripts. There is no guarantee of backwards compatibility")
@ExampleDoc(title = "", value = """
                              void moduleParameters.modulesIdAndName("en_UK")
                              void moduleParameters.parameterKeyNameAndValue(40, "en_UK");
                              double moduleParameters.getParameterDouble(40, "LINEWD", "BIOLOGY LINE 1","") 
                              """)
public interface StarLabModuleParameters {

    /**
     * All four getters share the same lookup: module id, parameter key, line and an optional
     * sub-unit element. Choose the getter whose return type matches the parameter; this one
     * returns Double for a single number.
     */
    @MethodDoc("Returns a parameter value")
    @ParamDocs({
        @ParamDoc(type = "int", name = "moduleId", value = "Id for module which can be found using modulesIdAndName."),
        @ParamDoc(type = "String", name = "parameterKey", value = "key for parameter which can be found using parameterKeyNameAndValue."),
        @ParamDoc(type = "String", name = "line", value = "line for parameter which can be found using parameterKeyNameAndValue."),
        @ParamDoc(type = "String", name = "subUnitElement", value = "subUnitElement for parameter which can be found using parameterKeyNameAndValue. Can be null.")
    }
    )
    @ReturnDoc("Current Double value of parameter")
    public Double getParameterDouble(int moduleId, String parameterKey, String line, String subUnitElement) throws Exception;

    /**
     * Same lookup as getParameterDouble, for a parameter whose value is a list of doubles.
     */
    @MethodDoc("Returns a parameter value")
    @ParamDocs({
        @ParamDoc(type = "int", name = "moduleId", value = "Id for module which can be found using modulesIdAndName."),
        @ParamDoc(type = "String", name = "parameterKey", value = "key for parameter which can be found using parameterKeyNameAndValue."),
        @ParamDoc(type = "String", name = "line", value = "line for parameter which can be found using parameterKeyNameAndValue."),
        @ParamDoc(type = "String", name = "subUnitElement", value = "subUnitElement for parameter which can be found using parameterKeyNameAndValue. Can be null.")
    }
    )
    @ReturnDoc("Current List<Double> value of parameter")
    public List<Double> getParameterList(int moduleId, String parameterKey, String line, String subUnitElement) throws Exception;

    /**
     * Same lookup, for a parameter holding a true/false setting, returned as a Boolean.
     */
    @MethodDoc("Returns a parameter value")
    @ParamDocs({
        @ParamDoc(type = "int", name = "moduleId", value = "Id for module which can be found using modulesIdAndName."),
        @ParamDoc(type = "String", name = "parameterKey", value = "key for parameter which can be found using parameterKeyNameAndValue."),
        @ParamDoc(type = "String", name = "line", value = "line for parameter which can be found using parameterKeyNameAndValue."),
        @ParamDoc(type = "String", name = "subUnitElement", value = "subUnitElement for parameter which can be found using parameterKeyNameAndValue. Can be null.")
    }
    )
    @ReturnDoc("Current Boolean value of parameter")
    public Boolean getParameterBoolean(int moduleId, String parameterKey, String line, String subUnitElement) throws Exception;

    /**
     * Same lookup, for a parameter holding a relation, returned as a two-dimensional double array.
     */
    @MethodDoc("Returns a parameter value")
    @ParamDocs({
        @ParamDoc(type = "int", name = "moduleId", value = "Id for module which can be found using modulesIdAndName."),
        @ParamDoc(type = "String", name = "parameterKey", value = "key for parameter which can be found using parameterKeyNameAndValue."),
        @ParamDoc(type = "String", name = "line", value = "line for parameter which can be found using parameterKeyNameAndValue."),
        @ParamDoc(type = "String", name = "subUnitElement", value = "subUnitElement for parameter which can be found using parameterKeyNameAndValue. Can be null.")
    }
    )
    @ReturnDoc("Current double[][] value of parameter")
    public double[][] getParameterRelation(int moduleId, String parameterKey, String line, String subUnitElement) throws Exception;

    /**
     * Returns nothing to the script. The module names and ids appear only in the log, and only in
     * validate mode, so a script author reads them there and writes the needed id into the script.
     */
    @MethodDoc("Logs a list of all modules and there ids. Only works in validate mode")
    @ParamDoc(type = "String", name = "language", value = "language in java \"Language Tag\" format. Fx. en-UK for english.")
    @ReturnDoc("Logs a list of all modules with there names and id number")
    public void modulesIdAndName(String language) throws Exception;

    @MethodDoc("Logs a list of all parameters for a module. Only works in validate mode")
    @ParamDocs({
        // moduleId comes from the modulesIdAndName output. language selects the language of the
        // listed names and uses the same tag format that modulesIdAndName takes.
        @ParamDoc(type = "int", name = "moduleId", value = "Id for module which can be found using modulesIdAndName."),
        @ParamDoc(type = "String", name = "language", value = "language in java \"Language Tag\" format. Fx. en-UK for english.")
    }
    )
    @ReturnDoc("Log output")
    public void parameterKeyNameAndValue(int moduleId, String language) throws Exception;

}
