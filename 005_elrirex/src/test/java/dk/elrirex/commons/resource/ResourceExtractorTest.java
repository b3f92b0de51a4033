package dk.elrirex.commons.resource;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ResourceExtractorTest {

	@TempDir
	Path base;

	@BeforeEach
	void setBase() {
		System.setProperty("viola.base.dir", base + File.separator);
	}

	@AfterEach
	void clearBase() {
		System.clearProperty("viola.base.dir");
	}

	@Test
	void copiesAConfigTemplateOutOfTheModulesJarOnce() throws Exception {
		ResourceExtractor extractor = new ResourceExtractor(ResourceExtractorTest.class);
		Path target = base.resolve("config/7/h6/template.cfg");

		extractor.copyResourceFileToConfigDir("h6/template.cfg", "7");
		assertThat(Files.readString(target)).isEqualTo("limit=3\n");

		Files.writeString(target, "limit=5\n");
		assertThatThrownBy(() -> extractor.copyResourceFileToConfigDir("h6/template.cfg", "7"))
				.isInstanceOfSatisfying(ResourceExtractorException.class,
						e -> assertThat(e.getLevel()).isEqualTo(ResourceExtractorException.Level.DEBUG));
		assertThat(Files.readString(target)).isEqualTo("limit=5\n");
	}

	@Test
	void warnsWhenTheTemplateOrTheModuleIdIsMissing() {
		ResourceExtractor extractor = new ResourceExtractor(ResourceExtractorTest.class);
		for (String moduleId : new String[] {null, ""}) {
			assertThatThrownBy(() -> extractor.copyResourceFileToConfigDir("h6/template.cfg", moduleId))
					.isInstanceOfSatisfying(ResourceExtractorException.class,
							e -> assertThat(e.getLevel()).isEqualTo(ResourceExtractorException.Level.WARN));
		}
		assertThatThrownBy(() -> extractor.copyResourceFileToConfigDir("h6/absent.cfg", "7"))
				.isInstanceOfSatisfying(ResourceExtractorException.class,
						e -> assertThat(e.getLevel()).isEqualTo(ResourceExtractorException.Level.WARN));
		assertThat(base.resolve("config/7/h6/absent.cfg")).doesNotExist();
	}
}
