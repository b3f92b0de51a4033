/*
 * Checks RequestLogger and ResponseLogger, the JAX-RS filters that log request and response
 * details. A mocked RuntimeDelegate is installed as the host runtime so that a MediaType formats
 * as its subtype. A ListAppender attached at DEBUG to the request and response loggers captures
 * the output. The after-each hook detaches the appender, resets the levels and removes the
 * delegate, so no global state carries over to other tests.
 */
package dk.elrirex.commons.webservice.filters;

import static org.assertj.core.api.Assertions.assertThat;
import static org.mockito.ArgumentMatchers.any;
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

import javax.ws.rs.container.ContainerRequestContext;
import javax.ws.rs.container.ContainerResponseContext;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.MultivaluedHashMap;
import javax.ws.rs.core.UriInfo;
import javax.ws.rs.ext.RuntimeDelegate;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.mockito.ArgumentCaptor;
import org.slf4j.LoggerFactory;

class LoggingFiltersTest {

	/**
	 * Collects every event from the two loggers; it records nothing until it is started in the
	 * setup.
	 */
	private final ListAppender<ILoggingEvent> log = new ListAppender<>();
	/**
	 * Request mock shared by both filters, stubbed in the setup with the URI, the JSON media type
	 * and an Accept header.
	 */
	private final ContainerRequestContext request = mock(ContainerRequestContext.class);

	@BeforeEach
	@SuppressWarnings("unchecked")
	void hostRuntime() {
		// the JAX-RS runtime of the host formats media types
		RuntimeDelegate runtime = mock(RuntimeDelegate.class);
		RuntimeDelegate.HeaderDelegate<MediaType> mediaTypes = mock(RuntimeDelegate.HeaderDelegate.class);
		// Formats a media type as its subtype, so JSON appears as json in the log text.
		when(mediaTypes.toString(any())).thenAnswer(inv -> ((MediaType) inv.getArgument(0)).getSubtype());
		when(runtime.createHeaderDelegate(MediaType.class)).thenReturn(mediaTypes);
		RuntimeDelegate.setInstance(runtime);
		UriInfo uriInfo = mock(UriInfo.class);
		when(uriInfo.getRequestUri()).thenReturn(URI.create("http://localhost/api/data"));
		when(request.getUriInfo()).thenReturn(uriInfo);
		when(request.getMediaType()).thenReturn(MediaType.APPLICATION_JSON_TYPE);
		MultivaluedHashMap<String, String> headers = new MultivaluedHashMap<>();
		headers.add("Accept", "text");
		when(request.getHeaders()).thenReturn(headers);
		// At DEBUG the message for a successful response also reaches the appender.
		log.start();
		for (String name : new String[] { "jetty_request", "jetty_response" }) {
			((Logger) LoggerFactory.getLogger(name)).setLevel(Level.DEBUG);
			((Logger) LoggerFactory.getLogger(name)).addAppender(log);
		}
	}

	@AfterEach
	void reset() {
		// Clears the global delegate so a later test does not pick up this mock.
		RuntimeDelegate.setInstance(null);
		for (String name : new String[] { "jetty_request", "jetty_response" }) {
			((Logger) LoggerFactory.getLogger(name)).setLevel(null);
			((Logger) LoggerFactory.getLogger(name)).detachAppender(log);
		}
	}

	@Test
	void requestIsLoggedWithItsBodyWhichStaysReadable() throws Exception {
		when(request.getMethod()).thenReturn("POST");
		// The body is a one-shot stream, so the filter has to read it and set a fresh stream with
		// the same bytes.
		when(request.getEntityStream()).thenReturn(new ByteArrayInputStream("{\"a\":1}".getBytes()));

		new RequestLogger().filter(request);

		ArgumentCaptor<InputStream> body = ArgumentCaptor.forClass(InputStream.class);
		// The captured replacement stream still yields the original body after logging.
		verify(request).setEntityStream(body.capture());
		assertThat(new String(body.getValue().readAllBytes())).isEqualTo("{\"a\":1}");
		// A single event carries the URI, method, media type, headers and body.
		assertThat(log.list).singleElement().extracting(ILoggingEvent::getFormattedMessage).asString()
				.contains("URI: http://localhost/api/data", "Method: POST", "Media Type: json", "Accept: [text]", "Body: {\"a\":1}");
	}

	@Test
	void responseIsLoggedAtDebugWhenSuccessfulAndAsWarningOtherwise() throws Exception {
		ContainerResponseContext ok = mock(ContainerResponseContext.class);
		when(ok.getStatus()).thenReturn(200);
		when(ok.getEntity()).thenReturn("done");
		ContainerResponseContext failed = mock(ContainerResponseContext.class);
		// A status of -1 with no entity makes the response log at WARN, with NOT DEFINED in place
		// of the status, the media type and the body.
		when(failed.getStatus()).thenReturn(-1);

		new ResponseLogger().filter(request, ok);
		new ResponseLogger().filter(request, failed);

		assertThat(log.list).extracting(ILoggingEvent::getLevel).containsExactly(Level.DEBUG, Level.WARN);
		assertThat(log.list.get(0).getFormattedMessage()).contains("Http Status code: 200", "Response body: done", "MediaType Request: json");
		assertThat(log.list.get(1).getFormattedMessage()).contains("Http Status code: NOT DEFINED", "MediaType Response: NOT DEFINED",
				"Response body: NOT DEFINED");
	}
}
