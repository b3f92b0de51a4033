/*
 * Static helpers that turn OPC UA data values and X.509 certificates into display strings, and
 * apply Base64 to server passwords. The DataValue helpers (date, value, access level, status) each
 * accept a null value without throwing. getAccessLevel reads the value as an integer and expands
 * its low four bits through decodeOptions. parseCertificateInfo fills a CertificateInfo, using
 * getThumbprint for the hex thumbprint and getIssuerAlternativeName to label each subject
 * alternative name. The two ServerDefinition methods change the password in place and leave null
 * or empty passwords untouched.
 */
package dk.elrirex.opcbridge.util;

import com.google.common.base.Strings;
import com.galbevo.ua.stack.builtintypes.DataValue;
import com.galbevo.ua.stack.builtintypes.DateTime;
import com.galbevo.ua.stack.utils.CryptoUtil;

import dk.elrirex.opcbridge.dto.CertificateInfo;
import dk.elrirex.opcbridge.dto.ServerDefinition;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.cert.X509Certificate;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class DataTypeUtil {
	public static final Charset CHARSET_ENCODING = StandardCharsets.UTF_8;
	/**
	 * Indexed by the integer type that getSubjectAlternativeNames reports for each entry, so type
	 * 2 is labelled dNSName. Types past the end of the list keep their number as the label.
	 */
	private static final List<String> CertificateIssuerAlternativeNames = Arrays.asList(
    		"OtherName", "rfc822Name", "dNSName", "x400Address", "directoryName", "ediPartyName","uniformResourceIdentifier", "iPAddress", "registeredID");

	/**
	 * The server timestamp wins over the source timestamp. The result is null when the value is
	 * null or carries neither timestamp.
	 */
	public static Date getDate(DataValue value) {
		DateTime timestamp = null;
		if(value != null && value.getServerTimestamp() != null){
			timestamp = value.getServerTimestamp();
		} else if (value != null && value.getSourceTimestamp() != null){
			timestamp = value.getSourceTimestamp();
		}
		
		if(timestamp != null) {
			return timestamp.getCalendar(TimeZone.getTimeZone("UTC")).getTime();
		}
		return null;
		
	}

	public static String getDate(Date date) {
		if (date != null) {
			// A new formatter is made on each call because SimpleDateFormat is not thread-safe.
			// The output uses the JVM's default time zone, and a null date gives "" rather than
			// null.
			return new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(date);
		}

		return "";
	}

	public static String getValue(DataValue value) {
		if(value != null && value.getValue() != null) {
			return value.getValue().toString();
		}
		return null;
		
	}
	
	public static String getAccessLevel(DataValue value) {
		if (value == null || value.getValue() == null) {
			return null;
		}
		String level = getValue(value);
		// Throws NumberFormatException if the value's text is not an integer.
		int access = Integer.parseInt(level);
		String accessLevels = String.join(", ", decodeOptions(access));
		// Example: 3 decodes to "Read, Write", which becomes "Read/Write". 15 gives "Read/Write,
		// HistoryRead/Write", and 0 gives "".
		accessLevels = accessLevels.replace("Read, Write", "Read/Write");
		accessLevels = accessLevels.replace("HistoryRead, HistoryWrite","HistoryRead/Write");
		return accessLevels;
	}
	
	
	
	/* Decodes the lowest four access level bits into Read, Write, HistoryRead and HistoryWrite. */
	private static String[] decodeOptions(int optionsInteger) {
 		// Index 0 ("None") is never emitted because the loop starts at 1. Bit k maps to entry k+1,
 		// and only the low four bits of the low byte are examined.
 		String[] accessLevels = { "None", "Read", "Write", "HistoryRead", "HistoryWrite" };
 		byte bitMaskOne = 0x01; //AKA 00000001
 		byte options = (byte) optionsInteger;
 		ArrayList<String> args = new ArrayList<>();
 		for (int i = 1; i < accessLevels.length; i++) {
 			if ((options & bitMaskOne) == 0x01) { // checks whether the lowest bit is set
 				args.add(accessLevels[i]);
 			}
 			options = (byte)(options >> 1);
 		}
 		return args.toArray(new String[0]);
 	}

	/**
	 * A null value or a missing status code also counts as "bad".
	 */
	public static String getStatus(DataValue value) {
		if(value != null && value.getStatusCode() != null) {
			if(value.getStatusCode().isGood()) {
				return "good";
			} else {
				return "bad";
			}
		}
		return "bad";
	}
	

	/**
	 * The certificate must be non-null.
	 */
	public static CertificateInfo parseCertificateInfo(X509Certificate certificate, byte[] thumbprint) {
		CertificateInfo info = new CertificateInfo();
		info.setVersion("V" + certificate.getVersion());
		info.setIssuer(certificate.getIssuerX500Principal().toString());
		info.setSerialNumber(certificate.getSerialNumber().toString());
		info.setSignatureAlgorithm(certificate.getSigAlgName());
		info.setSubject(certificate.getSubjectX500Principal().toString());
		info.setValidity("from: " + certificate.getNotBefore().toString() + ", "+ "to: " + certificate.getNotAfter().toString());
		info.setThumbprint(getThumbprint(thumbprint));
		StringBuilder builder = new StringBuilder();
		try {
			// Each entry is a two-element list of type number and name, appended as e.g.
			// "dNSName=host, ".
			for (List<?> n : certificate.getSubjectAlternativeNames()) {
				builder.append(getIssuerAlternativeName(n.get(0).toString()) + "=" + n.get(1).toString() + ", ");
			}
		} catch (Exception e) {
			info.setIssuerAlternativeNames("");
		}
		String altNames = builder.toString();
		// Drops the trailing ", ". When nothing was appended, the field is left unset.
		if (altNames.length() > 2) {
			info.setIssuerAlternativeNames(altNames.substring(0, altNames.length() - 2));
		}

		return info;
	}

	public static String getPublicKey(X509Certificate certificate) {
		return certificate.getPublicKey().toString();
	}

	public static String getThumbprint(byte[] thumbprint) {
		// Only the literal prefix "[20] 0x" is removed; any other prefix stays in the result.
		String newThumbprint = CryptoUtil.toHex(thumbprint);
		newThumbprint = newThumbprint.replace("[20] 0x", "");
		return newThumbprint;
	}

	public static String encodeBase64(String text) {
		byte[] encodedBytes = Base64.getEncoder().encode(text.getBytes(CHARSET_ENCODING));
		return new String(encodedBytes, CHARSET_ENCODING);
	}

	public static String decodeBase64(String text) {
		// Throws IllegalArgumentException if the text is not valid Base64.
		byte[] decodedBytes = Base64.getDecoder().decode(text.getBytes(CHARSET_ENCODING));
		return new String(decodedBytes, CHARSET_ENCODING);
	}

	/**
	 * Mutates and returns the same object, so its password must hold Base64 text.
	 */
	public static ServerDefinition decodeServerDefinition(ServerDefinition serverDefinition) {
		if (Strings.isNullOrEmpty(serverDefinition.getPassword())) {
			return serverDefinition;
		}
		serverDefinition.setPassword(decodeBase64(serverDefinition.getPassword()));
		return serverDefinition;
	}

	/**
	 * Each call encodes again, so calling it twice double-encodes the password.
	 */
	public static void encodeServerDefinition(ServerDefinition serverDefinition) {
		if (Strings.isNullOrEmpty(serverDefinition.getPassword())) {
			return;
		}
		serverDefinition.setPassword(encodeBase64(serverDefinition.getPassword()));
	}

	private static String getIssuerAlternativeName(String index) {
		// The type string comes from the alternative-name entry; non-numeric text throws
		// NumberFormatException.
		int i = Integer.parseInt(index);
		if (CertificateIssuerAlternativeNames.size() > i) {
			return CertificateIssuerAlternativeNames.get(i);
		}
		return index;
	}

}
