/*
 * Shows the remote controls (engine, siren, door) for one vehicle, identified by the "car_reg" and
 * "car_id" extras, and sends control commands to the tracking service. onCreate sets up the
 * toolbar and drawer, binds the three buttons, then requests the vehicle status. Only when that
 * status request returns flag 1 are the button labels set and the control rights requested. The
 * rights decide which buttons stay clickable and get tap listeners, and each tap sends a
 * two-letter command through setVehicelControl. All three requests read "session_id" from the
 * default shared preferences, send the app id and MAC address, and share one progress dialog
 * field.
 */
package com.valvino.android.startechnologytracking.app.ui;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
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
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.squareup.okhttp.OkHttpClient;
import com.valvino.android.startechnologytracking.app.R;
import com.valvino.android.startechnologytracking.app.adapter.CarMenuItem;
import com.valvino.android.startechnologytracking.app.api.StarTechApiController;
import com.valvino.android.startechnologytracking.app.api.StarTechTrackingAPI;
import com.valvino.android.startechnologytracking.app.model.CarControlRights;
import com.valvino.android.startechnologytracking.app.model.DefaultResponse;
import com.valvino.android.startechnologytracking.app.model.VehicleStatus;

import java.util.List;

import retrofit.Call;
import retrofit.Response;
import retrofit.Retrofit;

public class CarControlsActivity extends AppCompatActivity {
	List<CarMenuItem> itemList;
	ListView list;
	private String carReg = "LOC 8483";
    String carId = "00";
    private DrawerLayout mDrawerLayout;
	Button carEngine;
	Button carSiren;
	Button carLock;
	/**
	 * Created by the first request and re-shown by later ones; every callback dismisses it if it
	 * is showing, whatever the outcome.
	 */
	ProgressDialog myProgressDialog = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.car_contols);
		Bundle extras = getIntent().getExtras();
		// Both identifiers are cleared first, so with no extras they are empty strings; with
		// extras, a missing key leaves the field null, as Bundle.getString returns null for an
		// absent key.
		carReg = "";
		carId = "";
		if(extras!=null){
			carReg = extras.getString("car_reg");
            carId = extras.getString("car_id");
		}
		// Must be found before setNavigation, because the drawer listener and
		// onOptionsItemSelected both close or open this layout.
		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout_car_control);
		setNavigation();
		// The button fields must be bound before fetchVehicelStatus, since its callback and
		// setUIButtons write to them.
		setButtons();

        // Starts the request chain: status first, then rights from inside the status callback.
        fetchVehicelStatus();
	}
	
	private void setButtons(){
		
		carEngine = (Button)findViewById(R.id.car_controls_engine_btn_id);
		carSiren = (Button)findViewById(R.id.car_controls_car_siren_btn_id);
		carLock = (Button)findViewById(R.id.car_controls_car_lock_btn_id);
	}

	/**
	 * For each control, when both of its rights are "N" the button is made non-clickable and
	 * greyed; otherwise it gets a listener. Each getter used here must return non-null, because
	 * equals is called on its result.
	 */
	private void setUIButtons(CarControlRights ctrRights) {

		if (ctrRights.getKillEngine().equals("N") && ctrRights.getReleaseEngine().equals("N")){
			this.carEngine.setClickable(false);
			this.carEngine.setBackgroundResource(R.color.diabled_btn);
		} else {
			this.carEngine.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					// v is the clicked button, and findViewById on a view returns that view itself
					// when its id matches, so btn is carEngine.
					Button btn = (Button) v.findViewById(R.id.car_controls_engine_btn_id);
					// Example: label "ON" sends "ke" and turns the button to "OFF" on red, the
					// same look setStatus gives for status "ke". Any other label, including the
					// layout's initial text, sends "re" and shows "ON" on green.
					if (btn.getText().equals("ON")) {
						setVehicelControl("ke");
						// The label and colour change right after the request is queued, without
						// waiting for its response.
						btn.setText("OFF");
						btn.setBackgroundResource(R.color.car_controls_red);
					} else {
						setVehicelControl("re");
						btn.setText("ON");
						btn.setBackgroundResource(R.color.car_controls_green);
					}
				}
			});
		}
		if (ctrRights.getSirenOff().equals("N") && ctrRights.getSirenOn().equals("N")){
			this.carSiren.setClickable(false);
			this.carSiren.setBackgroundResource(R.color.diabled_btn);
		} else {
			this.carSiren.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					Button btn = (Button) v.findViewById(R.id.car_controls_car_siren_btn_id);
					// For the siren, "ON" is shown red and "OFF" green, the reverse of the engine.
					// As for the engine, a tap sends the code whose status setStatus shows as the
					// new label: "ho" for "OFF", "hh" for "ON", with the same colours.
					if (btn.getText().equals("ON")) {
						setVehicelControl("ho");
						btn.setText("OFF");
						btn.setBackgroundResource(R.color.car_controls_green);
					} else {
						setVehicelControl("hh");
						btn.setText("ON");
						btn.setBackgroundResource(R.color.car_controls_red);
					}
				}
			});
		}
		if (ctrRights.getDoorUnlock().equals("N") && ctrRights.getDoorUnlock().equals("N")){
			this.carLock.setClickable(false);
			this.carLock.setBackgroundResource(R.color.diabled_btn);
		} else {
			this.carLock.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// Only unlocking is sent to the service
					setVehicelControl("du");
				}
			});
		}
	}
	
	/**
	 * getStatus returns a list, so contains tests for an exact code among its entries. The four
	 * checks are independent: if both "ke" and "re" are present, the later "re" wins and the
	 * engine shows "ON" on green. When neither code of a pair is present, that button keeps its
	 * layout text.
	 */
	private void setStatus(VehicleStatus vehicleStatus) {

		if (vehicleStatus.getStatus().contains("ke")) {
			this.carEngine.setText("OFF");
			this.carEngine.setBackgroundResource(R.color.car_controls_red);
		}
		if (vehicleStatus.getStatus().contains("re")) {
			this.carEngine.setText("ON");
			this.carEngine.setBackgroundResource(R.color.car_controls_green);
		}
		if (vehicleStatus.getStatus().contains("hh")) {
			this.carSiren.setText("ON");
			this.carSiren.setBackgroundResource(R.color.car_controls_red);
		}
		if (vehicleStatus.getStatus().contains("ho")) {
			this.carSiren.setText("OFF");
			this.carSiren.setBackgroundResource(R.color.car_controls_green);
		}
	}

	private void setNavigation(){
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar2);
        toolbar.setTitle("Car Controls");
        // carReg is set in onCreate before this runs, so the subtitle shows the selected
        // registration, or nothing when no extras came.
        toolbar.setSubtitle(carReg);
        toolbar.setPopupTheme(R.style.toolbar_menu);
        setSupportActionBar(toolbar);

        final ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeAsUpIndicator(R.drawable.icmenu);
		actionBar.setLogo(R.drawable.ic_maps_directions_car);
        actionBar.setDisplayHomeAsUpEnabled(true);

        NavigationView navigationView = (NavigationView) findViewById(R.id.navigation_view_car_control);
        // Marks the sixth drawer item as the current screen.
        navigationView.getMenu().getItem(5).setChecked(true);
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
  			@Override
  			public boolean onNavigationItemSelected(MenuItem menuItem) {
  				// Handle navigation view item clicks here.
  				menuItem.setChecked(true);
  				mDrawerLayout.closeDrawers();
  				// Passes the chosen item's title together with carReg and carId, so the helper
  				// receives the current vehicle along with the choice.
  				UIComponenets.setDrawerNavigation(CarControlsActivity.this, CarControlsActivity.this, menuItem.getTitle().toString(), carReg, carId);
  				return true;
  			}
  		});
	}
	
	 /**
	  * The home arrow toggles the drawer and the settings item logs out. Both return true to
	  * consume the event, and any other item goes to the superclass.
	  */
	 public boolean onOptionsItemSelected(MenuItem item) {
		 	int id = item.getItemId();

	        switch (id)
	        {
	            case android.R.id.home:
	                if (!mDrawerLayout.isDrawerOpen(Gravity.START))
	                    mDrawerLayout.openDrawer(Gravity.START);
	                else mDrawerLayout.closeDrawer(Gravity.START);
	                return true;

	            case R.id.action_settings:
                    UIComponenets.logOut(this, this) ;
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
	
	/**
	 * Fetches the car control rights.
	 */
	private void fetchCarCotrolRights(){
		OkHttpClient okHttpClient = StarTechApiController.setLoggers();
		Retrofit retrofit = StarTechApiController.buildRetrofit(getResources().getString(R.string.web_base_address), okHttpClient);
		
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
	   	// Falls back to an empty session id when none has been stored.
	   	String sessionVar  = sharedPreferences.getString("session_id", "");
        Log.e ("StarAPI", "REQUEST-MAC: " + StarTechApiController.getMacAddress(this));

        StarTechTrackingAPI startechAPI = retrofit.create(StarTechTrackingAPI.class);
		// The call is only built here; nothing is sent until enqueue.
		Call<CarControlRights> call = startechAPI.getCarControlRights(StarTechApiController.getAppId(this), StarTechApiController.getMacAddress(this), sessionVar, carId);
		/**
		 * Calling the interface to fetch car control rights
		 */
		// show progress
			
		
		if (myProgressDialog == null) {
			// Only the first request creates the dialog; later requests show the same instance
			// again.
			myProgressDialog = StarTechApiController.setProgressDialoge(this, "Processign request");
		} else {
			myProgressDialog.show();
		}    
		
		call.enqueue(new retrofit.Callback<CarControlRights>() {

			@Override
			public void onResponse(Response<CarControlRights> response,
					Retrofit retrofit) {
				      // hide progress
				      if (myProgressDialog.isShowing()) {
				    	  myProgressDialog.dismiss();
				    	}
					 if (response.isSuccess()) {
	                      // request successful (status code 200, 201)
						 Log.e ("StarAPI", response.body().getFlag());
						 // The flag string is parsed as an integer and only 1 counts as success; a
						 // non-numeric flag makes parseInt throw NumberFormatException.
						 if (Integer.parseInt(response.body().getFlag())==1){
							Log.d("StarAPI", "Location Details reveived: " + response.body().getDoorUnlock());
							// This is the only place listeners are attached. When this request
							// fails, the clickable buttons keep no listener and taps do nothing.
							setUIButtons(response.body());
						 }else{
							Log.e ("StarAPI", "Failure after login: " + response.body().getFlag());
							StarTechApiController.setError(CarControlsActivity.this, "Service unavailable, please try again later.");
						 }
	                  } else {
	                      // response received but request not successful (like 400,401,403 etc)
	                      //Handle errors
	                	  StarTechApiController.setError(CarControlsActivity.this, "Service unavailable, please try again later.");
	                  }
				
			}

			@Override
			public void onFailure(Throwable arg0) {
				if (myProgressDialog.isShowing()) {
					myProgressDialog.dismiss();
				}
				StarTechApiController.setError(CarControlsActivity.this, "Service unavailable, please try again later.");
			}
		});
		
	}
	
	//Fetching vehicle status
	private void fetchVehicelStatus() {
		OkHttpClient okHttpClient = StarTechApiController.setLoggers();
		Retrofit retrofit = StarTechApiController.buildRetrofit(getResources()
				.getString(R.string.web_base_address), okHttpClient);

		SharedPreferences sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(this);
		String sessionVar = sharedPreferences.getString("session_id", "");
		Log.e("StarAPI", "REQUEST-MAC: "
				+ StarTechApiController.getMacAddress(this));

		StarTechTrackingAPI startechAPI = retrofit
				.create(StarTechTrackingAPI.class);
		Call<VehicleStatus> call = startechAPI.getVehicleStatus(
				StarTechApiController.getAppId(this),
				StarTechApiController.getMacAddress(this), sessionVar,
				carId);
		/**
		 * Calling the interface to fetch vehicle status
		 */
		// show progress

		if (myProgressDialog == null) {
			myProgressDialog = StarTechApiController.setProgressDialoge(this,
					"Processign request");
		} else {
			myProgressDialog.show();
		}
		call.enqueue(new retrofit.Callback<VehicleStatus>() {

			@Override
			public void onResponse(Response<VehicleStatus> response,
					Retrofit retrofit) {
				// hide progress
				if (myProgressDialog.isShowing()) {
					myProgressDialog.dismiss();
				}
				if (response.isSuccess()) {
					// request successful (status code 200, 201)
					Log.e("StarAPI", response.body().getFlag());
					if (Integer.parseInt(response.body().getFlag()) == 1) {
						Log.d("StarAPI",
								"Location Details reveived: "
										+ response.body().getStatus().size());
						// Labels are set before rights are requested, so the engine and siren
						// listeners start from the label the status gave. A failed status request
						// means the rights request is never made.
						setStatus(response.body());
						//After setting car status we should set car rights
						fetchCarCotrolRights();
					} else {
						Log.e("StarAPI",
								"Failure after login: "
										+ response.body().getFlag());
						StarTechApiController
								.setError(
										CarControlsActivity.this,
										"Service unavailable, please try again later.");
					}
				} else {
					// response received but request not successful (like
					// 400,401,403 etc)
					// Handle errors
					StarTechApiController
							.setError(CarControlsActivity.this,
									"Service unavailable, please try again later.");
				}

			}

			@Override
			public void onFailure(Throwable arg0) {
				if (myProgressDialog.isShowing()) {
					myProgressDialog.dismiss();
				}
				StarTechApiController.setError(CarControlsActivity.this, "Service unavailable, please try again later.");
			}
		});

	}
	
	/**
	 * Sends one command code for carId. Every tap triggers a new request, and on success the
	 * service only confirms that the command was accepted. A failure shows the error without
	 * reverting the label the tap already changed.
	 */
	private void setVehicelControl(String state) {
		OkHttpClient okHttpClient = StarTechApiController.setLoggers();
		Retrofit retrofit = StarTechApiController.buildRetrofit(getResources()
				.getString(R.string.web_base_address), okHttpClient);

		SharedPreferences sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(this);
		String sessionVar = sharedPreferences.getString("session_id", "");
		Log.e("StarAPI", "REQUEST-MAC: "
				+ StarTechApiController.getMacAddress(this));

		StarTechTrackingAPI startechAPI = retrofit
				.create(StarTechTrackingAPI.class);
		Call<DefaultResponse> call = startechAPI.setVehicleStatus(
				StarTechApiController.getAppId(this),
				StarTechApiController.getMacAddress(this), sessionVar,
				carId, state);
		/**
		 * Calling the interface to send the vehicle control command
		 */
		// show progress

		if (myProgressDialog == null) {
			myProgressDialog = StarTechApiController.setProgressDialoge(this,
					"Processign request");
		} else {
			myProgressDialog.show();
		}
		
		call.enqueue(new retrofit.Callback<DefaultResponse>() {

			@Override
			public void onResponse(Response<DefaultResponse> response,
					Retrofit retrofit) {
				// hide progress
				if (myProgressDialog.isShowing()) {
					myProgressDialog.dismiss();
				}
				// Kept in a local variable so the anonymous click listener below can build its
				// dialog from the activity.
				final Context context = CarControlsActivity.this;
				if (response.isSuccess()) {
					// request successful (status code 200, 201)
					Log.e("StarAPI", response.body().getFlag());
					// A flag of 1 shows a confirmation that the command was queued, not that the
					// vehicle has already executed it.
					if (Integer.parseInt(response.body().getFlag()) == 1) {
						
						// success message
						AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);

				        // Setting Dialog Title
				        alertDialog.setTitle("Success");

				        // Setting Dialog Message
				        alertDialog.setMessage("Your request has been sent and will be executed in few mins." );

				        // Setting Close Button
				        alertDialog.setCancelable(true);
				        alertDialog.setPositiveButton("Close", new DialogInterface.OnClickListener(){

				            @Override
				            public void onClick(DialogInterface dialog, int which) {
				            	dialog.dismiss();

				            }
				        });

				        // Showing Alert Message
				        alertDialog.show();
						
					} else {
						Log.e("StarAPI",
								"Failure after login: "
										+ response.body().getFlag());
						StarTechApiController
								.setError(
										CarControlsActivity.this,
										"Service unavailable, please try again later.");
					}
				} else {
					// response received but request not successful (like
					// 400,401,403 etc)
					// Handle errors
					StarTechApiController
							.setError(CarControlsActivity.this,
									"Service unavailable, please try again later.");
				}

			}

			@Override
			public void onFailure(Throwable arg0) {
				if (myProgressDialog.isShowing()) {
					myProgressDialog.dismiss();
				}
				StarTechApiController.setError(CarControlsActivity.this, "Service unavailable, please try again later.");
			}
		});

	}
}
