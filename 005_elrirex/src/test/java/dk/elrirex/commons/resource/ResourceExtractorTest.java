/*
 * Checks that ResourceExtractor copies a classpath resource, found through the given class, into
 * the module's config folder under the test base directory. Each failure surfaces as a
 * ResourceExtractorException that carries a level. An existing target is not overwritten: a
 * repeated copy reports at DEBUG and leaves the file as it was.
 */
package dk.elrirex.commons.resource;

import dk.elrirex.commons.BaseDirTest;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

class ResourceExtractorTest extends BaseDirTest {


	@Test
	void copiesAConfigTemplateOutOfTheModulesJarOnce() throws Exception {
		ResourceExtractor extractor = new ResourceExtractor(ResourceExtractorTest.class);
		Path target = base.resolve("config/7/module/template.cfg");

		// The template resource holds limit=3, so the copy lands under config/7 with that content.
		extractor.copyResourceFileToConfigDir("module/template.cfg", "7");
		assertThat(Files.readString(target)).isEqualTo("limit=3\n");

		// Editing the copied file shows that a repeated copy keeps the edit instead of restoring
		// the template.
		Files.writeString(target, "limit=5\n");
		assertThatThrownBy(() -> extractor.copyResourceFileToConfigDir("module/template.cfg", "7"))
				.isInstanceOfSatisfying(ResourceExtractorException.class,
						e -> assertThat(e.getLevel()).isEqualTo(ResourceExtractorException.Level.DEBUG));
		assertThat(Files.readString(target)).isEqualTo("limit=5\n");
	}

	@Test
	void warnsWhenTheTemplateOrTheModuleIdIsMissing() {
		ResourceExtractor extractor = new ResourceExtractor(ResourceExtractorTest.class);
		// Both a null and an empty module id are rejected at WARN level.
		for (String moduleId : new String[] {null, ""}) {
			assertThatThrownBy(() -> extractor.copyResourceFileToConfigDir("module/template.cfg", moduleId))
					.isInstanceOfSatisfying(ResourceExtractorException.class,
							e -> assertThat(e.getLevel()).isEqualTo(ResourceExtractorException.Level.WARN));
		}
		// A resource that is not on the classpath raises a WARN and creates no file.
		assertThatThrownBy(() -> extractor.copyResourceFileToConfigDir("module/absent.cfg", "7"))
				.isInstanceOfSatisfying(ResourceExtractorException.class,
						e -> assertThat(e.getLevel()).isEqualTo(ResourceExtractorException.Level.WARN));
		assertThat(base.resolve("config/7/module/absent.cfg")).doesNotExist();
	}
}
