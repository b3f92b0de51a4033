package dk.elrirex.commons;

import java.io.File;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/**
 * Points the plant's base folder (the system property viola.base.dir, which the host sets) at a temporary folder for
 * each test.
 */
public abstract class BaseDirTest {

	@TempDir
	protected Path base;

	@BeforeEach
	protected void setBase() {
		// The value ends with a separator.
		System.setProperty("viola.base.dir", base + File.separator);
	}

	@AfterEach
	protected void clearBase() {
		// Cleared after each test, so no test sees another test's temp folder.
		System.clearProperty("viola.base.dir");
	}
}
