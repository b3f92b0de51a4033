/*
 * Checks how LogfileStatus renders to compact and pretty-printed JSON, including logfile names
 * given in the constructor and ones added afterwards.
 */
package dk.elrirex.commons.log;

import static org.assertj.core.api.Assertions.assertThat;

import java.util.List;

import org.junit.jupiter.api.Test;

class LogfileStatusTest {

	@Test
	void reportsTheStatusOfALogfileRequestAsJson() {
		LogfileStatus status = new LogfileStatus(LogfileStatus.SUCCESSFUL, "2 files", List.of("a.log", "b.log"));
		// Added logfiles come after the ones from the constructor, as the expected array order
		// shows.
		status.addLogfile(new Logfile("c.log"));
		assertThat(status.toJson()).isEqualTo(
				"{\"status\":\"Successful\",\"message\":\"2 files\",\"logfiles\":[{\"name\":\"a.log\"},{\"name\":\"b.log\"},{\"name\":\"c.log\"}]}");
		// Pretty printing puts each field on its own line, indented by two spaces.
		assertThat(status.toJsonPrettyPrint()).contains("\n  \"status\": \"Successful\"");

		// any status other than Successful is reported as Failed
		assertThat(new LogfileStatus("ok", "x", new Logfile("d.log")).toJson())
				.isEqualTo("{\"status\":\"Failed\",\"message\":\"x\",\"logfiles\":[{\"name\":\"d.log\"}]}");
	}
}
