/*
 * Compares the code entered on this screen with the one passed in by Login_Screen and, on a match,
 * starts a login session and opens MainActivity. The extras code, username, mobile and email are
 * read from the launching intent on each click, so a missing code always counts as a failure.
 */
package info.androidhive.materialdesign.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import info.androidhive.materialdesign.R;
import info.androidhive.materialdesign.SessionManagement.SessionManager;
import info.androidhive.materialdesign.activity.MainActivity;

import java.io.InputStream;

public class OTP_Screen extends Activity {
	private SharedPreferences prefs;
	InputStream is=null;
    String result=null;
    String line=null;
    TextView resultView1,resultView2,resultView3,resultView4,text3;
    int code;
	Button  b1;
	TextView text;
    SessionManager session;
	String welcome,name,id;
	private String prefName ="report";
   	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.otp_screen);
        // Captured by the click listener, which reads its current text at click time rather than
        // at creation.
        EditText verificationcode=findViewById(R.id.editText3);
        b1=findViewById(R.id.button2);
        
        session = new SessionManager(getApplicationContext());
         b1.setOnClickListener(new View.OnClickListener() {
 			
 			@Override
 			public void onClick(View v) {
 				
        Toast.makeText(getApplicationContext(), "Validating...", Toast.LENGTH_SHORT).show();
        Bundle extras=getIntent().getExtras();
        // Login_Screen puts all four keys into the intent before starting this screen.
        String verifycode=extras.getString("code"); 
        String name=extras.getString("username");
        String mobile=extras.getString("mobile");
        String email=extras.getString("email");
    	 
        // The comparison is exact, so extra spaces make it fail; the user stays on this screen and
        // can retry.
        if ( verifycode == null || !verifycode.equals(verificationcode.getText().toString())) {
	      
           Toast.makeText(getBaseContext(), "Login Failure\n\n Try Again Later",
		    Toast.LENGTH_LONG).show();
	
        }
         else
        {
        	
        	// The session stores name, mobile and email from the extras; only mobile is forwarded
        	// to MainActivity.
        	session.createLoginSession(name,mobile,email);
            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
             intent.putExtra("mobile", mobile);
    		
    	    Toast.makeText( getBaseContext(), "Welcome",
		    Toast.LENGTH_LONG).show();
        	
	        startActivity(intent);
	}
 			}
         });
          
	
	  }
   
 	}
