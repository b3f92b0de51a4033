/*
 * Per-line state for metal dosing: three StandardControlsPersistence objects (master, slave,
 * outlet), each created fresh per instance, plus a start-up flag and an optional activation time.
 */
package dk.elrirex.commons.metalservice;

import dk.elrirex.commons.persistence.StandardControlsPersistence;

import java.time.ZonedDateTime;

import lombok.Getter;
import lombok.Setter;

public class MetalServicePersistence 
{
	@Getter @Setter private StandardControlsPersistence standardControlsPersistenceMaster = new StandardControlsPersistence();
	@Getter @Setter private StandardControlsPersistence standardControlsPersistenceSlave = new StandardControlsPersistence();
	@Getter @Setter private StandardControlsPersistence standardControlsPersistenceOutlet = new StandardControlsPersistence();

	/**
	 * Every new instance starts with startUp true and ctrl3Activated null until a setter changes
	 * them.
	 */
	@Getter @Setter private boolean startUp = true;
	@Getter @Setter private ZonedDateTime ctrl3Activated = null;
}
