/*
 * Gives one entry point for descriptors by delegating reads and listings to a DescriptorReader,
 * and writes and deletes to a DescriptorWriter.
 */
package dk.elrirex.commons.descriptors;

import dk.elrirex.api.CloudDatabase;
import dk.elrirex.commons.systemconfig.SystemConfig;

import java.io.File;
import java.util.Optional;
import java.util.Set;

public class DescriptorUtils {
	DescriptorReader descriptorReader = new DescriptorReader();
	DescriptorWriter descriptorWriter = new DescriptorWriter();
	/**
	 * Suffix that DescriptorWriter appends to the id to name each descriptor file.
	 */
	public final static String EXTENSION = ".descriptor";

	/**
	 * Creating an instance makes the descriptors directory and any missing parent directories, so
	 * later file writes have somewhere to go; an existing directory is left alone.
	 */
	public DescriptorUtils() {
		// Ensure that descriptor directory exists
		new File(SystemConfig.getDescriptorsDir()).mkdirs();
	}

	public Descriptor read(final File file) throws DescriptorUtilsException {
		return descriptorReader.read(file);
	}

	public Optional<Descriptor> read(final int id, final CloudDatabase cloudDatabase) {
		return descriptorReader.read(id, cloudDatabase);
	}

	public Set<Descriptor> list(final CloudDatabase cloudDatabase) {
		return descriptorReader.list(cloudDatabase);
	}

	public void write(final Descriptor descriptor, final CloudDatabase cloudDatabase) throws DescriptorUtilsException {
		descriptorWriter.write(descriptor, cloudDatabase);
	}

	public void delete(final int id, final CloudDatabase cloudDatabase) throws DescriptorUtilsException {
		descriptorWriter.delete(id, cloudDatabase);
	}
}
