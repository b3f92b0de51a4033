package dk.elrirex.commons.configs;

import lombok.Data;
import lombok.NoArgsConstructor;

/** Key of a translatable text, such as a PLC tag's description */
@Data
@NoArgsConstructor
public class TextKey {
}
