/*
 * Adds one main parameter, LINEWD, to the inherited list through either setValues overload; the
 * tank list is ignored.
 */
package dk.elrirex.commons.parameters;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class BaseMainParameters extends BaseParameters {

    // Parameters
    public double LINEWD = 1;

    @Override
    public void setValues() {
        addSimpleParameter("LINEWD", LINEWD);
    }

    @Override
    public void setValues(List<String> tanks) {
        addSimpleParameter("LINEWD", LINEWD);
    }

}
