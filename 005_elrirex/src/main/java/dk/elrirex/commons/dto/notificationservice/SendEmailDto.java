/*
 * Describes one outgoing email with attachment; having only @Data, its sole constructor takes no
 * arguments.
 */
package dk.elrirex.commons.dto.notificationservice;

import java.util.List;

import lombok.Data;

@Data
public class SendEmailDto {
    private List<String> recipients;
    private String subject;
    private String text;
    private boolean textIsHtml;
    private byte[] attachment;
    private String attachmentFileName;
}
