/*
 * Lombok-generated bean holding a numeric limit and a time-back count.
 */
package dk.elrirex.commons.dto.watermanager;

import lombok.Data;
import lombok.NoArgsConstructor;

@NoArgsConstructor
@Data
public class LimitConfig {
    private Double limit;
    private Integer timeBack;
}
