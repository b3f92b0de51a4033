package dk.elrirex.commons.dto.plantmanager;

/**
 * The start date that FROM_DATE relies on is not held here.
 */
public enum OpcAlarmCreationPolicy {
  /** Alarm signals generate alarm events. */
  YES,
  /** No alarm events for alarm signals. */
  NO,
  /** Only alarm signal activations from a start date generate alarm events. */
  FROM_DATE;
}
