/*
 * Holds the profile names dev, test, integration-test and acceptance-test as shared constants.
 */
package dk.elrirex.commons.profiles;

public class TestProfiles {
	public final static String DEV = "dev";
	public final static String TEST = "test";
	public final static String INTEGRATION_TEST = "integration-test";
	public final static String ACCEPTANCE_TEST = "acceptance-test";
}
