// Stands in for the OPC UA SDK com.galbevo.ua, implemented on Eclipse Milo.
package com.galbevo.ua.stack.transport.security;

/** The security policies, each standing for Milo's policy of the same name. */
public enum SecurityPolicy {
	NONE(org.eclipse.milo.opcua.stack.core.security.SecurityPolicy.None),
	BASIC128RSA15(org.eclipse.milo.opcua.stack.core.security.SecurityPolicy.Basic128Rsa15),
	BASIC256(org.eclipse.milo.opcua.stack.core.security.SecurityPolicy.Basic256),
	BASIC256SHA256(org.eclipse.milo.opcua.stack.core.security.SecurityPolicy.Basic256Sha256),
	AES128_SHA256_RSAOAEP(org.eclipse.milo.opcua.stack.core.security.SecurityPolicy.Aes128_Sha256_RsaOaep),
	AES256_SHA256_RSAPSS(org.eclipse.milo.opcua.stack.core.security.SecurityPolicy.Aes256_Sha256_RsaPss);

	private final org.eclipse.milo.opcua.stack.core.security.SecurityPolicy policy;

	SecurityPolicy(org.eclipse.milo.opcua.stack.core.security.SecurityPolicy policy) {
		this.policy = policy;
	}

	public String getPolicyUri() {
		return policy.getUri();
	}

	/** @return the policy of this URI, null when unknown. */
	public static SecurityPolicy fromUri(String uri) {
		for (SecurityPolicy p : values()) {
			if (p.getPolicyUri().equals(uri)) {
				return p;
			}
		}
		return null;
	}
}
