/*
 * Holds a response for one request: a finished flag, the request id, the payload as Base64 text
 * and an error message.
 */
package dk.elrirex.commons.cloud.starlab;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class ByteDto {
    private boolean finished;
    private String requestId;
    private String base64encodedBytes;
    private String error;
}
