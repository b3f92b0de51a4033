// Stands in for the OPC UA SDK com.galbevo.ua, implemented on Eclipse Milo.
package com.galbevo.ua.stack.cert;

import com.galbevo.ua.stack.transport.security.Cert;

import java.util.List;

/** Keeps trusted and rejected certificates. */
public interface CertificateStore {
	List<Cert> getTrustedCertificates();

	void addTrustedCertificate(Cert cert);

	void addRejectedCertificate(Cert cert);
}
