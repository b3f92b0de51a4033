/*
 * Wraps a list of data items that callers can fill one at a time.
 */
package dk.elrirex.commons.cloud.starlab;

import java.util.ArrayList;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class DataItems {

    /**
     * The list starts empty, so addDataItem works at once; the all-args constructor or the setter
     * replaces it with the list passed in.
     */
    private List<DataItem> dataItems = new ArrayList<>();

    public void addDataItem(DataItem dataItem) {
        dataItems.add(dataItem);
    }
}
