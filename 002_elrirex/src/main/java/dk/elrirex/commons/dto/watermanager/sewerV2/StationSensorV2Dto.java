/*
 * Holds one station sensor's settings, position and live readings as a plain data object; Lombok
 * generates accessors, equals, hashCode, toString and the empty and all-field constructors.
 */
package dk.elrirex.commons.dto.watermanager.sewerV2;

import dk.elrirex.commons.cloud.LocationSpec;
import dk.elrirex.commons.cloud.web.DatumDto;
import dk.elrirex.commons.modules.sewerview.OverflowCalculation;
import dk.elrirex.commons.modules.sewerview.StationSensorUnitEnum;
import dk.elrirex.commons.sewer.SensorTypeEnum;

import java.util.ArrayList;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The generated all-arguments constructor takes every non-static field in declaration order, so
 * adding or reordering fields changes its signature.
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class StationSensorV2Dto {
    private LocationSpec location;
    /**
     * Generated equals and hashCode compare this nested array by contents.
     */
    protected double[][] relation;
    protected double min;
    protected double max;
    protected double gateSize;
    protected double gateClosedPosition;
    protected double gateOpenPosition;
    private Double flowFactor;
    private Double lat;
    private Double lon;
    private Double offset;
    protected Double crestLevel;
    protected Double phosphorusConcentrationThreshold;
    protected Double criticalLevel;
    protected StationSensorUnitEnum unitFrom;
    private OverflowCalculation overflowCalculation;
    protected String additionalLabelInfo;
    private String additionalReportInfo;
    private double bufferVolume;
    private double maxVolume;
    private double inletFlowBufferVolume;
    private double outletFlowBufferVolume;
    private static final String MODEL = "MODEL";

    // Live data.
    private Double maxAllowedDataAge;
    private DatumDto liveData;
    /**
     * The empty and four-argument constructors keep the empty list and UNKNOWN icon, while the
     * all-arguments constructor replaces them with its arguments, even null.
     */
    private List<DatumDto> additionalLiveData = new ArrayList<>();
    private SensorTypeEnum icon = SensorTypeEnum.UNKNOWN;

    /**
     * Other primitives stay zero and other wrappers stay null.
     */
    public StationSensorV2Dto(LocationSpec location, Double lat, Double lon, double maxVolume) {
        this.location = location;
        this.lat = lat;
        this.lon = lon;
        this.maxVolume = maxVolume;
    }
}
