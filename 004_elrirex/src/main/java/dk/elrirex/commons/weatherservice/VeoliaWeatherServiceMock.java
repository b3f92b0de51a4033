package dk.elrirex.commons.weatherservice;

import dk.elrirex.api.VeoliaWeatherService;
import dk.elrirex.commons.systemconfig.SystemConfig;

import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.List;

public class VeoliaWeatherServiceMock implements VeoliaWeatherService {

    /**
     * Reference instant that every branch of forecast10MinTimeseries is offset from; the system
     * clock must match it or one of its offsets exactly.
     */
    ZonedDateTime time2019 = ZonedDateTime.parse("2019-11-01T20:00:00.000+01:00[GMT+01:00]");

    @Override
    public String forecast(String inquiry) {
        // The inquiry text is ignored; callers always get null back.
        return null;
    }

    @Override
    public TimeSeriesDto forecast(double latitude, double longitude) {
        // The latitude and longitude arguments are not used; both the request and the grid point
        // are fixed at 100.0, 100.0.
        GeoLocationDto request = new GeoLocationDto(100.0, 100.0);
        GeoLocationDto gridPoint = new GeoLocationDto(100.0, 100.0);
        List<TimeStepDto> timeSteps = new ArrayList<>();
        TimeStepDto timeStep1 = new TimeStepDto();
        timeStep1.setTime(ZonedDateTime.parse("2023-06-08T12:00:00.000+01:00[GMT+00:00]"));
        timeStep1.setValue(100.0);
        timeStep1.setQuality(0.0);
        timeSteps.add(timeStep1);
        // The series timestamp is parsed from the same literal as the single step's time, so the
        // two match.
        TimeSeriesDto forecast = new TimeSeriesDto("VWM", ZonedDateTime.parse("2023-06-08T12:00:00.000+01:00[GMT+00:00]"), request, gridPoint, timeSteps, true, 15L, "Veolia data");
        return forecast;
    }

    // Returns a canned series for a few fixed system times; any other time yields an empty series.
    @Override
    public TimeSeriesDto forecast10MinTimeseries(double latitude, double longitude) {
        // isEqual compares instants, not local fields, so a system time in another zone still
        // matches when it names the same moment.
        ZonedDateTime time = SystemConfig.getSystemZonedDateTime();
        // Query times sit four minutes past a ten-minute mark, and each branch starts its series
        // at that mark. For example, a system time of reference plus 24 minutes starts the series
        // at reference plus 20. Only this first branch also accepts the reference instant itself,
        // and it starts at the reference for both matches.
        if (time.isEqual(time2019) || time.isEqual(time2019.plusMinutes(4))) {
            ZonedDateTime startTime = time2019;
            double [] values = new double[] {0.1382976844439233, 0.4758520147567579, 1.0622217762720947, 1.6663475112568478, 1.926278068380904, 2.37263218437737, 2.1389923188573707, 1.328553381504413, 1.0234953688626494, 0.8615468268337344, 0.6236299457880461, 0.6396381278059455, 0.4983732932235001, 0.5137263925727309, 0.47947399423241754, 0.49454019599767507, 0.7814982465441433, 0.6640752922548798, 0.6982891014501148};
            return createTimeSeries(startTime, values);
        }
        else if (time.isEqual(time2019.plusMinutes(14))) {
            ZonedDateTime startTime = time2019.plusMinutes(10);
            double [] values = new double[] {0.5273689030064805, 0.942964431612301, 1.3341561973845681, 1.8017663800505286, 1.8328053868429977, 1.4043664894863221, 1.2022572816893067, 1.3288393392228979, 0.8177313222834265, 0.6516946941016366, 0.4892444907959076, 0.4731324178259366, 0.47610091403577387, 0.440019227259065, 0.395641795861592, 0.5753590104155997, 0.7091567079032894, 0.5872913264232108, 0.3625295237863931};
            return createTimeSeries(startTime, values);
        }
        else if (time.isEqual(time2019.plusMinutes(24))) {
            ZonedDateTime startTime = time2019.plusMinutes(20);
            double [] values = new double[] {1.0076301321225822, 1.425374829305512, 1.7798770571855258, 1.958778119033856, 1.4061159244044692, 1.2860643877251405, 1.4621587608880953, 1.246402968709183, 0.6317601874392098, 0.4684033041028906, 0.39083958385142664, 0.46638580805070406, 0.4885033163510585, 0.4217543605554997, 0.511444577504462, 0.6858802396049382, 1.0578367966831506, 0.8006303141740545, 0.4220811329079205 };
            return createTimeSeries(startTime, values);
        }
        else if (time.isEqual(time2019.plusMinutes(34))) {
            ZonedDateTime startTime = time2019.plusMinutes(30);
            double [] values = new double[] {1.3001566899831007, 1.541445742043901, 1.4974356594007046, 1.2183045462823272, 1.0044027158664868, 1.1302016914458124, 1.0609661974296436, 0.8061962114553576, 0.3214507936102725, 0.22733390135256296, 0.3060775709780044, 0.35675524293871874, 0.5213275545133705, 0.8082181885405954, 0.7825876228539268, 1.2564472943997504, 0.9154840259811922, 0.8137225092515669, 0.8783777560042402 };
            return createTimeSeries(startTime, values);
        }
        else if (time.isEqual(time2019.plusMinutes(44))) {
            ZonedDateTime startTime = time2019.plusMinutes(40);
            double [] values = new double[] {1.4500106084089233, 1.3592037414682945, 0.9993539317295124, 1.0124744741437979, 1.2234702883819155, 0.9982257038851248, 0.8382142661840328, 0.4861880588140854, 0.30429466226198176, 0.22720181172067605, 0.2931455510641, 0.45977787026842265, 0.7495284159087979, 1.0310256780997515, 1.0072017547249323, 1.0475457188327542, 1.0627344401924734, 1.1569758516085376, 1.3490122753799603 };
            return createTimeSeries(startTime, values);
        }
        else if (time.isEqual(time2019.plusMinutes(54))) {
            ZonedDateTime startTime = time2019.plusMinutes(50);
            double [] values = new double[] {1.1313868841438532, 0.8824643706814127, 1.0588621694884954, 1.1027759229112915, 1.1331184975319701, 0.7823832644827466, 0.7533048435296936, 0.5739414289327722, 0.3088421741302172, 0.23318328212766865, 0.5580815301211236, 0.8408902597282399, 0.9288546039796425, 0.872351837242855, 0.9422186728063089, 0.8523703254910396, 1.0193067036888201, 1.4911144441536666, 0.9623350225963856 };
            return createTimeSeries(startTime, values);
        }
        else if (time.isEqual(time2019.plusMinutes(64))) {
            ZonedDateTime startTime = time2019.plusMinutes(60);
            double [] values = new double[] {0.92102149271493, 1.0306163670460962, 1.2992361258957823, 1.227208027361351, 0.9178015992456667, 0.7465498863247243, 0.6841386426857405, 0.4723105481945361, 0.43311848982763756, 0.49142790030549377, 0.5044827893915365, 0.5571853546348989, 0.5332735567875214, 0.7532262807797763, 1.041427288268835, 1.036733959646006, 1.1158032878937811, 1.1367969872057997, 0.6371975318937809 };
            return createTimeSeries(startTime, values);
        }
        // Reached when no branch matches, including any time between the listed minutes; no steps
        // or start date are set on this object here.
        return new TimeSeriesDto();
    }

    /**
     * Builds one step per array element in order, so the step count equals values.length and an
     * empty array gives an empty list.
     */
    private TimeSeriesDto createTimeSeries(ZonedDateTime startTime, double[] values) {
        List<TimeStepDto> timeSteps = new ArrayList<>();
        for (int i = 0; i < values.length; i++) {
            // Step i is stamped i*10 minutes after startTime. A 19-value array therefore runs from
            // startTime to startTime plus 180 minutes. The value goes in with 0d beside it, and
            // null is passed as the first argument.
            final TimeStepDto timeStep = new TimeStepDto(null, values[i], 0d, startTime.plusMinutes(i * 10));
            timeSteps.add(timeStep);
        }
        // Only the time steps and the start date are set, and the start date equals the first
        // step's time; any other fields keep whatever the no-argument constructor gives them.
        final TimeSeriesDto timeSeriesDto = new TimeSeriesDto();
        timeSeriesDto.setTimeSteps(timeSteps);
        timeSeriesDto.setStartDate(startTime);
        return timeSeriesDto;
    }
}
