package dk.elrirex.api;

import dk.elrirex.commons.Category;

import java.time.ZonedDateTime;
import java.util.Set;

/**
 * An action that is exposed to the Starlab UI.
 * When a Starlab script is business ready we may create a class
 * implementing this interface in the Starlab project.
 * The class will look like:
 * public class ExampleDTU implements StarLab <br>
 * {
 * @Override <br>
 *     public void run(ZonedDateTime startTime, String params) <br>
 *     {
 *         // Do work here
 *     }  <br>
 *     @Override <br>
 *     public String getAccess() <br>
 *     { <br>
 *         return "Private";   <br>
 *     }
 * }
 *
 * If parameters are needed the constructor of the class can be created in a YAML string
 * see Starlab project
 *
 * Instead of hard coding the tags, access and shown status, these can be changed at runtime
 * in Grafana
 *
 */
public interface StarLab {
    /**
     * Run the action
     * @param startTime a cloudnet timestamp visualizing the start time of work
     * @param parameters If the class need parameters they are read in from a Yaml String and passed here
     * see starlab repository for more information
     */
    public void run(ZonedDateTime startTime, String parameters);
    /**
     * Receives the same startTime and YAML parameter string as run. What the returned String holds
     * is decided by each implementation; nothing here fixes its format.
     */
    public String validate(ZonedDateTime startTime, String parameters);

    /**
     * See constants at bottom of Grafana
     * @return private meaning only experts can run action, public for all, follower will automatically open the Grafana
     * in read only mode
     */
    public String getAccess();


    /**
     * Returned separately from getAccess and isEnabled. This lets visibility be set independently
     * of who may run the action and whether it is enabled.
     */
    public String getVisibility();

    /**
     * A list of tags in Grafana
     * To change tags Go to SYSTEM and change it in the script in Grafana
     * @return a set of tags like myAction, importantAction etc.
     */
    public Set<String> getTags();

    /**
     * The following is enabled at start and can be changed at runtime by Grafana sysAdmin
     *
     * @return true if actions should be shown, else false
     */
    public boolean isEnabled();

    /**
     * Category of the script used to find the div on Grafana
     */
    public dk.elrirex.commons.Category getCategory();


}
