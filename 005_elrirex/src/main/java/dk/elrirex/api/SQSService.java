/*
 * Sets a version string and certificate expiry dates on this service.
 */
package dk.elrirex.api;

import dk.elrirex.commons.dto.opcmanager.CertificateExpiryDates;

public interface SQSService {
	void setVersion(String version);

	void setCertificateExpiryDates(CertificateExpiryDates expiryDates);
}
