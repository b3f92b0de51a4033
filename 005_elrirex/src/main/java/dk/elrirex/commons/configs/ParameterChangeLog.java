/*
 * Records the parameter differences in one config change as a list of items, with title, author,
 * time, module, line and the two config ids. Callers feed candidate values through
 * addItemIfChanged, which appends an item only when the values differ, and isEmpty then tells
 * whether anything was recorded.
 */
package dk.elrirex.commons.configs;

import dk.elrirex.commons.modules.parameter.ParameterTypeEnum;

import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class ParameterChangeLog {
    private String title;
    private String description;
    private String changedBy;
    private ZonedDateTime time;
    private Integer moduleId;
    private String line;
    private String configId;
    private String comparedToConfigId;
    private List<ParameterChangeSetItem> items;

    /**
     * Returns true only when an item was appended; the item's name fields are set to null.
     */
    public <T> boolean addItemIfChanged(String path, ParameterTypeEnum type, T newValue, T oldValue, String unit) {
        // Objects.equals treats two nulls as equal, so null to null adds nothing, while null to 5
        // counts as a change.
        if (!Objects.equals(newValue, oldValue)) {
            // The list is created only on the first change, so items stays null when nothing
            // differed.
            if (items == null) items = new ArrayList<>();
            items.add(new ParameterChangeSetItem(path, type, newValue, oldValue, null, null, unit));
            return true;
        }
        return false;
    }

    public <T> boolean addItemIfChanged(String path, ParameterTypeEnum type, T newValue, T oldValue,
                                        String newName, String oldName, String unit) {
        if (!Objects.equals(newValue, oldValue)) {
            if (items == null) items = new ArrayList<>();
            items.add(new ParameterChangeSetItem(path, type, newValue, oldValue, newName, oldName, unit));
            return true;
        }
        return false;
    }

    /**
     * Covers both a never-created list and an empty one, such as a list set through the setter.
     */
    public boolean isEmpty() {
        return items == null || items.isEmpty();
    }
}
