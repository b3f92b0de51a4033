package dk.elrirex.commons.cloud.starlab;

import java.util.ArrayList;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The Class FileNamesDto holds a list of file names or an error message.
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class FileNamesDto {

	private List<String> filenames = new ArrayList<>();
	private String error;
	
	/**
	 * Leaves filenames as the empty list, so reading it needs no null check.
	 */
	public FileNamesDto(String error) {
		this.error = error;
	}

}
