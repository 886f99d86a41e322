/*
 * Binds each AlubumModel to an alubumrow view: title and detail text, a Glide thumbnail from the
 * image value, and a share icon drawn with a bundled font. Tapping the title opens GalleryActivity
 * with the title as the "file" extra. Tapping share queues a Volley GET for a JSON array of
 * accounts and writes each one into the "userdetail" SharedPreferences. It then reads them back
 * and offers a plain-text ACTION_SEND chooser built from those values plus the row's title. Volley
 * delivers responses on the main thread, so starting the chooser from the listener is allowed.
 */
package com.lanbetec.vikas.galleryapplication;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AlubumAdapter extends RecyclerView.Adapter<AlubumAdapter.ViewHolder> {
    /**
     * The caller's list, read on every bind and size query, so changes the caller makes to it show
     * after a notify call.
     */
    private ArrayList<AlubumModel> albums;

    /**
     * Used for assets, SharedPreferences and starting activities; AlubumActivity passes itself.
     */
    private Context context;

    public AlubumAdapter(Context context, ArrayList<AlubumModel> albums) {
        this.albums = albums;
        this.context = context;
    }
    @Override
    public AlubumAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to its parent itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.alubumrow, parent, false);

         return new ViewHolder(view);
    }

    /**
     * position is captured as final by both click listeners, so each listener uses the index the
     * row had when it was bound.
     */
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        holder.textaboveimage.setText(albums.get(position).getTextLeftImage());
        holder.detail.setText(albums.get(position).getDetail());
        // Loads the font from assets on every bind so the share TextView renders its text in that
        // font.
        Typeface fontAwesomeFont = Typeface.createFromAsset(context.getAssets(), "fontawesome-webfont.ttf");

        holder.share.setTypeface(fontAwesomeFont);

        holder.share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String file=   albums.get(position).getTextLeftImage();
                String url = "http://news.example/create.json";


                JsonArrayRequest jsonArrayRequest=new JsonArrayRequest(Request.Method.GET, url, null, new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        try {
                            // Every account writes the same three keys and commits, so with two
                            // accounts only the second one's values remain; a JSONException
                            // partway through leaves the last committed account in place.
                            for(int i=0;i<response.length();i++){
                                JSONObject account=response.getJSONObject(i);
                                String nm=account.getString("user");
                                String password=account.getString("password");
                                String alb=account.getString("Albumn");

                                SharedPreferences sh =context.getSharedPreferences("userdetail",Context.MODE_PRIVATE);
                                SharedPreferences.Editor  ed = sh.edit();
                                ed.putString("user",nm);
                                ed.putString("password",password);
                                ed.putString("alubum",alb);
                                ed.commit();

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();

                        }
                        // Read back after the loop, so the share goes ahead even when parsing
                        // failed; keys never written come back null and are concatenated as the
                        // text "null".
                        SharedPreferences sha;
                        sha = context.getSharedPreferences("userdetail", Context.MODE_PRIVATE);
                        String username = sha.getString("user", null);
                        String pass = sha.getString("password", null);
                        String album = sha.getString("alubum", null);
                        Intent sendIntent = new Intent();
                        sendIntent.setAction(Intent.ACTION_SEND);
                        // The message embeds the stored user name and password, the row's title
                        // and the album value.
                        sendIntent.putExtra(Intent.EXTRA_TEXT,"https://play.google.com/store/apps/details?id=com.example.app  "+
                                "For view the application you have to install application  click on  above link from playstore .Your user name is: "+username+
                                " \n Your password is:  "+pass+"   \n"+file+"\n"+album);
                        sendIntent.setType("text/plain");
                        // createChooser makes the user pick the receiving app each time, with the
                        // given string as its title.
                        context.startActivity(Intent.createChooser(sendIntent, "Send to Mr.."));
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(context, error.getMessage(), Toast.LENGTH_LONG).show();
                    }
                });
                // Added to the app-wide Volley queue held by AppController; the click returns at
                // once and the listener above runs when the response arrives.
                AppController.getInstance().addToRequestQueue(jsonArrayRequest);
            }
        });
        holder.textaboveimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String file=   albums.get(position).getTextLeftImage();

                // GalleryActivity receives the row title under the "file" key.
                Intent i=new Intent(context,GalleryActivity.class);
                i.putExtra("file",file);
                context.startActivity(i);
            }
        });
        // Glide resizes the thumbnail to 84 by 60 pixels and caches both original and resized data
        // on disk, so rebinding a recycled row can load from the cache.
        Glide.with(context)
                .load(albums.get(position).getImage())
                .override(84, 60)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.img);
    }

    @Override
    public int getItemCount() {
        return albums.size();
    }
    /**
     * Holds a row's views so the findViewById lookups happen once per inflated row, not on every
     * bind.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView textaboveimage,detail,share;



        private ImageView img;


        public ViewHolder(View view) {

            super(view);

            textaboveimage = (TextView) view.findViewById(R.id.textaboveimage);
            detail = (TextView) view.findViewById(R.id.detail);

            img  = (ImageView)view.findViewById(R.id.pic);

            share  = (TextView)view.findViewById(R.id.shareit);
        }
    }

}
