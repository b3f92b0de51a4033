// Stands in for the OPC UA SDK com.galbevo.ua, implemented on Eclipse Milo.
package com.galbevo.ua;

import com.galbevo.ua.stack.transport.security.Cert;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.KeyPair;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.time.Period;

import org.eclipse.milo.opcua.stack.core.util.SelfSignedCertificateBuilder;
import org.eclipse.milo.opcua.stack.core.util.SelfSignedCertificateGenerator;

/** The application's own certificate and key pair. */
public class ApplicationIdentity {
	private static final char[] PASSWORD = "opcua".toCharArray();
	private final Cert certificate;
	private final KeyPair keyPair;

	private ApplicationIdentity(X509Certificate certificate, KeyPair keyPair) {
		this.certificate = new Cert(certificate);
		this.keyPair = keyPair;
	}

	/** Loads the certificate of this name and key size from the private folder, or creates and stores a self-signed one. */
	public static ApplicationIdentity loadOrCreateCertificate(String applicationUri, String applicationName, File privatePath, int keySize) throws Exception {
		File file = new File(privatePath, applicationName + "_" + keySize + ".pfx");
		KeyStore store = KeyStore.getInstance("PKCS12");
		if (file.exists()) {
			try (InputStream in = new FileInputStream(file)) {
				store.load(in, PASSWORD);
			}
			X509Certificate cert = (X509Certificate) store.getCertificate(applicationName);
			return new ApplicationIdentity(cert, new KeyPair(cert.getPublicKey(), (PrivateKey) store.getKey(applicationName, PASSWORD)));
		}
		KeyPair keyPair = SelfSignedCertificateGenerator.generateRsaKeyPair(keySize);
		X509Certificate cert = new SelfSignedCertificateBuilder(keyPair).setCommonName(applicationName).setOrganization(applicationName)
				.setApplicationUri(applicationUri).addDnsName("localhost").setValidityPeriod(Period.ofYears(5)).build();
		store.load(null, PASSWORD);
		store.setKeyEntry(applicationName, keyPair.getPrivate(), PASSWORD, new Certificate[] {cert});
		privatePath.mkdirs();
		try (OutputStream out = new FileOutputStream(file)) {
			store.store(out, PASSWORD);
		}
		return new ApplicationIdentity(cert, keyPair);
	}

	public Cert getCertificate() {
		return certificate;
	}

	public KeyPair getKeyPair() {
		return keyPair;
	}
}
