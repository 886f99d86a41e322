/*
 * Shows images from a fixed endpoint in a two-column grid and opens a slideshow on tap. onCreate
 * sets up the grid, starts a Volley GET through fetchImages, and creates imageList. onResponse
 * appends the parsed GalleryModel items to that list and installs a GalleryAdapter over it. A tap
 * passes the same imageList and the tapped position to SlideshowDialogFragment, so the slideshow
 * shows only what has loaded so far.
 */
package com.lanbetec.vikas.galleryapplication;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GalleryActivity extends AppCompatActivity {
    /**
     * fetchImages requests this address, whose image_id query value is fixed.
     */
    public static final String JSON_URL = "http://school.example/sms/school_sub_gallary.php?image_id=76";
    RequestQueue requestQueue;
    ProgressDialog pDialog;
      RecyclerView rcycleView;
    private String Json;
    /**
     * Shared by the adapter and the slideshow; it only grows, by one entry per element of the
     * response array.
     */
    ArrayList<GalleryModel> imageList;
    ProgressDialog mdg;

    GalleryAdapter adapter;
    RecyclerView.LayoutManager lm;
    private JSONArray users = null;
    String JsonUrl="http://school.example/sms/school_sub_gallary.php?image_id=76";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_gallery);
        if (Build.VERSION.SDK_INT >= 21) {

            Window window = this.getWindow();

            window.setStatusBarColor(Color.TRANSPARENT);
        }
        rcycleView = (RecyclerView) findViewById(R.id.card_recycler_view);
        // Item size does not depend on the adapter's content, which lets RecyclerView skip a full
        // relayout when the data changes.
        rcycleView.setHasFixedSize(true);



        // Two columns, so five images fill three rows with the last one half full.
        RecyclerView.LayoutManager lm = new GridLayoutManager(getApplicationContext(),2);
        rcycleView.setLayoutManager(lm);

          fetchImages();

        // Created after fetchImages is called but before any response can be delivered, because
        // Volley posts its callbacks to the main thread, which is still busy running onCreate.
        imageList = new ArrayList<GalleryModel>();

        // RecyclerViewTouchListener turns touches on the grid into onClick and onLongClick calls
        // with the adapter position under the touch.
        rcycleView.addOnItemTouchListener(new RecyclerViewTouchListener(getApplicationContext(), rcycleView, new RecyclerViewClickListner() {
            @Override
            public void onClick(View view, final int position) {
                Bundle bundle = new Bundle();
                // The whole list goes into the bundle as a Serializable, with the tapped index
                // stored under "position".
                bundle.putSerializable("images", imageList);
                bundle.putInt("position", position);
                Log.e("ccv","work");

                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                SlideshowDialogFragment newFragment = SlideshowDialogFragment.newInstance();
                newFragment.setArguments(bundle);
                // Shown as a dialog fragment tagged "slideshow", through a new transaction on each
                // tap.
                newFragment.show(ft, "slideshow");

            }

            // Long presses do nothing.
            @Override
            public void onLongClick(View view, int position) {

            }
        }));


    }
    private  void fetchImages() {
        JsonObjectRequest obreq = new JsonObjectRequest(Request.Method.GET,JSON_URL, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {

                            // The response must be an object holding a "response" array; otherwise
                            // JSONException goes to the catch and a toast shows its message.
                            JSONArray jsonArray = response.getJSONArray("response");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                                GalleryModel al = new GalleryModel();
                                // image_name becomes the image, image_id the name, and image_cat
                                // the hidden picture value.
                                al.setImage(jsonObject.getString("image_name"));
                                al.setName(jsonObject.getString("image_id"));
                                al.setHiddenPic(jsonObject.getString("image_cat"));

                                imageList.add(al);
                            }

                            // A new adapter over the same list each time a response parses.
                            adapter = new GalleryAdapter(GalleryActivity.this, imageList);

                            rcycleView.setAdapter(adapter);


                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(getApplicationContext(),
                                    "Error: " + e.getMessage(),
                                    Toast.LENGTH_LONG).show();
                        }
                        // adapter is still unset when the first response could not be parsed
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                        rcycleView.setAdapter(adapter);
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Every network or HTTP error shows this one toast, and the grid stays empty.
                Toast.makeText(GalleryActivity.this.getApplicationContext(), "Server Side Problem ,Try Later", Toast.LENGTH_SHORT).show();
            }
        }) ;
        AppController.getInstance().addToRequestQueue(obreq);

    }

    }
