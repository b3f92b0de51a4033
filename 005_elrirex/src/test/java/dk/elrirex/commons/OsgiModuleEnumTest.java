/*
 * Checks that OsgiModuleEnum.getEnumFromName matches on display names, and that
 * RequiredBundlesList returns exactly four descriptors in a fixed order of id and type.
 */
package dk.elrirex.commons;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.tuple;

import dk.elrirex.commons.descriptors.Descriptor;

import org.junit.jupiter.api.Test;

class OsgiModuleEnumTest {

	@Test
	void findsModuleTypesByNameAndListsTheRequiredBundles() {
		assertThat(OsgiModuleEnum.getEnumFromName("FirstFlush")).isEqualTo(OsgiModuleEnum.FIRSTFLUSH);
		assertThat(OsgiModuleEnum.getEnumFromName("MetalDosing")).isEqualTo(OsgiModuleEnum.METAL);
		// Lookup goes by the display name, so the constant's own name METAL finds nothing.
		assertThat(OsgiModuleEnum.getEnumFromName("METAL")).isNull();

		assertThat(new RequiredBundlesList().getRequiredBundlesList())
				.extracting(Descriptor::getId, Descriptor::getType)
				.containsExactly(tuple(1, "InfoCenter"), tuple(2, "Services"), tuple(4, "Dqc"), tuple(5, "CustomIO"));
	}
}
