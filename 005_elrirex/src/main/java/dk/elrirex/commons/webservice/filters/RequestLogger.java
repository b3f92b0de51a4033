/*
 * Logs each incoming request to the "jetty_request" logger at debug level, with its URI, method,
 * media type, headers and, for POST or JSON requests, its body. Reading the body drains the entity
 * stream, so getContents copies it into a byte array and puts a fresh stream on the context for
 * later readers.
 */
package dk.elrirex.commons.webservice.filters;

import ch.qos.logback.classic.Logger;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Set;

import javax.ws.rs.container.ContainerRequestContext;
import javax.ws.rs.container.ContainerRequestFilter;
import javax.ws.rs.container.PreMatching;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.MultivaluedMap;

import org.slf4j.LoggerFactory;

@PreMatching
public class RequestLogger implements ContainerRequestFilter {
    private static Logger logger = (Logger) LoggerFactory.getLogger("jetty_request");

    @Override
    public void filter(ContainerRequestContext requestContext) throws IOException {
        String uri = requestContext.getUriInfo().getRequestUri().toString();
        String requestMethod = requestContext.getMethod();
        MediaType requestMediaType = requestContext.getMediaType();
        MultivaluedMap<String, String> map = requestContext.getHeaders();
        // All work, including reading the body, is skipped unless debug is enabled, so the entity
        // stream is only touched when it will be logged.
        if (logger.isDebugEnabled()) {
            String body = "";
            // Either condition is enough: a GET with application/json has its body read, but a PUT
            // with text/plain does not.
            if ("POST".equals(requestMethod) || MediaType.APPLICATION_JSON_TYPE.equals(requestMediaType)) {
                body = getContents(requestContext);
            }
            logger.debug("Request\nURI: {}\nMethod: {}\nMedia Type: {}\nHeader: {}\nBody: {}", uri, requestMethod, requestMediaType, buildHeader(map), body);
        }
    }
    /**
     * Joins each header name with the toString of its value list, space separated, e.g. "Accept:
     * [text/plain] ".
     */
    private String buildHeader(MultivaluedMap<String, String> map) {
        String header = "";
        Set<String> set = map.keySet();
        for (String key: set) {
            header += key + ": " + map.get(key) + " ";
        }
        return header;
    }
    private String getContents(ContainerRequestContext requestContext) {
        String body = "";
        if (requestContext.getEntityStream() != null) {
            try {
                byte[] bytes = getBytesFromInputStream(requestContext.getEntityStream());
                // The original stream is now drained, so without this replacement the resource
                // method would see an empty body.
                requestContext.setEntityStream(new ByteArrayInputStream(bytes));
                body = new String(bytes, StandardCharsets.UTF_8);
            } catch (Exception e) {
                // On failure the error is logged and the empty string is returned, and
                // setEntityStream is not reached.
                RequestLogger.logger.error("Error reading Inputstream from webservice request: \n" + e.toString());
            }
        }
        return body;
    }
    /**
     * Reads until read returns -1, copying chunks of up to 0xFFFF bytes; the input stream itself
     * is left open.
     */
    public static byte[] getBytesFromInputStream(InputStream is) throws IOException {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        byte[] buffer = new byte[0xFFFF];
        int len;
        while ((len = is.read(buffer)) != -1) {
            os.write(buffer, 0, len);
        }
        os.flush();
        os.close();

        return os.toByteArray();
    }
}
