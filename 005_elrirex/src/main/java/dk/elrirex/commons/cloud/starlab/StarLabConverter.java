/*
 * Copies fields between the cloud model types (Data, Event, Forecast, LocationSpec,
 * PredictionData) and the StarLab item types, in both directions. Every single-object method
 * returns null for null input. Every list method returns a new container, which is empty when the
 * list is null or empty. Data, event and forecast conversions hand their location to
 * toLocationSpec or toLocationItem. The class has no fields, so one instance can be reused for any
 * number of calls.
 */
package dk.elrirex.commons.cloud.starlab;

import dk.elrirex.commons.cloud.Data;
import dk.elrirex.commons.cloud.Event;
import dk.elrirex.commons.cloud.Forecast;
import dk.elrirex.commons.cloud.LocationSpec;
import dk.elrirex.commons.cloud.PredictionData;

import java.util.List;

public class StarLabConverter {
	public StarLabConverter() {

	}

	/**
	 * Copies value, quality, both timestamps and the location; a null location item becomes a null
	 * location spec.
	 */
	public Data toData(DataItem itemData) {
		if (itemData != null) {
			Data data = new Data();
			data.setValue(itemData.getValue());
			data.setQuality(itemData.getQuality());
			data.setTime(itemData.getTime());
			data.setEntryTime(itemData.getEntryTime());
			data.setLocationSpec(toLocationSpec(itemData.getLocationItem()));
			return data;
		}
		return null;
	}

	/**
	 * Mirror of toData; the location goes through toLocationItem, so a sub type ending in the
	 * StarLab suffix also sets the general flag here.
	 */
	public DataItem toDataItem(Data data) {
		if (data != null) {
			DataItem dataItem = new DataItem();
			dataItem.setValue(data.getValue());
			dataItem.setQuality(data.getQuality());
			dataItem.setTime(data.getTime());
			dataItem.setEntryTime(data.getEntryTime());
			dataItem.setLocationItem(toLocationItem(data.getLocationSpec()));
			return dataItem;
		}
		return null;
	}

	/**
	 * A null entry in the list becomes null through toDataItem and is still passed to addDataItem,
	 * so the output keeps one entry per input element.
	 */
	public DataItems toDataItems(List<Data> datalist) {
		DataItems dataItems = new DataItems();
		if (datalist != null && !datalist.isEmpty()) {
			for (Data d : datalist) {
				dataItems.addDataItem(toDataItem(d));
			}
		}
		return dataItems;
	}

	/**
	 * Unlike toDataItem, no location is copied, so the result carries only value, quality and the
	 * interval bounds.
	 */
	public AggregatedDataItem toAggregatedDataItem(Data data) {
		if (data != null) {
			AggregatedDataItem dataItem = new AggregatedDataItem();
			dataItem.setValue(data.getValue());
			dataItem.setQuality(data.getQuality());
			// the entry time holds the start and the time the end of the aggregation interval
			dataItem.setMinTime( data.getEntryTime());
			dataItem.setMaxTime( data.getTime());
			return dataItem;
		}
		return null;
	}
	
	public AggregatedDataItems toAggregatedDataItems(List<Data> datalist) {
		AggregatedDataItems items = new AggregatedDataItems();
		if (datalist != null && !datalist.isEmpty()) {
			for (Data d : datalist) {
				items.addItem(toAggregatedDataItem(d));
			}
		}
		return items;
	}


	/**
	 * The item's comment becomes the translatable text and its title the translatable title;
	 * toEventItem maps them back the same way.
	 */
	public Event toEvent(EventItem eventItem) {
		if (eventItem != null) {
			Event event = new Event();

			event.setUniqueId(eventItem.getUniqueId());
			event.setEventType(eventItem.getEventType());
			event.setCriticality(eventItem.getCriticality());
			event.setTime(eventItem.getTime());
			event.setEndTime(eventItem.getEndTime());
			event.setEntryTime(eventItem.getEntryTime());
			event.setLocationSpec(toLocationSpec(eventItem.getLocationItem()));
			event.setSignedBy(eventItem.getSignedBy());
			event.setTranslatableText(eventItem.getComment());
			event.setTranslatableTitle(eventItem.getTitle());
			event.setAction(eventItem.getAction());
			event.setInfo(eventItem.isInfo());
			
			return event;
		}
		return null;
	}
	

	/**
	 * The general flag set by toLocationItem is not read back by toLocationSpec, so an event that
	 * goes to an item and back loses that flag.
	 */
	public EventItem toEventItem(Event event) {
		if (event != null) {
			EventItem eventItem = new EventItem();

			eventItem.setUniqueId(event.getUniqueId());
			eventItem.setEventType(event.getEventType());
			eventItem.setCriticality(event.getCriticality());
			eventItem.setTime(event.getTime());
			eventItem.setEndTime(event.getEndTime());
			eventItem.setEntryTime(event.getEntryTime());
			eventItem.setLocationItem(toLocationItem(event.getLocationSpec()));
			eventItem.setSignedBy(event.getSignedBy());
			eventItem.setComment(event.getTranslatableText());
			eventItem.setTitle(event.getTranslatableTitle());
			eventItem.setAction(event.getAction());
			eventItem.setInfo(event.isInfo());
			
			return eventItem;
		}
		return null;
	}
	
	public EventItems toEventItems(List<Event> events) {
		EventItems eventItems = new EventItems();
		if (events != null && !events.isEmpty()) {
			for (Event e : events) {
				eventItems.addEventItem(toEventItem(e));
			}
		}
		return eventItems;
	}

	/**
	 * The item's quality is not read, and quality is always set to 0.0. A forecast with quality
	 * 0.7 that goes through toForecastItem and back therefore returns with 0.0.
	 */
	public Forecast toForecast(ForecastItem forecastItem) {
		if (forecastItem != null) {
			Forecast forecast = new Forecast();
			forecast.setValue(forecastItem.getValue());
			forecast.setQuality(0.0);
			forecast.setTime(forecastItem.getTime());
			forecast.setEntryTime(forecastItem.getEntryTime());
			forecast.setLocationSpec(toLocationSpec(forecastItem.getLocationItem()));
			forecast.setForecast(forecastItem.getForecast());
			return forecast;
		}
		return null;
	}

	/**
	 * Quality is not written to the item; value, times, location and the forecast field are
	 * copied.
	 */
	public ForecastItem toForecastItem(Forecast forecast) {
		if (forecast != null) {
			ForecastItem forecastItem = new ForecastItem();
			forecastItem.setValue(forecast.getValue());
			forecastItem.setTime(forecast.getTime());
			forecastItem.setEntryTime(forecast.getEntryTime());
			forecastItem.setLocationItem(toLocationItem(forecast.getLocationSpec()));
			forecastItem.setForecast(forecast.getForecast());
			return forecastItem;
		}
		return null;
	}

	public ForecastItems toForecastItems(List<Forecast> forecasts) {
		ForecastItems forecastItems = new ForecastItems();
		if (forecasts != null && !forecasts.isEmpty()) {
			for (Forecast f : forecasts) {
				forecastItems.addForecastItem(toForecastItem(f));
			}
		}
		return forecastItems;
	}
	
	/**
	 * Same loop as toForecastItems, but each element goes through toAggregatedForecastItem, so
	 * locations and forecast fields are dropped.
	 */
	public AggregatedForecastsItems toAggregatedForecastItems(List<Forecast> forecasts) {
		AggregatedForecastsItems forecastItems = new AggregatedForecastsItems();
		if (forecasts != null && !forecasts.isEmpty()) {
			for (Forecast f : forecasts) {
				forecastItems.addForecastItem(toAggregatedForecastItem(f));
			}
		}
		return forecastItems;
	}
	
	/**
	 * Keeps quality, unlike toForecastItem, and uses entry time as the minimum time and time as
	 * the maximum time; no location or forecast field is copied.
	 */
	public AggregatedForecastsItem toAggregatedForecastItem(Forecast forecast) {
		if (forecast != null) {
			AggregatedForecastsItem forecastItem = new AggregatedForecastsItem();
			forecastItem.setValue(forecast.getValue());
			forecastItem.setQuality(forecast.getQuality());
			forecastItem.setMinTime(forecast.getEntryTime());
			forecastItem.setMaxTime(forecast.getTime());
			return forecastItem;
		}
		return null;
	}
	
	public LocationSpec toLocationSpec(LocationItem locationItem) {
		if (locationItem != null) {
			LocationSpec locationSpec = new LocationSpec();
			locationSpec.setUnitOperation(locationItem.getUnitOperation());
			locationSpec.setSubUnitOperation(locationItem.getSubUnitOperation());
			locationSpec.setType(locationItem.getType());
			locationSpec.setSubType(locationItem.getSubType());
			locationSpec.setUnit(locationItem.getUnit());
			return locationSpec;
		}
		return null;
	}
	
	/**
	 * Works like toLocationSpec but appends an underscore and moduleId to the sub type and leaves
	 * the unit unset. For example, sub type "flow" with moduleId "m1" gives "flow_m1".
	 */
	public LocationSpec toLocationSpecWithUnderscore(LocationItem locationItem, String moduleId) {
		if (locationItem != null) {
			LocationSpec locationSpec = new LocationSpec();
			locationSpec.setUnitOperation(locationItem.getUnitOperation());
			locationSpec.setSubUnitOperation(locationItem.getSubUnitOperation());
			locationSpec.setType(locationItem.getType());
			locationSpec.setSubType(locationItem.getSubType() + "_" + moduleId);
			return locationSpec;
		}
		return null;
	}
	
	public LocationItem toLocationItem(LocationSpec locationSpec) {
		if (locationSpec != null) {
			LocationItem locationItem = new LocationItem();
			locationItem.setUnitOperation(locationSpec.getUnitOperation());
			locationItem.setSubUnitOperation(locationSpec.getSubUnitOperation());
			locationItem.setType(locationSpec.getType());
			locationItem.setSubType(locationSpec.getSubType());
			// sub types carrying the StarLab suffix mark a general location
			if (locationSpec.getSubType() != null && locationSpec.getSubType().toLowerCase().contains("_starlab")) {
				locationItem.setGeneral(true);
			}
			locationItem.setUnit(locationSpec.getUnit());
			return locationItem;
		}
		return null;
	}
	
	/**
	 * The nested prediction goes through toDataItem and therefore gets the same null handling and
	 * location mapping; the coefficients are set as getCoefficients returns them.
	 */
	public PredictionDataItem toPredictionDataItem(PredictionData predictionData) {
		if (predictionData != null) {
			PredictionDataItem predictionDataItem = new PredictionDataItem();
			predictionDataItem.setPrediction(toDataItem(predictionData.getPrediction()));
			predictionDataItem.setCoefficients( predictionData.getCoefficients());
			return predictionDataItem;
		}
		return null;
	}
}
