// Stands in for the OPC UA SDK com.galbevo.ua, implemented on Eclipse Milo.
package com.galbevo.ua.stack.cert;

import com.galbevo.ua.stack.core.ApplicationDescription;
import com.galbevo.ua.stack.transport.security.Cert;

import java.security.cert.X509Certificate;
import java.util.EnumSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.eclipse.milo.opcua.stack.client.security.ClientCertificateValidator;
import org.eclipse.milo.opcua.stack.core.StatusCodes;
import org.eclipse.milo.opcua.stack.core.UaException;
import org.eclipse.milo.opcua.stack.core.util.CertificateUtil;

/**
 * Checks a server's certificate against the certificate store, hands the passed checks to the validation listener
 * and does what it answers. Milo asks for the secure channel and again for the session: a certificate accepted
 * once is not asked about again until the next connect.
 */
public class DefaultCertificateValidator implements ClientCertificateValidator {
	private final CertificateStore certificateStore;
	private final Set<X509Certificate> accepted = ConcurrentHashMap.newKeySet();
	private DefaultCertificateValidatorListener validationListener;
	private volatile ApplicationDescription applicationDescription;

	public DefaultCertificateValidator(CertificateStore certificateStore) {
		this.certificateStore = certificateStore;
	}

	public void setValidationListener(DefaultCertificateValidatorListener validationListener) {
		this.validationListener = validationListener;
	}

	/** Starts a connect to the server that describes itself so. */
	public void startConnect(ApplicationDescription serverDescription) {
		this.applicationDescription = serverDescription;
		accepted.clear();
	}

	@Override
	public void validateCertificateChain(List<X509Certificate> certificateChain) throws UaException {
		validate(certificateChain.get(0));
	}

	@Override
	public void validateCertificateChain(List<X509Certificate> certificateChain, String applicationUri, String... validHostNames) throws UaException {
		validate(certificateChain.get(0));
	}

	private synchronized void validate(X509Certificate certificate) throws UaException {
		if (accepted.contains(certificate)) {
			return;
		}
		Cert cert = new Cert(certificate);
		EnumSet<CertificateCheck> passed = check(cert);
		ValidationResult result = validationListener != null ? validationListener.onValidate(cert, applicationDescription, passed)
				: passed.containsAll(CertificateCheck.COMPULSORY) ? ValidationResult.AcceptOnce : ValidationResult.Reject;
		if (result == ValidationResult.Reject) {
			certificateStore.addRejectedCertificate(cert);
			throw new UaException(StatusCodes.Bad_SecurityChecksFailed, "Certificate rejected: " + certificate.getSubjectX500Principal() + ", passed checks " + passed);
		}
		if (result == ValidationResult.AcceptPermanently) {
			certificateStore.addTrustedCertificate(cert);
		}
		accepted.add(certificate);
	}

	/** @return the checks the certificate passes. */
	private EnumSet<CertificateCheck> check(Cert cert) {
		X509Certificate c = cert.getCertificate();
		EnumSet<CertificateCheck> passed = EnumSet.noneOf(CertificateCheck.class);
		try {
			c.checkValidity();
			passed.add(CertificateCheck.Validity);
		} catch (Exception e) {
			// expired or not yet valid
		}
		List<X509Certificate> trusted = certificateStore.getTrustedCertificates().stream().map(Cert::getCertificate).toList();
		boolean selfSigned = c.getIssuerX500Principal().equals(c.getSubjectX500Principal());
		boolean signedByTrusted = trusted.stream().anyMatch(issuer -> isSignedBy(c, issuer));
		if (selfSigned ? isSignedBy(c, c) : signedByTrusted) {
			passed.add(CertificateCheck.Signature);
		}
		if (trusted.contains(c) || signedByTrusted) {
			passed.add(CertificateCheck.Trusted);
		}
		Optional<String> uri = CertificateUtil.getSanUri(c);
		if (uri.isPresent()) {
			passed.add(CertificateCheck.Uri);
			if (applicationDescription != null && uri.get().equals(applicationDescription.getApplicationUri())) {
				passed.add(CertificateCheck.UriValid);
			}
		}
		return passed;
	}

	private static boolean isSignedBy(X509Certificate c, X509Certificate issuer) {
		try {
			c.verify(issuer.getPublicKey());
			return c.getIssuerX500Principal().equals(issuer.getSubjectX500Principal());
		} catch (Exception e) {
			return false;
		}
	}
}
