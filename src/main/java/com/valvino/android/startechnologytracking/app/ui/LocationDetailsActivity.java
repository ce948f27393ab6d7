package com.valvino.android.startechnologytracking.app.ui;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import com.valvino.android.startechnologytracking.app.R;
import com.valvino.android.startechnologytracking.app.api.StarTechApiController;
import com.valvino.android.startechnologytracking.app.api.StarTechTrackingAPI;
import com.valvino.android.startechnologytracking.app.model.LocationDetails;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * The latest position of one vehicle, from getLocationDetails, shown as text.
 */
public class LocationDetailsActivity extends AppCompatActivity {

    private String carReg = "";
    private String carId = "";
    private DrawerLayout mDrawerLayout;
    ProgressDialog myProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.location_details);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            carReg = extras.getString("car_reg");
            carId = extras.getString("car_id");
        }

        mDrawerLayout = UIComponenets.setNavigation(this, R.id.drawer_layout_location, R.id.navigation_view_location,
                "Location", 1, carReg, carId);
        if (UIComponenets.isNetworkConnected(this)) {
            fetchLocationDetails();
        } else {
            StarTechApiController.setError(this, "Please check your internet connection and try again later.");
        }
    }

    private void fetchLocationDetails() {
        Retrofit retrofit = StarTechApiController.buildRetrofit(getResources().getString(R.string.web_base_address),
                StarTechApiController.setLoggers());
        String sessionVar = PreferenceManager.getDefaultSharedPreferences(this).getString("session_id", "");
        Call<LocationDetails> call = retrofit.create(StarTechTrackingAPI.class).getLocationDetails(
                StarTechApiController.getAppId(this), StarTechApiController.getMacAddress(this), sessionVar, carId);

        myProgressDialog = StarTechApiController.setProgressDialoge(this, "Processign request");
        call.enqueue(new Callback<LocationDetails>() {
            @Override
            public void onResponse(Response<LocationDetails> response, Retrofit retrofit) {
                if (myProgressDialog.isShowing())
                    myProgressDialog.dismiss();
                if (response.isSuccess() && Integer.parseInt(response.body().getFlag()) == 1) {
                    setLocationDetails(response.body());
                } else {
                    StarTechApiController.setError(LocationDetailsActivity.this, "Service unavailable, please try again later.");
                }
            }

            @Override
            public void onFailure(Throwable t) {
                if (myProgressDialog.isShowing())
                    myProgressDialog.dismiss();
            }
        });
    }

    private void setLocationDetails(LocationDetails details) {
        setText(R.id.location_details_place_id, "Place: " + details.getPlace());
        setText(R.id.location_details_lat_id, "Lat: " + details.getLatitude());
        setText(R.id.location_details_lon_id, "Lon: " + details.getLongitude());
        setText(R.id.location_details_time_id, "Time: " + details.getCaptureTimeStamp());
        setText(R.id.location_details_speed_id, "Speed: " + details.getSpeed());
        setText(R.id.location_details_mileage_id, "Mileage: " + details.getMileage());
        setText(R.id.location_details_heading_id, "Heading: " + details.getHeading());
    }

    private void setText(int id, String text) {
        ((TextView) findViewById(id)).setText(text);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return UIComponenets.onOptionsItemSelected(this, mDrawerLayout, item) || super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }
}
