/*
 * Wraps a list of transfer values; Lombok's null check makes the one-argument constructor and
 * setter throw on null, while the no-argument constructor leaves it null.
 */
package dk.elrirex.opcbridge.dto;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.NonNull;
import lombok.RequiredArgsConstructor;

@SuppressFBWarnings
@Data
@NoArgsConstructor
@RequiredArgsConstructor
public class TransferValues {

	@NonNull
	private List<TransferValue> transferValues;

}
