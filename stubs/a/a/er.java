// Stand-in for the analytics SDK's hash helper.
package a.a;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class er {

	/** The MD5 of the string's UTF-8 bytes, as lower-case hex. */
	public static String a(String s) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		} catch (java.io.UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
