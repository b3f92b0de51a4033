/*
 * Parses the parents string kept in descriptor files into a set of integer ids.
 */
package dk.elrirex.commons.descriptors;

import java.util.HashSet;
import java.util.Set;

public class ParentsUtils {
	public Set<Integer> parentsString2Set(String parents) throws DescriptorUtilsException {
		if (parents == null) {
			parents = "";
		}

		// Convert string used in descriptor to an int set. E.g. "[1, 53000]" to a set {1, 53000}
		Set<Integer> parentsList = new HashSet<>();
		// Brackets and whitespace are stripped before splitting, so "" and "[]" give an empty set,
		// duplicates collapse, and a token like "a" or one beyond int range throws.
		String[] parentArray = parents.replaceAll("[\\[\\]\\s]", "").split(",");

		for (String parent: parentArray) {
			try {
				if (!parent.isEmpty()) {
					parentsList.add(Integer.valueOf(parent));
				}
			} catch (NumberFormatException e) {
				throw new DescriptorUtilsException("Illegal character in parents: " + parents);
			}
		}

		return parentsList;
	}
}
