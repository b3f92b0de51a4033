/*
 * Hands out integer bundle ids and records the latest one in a descriptors_info properties file
 * under the config directory plus "0". getNextBundleId uses the database's max descriptor id plus
 * one when it can. Otherwise it uses the larger of the highest numeric descriptor file name and
 * the stored maxId, plus one. It then writes the new id back through AtomicWriter. Every method is
 * static synchronized, so calls within one JVM run one at a time.
 */
package dk.elrirex.commons.bundleid;

import dk.elrirex.api.CloudDatabase;
import dk.elrirex.commons.DatabaseException;
import dk.elrirex.commons.filewriter.AtomicWriter;
import dk.elrirex.commons.filewriter.AtomicWriterException;
import dk.elrirex.commons.systemconfig.SystemConfig;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/**
 * Class to manage the bundle id. The bundle id have to be unique per system.
 */
public class BundleId {

	/**
	 * The handle is reassigned on each read and write rather than being set up once.
	 */
	private static File infoFile;

	/**
	 * @return the next bundle id, which is always one higher than the max known bundle id.
	 */
	public static synchronized int getNextBundleId(CloudDatabase database) {
		int nextId;
		if (database!=null){
			try {
				// On this path the info file is not consulted, so a larger maxId stored there does
				// not raise the result.
				nextId = database.getMaxDescriptorId() + 1;
			} catch (DatabaseException e) {
				nextId = readMaxIdFromInfoFile() + 1;
			}
		} else {
			nextId = readMaxIdFromInfoFile() + 1;
		}
		infoFile = new File(SystemConfig.getConfigDir() + "0", "descriptors_info");
		String content = "maxId=" + nextId;
		try {
			new AtomicWriter().write(infoFile, content);
		} catch (AtomicWriterException ignore) {}
		return nextId;
	}

	public static synchronized int getMaxBundleId() {
		return readMaxIdFromInfoFile();
	}

	private static synchronized int readMaxIdFromInfoFile(){
		File descriptorDir = new File(SystemConfig.getDescriptorsDir());
		String[] files = descriptorDir.list();
		// The value stays -1 when the directory is empty or unlistable, so with no info file
		// either, the next id is 0.
		int largest = -1;
		if (files != null && files.length > 0) {
			for (String file : files) {
				// Get bundle id from file name
				file = file.substring(0, file.lastIndexOf('.'));
				int id = Integer.parseInt(file);
				if (id > largest) {
					largest = id;
				}
			}
		}

		File configDir = new File(SystemConfig.getConfigDir()+"0");
		infoFile = new File(configDir, "descriptors_info");
		int idFromFile = -1;
		if (infoFile.exists()) {
			Properties properties = new Properties();
			try {
				InputStreamReader inputStreamReader = new InputStreamReader(new FileInputStream(infoFile),
					StandardCharsets.UTF_8);
				properties.load(inputStreamReader);
				inputStreamReader.close();
				idFromFile = Integer.parseInt(properties.getProperty("maxId"));
			} catch (IOException ignore) {}
		}
		// For example, files 3.json and 7.json with maxId=9 give 9, so the next id is 10.
		return Math.max(largest, idFromFile);
	}

}
