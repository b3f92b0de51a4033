/*
 * Stores descriptors in the cloud database and then as a properties file named after the id, and
 * deletes them from both in the same order. Ids 0 and 1 can never be deleted.
 */
package dk.elrirex.commons.descriptors;

import dk.elrirex.api.CloudDatabase;
import dk.elrirex.commons.DatabaseException;
import dk.elrirex.commons.filewriter.AtomicWriter;
import dk.elrirex.commons.filewriter.AtomicWriterException;
import dk.elrirex.commons.systemconfig.SystemConfig;

import java.io.File;
import java.util.HashSet;
import java.util.Properties;
import java.util.Set;

public class DescriptorWriter {
	/**
	 * The file holds only name, type and parents; the version is kept in the database alone.
	 */
	protected void write(final Descriptor descriptor) throws DescriptorUtilsException {
		String descriptorDir = SystemConfig.getDescriptorsDir();

		File descriptorFile = new File(descriptorDir, descriptor.getId() + DescriptorUtils.EXTENSION);

		Properties properties = new Properties();

		properties.put("name", descriptor.getName());
		properties.put("type", descriptor.getType());
		Set<Integer> parents = descriptor.getParents();
		if (parents == null) {
			parents = new HashSet<>();
		}
		// Set.toString gives e.g. "[1, 53000]", the form ParentsUtils.parentsString2Set reads
		// back; null parents are written as "[]".
		properties.put("parents", parents.toString());

		try {
			new AtomicWriter().write(descriptorFile, properties);
		} catch (AtomicWriterException e) {
			throw new DescriptorUtilsException("Failed to write descriptor: " + e.getMessage());
		}
	}

	protected void write(final Descriptor descriptor, final CloudDatabase cloudDatabase) throws DescriptorUtilsException {
		// A resolved version came from the system version, so it is blanked before saving and
		// filled in again from the system config on a later read; an empty unresolved version is
		// marked resolved instead. Both change the caller's descriptor.
		if(descriptor.isVersionResolved()) {
			descriptor.setVersion("");
		} else if (descriptor.getVersion() == null || descriptor.getVersion().isEmpty()) {
			descriptor.setVersionResolved(true);
		}

		try {
			cloudDatabase.writeDescriptor(descriptor);
		} catch (DatabaseException e) {
			throw new DescriptorUtilsException("Failed to write descriptor to database: " + e.getMessage());

		}

		// The file is written only after the database write succeeds.
		write(descriptor);
	}

	private void delete(final int bundleId) throws DescriptorUtilsException {
		String descriptorDir = SystemConfig.getDescriptorsDir();
		File descriptorFile = new File(descriptorDir, bundleId + DescriptorUtils.EXTENSION);

		// The id checks come before the existence check, so ids 0 and 1 fail with the module
		// message even when no file exists.
		if (bundleId == 0) {
			throw new DescriptorUtilsException("Failed to delete descriptor. Module 'Commons' can not be deleted");
		} else if (bundleId == 1) {
			throw new DescriptorUtilsException("Failed to delete descriptor. Module 'InfoCenter' can not be deleted");
		}

		if(!descriptorFile.exists()) {
			throw new DescriptorUtilsException("Failed to delete descriptor. No descriptor with id " + bundleId + " exists");
		}

		try {
			if(!descriptorFile.delete()) {
				throw new DescriptorUtilsException("Failed to delete descriptor");
			}
		} catch (SecurityException e) {
			throw new DescriptorUtilsException("Failed to delete descriptor: " + e.getMessage());
		}
	}

	protected void delete(final int bundleId, final CloudDatabase cloudDatabase) throws DescriptorUtilsException {
		try {
			if (bundleId == 0) {
				throw new DescriptorUtilsException("Failed to delete descriptor. Module 'Commons' can not be deleted");
			} else if (bundleId == 1) {
				throw new DescriptorUtilsException("Failed to delete descriptor. Module 'InfoCenter' can not be deleted");
			}
			// The database entry goes first; the file step then fails if no file exists for the
			// id.
			cloudDatabase.deleteDescriptor(bundleId);
		} catch (DatabaseException e) {
			throw new DescriptorUtilsException("Failed to delete descriptor: " + e.getMessage());
		}

		delete(bundleId);
	}
}
