/*
 * Drives the sign-in flow under Robolectric against LoginServer, which answers a mobile listed in
 * stubs/users.csv with a JSON array holding a new code and the user, and answers any other mobile
 * with []. Tests launch Login_Screen from the manifest, type a mobile, wait for the background
 * request, then check toasts, dialogs and the next intent; OTP_Screen is driven directly with
 * fixed extras.
 */
package info.androidhive.materialdesign.activity.login;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import info.androidhive.materialdesign.R;
import info.androidhive.materialdesign.SessionManagement.SessionManager;
import info.androidhive.materialdesign.activity.MainActivity;
import stubs.LoginServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {
	/**
	 * Static so the class hooks and every test share one server; a test that stops it must start
	 * it again.
	 */
	static HttpServer server;
	Application app = RuntimeEnvironment.getApplication();

	@BeforeClass
	public static void startServer() throws Exception {
		server = LoginServer.start();
	}

	@AfterClass
	public static void stopServer() {
		server.stop(0);
	}

	// the activity that the manifest launches
	private Login_Screen launch() {
		Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// Fails early if the manifest's launcher is not Login_Screen, so the other tests exercise
		// the real entry point.
		assertEquals(Login_Screen.class.getName(), launcher.getComponent().getClassName());
		return Robolectric.buildActivity(Login_Screen.class, launcher).setup().get();
	}

	// types the number, presses button1 and waits while the progress dialog shows without a toast
	private Login_Screen submit(String mobile) throws InterruptedException {
		Login_Screen activity = launch();
		((EditText) activity.findViewById(R.id.editText1)).setText(mobile);
		activity.findViewById(R.id.button1).performClick();
		// Polls at most 100 times at 50 ms, about five seconds, idling the main looper so posted
		// results run. It stops once a toast appears or no dialog is showing, so input rejected
		// before any dialog returns at once.
		for (int i = 0; i < 100 && ShadowToast.getLatestToast() == null && ShadowDialog.getLatestDialog() != null; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return activity;
	}

	// OTP_Screen with the extras that Login_Screen sends, the code typed into editText3 and button2 pressed
	private Intent enterCode(String typed) {
		// Typing 482913 matches the code extra and succeeds; any other input fails.
		Intent intent = new Intent(app, OTP_Screen.class).putExtra("code", "482913").putExtra("username", "Ravi")
				.putExtra("mobile", "9123456780").putExtra("email", "ravi@example.com");
		OTP_Screen activity = Robolectric.buildActivity(OTP_Screen.class, intent).setup().get();
		((EditText) activity.findViewById(R.id.editText3)).setText(typed);
		activity.findViewById(R.id.button2).performClick();
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void opensWithTheForm() {
		Login_Screen activity = launch();
		assertNotNull(activity.findViewById(R.id.editText1));
		assertNotNull(activity.findViewById(R.id.button1));
	}

	@Test
	public void offlineShowsTheOfflinePageAndAlert() {
		// With no active network, ConnectionDetector.isConnectingToInternet returns false.
		shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		Login_Screen activity = launch();
		String subject = app.getString(R.string.no_internet_subject_problem);
		// The offline page's root view must be a TextView holding the same subject string that the
		// alert shows.
		assertEquals(subject, ((TextView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0)).getText());
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(app.getString(R.string.no_internet_title_problem), shadowOf(alert).getTitle());
		assertEquals(subject, shadowOf(alert).getMessage());
	}

	@Test
	public void shortNumberSetsTheErrorAndSendsNothing() throws Exception {
		// Five digits are rejected before any request, so no progress dialog appears and submit
		// returns immediately.
		Login_Screen activity = submit("98765");
		assertEquals("Enter Valid Mobile", ((EditText) activity.findViewById(R.id.editText1)).getError());
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void backStartsTheHomeScreen() {
		Login_Screen activity = launch();
		activity.onBackPressed();
		Intent home = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_MAIN, home.getAction());
		assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
	}

	@Test
	public void registeredNumberOpensTheCodeScreenWithTheSentCode() throws Exception {
		// 9876543210 must be listed in users.csv as Asha Rao; the server draws a new random code
		// for each request, so the test only checks that a code is present.
		Login_Screen activity = submit("9876543210");
		assertEquals("Sending SMS Please Wait...", shadowOf((ProgressDialog) ShadowDialog.getLatestDialog()).getMessage());
		assertEquals("Code Send Successfully", ShadowToast.getTextOfLatestToast());
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(OTP_Screen.class.getName(), next.getComponent().getClassName());
		assertNotNull(next.getStringExtra("code"));
		assertEquals("Asha Rao", next.getStringExtra("username"));
		assertEquals("9876543210", next.getStringExtra("mobile"));
		assertEquals("asha@example.com", next.getStringExtra("email"));
	}

	@Test
	public void unregisteredNumberIsRefused() throws Exception {
		// A mobile absent from users.csv makes the server answer [], which must produce the
		// refusal toast and start no next screen.
		Login_Screen activity = submit("9000000001");
		assertEquals("This number is Not registered", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void unreachableServerIsAFailure() throws Exception {
		// With the server stopped, the login request cannot connect.
		server.stop(0);
		try {
			submit("9876543210");
			assertEquals("Login Failure \n\n Try Again", ShadowToast.getTextOfLatestToast());
		} finally {
			// Restarted in finally so that tests running afterwards in any order, and stopServer,
			// find a live server.
			server = LoginServer.start();
		}
	}

	@Test
	public void rightCodeOpensTheMainScreenListingTheUser() {
		Intent next = enterCode("482913");
		assertEquals("Welcome", ShadowToast.getTextOfLatestToast());
		assertEquals("9123456780", next.getStringExtra("mobile"));
		// MainActivity ignores the intent and reads the session, so a matching row shows that
		// OTP_Screen saved Ravi's details before it started the next screen.
		ListView list = Robolectric.buildActivity(MainActivity.class, next).setup().get().findViewById(R.id.list);
		assertEquals(1, list.getCount());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("Ravi", ((TextView) row.findViewById(R.id.tv_name)).getText());
		assertEquals("Phone: 9123456780", ((TextView) row.findViewById(R.id.tv_tel)).getText());
	}

	@Test
	public void wrongCodeFailsAndKeepsNoSession() {
		assertNull(enterCode("111111"));
		assertEquals("Login Failure\n\n Try Again Later", ShadowToast.getTextOfLatestToast());
		// A null name shows that a wrong code stores nothing; this depends on Robolectric giving
		// each test fresh preferences.
		assertNull(new SessionManager(app).getUserDetails().get(SessionManager.KEY_NAME));
	}
}
