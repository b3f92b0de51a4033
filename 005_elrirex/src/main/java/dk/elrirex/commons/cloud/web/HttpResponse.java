/*
 * Static helpers that build JAX-RS Responses whose entity is a JSON string. Most helpers serialize
 * with the Gson from JsonDataMarchalFactory, while okJackson uses a new Jackson ObjectMapper. The
 * error helpers wrap the message in an ErrorResponseDto carrying the matching code and reason
 * phrase.
 */
package dk.elrirex.commons.cloud.web;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import dk.elrirex.commons.json.cloud.JsonDataMarchalFactory;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.ws.rs.core.Response;

public class HttpResponse {

    public static Response error(String errorMessage) {
        ErrorResponseDto error = new ErrorResponseDto(500, "Internal Server Error", errorMessage);
        String json = new JsonDataMarchalFactory().getGson().toJson(error);
        return Response.serverError().entity(json).build();
    }

    /**
     * A String argument is wrapped in a 400 error body; any other object is serialized as it is,
     * still with status 400.
     */
    public static Response badRequest(Object object) {
        if (object instanceof String) {
            ErrorResponseDto error = new ErrorResponseDto(400,
                    "Bad Request",
                    (String) object);
            String json = new JsonDataMarchalFactory().getGson().toJson(error);
            return Response.status(400).entity(json).build();
        } else {
            String json = new JsonDataMarchalFactory().getGson().toJson(object);
            return Response.status(400).entity(json).build();
        }
    }

    public static Response ok(Object object) {
        String json = new JsonDataMarchalFactory().getGson().toJson(object);
        return Response.ok().entity(json).build();
    }

    public static Response okJackson(Object object) {
        try {
            String json = new ObjectMapper().writeValueAsString(object);
            return Response.ok().entity(json).build();
        } catch (JsonProcessingException e) {
            // If Jackson fails to serialize, the caller gets a 500 error response with an empty
            // message.
            return error("");
        }
    }

    public static Response ok() {
        return Response.ok().build();
    }


    public static Response response(HttpStatusCode httpStatus, String developerMessage) {
        // LinkedHashMap keeps insertion order, so the JSON lists code, status and then developer
        // message, and the HTTP status matches the code field.
        Map<String, Object> responseMap = new LinkedHashMap<>();
        responseMap.put("code", httpStatus.getCode());
        responseMap.put("status", httpStatus.getStatus());
        responseMap.put("developer message", developerMessage);
        String json = new JsonDataMarchalFactory().getGson().toJson(responseMap);
        return Response.status(httpStatus.getCode()).entity(json).build();
    }

    public static Response response(String listName, List<?> list) {
        Map<String, Object> responseMap = new LinkedHashMap<>();
        responseMap.put("code", HttpStatusCode.OK.getCode());
        responseMap.put("status", HttpStatusCode.OK.getStatus());
        // The list is stored under the caller's key after code and status, so listName events
        // gives {code, status, events: [...]}.
        responseMap.put(listName, list);

        String jsonResponse = new JsonDataMarchalFactory().getGson().toJson(responseMap);
        return Response.ok(jsonResponse).build();
    }
}
