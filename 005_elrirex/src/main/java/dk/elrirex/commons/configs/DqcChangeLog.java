package dk.elrirex.commons.configs;

import java.time.ZonedDateTime;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/** A logged change of a DQC node configuration */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class DqcChangeLog {
    private ZonedDateTime time;
}
