package dk.elrirex.commons.configs;

import lombok.Data;
import lombok.NoArgsConstructor;

/** A logged change of a facility's online/offline state in the DQC */
@Data
@NoArgsConstructor
public class DqcOnlineLog {
}
