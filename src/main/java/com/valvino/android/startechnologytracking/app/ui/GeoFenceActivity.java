package com.valvino.android.startechnologytracking.app.ui;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.squareup.okhttp.OkHttpClient;
import com.valvino.android.startechnologytracking.app.R;
import com.valvino.android.startechnologytracking.app.api.StarTechApiController;
import com.valvino.android.startechnologytracking.app.api.StarTechTrackingAPI;
import com.valvino.android.startechnologytracking.app.model.GeoFence;
import com.valvino.android.startechnologytracking.app.model.GeoFences;
import com.valvino.android.startechnologytracking.app.util.BitmapHelper;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * This class shows the Geo fences of a vehicle on the map,
 * fetched from the API.
 * it drops a marker at each fence location and
 * then displays the pre set geo fences on the map
 * with their radius and names.
 */

public class GeoFenceActivity extends AppCompatActivity implements OnMapReadyCallback {


    private GoogleMap mMap;
    private String carReg = "LOC 8483";
    String carId = "00";


    /**
     * Earth's radius in meters. It is used only to turn a meter radius into degrees in
     * convertMetersToPixels.
     */
    private static final double EARTH_RADIUS = 6378100.0;
    private DrawerLayout mDrawerLayout;

    ProgressDialog myProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_geo_fence);


        /**
         * get carReg and carId from the intent extras
         */
        Bundle extras = getIntent().getExtras();

        // These defaults hold only without extras. If extras exist but lack a key,
        // Bundle.getString gives null for it.
        carReg = "LOC 8408";
        carId = "";

        if (extras != null) {
            carReg = extras.getString("car_reg");
            carId = extras.getString("car_id");
        }

// Obtain the SupportMapFragment and get notified when the map is ready to be used.
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        // Fences are fetched in onMapReady, not here, because they are drawn on mMap, which stays
        // null until the map is ready.
        mapFragment.getMapAsync(this);

        /**
         * get the navigation drawers and set the action bar and display home as up
         * set indector on the top navigation bar as hamburger icon.
         * set the select listener on the menu item to change content based on
         * the selection.
         */
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout_geo);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar2);
        toolbar.setTitle("Geo Fence");
        toolbar.setSubtitle(carReg);
        toolbar.setPopupTheme(R.style.toolbar_menu);
        setSupportActionBar(toolbar);

        ActionBar ab = getSupportActionBar();
        ab.setHomeAsUpIndicator(R.drawable.icmenu);
        ab.setLogo(R.drawable.ic_maps_directions_car);
        ab.setDisplayHomeAsUpEnabled(true);

        NavigationView navigationView = (NavigationView) findViewById(R.id.navigation_view_geo);
        // Index 6 must be the Geo Fence entry's position in the drawer menu; reordering the menu
        // marks the wrong item.
        navigationView.getMenu().getItem(6).setChecked(true);
        navigationView.setNavigationItemSelectedListener(
                new NavigationView.OnNavigationItemSelectedListener() {

                    @Override
                    public boolean onNavigationItemSelected(MenuItem menuItem) {

                        menuItem.setChecked(true);
                        mDrawerLayout.closeDrawers();
                        // carReg and carId go along so the next screen shows the same vehicle.
                        UIComponenets.setDrawerNavigation(GeoFenceActivity.this, GeoFenceActivity.this, menuItem.getTitle().toString(), carReg, carId);
                        return true;


                    }
                });

    }


    /**
     * Manipulates the map once available.
     * This callback is triggered when the map is ready to be used.
     * If the network is connected the geo fences are fetched,
     * otherwise an error is shown.
     * If Google Play services is not installed on the device, the user will be prompted to install
     * it inside the SupportMapFragment. This method will only be triggered once the user has
     * installed Google Play services and returned to the app.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;

        if(UIComponenets.isNetworkConnected(this)){
            fetchGeoFence();
        } else {
            StarTechApiController.setError(GeoFenceActivity.this, "Please check your internet connection and try again later.");
        }
    }

    /**
     * call the api and get the geo fence list of the vehicle based on the
     * current selected carId, also on retrofit call set the map fence and
     * furhter more set circles
     */
    private void fetchGeoFence(){
        OkHttpClient client = StarTechApiController.setLoggers();

        Retrofit base = StarTechApiController.buildRetrofit(getResources().getString(R.string.web_base_address), client);
        SharedPreferences sharedpreferences = PreferenceManager.getDefaultSharedPreferences(this);

        // The login screen stores this under "session_id". When absent it is an empty string and
        // the request is still sent.
        String sessionVar = sharedpreferences.getString("session_id", "");
        Log.e("StarAPI", "REQUEST - SessionID present: " + !sessionVar.isEmpty());
        Log.e("StarAPI", "REQUEST-MAC: " + StarTechApiController.getMacAddress(this));

        StarTechTrackingAPI startechAPI = base.create(StarTechTrackingAPI.class);

        Call<GeoFences> call = startechAPI.getGeoFence(StarTechApiController.getAppId(this), StarTechApiController.getMacAddress(this), sessionVar, carId);

        myProgressDialog = StarTechApiController.setProgressDialoge(this, "Processign request");
        call.enqueue(new Callback<GeoFences>() {
            @Override
            public void onResponse(Response<GeoFences> response, Retrofit retrofit) {
                if (myProgressDialog.isShowing()) {
                    myProgressDialog.dismiss();
                }

                if (response.isSuccess()) {
                    Log.e("StarAPI", response.body().getFlag());

                    // The flag is a string; only "1" draws fences, and any other number is treated
                    // as "no fence assigned".
                    if (Integer.parseInt(response.body().getFlag()) == 1) {
                        Log.d("StarAPI", "GeoFence: " + response.body().getGeoFence().size());
                        // Each fence adds a marker and a circle. The camera moves on every pass,
                        // so it ends on the last fence in the list.
                        for (int i = 0; i < response.body().getGeoFence().size(); i++) {
                            setMapFence(response.body().getGeoFence().get(i));
                            setCircles(response.body().getGeoFence().get(i));
                        }
                    } else {
                        new AlertDialog.Builder(GeoFenceActivity.this)
                                .setTitle("Error")
                                .setMessage("No geo fence assigned to this vehicle.")
                                .setCancelable(true)
                                .setPositiveButton("Close", new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        // Close opens the main menu for the same vehicle. This
                                        // activity is not finished, so it stays on the back stack.
                                        Intent i = new Intent(getApplicationContext(), MainMenuActivity.class);

                                        i.putExtra("car_reg", carReg);
                                        i.putExtra("car_id", carId);
                                        startActivity(i);

                                    }
                                })
                                .show();
                    }
                } else {
                    new AlertDialog.Builder(GeoFenceActivity.this)
                            .setTitle("Error")
                            .setMessage("Service unavailable, please try again later.")
                            .setCancelable(true)
                            .setPositiveButton("Close", new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    Intent i = new Intent(getApplicationContext(), MainMenuActivity.class);

                                    i.putExtra("car_reg", carReg);
                                    i.putExtra("car_id", carId);
                                    startActivity(i);

                                }
                            })
                            .show();
                }
            }

            @Override
            public void onFailure(Throwable t) {
                if (myProgressDialog.isShowing()) {
                    myProgressDialog.dismiss();
                }
                StarTechApiController.setError(GeoFenceActivity.this, "Service unavailable. Please check your internet connectiona and try again later.");
            }
        });
    }

    /**
     * get the radius of the provided latlng and get the points as
     * Point and return absolute value
     * @param lat1
     * @param lng
     * @param radiusMt
     * @return
     */
    private int convertMetersToPixels(double lat1, double lng, double radiusMt) {

        // The meter radius becomes an angle in radians, then degrees. For 1000 m: 1000 / 6378100 ≈
        // 0.000157 rad ≈ 0.00898°. Longitude degrees shrink by cos(latitude), so at 60° (cos 0.5)
        // the same 1000 m is ≈ 0.01797°.
        double latRadius = radiusMt / EARTH_RADIUS;
        double lngRadius = radiusMt / (EARTH_RADIUS * Math.cos((Math.PI * lat1 / 180)));

        double latitude2 = lat1 + (latRadius * 180 / Math.PI);
        double longitude2 = lng + (lngRadius * 180 / Math.PI);

        // The projection comes from mMap, so this works only after onMapReady has run.
        Point x1 = mMap.getProjection().toScreenLocation(new LatLng(lat1, lng));
        Point x2 = mMap.getProjection().toScreenLocation(new LatLng(latitude2, longitude2));

        // Only the horizontal screen distance is returned. abs() makes it positive whichever point
        // lies further left.
        return Math.abs(x1.x - x2.x);
    }

    /**
     * call this fucntion from the retrofit call to set the marker and
     * place the marker on the map this fence, first we create the
     * LatLng and place the marker on the map on the location that is
     * geo fence, and then make the camera move to that location and zoom i
     * into it.
     * @param fence
     */
    private void setMapFence(GeoFence fence) {
        Log.e("StarAPI", "Fence: " + fence.getDescription());
        LatLng pos = new LatLng(fence.getLatitude(), fence.getLongitude());
        Bitmap b = BitmapHelper.getBitmapFromVectorDrawable(this, R.drawable.ic_add_location);
        mMap.addMarker(new MarkerOptions().position(pos).title(fence.getDescription()).icon(BitmapDescriptorFactory.fromBitmap(b)));
        // moveCamera centers the map at once, then animateCamera zooms in to level 12 on the same
        // point.
        mMap.moveCamera(CameraUpdateFactory.newLatLng(pos));
        mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(pos, 12));
    }

    /**
     * get the fence and create center point at the fence lat and long
     * and set the radius on the fence from the fence object and set the color.
     * @param fence
     */
    private void setCircles(GeoFence fence) {
        Log.e("StarAPI", "Fence: " + fence.getDescription());
        mMap.addCircle(new CircleOptions()
                .center(new LatLng(fence.getLatitude(), fence.getLongitude()))
                .radius(fence.getRadius())
                .strokeColor(0xFF00AEF0)
                .fillColor(0x1000AEF0));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case R.id.action_settings:
                // The settings menu item logs the user out on this screen.
                UIComponenets.logOut(this, GeoFenceActivity.this);
                return true;
            case android.R.id.home:
                // The up indicator was replaced with a menu icon, so Home toggles the drawer
                // instead of going back.
                if (!mDrawerLayout.isDrawerOpen(Gravity.START)) {
                    mDrawerLayout.openDrawer(Gravity.START);
                } else {
                    mDrawerLayout.closeDrawer(Gravity.START);
                }
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }
}
