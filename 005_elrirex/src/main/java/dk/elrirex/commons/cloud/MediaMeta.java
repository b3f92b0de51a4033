/*
 * Wraps a byte array; Lombok's generated equals compares the array contents, not the references.
 */
package dk.elrirex.commons.cloud;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
@EqualsAndHashCode
public class MediaMeta {
    private byte[] bytes;
}
