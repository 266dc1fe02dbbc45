/*
 * Saves a user's name, mobile and email to the private "session" preferences file, and reads back
 * the name and mobile as a map keyed by the two public key constants.
 */
package info.androidhive.materialdesign.SessionManagement;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

public class SessionManager {
	public static final String KEY_NAME = "name";
	public static final String KEY_MOBILE = "mobile";
	private SharedPreferences pref;

	public SessionManager(Context context) {
		pref = context.getSharedPreferences("session", Context.MODE_PRIVATE);
	}

	/**
	 * commit writes synchronously, so a read straight after this call already sees the new values.
	 */
	public void createLoginSession(String name, String mobile, String email) {
		pref.edit().putString(KEY_NAME, name).putString(KEY_MOBILE, mobile).putString("email", email).commit();
	}

	/**
	 * Missing entries come back as null values; email is stored but not returned here.
	 */
	public HashMap<String, String> getUserDetails() {
		HashMap<String, String> user = new HashMap<String, String>();
		user.put(KEY_NAME, pref.getString(KEY_NAME, null));
		user.put(KEY_MOBILE, pref.getString(KEY_MOBILE, null));
		return user;
	}
}
