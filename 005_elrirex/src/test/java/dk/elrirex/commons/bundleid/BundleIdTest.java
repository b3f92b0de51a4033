/*
 * Tests BundleId, which hands out the next descriptor id as one above the highest known id and
 * records it in config/0/descriptors_info under the temporary base folder from BaseDirTest. The
 * first test takes the maximum from a mocked database. The second makes the database fail, which
 * shows the fallback to descriptor file names and to the info file.
 */
package dk.elrirex.commons.bundleid;

import static org.assertj.core.api.Assertions.assertThat;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import dk.elrirex.commons.BaseDirTest;
import dk.elrirex.api.CloudDatabase;
import dk.elrirex.commons.DatabaseException;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

class BundleIdTest extends BaseDirTest {


	private Path infoFile() {
		return base.resolve("config/0/descriptors_info");
	}

	@Test
	void takesTheNextIdFromTheDatabaseAndRemembersIt() throws Exception {
		CloudDatabase database = mock(CloudDatabase.class);
		when(database.getMaxDescriptorId()).thenReturn(41);

		assertThat(BundleId.getNextBundleId(database)).isEqualTo(42);
		// The handed-out id, not the database maximum, is written, so getMaxBundleId then reports
		// 42.
		assertThat(Files.readString(infoFile())).isEqualTo("maxId=42");
		assertThat(BundleId.getMaxBundleId()).isEqualTo(42);
	}

	@Test
	void fallsBackToTheDescriptorFilesAndTheInfoFile() throws Exception {
		Path descriptors = Files.createDirectories(base.resolve("descriptors"));
		Files.writeString(descriptors.resolve("3.json"), "{}");
		Files.writeString(descriptors.resolve("17.xml"), "<d/>");
		CloudDatabase database = mock(CloudDatabase.class);
		when(database.getMaxDescriptorId()).thenThrow(new DatabaseException("down"));

		// The files 3.json and 17.xml give a maximum of 17 whatever their extension, so the next
		// id is 18.
		assertThat(BundleId.getNextBundleId(database)).isEqualTo(18);
		assertThat(Files.readString(infoFile())).isEqualTo("maxId=18");

		// the remembered id counts too, even when it is above every descriptor file
		Files.writeString(infoFile(), "maxId=30");
		// With a null database the result still comes out: the stored 30 beats file 17, giving 31.
		assertThat(BundleId.getNextBundleId(null)).isEqualTo(31);
		assertThat(BundleId.getMaxBundleId()).isEqualTo(31);
	}
}
