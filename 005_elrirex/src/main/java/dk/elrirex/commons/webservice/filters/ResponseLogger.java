/*
 * Logs each response with the request URI, status, response and request media types, request
 * headers and entity text. Responses with a 2xx status are logged at debug only when debug is
 * enabled, and any other status is always logged at warn. Missing values are shown as "NOT
 * DEFINED", and credential headers are masked.
 */
package dk.elrirex.commons.webservice.filters;

import ch.qos.logback.classic.Logger;

import java.io.IOException;
import java.util.Set;

import javax.ws.rs.container.ContainerRequestContext;
import javax.ws.rs.container.ContainerResponseContext;
import javax.ws.rs.container.ContainerResponseFilter;
import javax.ws.rs.core.MultivaluedMap;

import org.slf4j.LoggerFactory;

public class ResponseLogger implements ContainerResponseFilter {
    private static final String NOT_DEFINED = "NOT DEFINED";
    private static Logger logger = (Logger) LoggerFactory.getLogger("jetty_response");

    @Override
    public void filter(ContainerRequestContext requestContext, ContainerResponseContext responseContext) throws IOException {
        String uri = requestContext.getUriInfo().getRequestUri().toString();
        String statusCode = String.valueOf(responseContext.getStatus());
        // A status of -1 is shown as NOT DEFINED; since that text does not start with "2", such
        // responses are logged at warn.
        if (statusCode.equals("-1")) {
            statusCode = NOT_DEFINED;
        }
        String mediaTypeResponse = NOT_DEFINED;
        if (responseContext.getMediaType() != null) {
            mediaTypeResponse = responseContext.getMediaType().toString();
        }
        String mediaTypeRequest = NOT_DEFINED;
        if (requestContext.getMediaType() != null) {
            mediaTypeRequest  = requestContext.getMediaType().toString();
        }
        String body = NOT_DEFINED;
        // Uses the entity's toString, not its serialized form, and keeps NOT DEFINED when that
        // string is empty.
        if (responseContext.getEntity() != null && !(responseContext.getEntity().toString()).isEmpty()) {
            body = responseContext.getEntity().toString();
        }
        MultivaluedMap<String, String> map = requestContext.getHeaders();
        // This is a text prefix test: "204" goes to debug, while "301" or "404" goes to warn.
        if (statusCode.startsWith("2")) {
            if (logger.isDebugEnabled()) {
                logger.debug("Response\nURI: {}\nHttp Status code: {}\nMediaType Response: {}\nMediaType Request: {}\nHeader: {}\nResponse body: {}", uri, statusCode, mediaTypeResponse, mediaTypeRequest, buildHeader(map), body);
            }
        } else {
            logger.warn("Response\nURI: " + uri + "\nHttp Status code: " + statusCode + "\nMediaType Response: " + mediaTypeResponse + "\nMediaType Request: " + mediaTypeRequest + "\nHeader: " + buildHeader(map) + "\nResponse body: " + body);
        }
    }
    /**
     * Same format as the request log, but the values of Authorization, Proxy-Authorization and
     * Cookie are replaced by [hidden], with names matched case-insensitively, e.g. "cookie:
     * [hidden] ".
     */
    private String buildHeader(MultivaluedMap<String, String> map) {
        String header = "";
        Set<String> set = map.keySet();
        for (String key: set) {
            header += key + ": " + (key.equalsIgnoreCase("Authorization") || key.equalsIgnoreCase("Proxy-Authorization") || key.equalsIgnoreCase("Cookie") ? "[hidden]" : map.get(key)) + " ";
        }
        return header;
    }
}
