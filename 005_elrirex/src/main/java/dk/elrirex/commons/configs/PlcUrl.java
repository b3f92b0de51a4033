package dk.elrirex.commons.configs;

import lombok.Data;
import lombok.NoArgsConstructor;

/** A PLC address in a PLC export configuration */
@Data
@NoArgsConstructor
public class PlcUrl {
}
