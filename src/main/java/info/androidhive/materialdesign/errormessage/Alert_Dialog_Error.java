/*
 * Shows a dialog whose single OK button only dismisses it; a true status picks the info icon and
 * false picks the alert icon.
 */
package info.androidhive.materialdesign.errormessage;

import android.app.AlertDialog;
import android.content.Context;

public class Alert_Dialog_Error {
	public static void showAlertDialog(Context context, String title, String message, Boolean status, Boolean cancelable) {
		new AlertDialog.Builder(context)
				.setTitle(title)
				.setMessage(message)
				.setIcon(status ? android.R.drawable.ic_dialog_info : android.R.drawable.ic_dialog_alert)
				.setCancelable(cancelable)
				.setPositiveButton(android.R.string.ok, null)
				.show();
	}
}
