/*
 * Declares the HTTP operations that scripts use under the documented name http. Three generic
 * calls exchange raw Strings, and the rest fetch measurements from individual external services,
 * each returning a typed result. The generic get, getWithHeader and post return the response body
 * as a String, leaving any JSON parsing to the caller. The service methods take site identifiers
 * plus credentials, an API key or a token. Two of them are overloaded so that adding a from/to
 * ZonedDateTime range selects a time-series result type, and every method throws Exception.
 */
package dk.elrirex.api;

import dk.elrirex.commons.cloud.javadoc.ClassDoc;
import dk.elrirex.commons.cloud.javadoc.MethodDoc;
import dk.elrirex.commons.cloud.javadoc.ParamDoc;
import dk.elrirex.commons.cloud.javadoc.ParamDocs;
import dk.elrirex.commons.cloud.javadoc.ReturnDoc;
import dk.elrirex.commons.cloud.starlab.BlueNorthResponseDto;
import dk.elrirex.commons.cloud.starlab.DataItems;
import dk.elrirex.commons.cloud.starlab.KemiraResponseDto;
import dk.elrirex.commons.cloud.starlab.KemiraTimeSeriesResponseDto;
import dk.elrirex.commons.cloud.starlab.SulfiLoggerResponseDto;
import dk.elrirex.commons.cloud.starlab.SulfiLoggerTimeSeriesResponseDto;

import java.time.ZonedDateTime;
import java.util.List;
import java.util.Map;

@ClassDoc(name="http", value="This interface is used for http calls to remote sites. The interface can be accessed by calling 'http'.\n Below is an example of how use a get method:")
public interface StarLabHttpService {
    /**
     * Per its ReturnDoc, the body comes back as a String; this form has no parameter for headers.
     */
    @MethodDoc(value="General method for http get.")
    @ParamDocs(value = {@ParamDoc(type="String", name="url", value="The url of the HTTP site.")})
    @ReturnDoc(value = "An Object as Json String.")
    String get(String url) throws Exception;

    /**
     * The header is a single String, so only one header value, the authorization one per its
     * ParamDoc, travels with this call.
     */
    @MethodDoc(value="General method for http get.")
    @ParamDocs(value = {@ParamDoc(type="String", name="url", value="The url of the HTTP site."),
    @ParamDoc(type="String", name="header", value="Authorization header.")})
    @ReturnDoc(value = "An Object as Json String.")
    String getWithHeader(String url,String header) throws Exception;
    /**
     * inputJson must already be serialized text, because the caller builds the JSON string; the
     * reply is likewise a raw String.
     */
    @MethodDoc(value="General method for http post.")
    @ParamDocs(value = {@ParamDoc(type="String", name="url", value="The url of the HTTP site."),
    @ParamDoc(type="String", name="inputJson", value="post object as json.")})
    @ReturnDoc(value = "An Object as Json String.")
    String post(String url, String inputJson) throws Exception;


    /**
     * The signature does not tie the keys of the returned Map<String, Double> to the measurements
     * list. startDate and endDate bound the requested period as ZonedDateTime values.
     */
    @MethodDoc(value="Method for getting measurements from danova.dk.")
    @ParamDocs(value = {
            @ParamDoc(type="String", name="client", value="name of danova client."),
            @ParamDoc(type="String", name="site", value="name of danova client."),
            @ParamDoc(type="List<String>", name="measurements", value="List of measurements."),
            @ParamDoc(type="String", name="username", value="Login for website."),
            @ParamDoc(type="String", name="password", value="Login for website."),
            @ParamDoc(type="ZonedDateTime", name="startDate", value="Start date."),
            @ParamDoc(type="ZonedDateTime", name="endDate", value="end date.")})
    @ReturnDoc(value = "Map<String, Double>")
    Map<String, Double> getDataFromDanovaHost(String client, String site, List<String> measurements, String username, String password, ZonedDateTime startDate, ZonedDateTime endDate) throws Exception;
    /**
     * Unlike the other ranged methods, from and to are Strings here. The caller must therefore
     * convert times to the Unix-time text the ParamDoc asks for before calling.
     */
    @MethodDoc(value="Method for getting measurements from bluenorth.dk.")
    @ParamDocs(value = {
            @ParamDoc(type="String", name="location", value="locationId. (Find via api)"),
            @ParamDoc(type="String", name="chartId", value="ChartId (Find via api)."),
            @ParamDoc(type="String", name="apiKey", value="apiKey create via api. Lasts for 2 month."),
            @ParamDoc(type="String", name="from", value="Unix time as string."),
            @ParamDoc(type="String", name="to", value="Unix time as string.")})
    @ReturnDoc(value = "BlueNorthResponseDto")
    BlueNorthResponseDto getDataFromBlueNorth(String location, String chartId, String apiKey, String from, String to) throws Exception;

    /**
     * There is no time range; the MethodDoc limits results to the most recent 24 hours. sensorId
     * and templateId are documented as integers but typed String, so pass their decimal text, for
     * example "42".
     */
    @MethodDoc(value="Method for getting the last 24h measurements from sadeemwss.com.")
    @ParamDocs(value = {
            @ParamDoc(type="String", name="apiKey", value="apiKey provided by Sadeem"),
            @ParamDoc(type="String", name="sensorId", value="sensor ID as integer (Find via document)."),
            @ParamDoc(type="String", name="templateId", value="template ID as integer (Find via document)."),
            @ParamDoc(type="String", name="attributeName", value="attributeName as string (Find via document).")})
    @ReturnDoc(value = "DataItems")
    DataItems getDataFromSadeem(String apiKey, String sensorId, String templateId, String attributeName) throws Exception;

    /**
     * This method authenticates with a token, which the caller obtains first. The three booleans
     * are positional, so their order (raw, adjusted, subsampled) must hold at every call site, and
     * swapping two still compiles.
     */
    @MethodDoc(value="Method for getting measurements from Dryp (https://backend.dryp.live/swagger)")
    @ParamDocs(value = {
            @ParamDoc(type="String", name="token", value="authorization token retreived using user name and password provided by Dryp."),
            @ParamDoc(type="String", name="pointId", value="point ID as integer (shown on Dryp platform.)."),
            @ParamDoc(type="String", name="parameterId", value="parameter ID as integer (shown on Dryp platform)."),
            @ParamDoc(type="String", name="sensorTypeId", value="sensorType ID as integer (defined by sensortypes)."),
            @ParamDoc(type="ZonedDateTime", name="from", value="start of the period requested - ZonedDateTime"),
            @ParamDoc(type="ZonedDateTime", name="to", value="end of the period requested - ZonedDateTime"),
            @ParamDoc(type="boolean", name="getRaw", value="Boolean (Raw or controlled data)."),
            @ParamDoc(type="boolean", name="getAdjusted", value="Boolean."),
            @ParamDoc(type="boolean", name="getSubsampled", value="Boolean.")})
    @ReturnDoc(value = "DataItems")
    DataItems getDataFromDryp(String token, String pointId, String parameterId, String sensorTypeId, ZonedDateTime from, ZonedDateTime to, boolean getRaw, boolean getAdjusted, boolean getSubsampled) throws Exception;

    /**
     * This form returns the latest values. The overload below adds from and to and returns a
     * time-series type, and Java picks between the two by argument count.
     */
    @MethodDoc(value="Method for getting latest measurements from https://webdata.sulfilogger.com/.")
    @ParamDocs(value = {
            @ParamDoc(type="String", name="siteId", value="internal name of site. Find through api."),
            @ParamDoc(type="String", name="username", value="Login for website."),
            @ParamDoc(type="String", name="password", value="Login for website.")})
    @ReturnDoc(value = "SulfiLoggerResponseDto")
    SulfiLoggerResponseDto getDataFromSulfiLogger(String siteId, String username, String password) throws Exception;

    /**
     * This overload keeps the same site and login as the method above and adds a ZonedDateTime
     * range.
     */
    @MethodDoc(value="Method for getting timeseries measurements from https://webdata.sulfilogger.com/.")
    @ParamDocs(value = {
            @ParamDoc(type="String", name="siteId", value="internal name of site. Find through api."),
            @ParamDoc(type="String", name="username", value="Login for website."),
            @ParamDoc(type="String", name="password", value="Login for website."),
            @ParamDoc(type="ZonedDateTime", name="from", value="Start time."),
            @ParamDoc(type="ZonedDateTime", name="to", value="End time.")
    })
    @ReturnDoc(value = "SulfiLoggerTimeSeriesResponseDto")
    SulfiLoggerTimeSeriesResponseDto getDataFromSulfiLogger(String siteId, String username, String password, ZonedDateTime from, ZonedDateTime to) throws Exception;

    /**
     * The names list asks for several measurements in one call. The overload below with from and
     * to returns a time-series type.
     */
    @MethodDoc(value="Method for getting latest measurements from https://h2sguard.com (Kemira).")
    @ParamDocs(value = {
            @ParamDoc(type="String", name="customer", value="internal name of customer. Find through api."),
            @ParamDoc(type="String", name="site", value="internal name of site. Find through api."),
            @ParamDoc(type="List<String>", name="names", value="internal names of measurements. Find through api."),
            @ParamDoc(type="String", name="username", value="Login for website."),
            @ParamDoc(type="String", name="password", value="Login for website.")
    })
    @ReturnDoc(value = "KemiraResponseDto")
    KemiraResponseDto getDataFromKemira(String customer, String site, List<String> names, String username, String password) throws Exception;

    /**
     * from and to come after the login pair. The return type differs from the overload above, so a
     * caller switching between the two must also change the type of the variable receiving the
     * result.
     */
    @MethodDoc(value="Method for getting timeseries measurements from https://h2sguard.com (Kemira).")
    @ParamDocs(value = {
            @ParamDoc(type="String", name="customer", value="internal name of customer. Find through api."),
            @ParamDoc(type="String", name="site", value="internal name of site. Find through api."),
            @ParamDoc(type="List<String>", name="names", value="internal names of measurements. Find through api."),
            @ParamDoc(type="String", name="username", value="Login for website."),
            @ParamDoc(type="String", name="password", value="Login for website.")
    })
    @ReturnDoc(value = "KemiraResponseDto")
    KemiraTimeSeriesResponseDto getDataFromKemira(String customer, String site, List<String> names, String username, String password, ZonedDateTime from, ZonedDateTime to) throws Exception;


}
