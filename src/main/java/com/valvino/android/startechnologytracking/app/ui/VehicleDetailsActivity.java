/*
 * Base class for the vehicle detail screens. A subclass calls the six-argument onCreate from its
 * own onCreate and implements request, getFlag and setDetails. onCreate reads the vehicle extras,
 * sets up the toolbar and drawer, and then calls fetchDetails only if a network is connected.
 * fetchDetails builds a Retrofit client, asks the subclass for its call using the app id, the MAC
 * address and the stored session id, shows a progress dialog and enqueues the call. The callback
 * dismisses the dialog and then either hands the body to setDetails or shows an error dialog.
 */
package com.valvino.android.startechnologytracking.app.ui;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import com.valvino.android.startechnologytracking.app.R;
import com.valvino.android.startechnologytracking.app.api.StarTechApiController;
import com.valvino.android.startechnologytracking.app.api.StarTechTrackingAPI;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * A vehicle screen shaped like IODetailsActivity: drawer with its own item checked, toolbar,
 * network check, one call to the tracking backend, flag check, and the reply's fields as text.
 */
abstract class VehicleDetailsActivity<T> extends AppCompatActivity {

    /**
     * These are package-private so subclasses can read carId in request. They stay "" without
     * extras and become null if the bundle lacks the key.
     */
    String carReg = "";
    String carId = "";
    private DrawerLayout mDrawerLayout;
    /**
     * Kept in a field so that both callback branches can dismiss the same dialog.
     */
    ProgressDialog myProgressDialog;

    /**
     * The call for this screen's reply about the vehicle carId.
     */
    abstract Call<T> request(StarTechTrackingAPI startechAPI, String appId, String macAddress, String sessionVar);

    /**
     * Must return text that Integer.parseInt accepts; only the value 1 leads to setDetails.
     */
    abstract String getFlag(T reply);

    abstract void setDetails(T reply);

    /**
     * This is an overload, not an override, so super.onCreate here reaches AppCompatActivity. The
     * extras are read first because setNavigation puts carReg in the subtitle and request uses
     * carId.
     */
    void onCreate(Bundle savedInstanceState, int layout, int drawerId, int navigationId, String title, int item) {
        super.onCreate(savedInstanceState);
        setContentView(layout);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            carReg = extras.getString("car_reg");
            carId = extras.getString("car_id");
        }

        setNavigation(drawerId, navigationId, title, item);
        // Without a network no request is made, so the text views keep whatever the layout gives
        // them and only the error dialog appears.
        if (UIComponenets.isNetworkConnected(this)) {
            fetchDetails();
        } else {
            StarTechApiController.setError(this, "Please check your internet connection and try again later.");
        }
    }

    private void fetchDetails() {
        Retrofit retrofit = StarTechApiController.buildRetrofit(getResources().getString(R.string.web_base_address),
                StarTechApiController.setLoggers());
        // When no session is stored this is "", and the call is still sent with it.
        String sessionVar = PreferenceManager.getDefaultSharedPreferences(this).getString("session_id", "");
        Call<T> call = request(retrofit.create(StarTechTrackingAPI.class), StarTechApiController.getAppId(this),
                StarTechApiController.getMacAddress(this), sessionVar);

        // The dialog is shown before enqueue, so the field is already set whenever either callback
        // runs.
        myProgressDialog = StarTechApiController.setProgressDialoge(this, "Processign request");
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Response<T> response, Retrofit retrofit) {
                if (myProgressDialog.isShowing())
                    myProgressDialog.dismiss();
                // The && stops early on a response that is not successful, so the body is read
                // only for a 2xx reply. Any other reply, or a flag other than 1, shows the same
                // error.
                if (response.isSuccess() && Integer.parseInt(getFlag(response.body())) == 1) {
                    setDetails(response.body());
                } else {
                    StarTechApiController.setError(VehicleDetailsActivity.this, "Service unavailable, please try again later.");
                }
            }

            @Override
            public void onFailure(Throwable t) {
                if (myProgressDialog.isShowing())
                    myProgressDialog.dismiss();
                StarTechApiController.setError(VehicleDetailsActivity.this, "Service unavailable, please try again later.");
            }
        });
    }

    /**
     * The result of findViewById is cast to TextView, so the id must name a TextView in the layout
     * set in onCreate.
     */
    void setText(int id, String text) {
        ((TextView) findViewById(id)).setText(text);
    }

    /**
     * mDrawerLayout is stored here for later use by the home button and the item listener.
     */
    private void setNavigation(int drawerId, int navigationId, String title, int item) {
        mDrawerLayout = (DrawerLayout) findViewById(drawerId);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar2);
        toolbar.setTitle(title);
        toolbar.setSubtitle(carReg);
        toolbar.setPopupTheme(R.style.toolbar_menu);
        setSupportActionBar(toolbar);

        ActionBar actionbar = getSupportActionBar();
        actionbar.setHomeAsUpIndicator(R.drawable.icmenu);
        actionbar.setLogo(R.drawable.ic_maps_directions_car);
        actionbar.setDisplayHomeAsUpEnabled(true);

        NavigationView navigationView = (NavigationView) findViewById(navigationId);
        // item is a zero-based index into the navigation menu and marks the current screen's
        // entry.
        navigationView.getMenu().getItem(item).setChecked(true);
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem menuItem) {
                // The drawer closes before the next screen starts. This activity is not finished,
                // so Back returns to it.
                menuItem.setChecked(true);
                mDrawerLayout.closeDrawers();
                // The menu item's title is used as the key, so it must match a case in
                // setDrawerNavigation, or the tap does nothing beyond closing the drawer.
                UIComponenets.setDrawerNavigation(VehicleDetailsActivity.this, VehicleDetailsActivity.this,
                        menuItem.getTitle().toString(), carReg, carId);
                return true;
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The home button toggles the drawer from the start edge: it opens when closed and
                // closes when open.
                if (!mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
                    mDrawerLayout.openDrawer(GravityCompat.START);
                } else {
                    mDrawerLayout.closeDrawer(GravityCompat.START);
                }
                return true;
            case R.id.action_settings:
                UIComponenets.logOut(this, this);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }
}
