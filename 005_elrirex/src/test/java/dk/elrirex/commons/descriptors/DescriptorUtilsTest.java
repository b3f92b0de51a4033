/*
 * Tests the descriptor utilities against a temporary base directory and a mocked cloud database.
 * It covers writing a descriptor to both a file under descriptors and the database, then reading
 * it back by file, by id and as a list, and deleting it. It also checks that malformed files and
 * protected ids are refused. The system version is read from a version file in the base directory
 * and cached in a static field of SystemConfig, so the cache is cleared before and after each
 * test.
 */
package dk.elrirex.commons.descriptors;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import dk.elrirex.commons.BaseDirTest;
import dk.elrirex.api.CloudDatabase;
import dk.elrirex.commons.systemconfig.SystemConfig;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Optional;
import java.util.Set;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class DescriptorUtilsTest extends BaseDirTest {

	/**
	 * Mocked database: writes and deletes are verified, and reads are stubbed in each test.
	 */
	final CloudDatabase db = mock(CloudDatabase.class);
	DescriptorUtils utils;

	/**
	 * Sets SystemConfig's static version field to null by reflection so the next lookup reads the
	 * version file again; otherwise a version cached by another test would carry over.
	 */
	static void forgetVersion() throws Exception {
		Field version = SystemConfig.class.getDeclaredField("version");
		version.setAccessible(true);
		version.set(null, null);
	}

	@BeforeEach
	void setUp() throws Exception {
		// The trailing newline in the file does not reach the descriptors, which report the
		// version as "3.1.0".
		Files.writeString(base.resolve("version"), "3.1.0\n");
		forgetVersion();
		utils = new DescriptorUtils();
	}

	@AfterEach
	void tearDown() throws Exception {
		forgetVersion();
	}

	private File descriptorFile(String name, String content) throws Exception {
		return Files.writeString(base.resolve("descriptors").resolve(name), content).toFile();
	}

	@Test
	void writesReadsListsAndDeletesModuleDescriptors() throws Exception {
		Descriptor plant = new Descriptor(7, "Plant 7", "Plant", Set.of(3, 53000));
		utils.write(plant, db);
		verify(db).writeDescriptor(plant);
		File file = base.resolve("descriptors/7.descriptor").toFile();
		// The descriptor was created without a version, so reading it fills in the system version
		// 3.1.0 and marks it as resolved.
		assertThat(utils.read(file)).extracting(Descriptor::getId, Descriptor::getName, Descriptor::getType, Descriptor::getParents,
				Descriptor::getVersion, Descriptor::isVersionResolved).containsExactly(7, "Plant 7", "Plant", Set.of(3, 53000), "3.1.0", true);

		// The stored descriptor has an empty version, and reading it by id still gives the system
		// version.
		when(db.readLatestDescriptor(7)).thenReturn(Optional.of(new Descriptor(7, "Plant 7", "Plant", "", Set.of())));
		assertThat(utils.read(7, db)).hasValueSatisfying(d -> assertThat(d.getVersion()).isEqualTo("3.1.0"));
		when(db.listDescriptors()).thenReturn(Set.of(new Descriptor(0, "Commons", "Commons", Set.of()),
				new Descriptor(2, "Db", "CloudDatabase", Set.of()), new Descriptor(8, "Pinned", "Plant", "1.0.0", Set.of(7))));
		// Of the three listed descriptors only the pinned plant is returned, and its explicit
		// 1.0.0 version is kept and not marked as resolved.
		assertThat(utils.list(db)).singleElement().extracting(Descriptor::getId, Descriptor::getVersion, Descriptor::isVersionResolved)
				.containsExactly(8, "1.0.0", false);

		utils.delete(7, db);
		verify(db).deleteDescriptor(7);
		// Deleting removes both the database entry and the local descriptor file.
		assertThat(file).doesNotExist();
	}

	@Test
	void rejectsInvalidDescriptorsAndProtectedDeletes() throws Exception {
		// A version of "feature-1.2.3" is split in two: the "feature" prefix is added to the type
		// as "Plant-feature", and the rest, 1.2.3, becomes the version.
		assertThat(utils.read(descriptorFile("9.descriptor", "name=Branch\ntype=Plant\nversion=feature-1.2.3\n")))
				.extracting(Descriptor::getType, Descriptor::getVersion).containsExactly("Plant-feature", "1.2.3");

		// Each row holds a file name, its content and an expected message part. The cases are a
		// file name that is not a number, a two-part version, and a parent list with a non-number
		// in it.
		for (String[] bad : new String[][] {{"x.descriptor", "name=A\ntype=Plant\n", "is not an integer"},
				{"12.descriptor", "name=A\ntype=Plant\nversion=1.2\n", "does not conform"},
				{"13.descriptor", "name=A\ntype=Plant\nparents=[1, b]\n", "Illegal character in parents"}}) {
			File file = descriptorFile(bad[0], bad[1]);
			assertThatThrownBy(() -> utils.read(file)).isInstanceOf(DescriptorUtilsException.class).hasMessageContaining(bad[2]);
		}

		// Id 1 is refused before the database is touched, as the never() check below confirms.
		assertThatThrownBy(() -> utils.delete(1, db)).hasMessageContaining("'InfoCenter' can not be deleted");
		verify(db, never()).deleteDescriptor(1);
		assertThatThrownBy(() -> utils.delete(20, db)).hasMessageContaining("No descriptor with id 20 exists");
	}
}
