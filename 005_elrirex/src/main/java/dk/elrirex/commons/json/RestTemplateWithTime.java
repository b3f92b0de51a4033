/*
 * A RestTemplate whose JSON conversion uses a Jackson ObjectMapper with project ZonedDateTime
 * serializers and deserializers. Both constructors replace the default Jackson converters with
 * this one. The int constructor also installs a request factory with a fixed connect timeout and a
 * read timeout chosen by the caller.
 */
package dk.elrirex.commons.json;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.module.SimpleModule;

import dk.elrirex.commons.json.cloud.serializers.ZonedDateTimeJacksonSerializer;
import dk.elrirex.commons.json.deserializers.ZonedDateTimeJacksonDeserializer;

import java.time.ZonedDateTime;

import org.springframework.http.client.SimpleClientHttpRequestFactory;
import org.springframework.http.converter.cbor.MappingJackson2CborHttpMessageConverter;
import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;
import org.springframework.web.client.RestTemplate;

public class RestTemplateWithTime extends RestTemplate {

    public RestTemplateWithTime() {
        addZonedDateTimeSerializationAndRemoveUnwantedSerializers();
    }

    /**
     *
     * @param timeoutSeconds timeout in seconds
     */
    public RestTemplateWithTime(int timeoutSeconds) {
        addZonedDateTimeSerializationAndRemoveUnwantedSerializers();

        SimpleClientHttpRequestFactory httpRequestFactory = new SimpleClientHttpRequestFactory();
        // The connect timeout is fixed at 5000 ms. The read timeout scales with the argument, so
        // 30 gives 30000 ms.
        httpRequestFactory.setConnectTimeout(5 * 1000);
        httpRequestFactory.setReadTimeout(timeoutSeconds * 1000);
        setRequestFactory(httpRequestFactory);
    }

    private void addZonedDateTimeSerializationAndRemoveUnwantedSerializers() {
        ObjectMapper objectMapper = new ObjectMapper();
        // JSON fields with no matching property are skipped instead of failing deserialization.
        objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        SimpleModule module = new SimpleModule("ZonedDateTime");
        module.addSerializer(ZonedDateTime.class, new ZonedDateTimeJacksonSerializer());
        module.addDeserializer(ZonedDateTime.class, new ZonedDateTimeJacksonDeserializer());

        objectMapper.registerModule(module);

        MappingJackson2HttpMessageConverter converter = new MappingJackson2HttpMessageConverter();
        converter.setPrettyPrint(false);
        converter.setObjectMapper(objectMapper);

        // This removes any converter whose class is MappingJackson2HttpMessageConverter or one of
        // its supertypes. RestTemplate picks the first converter that can handle a type, so a
        // default Jackson converter left in place would serialize with its own mapper and skip the
        // ZonedDateTime module.
        getMessageConverters().removeIf(m -> m.getClass().isAssignableFrom(MappingJackson2HttpMessageConverter.class));
        getMessageConverters().removeIf(m -> m.getClass().isAssignableFrom(MappingJackson2CborHttpMessageConverter.class));

        // An index equal to size appends the converter at the end of the list.
        getMessageConverters().add(getMessageConverters().size(), converter);

    }
}
