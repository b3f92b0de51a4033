/*
 * Groups LocationSpecAliasDto pairs under one cacheId string.
 */
package dk.elrirex.commons.dto.watermanager;

import java.util.ArrayList;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@EqualsAndHashCode @ToString
@NoArgsConstructor @AllArgsConstructor
public class LocationSpecAliasesDto {
	@Getter @Setter private String cacheId;
	/**
	 * The no-args constructor starts with an empty mutable list. The all-args constructor stores
	 * whatever list it receives, including null.
	 */
	@Getter @Setter private List<LocationSpecAliasDto> aliases = new ArrayList<>();
}
