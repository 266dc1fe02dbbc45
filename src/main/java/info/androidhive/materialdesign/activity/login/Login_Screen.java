/*
 * Checks a typed mobile number against a login service and then hands the user on to code
 * verification. On start, the login layout is wired only when a connection is detected; otherwise
 * an offline layout and an alert are shown. A click runs Check_Mobile. Its background step posts
 * the number and parses the JSON reply into the S_ fields, which the post-execute step then reads
 * on the UI thread. A spinner dialog and a polling thread are started before the request, and they
 * stop once post-execute sets progressBarStatus to 100.
 */
package info.androidhive.materialdesign.activity.login;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import info.androidhive.materialdesign.R;
import info.androidhive.materialdesign.activity.config.ConnectionDetector;
import info.androidhive.materialdesign.activity.config.User_Authenticate;
import info.androidhive.materialdesign.activity.config.common_url_constant;
import info.androidhive.materialdesign.errormessage.Alert_Dialog_Error;

import java.io.InputStream;
import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

 public class Login_Screen extends Activity {  
	 ConnectionDetector cd; 
	 String companycode;
	 EditText id;
	 EditText  pass;
	 InputStream is=null;
     String result=null;
     String line=null;
     private SharedPreferences prefs;
     private String prefName ="report";
     /**
      * Sentinel meaning no matching record; doInBackground resets it before each request, and
      * onPostExecute treats it (with spaces removed) as an unregistered number.
      */
     String S_mobile="unknown";
	 RelativeLayout rl;
	 private ProgressDialog progressBar;
	 /**
	  * Shared with the polling thread started in onPreExecute: the thread loops while this is
	  * below 100, so raising it is the only thing that ends that loop.
	  */
	 private int progressBarStatus = 0;
	 private  Handler progressBarHandler = new Handler();
	 private long fileSize = 0;
	 /**
	  * Filled by doInBackground from the reply and read by onPostExecute, which puts code,
	  * username, mobile and email into the intent for OTP_Screen.
	  */
	 String S_section,S_classname,S_classcode,S_addrs,S_companycode,S_code,S_username,S_mob,S_email,S_pwd;
	 Boolean isInternetPresent = false;
	 
	   @Override
	   public void onCreate(Bundle savedInstanceState) {
	      super.onCreate(savedInstanceState);
	     setContentView(R.layout.loginscreen);
	     cd = new ConnectionDetector(getApplicationContext());
			isInternetPresent = cd.isConnectingToInternet();
			Log.e("isinternetpresent", ""+isInternetPresent );
			// check for Internet status
			if (isInternetPresent) {
	      
	    Button b1=findViewById(R.id.button1);
	     b1.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					// Any text under 10 characters, including an empty field, is rejected in
					// place; for example "98765" shows the error and no request is sent.
					if (id.getText().toString().equals("") || id.getText().toString().equals(null)||id.getText().toString().length()<10)
						{
						    id.setFocusable(true);
							id.setError("Enter Valid Mobile");							
						    }
					else
					{						
						new Check_Mobile().execute();
					}
				}
			
			}); 
			}
			else
			{
				setContentView(R.layout.offlinepage);
				Alert_Dialog_Error.showAlertDialog(Login_Screen.this,
	                    getString(R.string.no_internet_title_problem),
	                    getString(R.string.no_internet_subject_problem), false,true);
				
			}
	    // Bound after the listener is registered but before any click can run, so the listener and
	    // the task both see this view.
	    id=findViewById(R.id.editText1);
	   }
	   @Override
		public void onBackPressed() {
			// Sends the user to the home screen instead of finishing, so back never returns from
			// this screen to a previous activity.
			Intent intent = new Intent(Intent.ACTION_MAIN);
		        intent.addCategory(Intent.CATEGORY_HOME);
		        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		        startActivity(intent);
		}
	  private class Check_Mobile extends AsyncTask<Void, Void, Void> {
		
		                                                              
		 @Override
			protected Void doInBackground(Void... params) {
			   // Reset on each run so that values from an earlier attempt can't satisfy the checks
			   // in onPostExecute.
			   result = null;
			   S_mobile = "unknown";
			   ArrayList<NameValuePair> nameValuePairs= new ArrayList<NameValuePair>();
			 	nameValuePairs.add(new BasicNameValuePair("mobile",id.getText().toString()));
				try{
					// If this throws, the method returns early with result still null, which
					// onPostExecute reports as a login failure.
					result = new User_Authenticate().get_user_requested_data(common_url_constant.login_URL, nameValuePairs);
					Log.e("result", result);
				}catch(Exception e){
					e.printStackTrace();
					return null;}
				try
				{
					JSONArray jArray = new JSONArray(result);
					if(jArray.length()>0){
						// Each element overwrites the same fields, so with several records only
						// the last one is used; an empty array leaves S_mobile as "unknown".
						for (int i = 0; i < jArray.length(); i++) {

							final JSONObject json_data = jArray.getJSONObject(i);
							
								S_code=json_data.getString("code");
								S_username=json_data.getString("username");
								S_mobile=json_data.getString("mobile");
								S_email=json_data.getString("email");
								

						}
					}
			    }
			    catch (JSONException e) 
			    {
		           Log.e("log_tag3", "Error Parsing data" + e.toString());
	               e.printStackTrace();
 			   }
				
			return null;
			
				
		 }

			@Override
			protected void onPreExecute() {
				 // The dialog is built from the root view's context, and every branch of
				 // onPostExecute dismisses it.
				 progressBar = new ProgressDialog(findViewById(android.R.id.content).getRootView().getContext());
				    progressBar.setCancelable(true);
				    progressBar.setMessage("Sending SMS Please Wait...");
				    progressBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				    progressBar.setProgress(0);
				    progressBar.setMax(100);
				    progressBar.show();
				    progressBarStatus = 0;
				    fileSize = 0;

				    // Every second, the thread reposts the current status to the dialog through
				    // the handler. Once onPostExecute sets the status to 100, the loop exits,
				    // waits two more seconds and dismisses the dialog again.
				    new Thread(new Runnable() {
				      public void run() {
				        while (progressBarStatus < 100) {
				          try {
				              Thread.sleep(1000);
				          }
				          catch (InterruptedException e) {
				              e.printStackTrace();
				          }

				          progressBarHandler.post(new Runnable() {
				            public void run() {
				              progressBar.setProgress(progressBarStatus);
				           }
				          });
				        }

				        if (progressBarStatus >= 100) {

				          try {
				              Thread.sleep(2000);
				          }
				          catch (InterruptedException e) {
				              e.printStackTrace();
				          }
				          progressBar.dismiss();
				          }
				      }
				  }).start();
			}
		 
			protected void onPostExecute(Void result1) {
				// Ends the polling thread's loop before any branch below runs.
				progressBarStatus = 100;
				try{
					Log.e("S_mobile", S_mobile);
					
					// Branches are checked in this order: no reply, no matching record, stored
					// number equal to the typed one, and anything else.
					if (result == null)
					{
						progressBar.dismiss();
						Toast.makeText(getApplicationContext(), "Login Failure \n\n Try Again", Toast.LENGTH_LONG).show();
					}
					else if (S_mobile.replace(" ", "").equals("unknown"))
					{
						// Reached when the reply held no record (for example "[]") or could not be
						// parsed, since both leave S_mobile at its reset value.
						progressBar.dismiss();
						
						Toast.makeText(getApplicationContext(),
			                       "This number is Not registered",
			                            Toast.LENGTH_LONG).show();

					} 
					else if(S_mobile.replace(" ", "").equals(id.getText().toString())){ 	
					Toast.makeText(getBaseContext(), "Code Send Successfully",
	                        Toast.LENGTH_SHORT).show();
				    // Taken when the stored number with spaces removed equals the typed text; for
				    // example "98765 43210" matches "9876543210". The code sent on here is the
				    // value OTP_Screen compares against.
				    Intent i = new Intent(Login_Screen.this, OTP_Screen.class);
										
					i.putExtra("code", S_code);
					i.putExtra("username", S_username);
					i.putExtra("mobile", S_mobile);
					i.putExtra("email", S_email);
					
					startActivity(i);  
					progressBar.dismiss();
					}
					
					else{
					    // A record came back for a different number, so the input is cleared for a
					    // new attempt.
					    Toast.makeText(getBaseContext(), "Login Failure \n\n Try Again",
						Toast.LENGTH_LONG).show();
			            id.setText("");
			            // the password field is never bound to a view
			            if (pass != null)
				        pass.setText("");
			            progressBar.dismiss();
				}
				}catch(Exception e){
				 progressBar.dismiss();	
      			e.printStackTrace();
                Log.e("In Catch", "In Catch");
			    Toast.makeText(getApplicationContext(), "Login Failure \n\n Try Again", Toast.LENGTH_LONG).show();	

				}
			
				
			}
		}
	 }
