/*
 * Lists three alarm creation policies: YES, NO and FROM_DATE.
 */
package dk.elrirex.commons.dto.plantmanager;

public enum AlarmCreationPolicy {
  YES,
  NO,
  FROM_DATE
}
