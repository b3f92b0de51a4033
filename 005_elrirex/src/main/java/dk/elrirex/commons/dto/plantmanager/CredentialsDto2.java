/*
 * Carries login credentials plus an optional Google credential and numeric authentication code,
 * and converts to the plain CredentialsDto form.
 */
package dk.elrirex.commons.dto.plantmanager;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@EqualsAndHashCode
@NoArgsConstructor
@AllArgsConstructor
public class CredentialsDto2 {
  private String username;
  private String password;
  private String googleCredential;
  private Integer authenticationCode;

  public CredentialsDto2(String username, String password) {
    this.username = username;
    this.password = password;
  }

  /**
   * Keeps only username and password; googleCredential and authenticationCode are dropped.
   */
  public CredentialsDto toCredentialsDto() {
    return new CredentialsDto(username, password);
  }
}
