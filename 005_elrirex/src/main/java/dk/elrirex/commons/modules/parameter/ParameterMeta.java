/*
 * Describes a parameter together with its display metadata. The copy constructor merges two
 * sources: display fields and the name come from a template meta, while value, relation,
 * repetition, sub-unit and value collections come from a concrete parameter.
 */
package dk.elrirex.commons.modules.parameter;

import dk.elrirex.commons.cloud.LocationSpec;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

import org.apache.commons.text.WordUtils;

/**
 * Equality also compares the fields inherited from Parameter.
 */
@EqualsAndHashCode(callSuper = true)
@Data
@NoArgsConstructor
public class ParameterMeta extends Parameter {

    private String externalName;
    private String translatableName;
    private String unit;
    private String yaxisUnit;
    private LocationSpec cometXLocSpec;
    private LocationSpec cometYLocSpec;
    private ParameterTypeEnum type;
    private List<DropMenu> dropMenu;
    private String radioOn;
    private String radioOff;

    public ParameterMeta(ParameterMeta meta, Parameter parameter){

        if(parameter.getSubUnitElement() != null) {
            // Each word of the sub-unit is capitalised after lowercasing, e.g. name "Speed" with
            // sub-unit "FRONT LEFT" becomes "Speed Front Left".
            this.externalName = meta.getExternalName() + " " + WordUtils.capitalize(parameter.getSubUnitElement().toLowerCase());
        } else {
            this.externalName = meta.getExternalName();
        }

        // Fields are assigned by reference, so the new object shares the template's drop menu list
        // and location specs.
        this.dropMenu = meta.getDropMenu();
        this.type = meta.getType();
        this.unit = meta.getUnit();
        this.yaxisUnit = meta.getYaxisUnit();
        this.cometXLocSpec = meta.getCometXLocSpec();
        this.cometYLocSpec = meta.getCometYLocSpec();
        this.radioOff = meta.getRadioOff();
        this.radioOn = meta.getRadioOn();

        setName(meta.getName());
        setValue(parameter.getValue());
        setRelation(parameter.getRelation());
        setRepeat(parameter.getRepeat());
        setSubUnitElement(parameter.getSubUnitElement());
        setUnitOperation(parameter.getUnitOperation());
        setValues(parameter.getValues());
        setValueTxt(parameter.getValueTxt());
        setValuesTxt(parameter.getValuesTxt());
        setValuesMap(parameter.getValuesMap());
        setControlType(parameter.getControlType());

    }
}
