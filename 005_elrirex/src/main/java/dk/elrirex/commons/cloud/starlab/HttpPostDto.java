/*
 * Pairs a target URL with the JSON body to post to it.
 */
package dk.elrirex.commons.cloud.starlab;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class HttpPostDto {

    private String url;
    private String postJson;
}
