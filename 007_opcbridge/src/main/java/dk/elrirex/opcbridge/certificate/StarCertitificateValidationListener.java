package dk.elrirex.opcbridge.certificate;

import com.google.common.base.Strings;
import com.galbevo.ua.stack.cert.CertificateCheck;
import com.galbevo.ua.stack.cert.CertificateStore;
import com.galbevo.ua.stack.cert.DefaultCertificateValidatorListener;
import com.galbevo.ua.stack.cert.PkiDirectoryCertificateStore;
import com.galbevo.ua.stack.cert.ValidationResult;
import com.galbevo.ua.stack.core.ApplicationDescription;
import com.galbevo.ua.stack.transport.security.Cert;

import dk.elrirex.opcbridge.dto.CertificateDto;
import dk.elrirex.opcbridge.dto.CertificateInfo;
import dk.elrirex.opcbridge.util.DataTypeUtil;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.io.File;
import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PublicKey;
import java.security.SignatureException;
import java.security.cert.CertificateException;
import java.util.Arrays;
import java.util.EnumSet;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Certificate validation listener that accepts certificates signed by a configured trusted certificate,
 * certificates passing the required checks, and rejected certificates once they have been accepted manually.
 */
@SuppressFBWarnings(value = {"EI_EXPOSE_REP", "EI_EXPOSE_REP2"})
public class StarCertitificateValidationListener implements DefaultCertificateValidatorListener {

	private static final Logger log = LoggerFactory.getLogger(StarCertitificateValidationListener.class);

	private final CertificateStore certificateStore;

	private final boolean trustAll;

	private final String certPath;

	private CertificateDto certToAccept;

	private boolean certAccepted;

	private PublicKey certToAcceptPublicKey;

	private boolean securityChecksFailed;

	/**
	 * Constructor of the certificate validation listener.
	 *
	 * @param trustAll
	 * 		true if certificates failing the checks should still be accepted once
	 */
	public StarCertitificateValidationListener(final CertificateStore certificateStore, final String certPath, final boolean trustAll) {
		this.certificateStore = certificateStore;
		this.trustAll = trustAll;
		this.certPath = certPath;
		// Empty placeholder, so getCertToAccept returns no null before any rejection.
		this.certToAccept = new CertificateDto(new CertificateInfo(), null);
	}

	/**
	 * Called when a certificate is validated.
	 *
	 * @param cert
	 * 		- the certificate to validate
	 * @param applicationDescription
	 * 		- application description
	 * @param passedChecks
	 * 		- the validation checks that have passed
	 */
	@Override
	public ValidationResult onValidate(final Cert cert, ApplicationDescription applicationDescription, EnumSet<CertificateCheck> passedChecks) {
		// A previously rejected certificate that has since been accepted manually
		if (securityChecksFailed && certAccepted) {
			try {
				// Only a certificate whose signature verifies with the key stored at rejection
				// counts as the manually accepted one; on failure it falls through to the regular
				// checks below.
				cert.certificate.verify(certToAcceptPublicKey);
				securityChecksFailed = false;
				certToAccept = new CertificateDto(new CertificateInfo(), null);
				certAccepted = false;
				return ValidationResult.AcceptPermanently;
			} catch (InvalidKeyException | CertificateException | NoSuchAlgorithmException | NoSuchProviderException | SignatureException e) {
			}
		}
		// Clearing here means a manual acceptance applies only to the validation right after the
		// rejection; any other outcome drops it unless the reject branch sets it again.
		securityChecksFailed = false;
		if (isTrustedCert(cert)) {
			return ValidationResult.AcceptPermanently;
		}
		// Accept all certificates that are compliant with the compulsory certificate checks defined by
		// the specification.
		if (passedChecks.containsAll(CertificateCheck.COMPULSORY)) {
			return ValidationResult.AcceptPermanently;
		}
		// Accept certificates that pass the validity, URI and signature checks
		if (passedChecks.containsAll(
				Arrays.asList(CertificateCheck.Validity, CertificateCheck.Uri, CertificateCheck.UriValid, CertificateCheck.Signature))) {
			return ValidationResult.AcceptPermanently;
		}

		// Accept once the certificates that pass the validity and URI checks
		if (passedChecks.containsAll(Arrays.asList(CertificateCheck.Validity, CertificateCheck.Uri, CertificateCheck.UriValid))) {
			return ValidationResult.AcceptOnce;
		}

		// Accepted without recording anything, so no manual acceptance is pending.
		if (trustAll) {
			return ValidationResult.AcceptOnce;
		} else {
			securityChecksFailed = true;
			// This key is what the acceptance path above verifies the next certificate against.
			certToAcceptPublicKey = cert.getCertificate().getPublicKey();
			certToAccept = new CertificateDto(DataTypeUtil.parseCertificateInfo(cert.getCertificate(), cert.getEncodedThumbprint()),
					cert.getCertificate().getPublicKey().toString());
			return ValidationResult.Reject;
		}
	}

	/**
	 * Verifies the given certificate to the trusted server certificate.
	 *
	 * @param cert
	 * 		the certificate given as parameter
	 *
	 * @return returns whether the server certificate could be checked with the trusted one
	 */
	private boolean isTrustedCert(Cert cert) {
		if (Strings.isNullOrEmpty(certPath)) {
			return false;
		}
		// Requires the store to be a PkiDirectoryCertificateStore; any other store type throws
		// ClassCastException.
		File privatePath = new File(((PkiDirectoryCertificateStore) certificateStore).getBaseDir(), "private");
		File certFile = new File(privatePath, certPath);
		// The name is looked up first under the store's "private" folder, then as a path on its
		// own.
		if (!certFile.exists()) {
			certFile = new File(certPath);
		}
		if (certFile.exists()) {
			Cert starCert = null;
			try {
				starCert = Cert.load(certFile);
			} catch (CertificateException | IOException e) {
				log.debug("isTrustedCert", e);
				return false;
			}
			try {
				// Trusted means the presented certificate's signature verifies with the configured
				// certificate's public key.
				cert.certificate.verify(starCert.certificate.getPublicKey());
				return true;
			} catch (InvalidKeyException | CertificateException | NoSuchAlgorithmException | NoSuchProviderException e) {
				log.debug("isTrustedCert verify", e);
				return false;
			} catch (SignatureException e) {
				log.info("not trusted server certificate:" + cert.getCertificate().toString());
				return false;
			}
		}
		log.debug("trusted certificate does not exist!");
		return false;
	}

	public CertificateDto getCertToAccept() {
		return certToAccept;
	}

	// Has effect only while a rejection is pending; the flag resets once that certificate is
	// accepted.
	public void setCertAccepted(final boolean certAccepted) {
		this.certAccepted = certAccepted;
	}
}
