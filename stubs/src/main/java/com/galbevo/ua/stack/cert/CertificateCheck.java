// Stands in for the OPC UA SDK com.galbevo.ua, implemented on Eclipse Milo.
package com.galbevo.ua.stack.cert;

import java.util.EnumSet;

/** The checks made on a certificate. */
public enum CertificateCheck {
	/** The certificate, or the certificate that signed it, is in the store's trusted folder. */
	Trusted,
	/** Today lies within the certificate's validity period. */
	Validity,
	/** The signature verifies, with its own key when self-signed, otherwise with a trusted issuer's key. */
	Signature,
	/** The certificate names an application URI. */
	Uri,
	/** That URI is the one the application describes itself with. */
	UriValid;

	/** The checks the specification requires. */
	public static final EnumSet<CertificateCheck> COMPULSORY = EnumSet.of(Trusted, Validity, Signature);
}
