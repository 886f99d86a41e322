/*
 * Signs a user in against a fixed login endpoint. The button handler rejects empty fields and
 * starts one DoPOST task at a time, using Flag as a gate that is cleared on start and set again in
 * onPostExecute. DoPOST captures the two fields' text when constructed, posts it form-encoded, and
 * keeps the first object of the returned JSON array. Its post-execute step then either shows an
 * error or opens AlubumActivity and closes the login screen.
 */
package com.lanbetec.vikas.galleryapplication;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends AppCompatActivity {
    EditText username, password;
    Button signin;
    /**
     * 1 means no sign-in request is running; it is read and written only on the UI thread.
     */
    int Flag = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        username = (EditText) findViewById(R.id.etUserName);
        password = (EditText) findViewById(R.id.etPass);
        signin = (Button) findViewById(R.id.btnSingIn);
        signin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // replaceAll removes every space, so a field holding only spaces counts as empty,
                // and "a b" is checked as "ab".
                String user = username.getText().toString().replaceAll(" ", "");
                String pass = password.getText().toString().replaceAll(" ", "");
                if (user.matches("") || pass.matches("")) {
                    Toast.makeText(getApplicationContext(), "Fields can not be empty", Toast.LENGTH_LONG).show();
                    System.gc();
                } else {
                    // Ignores clicks while a request is in flight, so repeated taps send one
                    // request.
                    if (Flag == 1) {
                        Flag = 0;
                        // These arguments do not reach the request; DoPOST reads the EditTexts in
                        // its own field initializers.
                        DoPOST mDoPOST = new DoPOST(getApplicationContext(), toString(), toString());
                        mDoPOST.execute("");
                    }
                }
            }
        });


    }
    public class DoPOST extends AsyncTask<String, Void, Boolean> {
        Context mContext = null;
        String strNameToSearch = "", strLastName, strFirstName;
        int intAge, intPoints;
        JSONObject json = null;
        Exception exception = null;
        /**
         * These initializers run when DoPOST is constructed on the UI thread, so the request uses
         * the text as it was at the click.
         */
        EditText usern = (EditText) findViewById(R.id.etUserName);
        EditText pas = (EditText) findViewById(R.id.etPass);
        /**
         * trim strips only the ends, so " a b " is sent as "a b" although the empty check saw
         * "ab".
         */
        String email = usern.getText().toString().trim();
        String pass = pas.getText().toString().trim();

        DoPOST(Context context, String nameToSearch) {
            mContext = context;
            strNameToSearch = nameToSearch;
        }

        public DoPOST(Context applicationContext, String string, String string2) {
        }

        @Override
        protected Boolean doInBackground(String... arg0) {
            // Always true; success and failure are told apart through json and exception instead.
            boolean ret = true;
            String URL = "http://school.example/sms/ulogin.php";
            try {

                ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
                nameValuePairs.add(new BasicNameValuePair("email", email));
                nameValuePairs.add(new BasicNameValuePair("password", pass));
// Create a new HttpClient and Post Header
                HttpParams httpParameters = new BasicHttpParams();
                // 15000 ms for connecting and 15000 ms for waiting on data, so an unresponsive
                // server ends the task within about 15 seconds per phase.
                int timeoutConnection = 15000;
                HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);
                int timeoutSocket = 15000;
                HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);
                HttpClient httpclient = new DefaultHttpClient(httpParameters);
                HttpPost httppost = new HttpPost(URL);
                // Sent as a URL-encoded form with email and password fields.
                httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
                HttpResponse response = httpclient.execute(httppost);
                HttpEntity entity = response.getEntity();
                String strJSONReturn = EntityUtils.toString(entity);
                // The body must be a JSON array; only its first object is used, and an empty array
                // throws, ending in the catch below.
                JSONArray jRoot = new JSONArray(strJSONReturn);
                json = jRoot.getJSONObject(0);
                System.gc();
            } catch (Exception e) {
                // Any failure, network or parse, is kept in exception so onPostExecute can show it
                // on the UI thread.
                Log.e("ClientServerDemo", "Error:", e);
                exception = e;
            }
            return ret;
        }
        @TargetApi(Build.VERSION_CODES.GINGERBREAD)
        @Override
        protected void onPostExecute(Boolean valid) {
            // allow another sign-in attempt
            Flag = 1;
            username.getText().toString().trim();
            password.getText().toString().trim();
            // json stays null when the request failed
            if (json != null) {
            try {


                String resQue = json.getString("response");
                String notLogged = "Not Logged";
                Log.i("h", resQue);
                // Only the exact string "Not Logged" counts as a rejection; any other value of
                // "response" counts as success.
                if (resQue.equals(notLogged)) {
                    Toast.makeText(getApplicationContext(), "Invalid Login Details", Toast.LENGTH_SHORT).show();

                } else {

                    Intent i1 = new Intent(getApplicationContext(), AlubumActivity.class);
                    startActivity(i1);


                    // finish removes the login screen from the back stack, so Back from the album
                    // list does not return here.
                    finish();
                }

            } catch (JSONException e1) {
                e1.printStackTrace();
            }
            }


            // Checked separately from the json branch, so a failed request shows the exception's
            // message.
            if (exception != null) {
                Toast.makeText(getApplicationContext(), exception.getMessage(), Toast.LENGTH_LONG).show();
            }


        }
    }
}
