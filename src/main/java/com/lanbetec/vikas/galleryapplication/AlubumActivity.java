/*
 * Shows a vertical list of scheme entries fetched from a fixed HTTP endpoint. onCreate starts a
 * DownloadJSON task. Its background step posts to the endpoint and turns each element of the
 * "response" array into an AlubumModel in albumList. Its UI-thread steps show a "Loading" dialog
 * before that and, after parsing, attach an AlubumAdapter over albumList and dismiss the dialog.
 * The list, dialog and adapter are activity fields the task reads and writes, and the adapter is
 * built only after parsing has ended.
 */
package com.lanbetec.vikas.galleryapplication;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Window;
import android.widget.ImageView;

import java.io.IOException;
import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AlubumActivity extends AppCompatActivity {
    RecyclerView rcycleView;
    /**
     * Filled by the background task and handed by reference to the adapter in onPostExecute.
     */
    ArrayList<AlubumModel> albumList;
    String un, pss;
    ImageView one;
     AlubumAdapter adapter;

    RecyclerView.LayoutManager lm;
    /**
     * Created in onPreExecute and dismissed in onPostExecute, and both of those run on the UI
     * thread.
     */
    ProgressDialog mdg;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alubum);

        if (Build.VERSION.SDK_INT >= 21) {

            Window window = this.getWindow();

            window.setStatusBarColor(Color.TRANSPARENT);
        }
        rcycleView = (RecyclerView) findViewById(R.id.card_recycler_view);


        // The task runs asynchronously, so onCreate returns before any data arrives, and the
        // RecyclerView stays empty until onPostExecute sets the adapter.
        DownloadJSON mdownload = new DownloadJSON();
        mdownload.execute();
        albumList = new ArrayList<AlubumModel>();

    }








    /**
     * Android calls onPreExecute, then doInBackground on a worker thread, then onPostExecute with
     * its return value; here doInBackground returns null and onPostExecute does not read its
     * argument.
     */
    public class DownloadJSON extends AsyncTask<String,String,String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
             mdg = new  ProgressDialog (AlubumActivity.this);
            mdg.setMessage("Loading");
            mdg.show();
        }
        @Override
        protected void onPostExecute(String args) {

            rcycleView = (RecyclerView) findViewById(R.id.card_recycler_view);
            rcycleView.setHasFixedSize(true);

            // LinearLayoutManager gives a single vertical column with one row per AlubumModel.
            RecyclerView.LayoutManager lm = new LinearLayoutManager(getApplicationContext());

             rcycleView.setLayoutManager(lm);
            // The adapter keeps the list built by doInBackground, so rows appear in the order of
            // the JSON array.
            adapter = new AlubumAdapter(AlubumActivity.this,albumList);
              rcycleView.setAdapter(adapter);


           // Dismissed only here, so the dialog stays up for the whole request and parse.
           mdg.dismiss();

        }
        protected String doInBackground(String... args) {

            // A fresh list for this run; the loop below appends to it through the field.
            albumList = new ArrayList<AlubumModel>();

            String result = "";
            Intent i = getIntent();
            i.getStringExtra("shortName");
            i.getStringExtra("deptofshrd");
            String url = "http://schemes.example/hbckn/andriod/schemedetail.php?dept=HBCKN&cat=BC";

            Log.e("url",url);
            HttpClient myClint = new DefaultHttpClient();

            // Sent as a POST with no body; the query string carries the department and category.
            HttpPost myConnection = new HttpPost(url);

            try {

                // Blocks until the server answers, which happens on the worker thread rather than
                // the UI thread.
                HttpResponse response = myClint.execute(myConnection);


                result = EntityUtils.toString(response.getEntity(), "UTF-8");

            } catch (ClientProtocolException e) {
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Sits after the try block, so the client's connections are released whether or not
            // the request succeeded.
            myClint.getConnectionManager().shutdown();


            try {

                JSONObject myObject;

                // A body that is not a JSON object holding a "response" array throws
                // JSONException, caught below, so the list keeps only the items added before the
                // failure, possibly none.
                myObject = new JSONObject(result);

                JSONArray jsonArray;

                jsonArray = myObject.getJSONArray("response");
                for (int i1 = 0; i1 < jsonArray.length(); i1++) {

                    JSONObject jsonObject;

                    jsonObject = jsonArray.getJSONObject(i1);
                    AlubumModel al;

                    al = new AlubumModel();

                    // "scheme" becomes the image that Glide later loads, "applicable" the row
                    // title, and "purpose" the detail text.
                    al.setImage(jsonObject.getString("scheme"));
                    al.setTextLeftImage(jsonObject.getString("applicable"));
                    al.setDetail(jsonObject.getString("purpose"));


                     albumList.add(al);



                }

            } catch (JSONException e) {

                e.printStackTrace();
            }

            return null;

        }



    }



}
