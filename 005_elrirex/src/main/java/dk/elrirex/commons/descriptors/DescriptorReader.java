/*
 * Builds Descriptor objects either from a properties-format descriptor file, validating each
 * field, or from the cloud database. Both paths fill an empty version from the system
 * configuration and then set versionResolved to true, so an inherited version can be told from an
 * explicit one. A version starting with a non-digit is read as "branch-version", and the branch is
 * appended to the type.
 */
package dk.elrirex.commons.descriptors;

import dk.elrirex.api.CloudDatabase;
import dk.elrirex.commons.systemconfig.SystemConfig;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Optional;
import java.util.Properties;
import java.util.Set;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

public class DescriptorReader {
	private String descriptorsDir = SystemConfig.getDescriptorsDir();

	/**
	 * Loads the file as UTF-8 properties before any check, so an unreadable file fails first; the
	 * id then comes from the file name, and name, type, version and parents are validated in that
	 * order, each failure throwing DescriptorUtilsException.
	 */
	protected Descriptor read(final File file) throws DescriptorUtilsException {
		int id = 0;
		Set<Integer> parents = new HashSet<>();
		Descriptor descriptor = new Descriptor();

		Properties properties = new Properties();
		try {
			InputStreamReader inputStreamReader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8);
			properties.load(inputStreamReader);
			inputStreamReader.close();
		} catch (IOException e) {
			throw new DescriptorUtilsException("Could not read descriptor-file: " + e);
		}

		String nameProperty = properties.getProperty("name");
		String typeProperty = properties.getProperty("type");
		String versionProperty = properties.getProperty("version");
		String parentsProperty = properties.getProperty("parents", "");

		// A version prefixed with a branch name ("branch-x.x.x") moves the branch into the type
		if(versionProperty != null && !versionProperty.isEmpty() && !Character.isDigit(versionProperty.charAt(0))) {
			String[] splitVersion = splitVersion(versionProperty);
			versionProperty = splitVersion[0];
			typeProperty += "-" + splitVersion[1];
		}

		// Validation
		Pattern typePattern = Pattern.compile("^\\w+(-\\w+)?$");
		Pattern versionPattern = Pattern.compile("^\\d+\\.\\d+\\.\\d+(-SNAPSHOT)?$");

		// Check that the file name is an integer and throw if not
		try {
			// E.g. "42.descriptor" gives id 42; a name that is still non-numeric after the suffix
			// is removed is rejected.
			String fileName = file.getName().replaceAll(".descriptor$", "");
			// Will throw NumberFormatException if fileName does not represent an integer
			id = Integer.parseInt(fileName);
		} catch (Exception e) {
			throw new DescriptorUtilsException("Descriptor name: '" + file.getName() + "' is not an integer");
		}

		descriptor.setId(id);

		if (nameProperty == null || nameProperty.length() == 0) {
			throw new DescriptorUtilsException("Missing name");
		}

		descriptor.setName(nameProperty);

		if (typeProperty == null || typeProperty.length() == 0) {
			throw new DescriptorUtilsException("Missing type");
		}

		if (!typePattern.matcher(typeProperty).matches()) {
			throw new DescriptorUtilsException("Illegal character in type: '" + typeProperty + "'");
		}

		descriptor.setType(typeProperty);

		String version;
		// With no version in the file, the system version is used and marked resolved; it is not
		// checked against versionPattern.
		if (versionProperty == null || versionProperty.isEmpty()) {
			descriptor.setVersionResolved(true);
			version = (SystemConfig.getVersion());

			if (version == null || version.length() == 0) {
				throw new DescriptorUtilsException("Missing version");
			}

			// A system version prefixed with a branch name moves the branch into the type
			if(!Character.isDigit(version.charAt(0))) {
				String[] splitVersion = splitVersion(version);
				version = splitVersion[0];
				descriptor.setType(typeProperty + "-" + splitVersion[1]);
			}
		} else {
			if (!versionPattern.matcher(versionProperty).matches()) {
				throw new DescriptorUtilsException("Version does not conform to x.x.x or x.x.x-SNAPSHOT: '" + versionProperty + "'");
			}

			descriptor.setVersionResolved(false);
			version = versionProperty;
		}

		descriptor.setVersion(version);

		// A missing or empty parents property leaves the empty set created at the start.
		if (parentsProperty != null && !parentsProperty.isEmpty()) {
			parents = new ParentsUtils().parentsString2Set(parentsProperty);
		}
		descriptor.setParents(parents);

		return descriptor;
	}

	/**
	 * Splits a version of the form "branch-version" at the first '-'.
	 * @param version - version string to be split
	 * @return Array of strings with two elements. Element 0 containing the part after the first '-'.
	 * Element 1 containing the branch name before it.
	 */
	protected String[] splitVersion(String version) throws DescriptorUtilsException {
		// E.g. "release-1.2.3-SNAPSHOT" splits at the first hyphen into "1.2.3-SNAPSHOT" and
		// "release".
		String[] parts = new String[2];
		int index = version.indexOf('-');
		if(index > -1) {
			String branchName = version.substring(0,index);
			version = version.substring(index+1);

			parts[0] = version;
			parts[1] = branchName;
		} else {
			throw new DescriptorUtilsException("Version: " + version + " is not a valid branch format.");
		}

		return parts;
	}

	protected Optional<Descriptor> read(final int id, final CloudDatabase cloudDatabase) {
		Optional<Descriptor> descriptor = cloudDatabase.readLatestDescriptor(id);
		if(descriptor.isPresent()) {
			setVersion(descriptor.get());
		}

		return descriptor;
	}

	protected Set<Descriptor> list(final CloudDatabase cloudDatabase) {
		Set<Descriptor> descriptorSet = cloudDatabase.listDescriptors();
		// Drops descriptors whose type is exactly "Commons" or "CloudDatabase" into a new set
		// before their versions are filled.
		Set<Descriptor> descriptorsWithoutSystembundles = descriptorSet.stream()
				.filter(descriptor -> !descriptor.getType().equals("Commons"))
				.filter(descriptor -> !descriptor.getType().equals("CloudDatabase"))
				.collect(Collectors.toSet());

		for (Descriptor descriptor: descriptorsWithoutSystembundles) {
			setVersion(descriptor);
		}

		return descriptorsWithoutSystembundles;
	}

	/**
	 * Unlike read(File), the system version is stored as is, without moving a branch prefix into
	 * the type.
	 */
	private void setVersion(final Descriptor descriptor) {
		if (descriptor.getVersion() == null || descriptor.getVersion().isEmpty()) {
			descriptor.setVersionResolved(true);
			descriptor.setVersion(SystemConfig.getVersion());
		}
	}
}
