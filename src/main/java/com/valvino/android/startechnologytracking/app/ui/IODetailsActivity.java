/*
 * Shows one vehicle's input/output status readings (door, key, panic, hood, motion, horn and
 * direction), fetched from a web service, inside a screen with a navigation drawer and an options
 * menu. onCreate reads the car registration and id from the intent extras and builds the toolbar
 * and drawer. If a network connection is found, it then sends an asynchronous Retrofit request.
 * The callback dismisses the progress dialog and either fills the text views or shows a service
 * error. carReg and carId are shared with the drawer listener, so the screen chosen there opens
 * for the same vehicle.
 */
package com.valvino.android.startechnologytracking.app.ui;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.TextView;

import com.squareup.okhttp.OkHttpClient;
import com.valvino.android.startechnologytracking.app.R;
import com.valvino.android.startechnologytracking.app.adapter.CarMenuItem;
import com.valvino.android.startechnologytracking.app.api.StarTechApiController;
import com.valvino.android.startechnologytracking.app.api.StarTechTrackingAPI;
import com.valvino.android.startechnologytracking.app.model.IODetails;

import java.util.List;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class IODetailsActivity extends AppCompatActivity {

    /**
     * Shown as the toolbar subtitle and passed on by drawer navigation.
     */
    private  String carReg;
    /**
     * Sent with the details request and forwarded when the user navigates from the drawer.
     */
    private  String carId;

    List<CarMenuItem> itemList;
    private DrawerLayout mDrawerLayout;
    ListView list;
    /**
     * Kept as a field so both callback paths can dismiss it.
     */
    ProgressDialog myProgressDialog;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.io_details);


        Bundle extras = getIntent().getExtras();
        // Empty strings stand when the intent has no extras. When extras exist but a key is
        // missing, getString leaves the field null.
        carReg = "";
        carId = "";
        if (extras != null) {
            carReg = extras.getString("car_reg");
            carId = extras.getString("car_id") ;
        }


        // Runs before the network check, so the toolbar, drawer and menu work even when the fetch
        // is skipped.
        setNavigation();
        if(UIComponenets.isNetworkConnected(this)){
            fetchIODetails();
        } else {
            StarTechApiController.setError(this, "Please check your internet connection and try again later.");
        }



    }

    private void fetchIODetails(){
        // init Rest calls and popup
        OkHttpClient client = StarTechApiController.setLoggers();
        // The base address comes from string resources, and the client comes from the shared
        // controller.
        Retrofit retrofit = StarTechApiController.buildRetrofit(getResources().getString(R.string.web_base_address), client );

        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        // Uses the session id saved in default shared preferences. If none is saved, an empty
        // string is sent.
        String sessionVar = sharedPref.getString("session_id","");
        Log.e("StarAPI", "REQUEST-MAC: "+StarTechApiController.getMacAddress(this));
        StarTechTrackingAPI startechAPI =  retrofit.create(StarTechTrackingAPI.class);
        // Sends the app id, the device MAC address, the session id and the car id, in the order
        // the API interface declares them.
        Call<IODetails> call = startechAPI.getIODetails( StarTechApiController.getAppId(this), StarTechApiController.getMacAddress(this),
                sessionVar, carId);

        // The dialog is shown before enqueue, so it stays up for the whole request.
        myProgressDialog = StarTechApiController.setProgressDialoge(this, "Processign request");
        call.enqueue(new Callback<IODetails>() {
            @Override
            public void onResponse(Response<IODetails> response, Retrofit retrofit) {
                if (myProgressDialog.isShowing())
                    myProgressDialog.dismiss();
                // isSuccess is true only for an HTTP 2xx status. Any other status takes the error
                // branch below.
                if (response.isSuccess()) {
                    Log.e("StarAPI", response.body().getFlag());
                    // The flag arrives as a numeric string. "1" fills the screen, and any other
                    // number, for example "0", shows the service error instead.
                    if(Integer.parseInt(response.body().getFlag()) == 1){
                        Log.d("StarAPI", "Location Details reveived: "+response.body().getDirection());
                        setIODetails(response.body());
                    }else {
                        Log.e("StarAPI", "Failure after login: "+response.body().getFlag());
                        StarTechApiController.setError(IODetailsActivity.this, "Service unavailable, please try again later.");
                    }

                } else {
                    // error case

                    StarTechApiController.setError(IODetailsActivity.this, "Service unavailable, please try again later.");
                }

            }

            // A transport failure closes the progress dialog and shows the service error.
            @Override
            public void onFailure(Throwable t) {
                if (myProgressDialog.isShowing())
                    myProgressDialog.dismiss();
                StarTechApiController.setError(IODetailsActivity.this, "Service unavailable, please try again later.");
            }
        });

    }

    /**
     * Fills each status label from the response. Door, key, panic, hood, motion and horn are
     * trimmed of surrounding whitespace, while direction is set as received.
     */
    private void setIODetails(IODetails responseBody){

        TextView carText = (TextView) findViewById(R.id.io_details_door_id);

        carText.setText(responseBody.getDoor().trim());

        carText = (TextView) findViewById(R.id.io_details_key_id);
        carText.setText(responseBody.getKey().trim());

        carText = (TextView) findViewById(R.id.io_details_panic_id);
        carText.setText(responseBody.getPanic().trim());

        carText = (TextView) findViewById(R.id.io_details_hood_id);
        carText.setText(responseBody.getHood().trim());

        carText = (TextView) findViewById(R.id.io_details_motion_id);
        carText.setText(responseBody.getMotion().trim());

        carText = (TextView) findViewById(R.id.io_details_horn_id);
        carText.setText(responseBody.getHorn().trim());

        carText = (TextView) findViewById(R.id.io_details_direction_id);
        carText.setText(responseBody.getDirection());
    }

    private void setNavigation() {
        // Stored in a field because onOptionsItemSelected and the drawer listener both open and
        // close it.
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout_io);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar2);
        toolbar.setTitle("IO Details");
        toolbar.setSubtitle(carReg);
        toolbar.setPopupTheme(R.style.toolbar_menu);
        setSupportActionBar(toolbar);

        ActionBar actionbar = getSupportActionBar();
        actionbar.setHomeAsUpIndicator(R.drawable.icmenu);
        actionbar.setLogo(R.drawable.ic_maps_directions_car);
        actionbar.setDisplayHomeAsUpEnabled(true);

        NavigationView navigationView = (NavigationView) findViewById(R.id.navigation_view_io);
        // Marks the fourth drawer entry (index 3) as checked to show which screen is current.
        navigationView.getMenu().getItem(3).setChecked(true);



        navigationView
                .setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
                    @Override
                    public boolean onNavigationItemSelected(MenuItem menuItem) {
                        // Checks the chosen entry and closes the drawer before the shared helper
                        // switches screens.
                        menuItem.setChecked(true);
                        mDrawerLayout.closeDrawers();
                        // The helper receives the selected title along with carReg and carId, so
                        // the target screen keeps the same vehicle.
                        UIComponenets.setDrawerNavigation(IODetailsActivity.this, IODetailsActivity.this, menuItem.getTitle().toString(), carReg, carId);
                        return true;
                    }
                });



    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Home toggles the navigation drawer
        int id = item.getItemId();

        switch (id){
            case android.R.id.home:
                // The home button toggles the drawer on the start edge, opening it when closed and
                // closing it when open.
                if (!mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
                    mDrawerLayout.openDrawer(GravityCompat.START);
                } else {
                    mDrawerLayout.closeDrawer(GravityCompat.START);
                }
                break;

            case R.id.action_settings:
                // The settings action logs the user out through the shared UI helper.
                UIComponenets.logOut(this, this);
                break;


            default:
                // Items not handled here go to the superclass, which returns its own result.
                return super.onOptionsItemSelected(item);
        }

        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        // Returning true makes the inflated menu display.
        return true;
    }

}
