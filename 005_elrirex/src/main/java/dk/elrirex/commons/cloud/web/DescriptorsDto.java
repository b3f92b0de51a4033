/*
 * Carries a set of descriptors; the field is public and also has Lombok accessors.
 */
package dk.elrirex.commons.cloud.web;

import dk.elrirex.commons.descriptors.Descriptor;

import java.util.Set;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
public class DescriptorsDto {

    public Set<Descriptor> descriptors;
}
