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
import com.valvino.android.startechnologytracking.app.model.RegistrationDetails;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * The registration of one vehicle, from getRegistrationDetails, shown as text.
 */
public class RegistrationDetailsActivity extends AppCompatActivity {

    private String carReg = "";
    private String carId = "";
    private DrawerLayout mDrawerLayout;
    ProgressDialog myProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.registration_details);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            carReg = extras.getString("car_reg");
            carId = extras.getString("car_id");
        }

        mDrawerLayout = UIComponenets.setNavigation(this, R.id.drawer_layout_registration, R.id.navigation_view_registration,
                "Registration", 2, carReg, carId);
        if (UIComponenets.isNetworkConnected(this)) {
            fetchRegistrationDetails();
        } else {
            StarTechApiController.setError(this, "Please check your internet connection and try again later.");
        }
    }

    private void fetchRegistrationDetails() {
        Retrofit retrofit = StarTechApiController.buildRetrofit(getResources().getString(R.string.web_base_address),
                StarTechApiController.setLoggers());
        String sessionVar = PreferenceManager.getDefaultSharedPreferences(this).getString("session_id", "");
        Call<RegistrationDetails> call = retrofit.create(StarTechTrackingAPI.class).getRegistrationDetails(
                StarTechApiController.getAppId(this), StarTechApiController.getMacAddress(this), sessionVar, carId);

        myProgressDialog = StarTechApiController.setProgressDialoge(this, "Processign request");
        call.enqueue(new Callback<RegistrationDetails>() {
            @Override
            public void onResponse(Response<RegistrationDetails> response, Retrofit retrofit) {
                if (myProgressDialog.isShowing())
                    myProgressDialog.dismiss();
                if (response.isSuccess() && Integer.parseInt(response.body().getFlag()) == 1) {
                    setRegistrationDetails(response.body());
                } else {
                    StarTechApiController.setError(RegistrationDetailsActivity.this, "Service unavailable, please try again later.");
                }
            }

            @Override
            public void onFailure(Throwable t) {
                if (myProgressDialog.isShowing())
                    myProgressDialog.dismiss();
            }
        });
    }

    private void setRegistrationDetails(RegistrationDetails details) {
        setText(R.id.registration_details_reg_id, "Registration: " + details.getRegistrationNo());
        setText(R.id.registration_details_make_id, "Make: " + details.getMake());
        setText(R.id.registration_details_model_id, "Model: " + details.getModel());
        setText(R.id.registration_details_engine_id, "Engine No: " + details.getEngineNo());
        setText(R.id.registration_details_chesis_id, "Chassis No: " + details.getChesisNo());
        setText(R.id.registration_details_owner_id, "Owner: " + details.getOwnerName());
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
