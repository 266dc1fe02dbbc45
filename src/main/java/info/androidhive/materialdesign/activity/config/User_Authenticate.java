/*
 * Sends name-value pairs as a URL-encoded form body over HttpURLConnection and returns the
 * response body decoded as UTF-8 text.
 */
package info.androidhive.materialdesign.activity.config;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;

public class User_Authenticate {
	// posts the pairs as a form to url and returns the answer's body
	public String get_user_requested_data(String url, ArrayList<NameValuePair> nameValuePairs) throws IOException {
		UrlEncodedFormEntity form = new UrlEncodedFormEntity(nameValuePairs);
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		// Enabling output makes HttpURLConnection send the request as a POST.
		connection.setDoOutput(true);
		connection.setRequestProperty("Content-Type", form.getContentType().getValue());
		try (OutputStream out = connection.getOutputStream()) {
			form.writeTo(out);
		}
		// getInputStream throws IOException on an error status or an unreachable host, so callers
		// see those failures as exceptions rather than as a body.
		try (InputStream in = connection.getInputStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}
}
