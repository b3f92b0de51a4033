package dk.elrirex.commons.webservice.filters;

import static org.assertj.core.api.Assertions.assertThat;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import ch.qos.logback.classic.Level;
import ch.qos.logback.classic.Logger;
import ch.qos.logback.classic.spi.ILoggingEvent;
import ch.qos.logback.core.read.ListAppender;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.net.URI;
import java.nio.charset.StandardCharsets;

import javax.ws.rs.container.ContainerRequestContext;
import javax.ws.rs.container.ContainerResponseContext;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.MultivaluedHashMap;
import javax.ws.rs.core.UriInfo;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.mockito.ArgumentCaptor;
import org.slf4j.LoggerFactory;

class LoggingFiltersTest {

	private final ListAppender<ILoggingEvent> appender = new ListAppender<>();

	private Logger capture(String name) {
		Logger logger = (Logger) LoggerFactory.getLogger(name);
		logger.setLevel(Level.DEBUG);
		appender.start();
		logger.addAppender(appender);
		return logger;
	}

	@AfterEach
	void detach() {
		for (String name : new String[] { "jetty_request", "jetty_response" }) {
			Logger logger = (Logger) LoggerFactory.getLogger(name);
			logger.detachAppender(appender);
			logger.setLevel(null);
		}
	}

	private static ContainerRequestContext request(String method) {
		ContainerRequestContext request = mock(ContainerRequestContext.class);
		UriInfo uriInfo = mock(UriInfo.class);
		when(uriInfo.getRequestUri()).thenReturn(URI.create("http://localhost/api/data"));
		when(request.getUriInfo()).thenReturn(uriInfo);
		when(request.getMethod()).thenReturn(method);
		when(request.getMediaType()).thenReturn(MediaType.APPLICATION_JSON_TYPE);
		MultivaluedHashMap<String, String> headers = new MultivaluedHashMap<>();
		headers.add("Accept", "application/json");
		when(request.getHeaders()).thenReturn(headers);
		return request;
	}

	@Test
	void requestIsLoggedWithItsBodyWhichStaysReadable() throws Exception {
		capture("jetty_request");
		ContainerRequestContext request = request("POST");
		when(request.getEntityStream()).thenReturn(new ByteArrayInputStream("{\"a\":1}".getBytes(StandardCharsets.UTF_8)));

		new RequestLogger().filter(request);

		ArgumentCaptor<InputStream> reset = ArgumentCaptor.forClass(InputStream.class);
		verify(request).setEntityStream(reset.capture());
		assertThat(new String(reset.getValue().readAllBytes(), StandardCharsets.UTF_8)).isEqualTo("{\"a\":1}");
		assertThat(appender.list).singleElement().satisfies(e -> {
			assertThat(e.getLevel()).isEqualTo(Level.DEBUG);
			assertThat(e.getFormattedMessage()).contains("URI: http://localhost/api/data", "Method: POST", "Accept: [application/json]",
					"Body: {\"a\":1}");
		});
	}

	@Test
	void responseIsLoggedAtDebugWhenSuccessfulAndAsWarningOtherwise() throws Exception {
		capture("jetty_response");
		ContainerResponseContext ok = mock(ContainerResponseContext.class);
		when(ok.getStatus()).thenReturn(200);
		when(ok.getEntity()).thenReturn("done");
		ContainerResponseContext failed = mock(ContainerResponseContext.class);
		when(failed.getStatus()).thenReturn(-1);

		new ResponseLogger().filter(request("GET"), ok);
		new ResponseLogger().filter(request("GET"), failed);

		assertThat(appender.list).hasSize(2);
		assertThat(appender.list.get(0).getLevel()).isEqualTo(Level.DEBUG);
		assertThat(appender.list.get(0).getFormattedMessage()).contains("Http Status code: 200", "Response body: done",
				"MediaType Request: application/json");
		assertThat(appender.list.get(1).getLevel()).isEqualTo(Level.WARN);
		assertThat(appender.list.get(1).getFormattedMessage()).contains("Http Status code: NOT DEFINED", "MediaType Response: NOT DEFINED",
				"Response body: NOT DEFINED");
	}
}
