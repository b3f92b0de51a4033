/*
 * Response holder for measurement data: column headers, a list of timestamped rows, a column count
 * and a file name. The row list starts empty under no-args construction, but the all-args
 * constructor and setter assign whatever list is passed.
 */
package dk.elrirex.commons.cloud.starlab;

import dk.elrirex.commons.cloud.javadoc.ClassDoc;
import dk.elrirex.commons.cloud.javadoc.FieldDoc;

import java.util.ArrayList;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
@ClassDoc(name="BlueNorthResponseDto",value="This object contains measurements from BlueNorth")
public class BlueNorthResponseDto {
    @FieldDoc("description of data")
    private List<String> headers;
    @FieldDoc("list of BlueNorthDataObjects")
    private List<BlueNorthDataObject> values = new ArrayList<>();
    @FieldDoc("Number of columns")
    private Integer noOfColumns;
    @FieldDoc("Name of file")
    private String filename;
}
