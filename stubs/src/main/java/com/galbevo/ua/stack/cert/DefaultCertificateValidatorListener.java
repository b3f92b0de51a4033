// Stands in for the OPC UA SDK com.galbevo.ua, implemented on Eclipse Milo.
package com.galbevo.ua.stack.cert;

import com.galbevo.ua.stack.core.ApplicationDescription;
import com.galbevo.ua.stack.transport.security.Cert;

import java.util.EnumSet;

/** Decides on a certificate, given the checks it passed. */
public interface DefaultCertificateValidatorListener {
	ValidationResult onValidate(Cert cert, ApplicationDescription applicationDescription, EnumSet<CertificateCheck> passedChecks);
}
