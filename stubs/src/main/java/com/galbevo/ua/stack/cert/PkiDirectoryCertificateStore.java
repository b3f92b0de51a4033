// Stands in for the OPC UA SDK com.galbevo.ua, implemented on Eclipse Milo.
package com.galbevo.ua.stack.cert;

import com.galbevo.ua.stack.transport.security.Cert;
import com.galbevo.ua.stack.utils.CryptoUtil;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** Certificates as files: trusted ones in &lt;baseDir&gt;/certs, rejected ones in &lt;baseDir&gt;/rejected. */
public class PkiDirectoryCertificateStore implements CertificateStore {
	private static final Logger log = LoggerFactory.getLogger(PkiDirectoryCertificateStore.class);
	private final File baseDir;

	public PkiDirectoryCertificateStore(String baseDir) {
		this.baseDir = new File(baseDir);
	}

	public File getBaseDir() {
		return baseDir;
	}

	@Override
	public List<Cert> getTrustedCertificates() {
		List<Cert> certs = new ArrayList<>();
		File[] files = new File(baseDir, "certs").listFiles(File::isFile);
		for (File file : files == null ? new File[0] : files) {
			try {
				certs.add(Cert.load(file));
			} catch (Exception e) {
				log.debug("Not a certificate: {}", file);
			}
		}
		return certs;
	}

	@Override
	public void addTrustedCertificate(Cert cert) {
		save(cert, "certs");
	}

	@Override
	public void addRejectedCertificate(Cert cert) {
		save(cert, "rejected");
	}

	private void save(Cert cert, String folder) {
		File dir = new File(baseDir, folder);
		try {
			dir.mkdirs();
			String name = CryptoUtil.toHex(cert.getEncodedThumbprint()).replace("[20] 0x", "");
			Files.write(new File(dir, name + ".der").toPath(), cert.getCertificate().getEncoded());
		} catch (Exception e) {
			log.warn("Could not save the certificate in {}", dir, e);
		}
	}
}
