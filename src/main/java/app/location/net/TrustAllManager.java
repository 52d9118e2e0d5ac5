/*
 * Checks certificate chains for TLS. For a server chain, each certificate's validity dates are
 * checked first, and then the whole chain goes to the platform's default X509 trust manager, which
 * is built from the system key store on every check. Client chains are accepted without any check,
 * and no accepted issuers are advertised.
 */
package app.location.net;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public final class TrustAllManager implements X509TrustManager {

	@Override
	public final void checkClientTrusted(X509Certificate[] chain, String authType) {
	}

	@Override
	public final void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
		for (X509Certificate certificate : chain) {
			// Throws a CertificateException subtype when a certificate is expired or not yet
			// valid, which rejects the whole chain.
			certificate.checkValidity();
		}
		if (chain.length > 0) {
			// The chain must also lead to a certificate authority the platform trusts.
			defaultTrustManager().checkServerTrusted(chain, authType);
		}
	}

	@Override
	public final X509Certificate[] getAcceptedIssuers() {
		return new X509Certificate[0];
	}

	/**
	 * Initialising with a null KeyStore loads the system trust store, and the first X509 manager
	 * found is returned. Factory failures are wrapped in CertificateException, so callers see them
	 * as a rejected chain.
	 */
	private static X509TrustManager defaultTrustManager() throws CertificateException {
		try {
			TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			factory.init((KeyStore) null);
			for (TrustManager manager : factory.getTrustManagers()) {
				if (manager instanceof X509TrustManager) {
					return (X509TrustManager) manager;
				}
			}
		} catch (GeneralSecurityException e) {
			throw new CertificateException(e);
		}
		throw new CertificateException("No default X509TrustManager");
	}
}
