/*
 * Group of pump names sharing one combined flow; the pump list starts empty, but the setter or
 * constructor can replace it.
 */
package dk.elrirex.commons.modules.sewerview;

import java.util.ArrayList;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class PumpGroup {

    private List<String> pumps = new ArrayList<>();

    private Double combinedFlow;
}
