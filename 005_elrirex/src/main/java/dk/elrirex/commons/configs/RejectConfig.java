/*
 * Lombok data holder for reject lines and their editor; the list starts empty so addLine can
 * append on a default-constructed instance.
 */
package dk.elrirex.commons.configs;

import java.util.ArrayList;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class RejectConfig {
    private List<RejectLine> lines = new ArrayList<>();
    private String changedBy;

    public void addLine(RejectLine configLine){
        lines.add(configLine);
    }

}
