/*
 * Carries media bytes as a Base64 string so an image can travel inside a JSON body; the
 * constructor encodes the MediaMeta bytes once.
 */
package dk.elrirex.commons.cloud.web;

import dk.elrirex.commons.cloud.MediaMeta;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import org.apache.commons.codec.binary.Base64;

@Getter
@Setter
@NoArgsConstructor
public class MediaMetaDto {
    private String image;
    public MediaMetaDto(MediaMeta  mediaMeta){
        this.setImage(Base64.encodeBase64String(mediaMeta.getBytes()));
    }
}
