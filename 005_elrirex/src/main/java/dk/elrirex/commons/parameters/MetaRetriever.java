/*
 * Loads the metaTemplate.json resource from the jar of a given class, either parsed into
 * SettingTap objects with Gson or as raw UTF-8 text. Both methods extract the file again on every
 * call. On an extraction or read failure they log a warning and return an empty result instead of
 * throwing.
 */
package dk.elrirex.commons.parameters;

import ch.qos.logback.classic.Logger;

import com.google.gson.Gson;

import dk.elrirex.commons.modules.parameter.SettingTap;
import dk.elrirex.commons.resource.ResourceExtractor;
import dk.elrirex.commons.resource.ResourceExtractorException;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.io.FileUtils;

public class MetaRetriever {

  /**
   * The class whose jar the resource is extracted from.
   */
  private Class<?> moduleClass;

  public MetaRetriever(Class<?> moduleClass) {
    this.moduleClass = moduleClass;
  }

  public List<SettingTap> extractMetaTemplate(Logger logger) {
    try {
      ResourceExtractor resourceExtractor = new ResourceExtractor(moduleClass);
      File extractedFile =
          resourceExtractor.extractFileFromJar("/resources/config/metaTemplate.json");
      String content =
          FileUtils.readFileToString(extractedFile, StandardCharsets.UTF_8);
      Gson gson = new Gson();
      // The JSON must be an array of SettingTap objects. Arrays.asList returns a fixed-size list,
      // while the error paths return a modifiable ArrayList.
      return Arrays.asList(gson.fromJson(content, SettingTap[].class));
    } catch (ResourceExtractorException e) {
      logger.warn("MetaTemplate could not be extracted from jar file.");
      return new ArrayList<>();
    } catch (IOException e) {
      logger.warn("MetaTemplate could not be read from config file.");
      return new ArrayList<>();
    }
  }

  /**
   * Returns an empty string on failure, so the result alone does not tell a failure from an empty
   * file.
   */
  public String extractMetaTemplateAsString(Logger logger) {
    try {
      ResourceExtractor resourceExtractor = new ResourceExtractor(moduleClass);
      File extractedFile =
          resourceExtractor.extractFileFromJar("/resources/config/metaTemplate.json");
      return FileUtils.readFileToString(extractedFile, StandardCharsets.UTF_8);
    } catch (ResourceExtractorException e) {
      logger.warn("MetaTemplate could not be extracted from jar file.");
      return "";
    } catch (IOException e) {
      logger.warn("MetaTemplate could not be read from config file.");
      return "";
    }
  }

}
