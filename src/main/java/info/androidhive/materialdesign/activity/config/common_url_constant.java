/*
 * Holds the login endpoint, a local HTTP address on port 8089.
 */
package info.androidhive.materialdesign.activity.config;

public class common_url_constant {
	public static final String login_URL = "http://localhost:8089/login";
}
