/*
 * Converts Data records and DataListDto wrappers to and from JSON with one Gson, built in the
 * constructor and shared by every method. Output is pretty-printed without HTML escaping, and
 * adapters handle ZonedDateTime, byte arrays and Data. Lists come in two shapes: a bare JSON array
 * in toDataList and a wrapper object in jsonElementToDataList.
 */
package dk.elrirex.commons.json.cloud;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import dk.elrirex.commons.cloud.Data;
import dk.elrirex.commons.cloud.web.DataListDto;
import dk.elrirex.commons.json.cloud.deserializers.ByteArrayToBase64;
import dk.elrirex.commons.json.cloud.deserializers.ZonedDateTimeDeserializer;
import dk.elrirex.commons.json.cloud.serializers.Base64StringToByteArray;
import dk.elrirex.commons.json.cloud.serializers.DataSerializer;
import dk.elrirex.commons.json.cloud.serializers.ZonedDateTimeSerializer;

import java.lang.reflect.Type;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.List;

public class JsonDataMarchalFactory {
    private final Gson gson;
    private final GsonBuilder gsonBuilder = new GsonBuilder();
    /**
     * This declared type is passed to toJsonTree in toJsonElement.
     */
    private Type listType = new TypeToken<DataListDto>() {
    }.getType();

    public JsonDataMarchalFactory() {
        gsonBuilder.setPrettyPrinting();
        gsonBuilder.registerTypeHierarchyAdapter(ZonedDateTime.class, new ZonedDateTimeSerializer());
        gsonBuilder.registerTypeHierarchyAdapter(ZonedDateTime.class, new ZonedDateTimeDeserializer());
        // Hierarchy registration also covers subtypes. A serializer and a deserializer are
        // registered separately for the same type, and Gson combines them.
        gsonBuilder.registerTypeHierarchyAdapter(byte[].class, new ByteArrayToBase64());
        gsonBuilder.registerTypeHierarchyAdapter(byte[].class, new Base64StringToByteArray());
        gsonBuilder.registerTypeHierarchyAdapter(Data.class, new DataSerializer());
        gsonBuilder.disableHtmlEscaping();

        gson = gsonBuilder.create();
    }

    public List<Data> toDataList(String jsonString) {
        ArrayList<Data> list = new ArrayList<>();

        // The root must be a JSON array, or getAsJsonArray throws IllegalStateException. An input
        // of "[]" gives an empty list.
        JsonElement root = JsonParser.parseString(jsonString);
        JsonArray rootArray = root.getAsJsonArray();

        for (JsonElement element : rootArray) {
            // Each element is converted on its own, so the registered Data adapter applies per
            // item.
            Data item = gson.fromJson(element, Data.class);
            list.add(item);
        }
        return list;
    }

    public Gson getGson() {
        return gson;
    }

    public List<Data> jsonElementToDataList(String jsonElement) {
        // Here the input must be a DataListDto object rather than the bare array that toDataList
        // reads.
        DataListDto fromJson = gson.fromJson(jsonElement, DataListDto.class);
        return fromJson.getData();
    }

    public String toJson(List<Data> cloudList) {
        return gson.toJson(cloudList);
    }

    public String toJson(DataListDto dataListDto) {
        return gson.toJson(dataListDto);
    }

    public String toJson(Data data) {
        return gson.toJson(data);
    }

    public JsonElement toJsonElement(List<Data> dataList) {
        DataListDto data = new DataListDto(dataList);
        // The list is wrapped first, so the tree is an object holding the list, not a bare array.
        return gson.toJsonTree(data, listType);
    }
}
