package dk.elrirex.commons.filewriter;

import dk.elrirex.commons.systemconfig.SystemConfig;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.nio.file.AtomicMoveNotSupportedException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Properties;

/**
 * Writes go to a temp file in the configured tmp dir and are then moved onto the target, so
 * readers see either the old or the complete new file.
 */
public class AtomicWriter {

	public enum OPTION {DISCARD_IF_EXISTS, OVERWRITE_IF_EXISTS};
	/**
	 * Static, so moves from every instance in the JVM are serialized, and the exists check and the
	 * move happen under one lock.
	 */
	private static Object lock = new Object();

	/**
	 * A failing move is tried 10 times with 9 pauses of 100 ms, about 0.9 s of sleeping before
	 * giving up.
	 */
	private static final int RETRY = 10;
	private static final long SLEEP = 100;

	private final File tmpDir;

	public AtomicWriter() {
		this.tmpDir = new File(SystemConfig.getTmpDir());
		tmpDir.mkdirs(); // ensure that tmpDir exists
	}

	public void write(File file, String content) throws AtomicWriterException {
		try {
			// The temp file lives in tmpDir, not beside the target; an atomic move across
			// filesystems ends in AtomicMoveNotSupportedException.
			File tmpFile = File.createTempFile("atomicWriter", null, tmpDir);
			PrintWriter printWriter = new PrintWriter(tmpFile, StandardCharsets.UTF_8.name());
			printWriter.write(content);
			printWriter.flush();
			printWriter.close();
			// PrintWriter never throws on write errors, so checkError is the only sign that the
			// content did not reach the temp file.
			if (printWriter.checkError()) {
				throw new IOException("Could not write content to temporary file: " + tmpFile);
			}
			moveFile(tmpFile, file);
		} catch (FileNotFoundException e) {
			throw new AtomicWriterException("Could not write to file: " + tmpDir + "/atomicWriter(generated).tmp");
		} catch (UnsupportedEncodingException e) {
			throw new AtomicWriterException("UTF8 not supported: " + e.getMessage());
		} catch (IOException e) {
			throw new AtomicWriterException("Unknown IOException: " + e.getMessage());
		}
	}

	public void write(File dir, String filename, String content) throws AtomicWriterException {
		write(new File(dir, filename), content);
	}

	/**
	 * writes a properties file to a file atomically
	 * @param file
	 * @param properties
	 * @throws AtomicWriterException
	 */
	public void write(File file, Properties properties) throws AtomicWriterException {
		try {
			File tmpFile = File.createTempFile("atomicWriter", null, tmpDir);
			OutputStreamWriter outputStreamWriter = new OutputStreamWriter(new FileOutputStream(tmpFile), StandardCharsets.UTF_8);
			properties.store(outputStreamWriter, null);
			outputStreamWriter.flush();
			outputStreamWriter.close();
			moveFile(tmpFile, file);
		} catch (FileNotFoundException e) {
			throw new AtomicWriterException("Could not write to file: " + tmpDir + "/atomicWriter(generated).tmp");
		} catch (IOException e) {
			throw new AtomicWriterException("Unknown IOException: ", e);
		}
	}

	public void copyFile(File from, File to) throws AtomicWriterException {
		this.copyFile(from, to, OPTION.OVERWRITE_IF_EXISTS);
	}
	/**
	 * copies file 'from' to a file 'to' atomically
	 * if 'to' allready exists and option == OVERWRITE_IF_EXISTS, it will be replaced
	 * this method is atomic when caling the moveFile(fromFile, toFile) method is atomic
	 * @param from
	 * @param to
	 * @param option
	 * @throws AtomicWriterException
	 */
	public void copyFile(File from, File to, OPTION option) throws AtomicWriterException {
		// Directories are handled by copyRecursive; here only single files are copied.
		if (from.isDirectory()) {
			throw new AtomicWriterException(from + " is a directory, not a file");
		}
		try {
			File tmpFile = File.createTempFile("atomicWriter", null, tmpDir);
			Files.copy(
					from.toPath(),
					tmpFile.toPath(),
					StandardCopyOption.REPLACE_EXISTING);
			moveFile(tmpFile, to, option);
		} catch (IOException e) {
			throw new AtomicWriterException("Unknown IOException: " + e.getMessage());
		}
	}

	/**
	 * Recursively copies a file or folder, and will try to atomically copy the file.
	 * this requires that the move method is atomic.
	 * @param from
	 * @param to
	 * @throws AtomicWriterException
	 */
	public void copyRecursive(File from, File to) throws AtomicWriterException {
		if (from.isDirectory()) {
			if (!to.exists()) {
				to.mkdirs();
			}
			String[] children = from.list();
			for (String child : children) {
				copyRecursive(new File(from, child), new File(to, child));
			}
		} else {
			copyFile(from, to);
		}
	}

	/**
	 * moves the file 'fromFile' to 'toFile' atomically
	 * if 'toFile' allready exists, it will be replaced
	 * this requires tha the target filesystem to be ATOMIC_MOVE
	 * @param fromFile
	 * @param toFile
	 * @throws AtomicWriterException
	 */
	public void moveFile(File fromFile, File toFile) throws AtomicWriterException {
		moveFile(fromFile, toFile, OPTION.OVERWRITE_IF_EXISTS);
	}

	/**
	 * moves the file 'fromFile' to 'toFile' atomically
	 * if 'toFile' allready exists and option == Overwrite_if_exists
	 * it will be replaced otherwise the move is skipped
	 * this requires that the target filesystem to be ATOMIC_MOVE
	 *
	 * @param fromFile
	 * @param toFile
	 * @param option
	 * @throws AtomicWriterException
	 */
	public void moveFile(File fromFile, File toFile, OPTION option) throws AtomicWriterException {

		synchronized(lock) {

			if (toFile == null || fromFile == null) {
				throw new AtomicWriterException("Arguments to moveFile can not be null: toFile=" + toFile + ", fromFile=" + fromFile);
			}

			if (!fromFile.exists()) {
				throw new AtomicWriterException("File fromFile does not exists: " + fromFile);
			}

			// The source is left where it is and nothing is reported to the caller.
			if (toFile.exists() && option == OPTION.DISCARD_IF_EXISTS) {
				return;
			}

			// ensure destination dir exists
			if (toFile.getParentFile() == null) {
				throw new AtomicWriterException("Destination directory is illegal");
			}

			if (!toFile.getParentFile().exists()) {
				if (!toFile.getParentFile().mkdirs()) {
					throw new AtomicWriterException("Could not create destination dir: " + toFile.getParentFile());
				};
			}

			// ok, now try to move the file
			for (int i = 1; i <= RETRY ;i++) {
				try {
					if (option == OPTION.OVERWRITE_IF_EXISTS) {
						Files.move(fromFile.toPath(), toFile.toPath(), StandardCopyOption.ATOMIC_MOVE, StandardCopyOption.REPLACE_EXISTING);
					} else {
						// Without REPLACE_EXISTING, a target that appears after the check above
						// makes this throw, and the loop retries it.
						Files.move(fromFile.toPath(), toFile.toPath(), StandardCopyOption.ATOMIC_MOVE);
					}
					break;
				} catch (AtomicMoveNotSupportedException e) {
					throw new AtomicWriterException("Atomic move not supportede by architecture: " + e.getReason() + ", " + e.getMessage());
				} catch (IOException e) {
					// Only the message of the last failure is reported.
					if (i == RETRY) {
						throw new AtomicWriterException("Failed to move file (after " + RETRY + " retries): " + e.getMessage());
					} else {
						// sleep a little
						sleep(SLEEP);
						continue;
					}
				}
			}

			// Guards against a move that returned normally but left no target file.
			if (!toFile.exists()) {
				throw new AtomicWriterException("File does not exists after move???: " + toFile);
			}
		}
	}

	private void sleep(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			// Do nothing
		}
	}
}
