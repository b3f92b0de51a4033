/*
 * Declares shared Spring beans: a REST client from the builder, the warning-collecting appender
 * attached to the root logger, a JSON mapper named objectMapperWithTime that handles ZonedDateTime
 * with project serializers, and a four-thread task scheduler.
 */
package dk.elrirex.opcbridge;

import ch.qos.logback.classic.Logger;
import ch.qos.logback.classic.spi.ILoggingEvent;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.module.SimpleModule;

import dk.elrirex.commons.json.cloud.serializers.ZonedDateTimeJacksonSerializer;
import dk.elrirex.commons.json.deserializers.ZonedDateTimeJacksonDeserializer;

import java.time.ZonedDateTime;

import org.slf4j.LoggerFactory;
import org.springframework.boot.web.client.RestTemplateBuilder;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.scheduling.concurrent.ThreadPoolTaskScheduler;
import org.springframework.web.client.RestTemplate;

@Configuration
public class OpcBridgeConfig
{
    @Bean
    public RestTemplate restTemplate(RestTemplateBuilder builder) {
        return builder.build();
    }

    @Bean
    public CustomAppender<ILoggingEvent> customAppender()
    {
        final CustomAppender<ILoggingEvent> newAppender = new CustomAppender<>();
        // The appender must be started before logback passes it events; an unstarted appender
        // drops them.
        newAppender.start();
        // Attaching to ROOT lets events from every logger that inherits root appenders reach it.
        Logger logger = (Logger) LoggerFactory.getLogger("ROOT");
        logger.addAppender(newAppender);

        return newAppender;
    }

    /**
     * The bean name lets injection points pick this mapper explicitly by qualifier.
     */
    @Bean(name = "objectMapperWithTime")
    public ObjectMapper objectMapper() {
        ObjectMapper objectMapper = new ObjectMapper();
        final SimpleModule zonedDateTimeModule = new SimpleModule();
        zonedDateTimeModule.addSerializer(ZonedDateTime.class, new ZonedDateTimeJacksonSerializer());
        zonedDateTimeModule.addDeserializer(ZonedDateTime.class, new ZonedDateTimeJacksonDeserializer());
        objectMapper.registerModule(zonedDateTimeModule);
        return objectMapper;
    }

    @Bean
    public ThreadPoolTaskScheduler threadPoolTaskScheduler() {

        ThreadPoolTaskScheduler threadPoolTaskScheduler = new ThreadPoolTaskScheduler();
        // Up to four scheduled tasks can run at once; further tasks wait for a free thread.
        threadPoolTaskScheduler.setPoolSize(4);

        return threadPoolTaskScheduler;
    }
}
