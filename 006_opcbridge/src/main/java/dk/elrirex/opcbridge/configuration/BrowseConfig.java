/*
 * Spring component carrying one browseDetails flag with a Lombok getter and setter. The flag
 * starts null because nothing initialises it.
 */
package dk.elrirex.opcbridge.configuration;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import org.springframework.stereotype.Component;

@Component
@Getter
@Setter
@EqualsAndHashCode
@ToString
public class BrowseConfig {

  private Boolean browseDetails;

  public BrowseConfig() {}
}
