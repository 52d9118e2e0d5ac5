package app.location.net;

import java.net.Authenticator;
import java.net.PasswordAuthentication;

/**
 * Supplies the configured user name and password to the SOCKS proxy.
 */
public final class ProxyAuthenticator extends Authenticator {

	public final String username;
	public final String password;

	public ProxyAuthenticator(String str, String str2) {
		username = str;
		password = str2;
	}

	/**
	 * The password must not be null; LocationHttpTask installs this only when user and password
	 * are both non-empty.
	 */
	@Override public final PasswordAuthentication getPasswordAuthentication() {
		return new PasswordAuthentication(
				username, password.toCharArray());
	}
}
