/*
 * Carries a numeric code, status text and error message for an error response.
 */
package dk.elrirex.commons.cloud.web;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
public class ErrorResponseDto {
    private int code;
    private String status;
    private String error;
}
