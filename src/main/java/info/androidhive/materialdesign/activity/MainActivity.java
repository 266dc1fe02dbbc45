/*
 * Shows a one-row list built from the saved session: the name and mobile from SessionManager go to
 * the adapter as two single-element arrays.
 */
package info.androidhive.materialdesign.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

import info.androidhive.materialdesign.R;
import info.androidhive.materialdesign.SessionManagement.SessionManager;
import info.androidhive.materialdesign.adapter.Custom_Adapter_Search;

import java.util.HashMap;

public class MainActivity extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// Reads the session rather than the starting intent, so both values are null when no
		// session was saved.
		HashMap<String, String> user = new SessionManager(getApplicationContext()).getUserDetails();
		ListView list = findViewById(R.id.list);
		list.setAdapter(new Custom_Adapter_Search(this,
				new String[] { user.get(SessionManager.KEY_NAME) },
				new String[] { user.get(SessionManager.KEY_MOBILE) }));
	}
}
