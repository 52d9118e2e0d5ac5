/*
 * Sends a task's parameters as an HTTP POST on a new thread and reports the outcome through the
 * task's own callbacks. A subclass supplies params and token in prepare(), which runs before
 * either is read. send() chooses the transport from the shared Locator's httpMode. Mode 1 goes
 * through postRequest and the shared OkHttp client in RequestFactory. Any other mode uses
 * HttpsURLConnection with a form body, gzip decoding, an optional SOCKS proxy from LocConfig and
 * optional host replacement. Both paths set response, the body text or null on failure, before
 * calling onResult, so the callback can read it.
 */
package app.location.net;

import app.config.Locator;
import app.config.RequestFactory;
import app.config.UrlHelper;

import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Authenticator;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;

import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public abstract class LocationHttpTask {

	/**
	 * Set only by the HttpsURLConnection path, to the address passed to send().
	 */
	public String url = null;
	/**
	 * Body text of a successful reply, or null after any failure; written before each onResult
	 * call.
	 */
	public String response = null;
	/**
	 * Key/value pairs sent as the request body; read after prepare() has run.
	 */
	public HashMap params = null;
	/**
	 * When non-null, sent as the "alwd" request header on both transports.
	 */
	public String token = null;

	/**
	 * 发送网络请求
	 *
	 * @param requestUrl
	 */
	public static void postRequest(final LocationHttpTask task, final String requestUrl) {
		// Runs on the caller's thread; from send() that is always the worker thread just started.
		task.prepare();

		long methodDelay = 0;
		long startTime = System.currentTimeMillis();

		// The token is also stored on the shared RequestFactory instance and cleared when absent;
		// the "alwd" header below is taken from this task's own token.
		if (task.token != null) {
			// 传递token
			RequestFactory.Holder.INSTANCE.token = task.token;
		} else {
			RequestFactory.Holder.INSTANCE.token = null;
		}

		Request request;
		RequestBody requestBody;
		RequestFactory requestFactory = RequestFactory.Holder.INSTANCE;
		HashMap params = task.params;
		requestFactory.getClass();
		// Once onResult has been called, this stays true, so the catch blocks do not call it a
		// second time when the callback itself throws.
		boolean reported = false;
		try {
			requestBody = RequestFactory.buildBody(params);
			Request.Builder requestBuilder = RequestFactory.newRequestBuilder();

			String taskToken = task.token;
			if (taskToken != null) {
				requestBuilder.addHeader("alwd", taskToken);
			}
			request = requestBuilder.url(requestUrl).post(requestBody).build();

			// execute() blocks until the reply arrives, which is why send() never calls this on
			// the calling thread.
			Response response = requestFactory.client.newCall(request).execute();
			if (response.isSuccessful()) {
				if (response.body() != null) {
					// string() reads the whole body and closes it, so this path needs no separate
					// close.
					String body = response.body().string();

					methodDelay = System.currentTimeMillis() - startTime;
					task.response = body;
					reported = true;
					task.onResult(true);
					return;
				}

				task.response = null;
			} else {
				task.response = null;
			}
			// Failure paths close the body themselves to release the connection.
			if (response.body() != null) {
				response.body().close();
			}
			reported = true;
			task.onResult(false);
			return;
		} catch (IOException e) {
			e.printStackTrace();
			if (!reported) {
				task.response = null;
				task.onResult(false);
			}
		} catch (Exception e) {
			if (!reported) {
				task.response = null;
				task.onResult(false);
			}
		}
	}

	public abstract void onResult(boolean success);

	public abstract void prepare();

	/**
	 * Verifies the certificate against the Host header when one is set,
	 * so that requests sent to a replaced address still check the real host name.
	 */
	public static final class LocationHostnameVerifier implements HostnameVerifier {
		/**
		 * Kept so the Host header can be read when verification happens, after the header has been
		 * set.
		 */
		public final HttpsURLConnection connection;

		public LocationHostnameVerifier(HttpsURLConnection connection) {
			this.connection = connection;
		}

		@Override
		public final boolean verify(String hostname, SSLSession session) {
			// The hostname argument is ignored. If the URL was rewritten to another address and
			// Host was set to the real name, the certificate is checked against that name;
			// otherwise the URL's own host is used.
			HttpsURLConnection httpsConnection = connection;
			String host = httpsConnection.getRequestProperty("Host");
			if (host == null) {
				host = httpsConnection.getURL().getHost();
			}

			return HttpsURLConnection.getDefaultHostnameVerifier().verify(host, session);
		}
	}

	public final void send(final String address) {
		int httpMode = Locator.Holder.INSTANCE.httpMode;
		// Mode 1 sends the request through OkHttp, any other mode through HttpsURLConnection.
		if (httpMode == 1) {
			Thread thread;
			// Both branches start the same work on a new thread, so the blocking call never runs
			// on the thread that called send().
			if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
				thread = new Thread(new Runnable() {
					@Override
					public final void run() {
						postRequest(LocationHttpTask.this, address);
					}
				});
			} else {
				thread = new Thread(new Runnable() {
					@Override
					public final void run() {
						postRequest(LocationHttpTask.this, address);
					}
				});
			}
			thread.start();
			return;
		}
		try {
			new Thread() {
				@Override
				public final void run() {
					HttpsURLConnection httpsURLConnection = null;
					OutputStream outputstream = null;
					InputStream is = null;
					ByteArrayOutputStream baos = null;

					boolean reported = false;

					prepare();
					long startTime = System.currentTimeMillis();
					LocationHttpTask.this.url = address;

					try {
						// A null trust manager array makes SSLContext use the platform's default
						// trust managers. setDefaultSSLSocketFactory changes the factory for every
						// HttpsURLConnection created afterwards in the process, not only this one.
						TrustManager[] trustManagers = null;
						SSLContext sslContext = SSLContext.getInstance("TLS");
						sslContext.init(null, trustManagers, new SecureRandom());
						HttpsURLConnection.setDefaultSSLSocketFactory(sslContext.getSocketFactory());
						StringBuffer stringBuffer = new StringBuffer();
						UrlHelper urlHelper = UrlHelper.Holder.INSTANCE;
						// When the helper asks for it, the request goes to a rewritten address,
						// and the Host header set below keeps the original name for the server and
						// the verifier.
						boolean useReplacedHost = urlHelper.shouldReplaceHost(url);
						URL requestUrl = useReplacedHost ? new URL(urlHelper.replaceHost(url)) : new URL(url);

						String proxyHost = LocConfig.proxyHost;
						int proxyPort = LocConfig.proxyPort;
						URLConnection connection;
						// The proxy is used only when a host is configured and the port is not -1.
						// Credentials go through Authenticator.setDefault, which applies to the
						// whole process.
						if (!TextUtils.isEmpty(proxyHost) && proxyPort != -1) {
							Proxy proxy = new Proxy(Proxy.Type.SOCKS, new InetSocketAddress(proxyHost, proxyPort));
							String proxyUser = LocConfig.proxyUser;
							String proxyPassword = LocConfig.proxyPassword;
							if (!TextUtils.isEmpty(proxyUser) && !TextUtils.isEmpty(proxyPassword)) {
								Authenticator.setDefault(new ProxyAuthenticator(proxyUser, proxyPassword));
							}
							connection = requestUrl.openConnection(proxy);
						} else {
							connection = requestUrl.openConnection();
						}
						httpsURLConnection = (HttpsURLConnection) connection;
						if (useReplacedHost) {
							httpsURLConnection.setRequestProperty("Host", "loc.map.baidu.com");
						}
						// Redirects are not followed, so a 3xx reply fails the status check below.
						httpsURLConnection.setInstanceFollowRedirects(false);
						httpsURLConnection.setDoOutput(true);
						httpsURLConnection.setDoInput(true);
						// Connecting may take up to 12 s; each read may wait up to 20 s.
						httpsURLConnection.setConnectTimeout(12000);
						httpsURLConnection.setReadTimeout(20000);
						httpsURLConnection.setRequestMethod("POST");

						httpsURLConnection.setHostnameVerifier(new LocationHostnameVerifier(httpsURLConnection));
						httpsURLConnection.setRequestProperty("Content-Type",
								"application/x-www-form-urlencoded; charset=utf-8");
						if (token != null) {
							httpsURLConnection.setRequestProperty("alwd", token);
						}
						httpsURLConnection.setRequestProperty("Accept-Encoding", "gzip");
						String sdkHeader = LocConfig.sdkHeader;
						if (sdkHeader != null) {
							httpsURLConnection.setRequestProperty("bd-loc-android", sdkHeader);
						}

						// Pairs follow HashMap iteration order, and values are written in their
						// string form as given. For example, {a=1, b=2} gives "a=1&b=2&", and the
						// last "&" is then removed.
						for (Map.Entry next : (Set<Map.Entry>) params.entrySet()) {
							stringBuffer.append((String) next.getKey()).append("=").append(next.getValue()).append("&");
						}

						// With an empty map nothing is appended, so the body stays empty.
						if (stringBuffer.length() > 0) {
							stringBuffer.deleteCharAt(stringBuffer.length() - 1);
						}

						outputstream = httpsURLConnection.getOutputStream();
						// The body is encoded with the platform default charset.
						outputstream.write(stringBuffer.toString().getBytes());
						outputstream.flush();

						// Only status 200 counts as success; any other code, 204 included, reports
						// failure with a null response.
						if (httpsURLConnection.getResponseCode() == 200) {
							is = httpsURLConnection.getInputStream();
							long receiveTime = System.currentTimeMillis();
							String contentEncoding = httpsURLConnection.getContentEncoding();
							// gzip was requested above, so the stream is decompressed only when
							// the server says it used gzip.
							if (contentEncoding != null && contentEncoding.contains("gzip")) {
								is = new GZIPInputStream(new BufferedInputStream(is));
							}

							baos = new ByteArrayOutputStream();
							byte[] buffer = new byte[1024];
							int count;
							while ((count = is.read(buffer)) != -1) {
								baos.write(buffer, 0, count);
							}

							// Decoded as UTF-8 whatever charset the server declares.
							response = new String(baos.toByteArray(), "utf-8");
							reported = true;
							onResult(true);
						} else {
							response = null;
							reported = true;
							onResult(false);
						}
					} catch (Exception e) {
						e.printStackTrace();
						Log.i("baidu_location_service", "https NetworkCommunicationException!");
						if (!reported) {
							response = null;
							onResult(false);
						}
					} catch (Error e) {
						e.printStackTrace();
						Log.i("baidu_location_service", "https NetworkCommunicationError!");
						if (!reported) {
							response = null;
							onResult(false);
						}
					} finally {
						// Runs on every path; close failures are only logged, so cleanup cannot
						// change the reported result.
						if (httpsURLConnection != null) {
							httpsURLConnection.disconnect();
						}

						if (outputstream != null) {
							try {
								outputstream.close();
							} catch (Exception e) {
								Log.d("baidu_location_service", "close os IOException!");
							}
						}

						if (is != null) {
							try {
								is.close();
							} catch (Exception e) {
								Log.d("baidu_location_service", "close is IOException!");
							}
						}

						if (baos != null) {
							try {
								baos.close();
							} catch (Exception e) {
								Log.d("baidu_location_service", "close baos IOException!");
							}
						}
					}
				}
			}.start();
		} catch (Throwable th) {
			// If the worker thread cannot be created or started, failure is reported on the
			// caller's thread.
			onResult(false);
		}
	}
}
