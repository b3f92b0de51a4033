/*
 * Wraps a list of StaticLayer entries, starting empty unless the all-args constructor supplies
 * one.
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
public class StaticLayers {
    private List<StaticLayer> staticLayers = new ArrayList<>();
}
