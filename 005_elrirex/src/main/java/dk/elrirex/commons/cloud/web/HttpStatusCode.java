/*
 * HTTP status codes, each with a numeric code and a text; only OK is defined.
 */
package dk.elrirex.commons.cloud.web;

import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor
public enum HttpStatusCode {
    OK(200, "OK");

    private final int code;
    private final String status;
}
