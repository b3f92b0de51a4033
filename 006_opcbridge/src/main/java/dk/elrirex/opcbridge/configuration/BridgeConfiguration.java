/*
 * Holds the bridge's setup: the transfer definitions, the client server definitions, the star
 * definition and a browseDetails flag. Lombok supplies accessors, equals, hashCode and toString.
 * The no-argument constructor is private, so outside code builds instances with the three-argument
 * constructor.
 */
package dk.elrirex.opcbridge.configuration;

import dk.elrirex.opcbridge.dto.ServerDefinition;
import dk.elrirex.opcbridge.dto.StarDefinition;
import dk.elrirex.opcbridge.dto.TransferDefinition;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.List;

import lombok.AccessLevel;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@NoArgsConstructor(access = AccessLevel.PRIVATE)
@ToString
@Getter
@Setter
@EqualsAndHashCode
@SuppressFBWarnings
public class BridgeConfiguration {

  public List<TransferDefinition> transferDefinitions;
  public List<ServerDefinition> clientDefinitions;
  public StarDefinition starDefinition;
  /**
   * The constructor never sets this flag, so it stays true unless setBrowseDetails changes it.
   * Being a Boolean, it can also be set to null.
   */
  private Boolean browseDetails = true;

  /**
   * Stores the given lists and definition by reference, so later changes to those lists show
   * through.
   */
  public BridgeConfiguration(
      final List<TransferDefinition> transferDefinitions,
      final List<ServerDefinition> clientDefinitions,
      final StarDefinition starDefinition) {
    this.transferDefinitions = transferDefinitions;
    this.clientDefinitions = clientDefinitions;
    this.starDefinition = starDefinition;
  }
}
