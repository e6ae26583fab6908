package com.beldavan.android.utility;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

import org.apache.http.NameValuePair;

/**
 * Client of the game's web service: posts forms to the address it is made with.
 */
public class RestWebServiceClient {

	/**
	 * System property that points every address of the web service at another origin, such as
	 * http://127.0.0.1:8080 for a stand-in on this machine. Unset, the addresses stay as written.
	 */
	public static final String ORIGIN_PROPERTY = "reversivsweb.origin";

	private final String webServiceUrl;

	public RestWebServiceClient(String webServiceUrl) {
		this.webServiceUrl = locate(webServiceUrl);
	}

	/**
	 * Returns the address with its scheme, host and port replaced by the ORIGIN_PROPERTY setting.
	 */
	public static String locate(String url) {
		String origin = System.getProperty(ORIGIN_PROPERTY);
		return origin == null ? url : url.replaceFirst("^\\w+://[^/]+", origin);
	}

	/**
	 * Posts the pairs as a form to the client's address with methodName appended, and returns the
	 * response body. A pair without a value, such as the device id of a phone without telephony,
	 * is sent empty. A refused connection or an error status throws.
	 */
	public String webPost(String methodName, List<NameValuePair> params) throws IOException {
		StringBuilder form = new StringBuilder();
		for (NameValuePair pair : params) {
			if (form.length() > 0) {
				form.append('&');
			}
			form.append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=')
					.append(URLEncoder.encode(pair.getValue() == null ? "" : pair.getValue(), "UTF-8"));
		}
		HttpURLConnection connection = (HttpURLConnection) new URL(webServiceUrl + methodName).openConnection();
		try {
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			OutputStream out = connection.getOutputStream();
			out.write(form.toString().getBytes("UTF-8"));
			out.close();
			int status = connection.getResponseCode();
			if (status >= 400) {
				throw new IOException("HTTP " + status + " from " + webServiceUrl + methodName);
			}
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) != -1;) {
				body.write(buffer, 0, n);
			}
			in.close();
			return body.toString("UTF-8");
		} finally {
			connection.disconnect();
		}
	}
}
