/*
 * Collects named Parameter records in a list that subclasses fill through setValues. Each add
 * method builds one Parameter with a name and one kind of value: a number, a text, a text list, a
 * number list, a map or a two-dimensional relation. It sets an optional visibility flag and, in
 * the tank variants, the tank as sub unit element, then appends it. Lombok generates accessors,
 * equals, hashCode and toString, so two instances compare by their lists.
 */
package dk.elrirex.commons.parameters;

import dk.elrirex.commons.modules.parameter.Parameter;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class BaseParameters {

    /**
     * LinkedList keeps insertion order; no add method checks for duplicate names, so adding a name
     * twice stores two entries.
     */
    protected List<Parameter> simpleParameters = new LinkedList<>();

    /**
     * Empties the list; call it before running setValues again, because the shown setValues
     * overrides only append.
     */
    public void clearValues() {
        simpleParameters.clear();
    }

    /**
     * Overloads without the visible flag never call setVisible, so visibility keeps the Parameter
     * default.
     */
    public void addSimpleParameter(String name, double value) {
        Parameter parameter = new Parameter();
        parameter.setName(name);
        parameter.setValue(value);
        simpleParameters.add(parameter);
    }

    public void addSimpleParameter(String name, double value, boolean visible) {
        Parameter parameter = new Parameter();
        parameter.setName(name);
        parameter.setValue(value);
        parameter.setVisible(visible);
        simpleParameters.add(parameter);
    }

    public void addStringParameters(String name, String attribute) {
        Parameter parameter = new Parameter();
        parameter.setName(name);
        parameter.setValueTxt(attribute);
        simpleParameters.add(parameter);
    }

    public void addStringParameters(String name, String attribute, boolean visible) {
        Parameter parameter = new Parameter();
        parameter.setName(name);
        parameter.setValueTxt(attribute);
        parameter.setVisible(visible);
        simpleParameters.add(parameter);
    }

    /**
     * Stores a list of strings through setValuesTxt, unlike the single-string overloads above,
     * which use setValueTxt.
     */
    public void addStringParameters(String name, List<String> attribute) {
        Parameter parameter = new Parameter();
        parameter.setName(name);
        parameter.setValuesTxt(attribute);
        simpleParameters.add(parameter);
    }

    public void addStringParameters(String name, List<String> attribute, boolean visible) {
        Parameter parameter = new Parameter();
        parameter.setName(name);
        parameter.setValuesTxt(attribute);
        parameter.setVisible(visible);
        simpleParameters.add(parameter);
    }

    public void addListParameters(String name, List<Double> attribute) {
        Parameter parameter = new Parameter();
        parameter.setName(name);
        parameter.setValues(attribute);
        simpleParameters.add(parameter);
    }

    public void addListParameters(String name, List<Double> attribute, boolean visible) {
        Parameter parameter = new Parameter();
        parameter.setName(name);
        parameter.setValues(attribute);
        parameter.setVisible(visible);
        simpleParameters.add(parameter);
    }

    public void addMapParameters(String name, Map<Double, Double> attribute, boolean visible) {
        Parameter parameter = new Parameter();
        parameter.setName(name);
        parameter.setValuesMap(attribute);
        parameter.setVisible(visible);
        simpleParameters.add(parameter);
    }

    /**
     * The two-dimensional array is stored in the Parameter's relation field.
     */
    public void addArrayParameter(String name, double[][] value) {
        Parameter parameter = new Parameter();
        parameter.setName(name);
        parameter.setRelation(value);
        simpleParameters.add(parameter);
    }

    public void addArrayParameter(String name, double[][] value, boolean visible) {
        Parameter parameter = new Parameter();
        parameter.setName(name);
        parameter.setRelation(value);
        parameter.setVisible(visible);
        simpleParameters.add(parameter);
    }

    /**
     * The tank variants tag the Parameter with the tank name as its sub unit element.
     */
    public void addSimpleParameterTank(String tank, String name, double value) {
        Parameter parameter = new Parameter();
        parameter.setName(name);
        parameter.setValue(value);
        parameter.setSubUnitElement(tank);
        simpleParameters.add(parameter);
    }

    public void addSimpleParameterTank(String tank, String name, double value, boolean visible) {
        Parameter parameter = new Parameter();
        parameter.setName(name);
        parameter.setValue(value);
        parameter.setSubUnitElement(tank);
        parameter.setVisible(visible);
        simpleParameters.add(parameter);
    }

    public void addArrayParameterTank(String tank, String name, double[][] value) {
        Parameter parameter = new Parameter();
        parameter.setName(name);
        parameter.setRelation(value);
        parameter.setSubUnitElement(tank);
        simpleParameters.add(parameter);
    }

    public void addArrayParameterTank(String tank, String name, double[][] value, boolean visible) {
        Parameter parameter = new Parameter();
        parameter.setName(name);
        parameter.setRelation(value);
        parameter.setSubUnitElement(tank);
        parameter.setVisible(visible);
        simpleParameters.add(parameter);
    }

    public void addArrayParameterTank(String tank, String name, double[][] value, boolean visible, boolean shared) {
        Parameter parameter = new Parameter();
        parameter.setName(name);
        parameter.setRelation(value);
        parameter.setSubUnitElement(tank);
        // When shared is true, the control type is set to sharedTankRelation; when false, it is
        // set to null.
        parameter.setControlType(shared ? "sharedTankRelation" : null);
        parameter.setVisible(visible);
        simpleParameters.add(parameter);
    }

    /**
     * Empty hooks that subclasses override to append their parameters; the second overload
     * receives the tank names.
     */
    public void setValues() {}
    public void setValues(List<String> tanks) {}


}
