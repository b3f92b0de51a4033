/*
 * Carries one cacheId string as a request body. Lombok supplies the accessors, equality and
 * constructors.
 */
package dk.elrirex.commons.dto.watermanager;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@EqualsAndHashCode
@ToString
@NoArgsConstructor
@AllArgsConstructor
public class LocationSpecAliasesCheckRequestDto {
	@Getter @Setter
	private String cacheId;
}
