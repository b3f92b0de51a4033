/*
 * Declares one operation that spreads a flow from one location over others, driven by indicator
 * and parameter lists, for a calling module at a given time.
 */
package dk.elrirex.api;

import dk.elrirex.commons.cloud.javadoc.ClassDoc;
import dk.elrirex.commons.cloud.javadoc.MethodDoc;
import dk.elrirex.commons.cloud.javadoc.ParamDoc;
import dk.elrirex.commons.cloud.javadoc.ParamDocs;
import dk.elrirex.commons.cloud.starlab.FlowDistributionIndicatorsDto;
import dk.elrirex.commons.cloud.starlab.FlowDistributionParametersDto;
import dk.elrirex.commons.cloud.starlab.LocationItem;

import java.time.ZonedDateTime;
import java.util.List;

@ClassDoc(name="FlowDistribution", value="The FlowDistribution MathTools distributes the desired flow to the desired locations.")
public interface StarLabFlowDistributionService {
    /**
     * The method returns void, so a caller gets no value back and learns of failure only through
     * the thrown Exception. The time is a ZonedDateTime, so its zone travels with it, and moduleId
     * names the module making the call.
     */
    @MethodDoc(value="Distributes Flow.")
        @ParamDocs(value = {@ParamDoc(type="ZonedDateTime", name="time", value="the current time"),
                @ParamDoc(type="LocationSpec", name="flowLocation", value="the input location"),
                @ParamDoc(type="List<FlowDistributionIndicatorsDto>", name="flowDistributionIndicators", value="the input and output locations of the indicators"),
                @ParamDoc(type="List<FlowDistributionParametersDto>", name="parameters", value="parameters read from the module"),
                @ParamDoc(type="String", name="moduleId", value="id of the module calling the service")})
        void distributeFlow(ZonedDateTime time, LocationItem flowLocation, List<FlowDistributionIndicatorsDto> flowDistributionIndicators, List<FlowDistributionParametersDto> parameters, String moduleId) throws Exception;
}
