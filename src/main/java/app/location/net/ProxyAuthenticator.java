package app.location.net;

import java.net.Authenticator;
import java.net.PasswordAuthentication;

/**
 * Supplies the configured user name and password to the SOCKS proxy.
 */
public final class ProxyAuthenticator extends Authenticator {

	public final String username;
	public final String password;

	public ProxyAuthenticator(String username, String password) {
		this.username = username;
		this.password = password;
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
