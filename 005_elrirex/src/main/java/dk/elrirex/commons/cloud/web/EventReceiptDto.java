/*
 * Holds the translatable text, action and signer of an event receipt.
 */
package dk.elrirex.commons.cloud.web;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@NoArgsConstructor
public class EventReceiptDto {
    private String translatableText;
    private String action;
    private String signedBy;

}
