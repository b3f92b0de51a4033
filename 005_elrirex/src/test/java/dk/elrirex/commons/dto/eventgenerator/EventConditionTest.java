/*
 * Checks that an event condition tree survives a JSON round trip through the object mapper taken
 * from the library's REST template. The tree is or(above, and(missing, quality)), and each node is
 * written with a type tag so that it comes back as the same subclass and compares equal to the
 * original.
 */
package dk.elrirex.commons.dto.eventgenerator;

import static org.assertj.core.api.Assertions.assertThat;

import com.fasterxml.jackson.databind.ObjectMapper;

import dk.elrirex.commons.cloud.LocationSpec;
import dk.elrirex.commons.json.RestTemplateWithTime;

import org.junit.jupiter.api.Test;
import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;

class EventConditionTest {

	/**
	 * Every leaf condition in the tree watches this outlet NH4 location.
	 */
	private static final LocationSpec NH4 = new LocationSpec("OUTLET", "", "NH4", "");

	// the library's own REST mapper
	private final ObjectMapper mapper = new RestTemplateWithTime().getMessageConverters().stream()
			.filter(MappingJackson2HttpMessageConverter.class::isInstance).map(c -> ((MappingJackson2HttpMessageConverter) c).getObjectMapper())
			.findFirst().orElseThrow();

	@Test
	void conditionsKeepTheirTypeThroughJson() throws Exception {
		DataQualityCondition quality = new DataQualityCondition();
		quality.setLocation(NH4);
		quality.setBadQualityDuration(30);
		CompositeCondition either = EventCondition.or(EventCondition.above(NH4, 8.0), EventCondition.and(EventCondition.missing(NH4, 60), quality));
		EventCondition alarm = new EventCondition("alarm-1", either);

		String json = mapper.writeValueAsString(alarm);
		EventCondition restored = mapper.readValue(json, EventCondition.class);

		// One type tag appears for each condition kind: composite, value, missing and quality.
		assertThat(json).contains("\"type\":\"composite\"", "\"type\":\"value\"", "\"type\":\"missing\"", "\"type\":\"quality\"");
		assertThat(restored).isEqualTo(alarm);
		ValueCondition above = (ValueCondition) ((CompositeCondition) restored.getCondition()).getConditions().get(0);
		assertThat(above.getOperator()).isEqualTo(ComparisonEnum.ABOVE);
		// No time was given to above(), yet the restored condition has a time of 5, so a value of
		// 5 is set and serialized.
		assertThat(above.getTime()).isEqualTo(5);
	}
}
