// Stands in for the OPC UA SDK com.galbevo.ua, implemented on Eclipse Milo.
package com.galbevo.ua.stack.utils;

import java.util.HexFormat;

public final class CryptoUtil {
	private CryptoUtil() {
	}

	/** @return the bytes as [&lt;count&gt;] 0x&lt;HEX&gt;. */
	public static String toHex(byte[] bytes) {
		return "[" + bytes.length + "] 0x" + HexFormat.of().withUpperCase().formatHex(bytes);
	}
}
