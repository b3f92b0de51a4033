/*
 * Checks that RPredictionPersistence keys both prediction results and nested line persistences by
 * line, tank and nutrient. Both survive a JSON round trip together with the previous activation
 * time.
 */
package dk.elrirex.commons.rpredictionservice;

import static org.assertj.core.api.Assertions.assertThat;

import ch.qos.logback.classic.Logger;

import java.time.ZonedDateTime;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.slf4j.LoggerFactory;

class RPredictionPersistenceTest {

	@Test
	void keepsResultsPerLineTankAndNutrientAcrossARestart() {
		RPredictionPersistence persistence = new RPredictionPersistence();
		RPredictionResult result = new RPredictionResult();
		result.setPred(List.of(1.5, 2.5));
		persistence.addStorage("LINE 1", "TANK 2", "NH4", result);
		persistence.setPreviousActivation(ZonedDateTime.parse("2024-05-01T10:00:00Z"));
		RPredictionPersistence line = new RPredictionPersistence();
		persistence.addLine("LINE 1", "TANK 2", "NH4", line);

		assertThat(persistence.getStorage("LINE 1", "TANK 2", "NH4")).isSameAs(result);
		// An unknown nutrient returns a result with no predictions rather than null, while an
		// unknown line returns null.
		assertThat(persistence.getStorage("LINE 1", "TANK 2", "NO3").getPred()).isNull();
		assertThat(persistence.getLine("LINE 1", "TANK 2", "NH4")).isSameAs(line);
		assertThat(persistence.getLine("LINE 1", "TANK 1", "NH4")).isNull();

		// fromJson returns the base type, so it is cast. Activation times are compared as
		// instants, so only the point in time has to match.
		RPredictionPersistence restored = (RPredictionPersistence) new RPredictionPersistence()
				.fromJson((Logger) LoggerFactory.getLogger("r"), persistence.toJSon());
		assertThat(restored.getStorage("LINE 1", "TANK 2", "NH4").getPred()).containsExactly(1.5, 2.5);
		assertThat(restored.getPreviousActivation().toInstant()).isEqualTo(persistence.getPreviousActivation().toInstant());
		assertThat(restored.getLine("LINE 1", "TANK 2", "NH4")).isNotNull();
	}
}
