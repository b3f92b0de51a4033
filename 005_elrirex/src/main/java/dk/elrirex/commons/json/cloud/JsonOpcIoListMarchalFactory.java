/*
 * Converts OpcIoList to and from JSON with a pretty-printing Gson that has ZonedDateTime adapters.
 * It parses strings into an OpcIoList and writes one back as text or as a JsonElement tree.
 */
package dk.elrirex.commons.json.cloud;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import dk.elrirex.commons.iolist.OpcIoList;
import dk.elrirex.commons.json.cloud.deserializers.ZonedDateTimeDeserializer;
import dk.elrirex.commons.json.cloud.serializers.ZonedDateTimeSerializer;

import java.lang.reflect.Type;
import java.time.ZonedDateTime;

public class JsonOpcIoListMarchalFactory {
  private final Gson gson;
  private final GsonBuilder gsonBuilder = new GsonBuilder();
  private Type ioListType = new TypeToken<OpcIoList>() {
  }.getType();

  public JsonOpcIoListMarchalFactory() {
    gsonBuilder.setPrettyPrinting();
    gsonBuilder.registerTypeHierarchyAdapter(ZonedDateTime.class, new ZonedDateTimeSerializer());
    gsonBuilder.registerTypeHierarchyAdapter(ZonedDateTime.class, new ZonedDateTimeDeserializer());

    gson = gsonBuilder
            .create();
  }


  public OpcIoList toOpcIoList(String jsonString) {
    return gson.fromJson(jsonString, OpcIoList.class);
  }

  /**
   * This behaves the same as toOpcIoList, since both parse a JSON string into an OpcIoList.
   */
  public OpcIoList jsonElementToOpcIoList(String jsonElement) {
    return gson.fromJson(jsonElement, OpcIoList.class);
  }


  public String toJson(OpcIoList opcIoList) {
    return gson.toJson(opcIoList);
  }

  public JsonElement toJsonElement(OpcIoList opcIoList) {
    // OpcIoList is not generic, so ioListType matches OpcIoList.class.
    return gson.toJsonTree(opcIoList, ioListType);
  }

}
