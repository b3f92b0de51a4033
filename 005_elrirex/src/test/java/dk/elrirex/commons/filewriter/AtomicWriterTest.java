/*
 * Tests the atomic writer against a temporary base directory. It covers text and properties
 * writes, overwriting an existing file, recursive copy, moving a file, copying with and without
 * keeping an existing target, and the errors for bad arguments. It also checks that the tmp
 * staging folder is left empty afterwards.
 */
package dk.elrirex.commons.filewriter;

import dk.elrirex.commons.BaseDirTest;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import java.io.File;
import java.io.FileReader;
import java.nio.file.Files;
import java.util.Properties;

import org.junit.jupiter.api.Test;

class AtomicWriterTest extends BaseDirTest {


	@Test
	void writesReplacesCopiesAndMovesFiles() throws Exception {
		AtomicWriter writer = new AtomicWriter();
		File dir = base.resolve("config/3").toFile();
		// Writes with the directory-and-name form first, then overwrites the same file with the
		// file form.
		writer.write(dir, "a.txt", "first");
		writer.write(new File(dir, "a.txt"), "second");
		assertThat(Files.readString(dir.toPath().resolve("a.txt"))).isEqualTo("second");

		Properties props = new Properties();
		props.setProperty("maxId", "7");
		// The properties file is loaded back with a plain Properties reader to check that it is in
		// the standard format.
		writer.write(new File(dir, "p.properties"), props);
		Properties read = new Properties();
		try (FileReader reader = new FileReader(new File(dir, "p.properties"))) {
			read.load(reader);
		}
		assertThat(read.getProperty("maxId")).isEqualTo("7");

		File copy = base.resolve("copy/sub").toFile();
		writer.copyRecursive(dir, copy);
		assertThat(Files.readString(copy.toPath().resolve("a.txt"))).isEqualTo("second");
		File moved = base.resolve("moved/a.txt").toFile();
		// Moving copies the content to the new place and removes the source file.
		writer.moveFile(new File(copy, "a.txt"), moved);
		assertThat(moved).hasContent("second");
		assertThat(new File(copy, "a.txt")).doesNotExist();
		// nothing is left behind in the temporary folder
		assertThat(base.resolve("tmp").toFile().list()).isEmpty();
	}

	@Test
	void keepsAnExistingTargetOnlyWhenAskedTo() throws Exception {
		AtomicWriter writer = new AtomicWriter();
		File from = base.resolve("from.txt").toFile();
		File to = base.resolve("to.txt").toFile();
		writer.write(from, "new");
		writer.write(to, "old");

		// With DISCARD_IF_EXISTS an existing target keeps "old". The default form then overwrites
		// it and leaves the source in place.
		writer.copyFile(from, to, AtomicWriter.OPTION.DISCARD_IF_EXISTS);
		assertThat(to).hasContent("old");
		writer.copyFile(from, to);
		assertThat(to).hasContent("new");
		assertThat(from).hasContent("new");
	}

	@Test
	void refusesMissingSourcesDirectoriesAndNullArguments() {
		AtomicWriter writer = new AtomicWriter();
		File missing = base.resolve("missing.txt").toFile();
		File target = base.resolve("t.txt").toFile();
		// The message text checked here is the writer's own, including its "does not exists"
		// wording.
		assertThatThrownBy(() -> writer.moveFile(missing, target))
				.isInstanceOf(AtomicWriterException.class).hasMessageContaining("does not exists");
		assertThatThrownBy(() -> writer.moveFile(missing, null))
				.isInstanceOf(AtomicWriterException.class).hasMessageContaining("can not be null");
		assertThatThrownBy(() -> writer.copyFile(base.toFile(), target))
				.isInstanceOf(AtomicWriterException.class).hasMessageContaining("is a directory");
		// The failed copy from a directory created nothing at the target.
		assertThat(target).doesNotExist();
	}
}
