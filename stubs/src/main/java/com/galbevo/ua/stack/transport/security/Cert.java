// Stands in for the OPC UA SDK com.galbevo.ua, implemented on Eclipse Milo.
package com.galbevo.ua.stack.transport.security;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import org.eclipse.milo.opcua.stack.core.util.DigestUtil;

/** An X.509 certificate. */
public class Cert {
	public final X509Certificate certificate;

	public Cert(X509Certificate certificate) {
		this.certificate = certificate;
	}

	/** Loads a DER or PEM certificate file. */
	public static Cert load(File file) throws CertificateException, IOException {
		try (InputStream in = new FileInputStream(file)) {
			return new Cert((X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(in));
		}
	}

	public X509Certificate getCertificate() {
		return certificate;
	}

	/** @return the SHA-1 thumbprint of the encoded certificate. */
	public byte[] getEncodedThumbprint() {
		try {
			return DigestUtil.sha1(certificate.getEncoded());
		} catch (CertificateException e) {
			throw new IllegalStateException(e);
		}
	}
}
