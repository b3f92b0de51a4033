/*
 * Groups a timestamp, a flow location, indicator and parameter lists and a module id string, with
 * Lombok generating accessors and equality.
 */
package dk.elrirex.commons.dto.services;

import dk.elrirex.commons.cloud.starlab.FlowDistributionIndicatorsDto;
import dk.elrirex.commons.cloud.starlab.FlowDistributionParametersDto;
import dk.elrirex.commons.cloud.starlab.LocationItem;

import java.time.ZonedDateTime;
import java.util.List;

import lombok.Data;

/**
 * A DataTransfer entity
 */
@Data
public class DistributeFlowDto {
    private ZonedDateTime time;
    private LocationItem flowLocation;
    /**
     * Both lists stay null until set, because nothing here creates them.
     */
    private List<FlowDistributionIndicatorsDto> flowDistributionIndicators;
    private List<FlowDistributionParametersDto> parameters;
    private String moduleId;
}
