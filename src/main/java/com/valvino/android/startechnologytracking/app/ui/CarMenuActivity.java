/*
 * Lists the signed-in user's vehicles and opens the main menu for the one tapped. onCreate reads
 * the record count "total_cars" from the default shared preferences, uses offset "0", and requests
 * the vehicles with five-minute timeouts, but only when a network connection is present. On a flag
 * of 1 the returned records fill a vertical RecyclerView. Tapping a row marks it with a check icon
 * and starts MainMenuActivity with that row's registration and id as extras.
 */
package com.valvino.android.startechnologytracking.app.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.squareup.okhttp.OkHttpClient;
import com.valvino.android.startechnologytracking.app.R;
import com.valvino.android.startechnologytracking.app.adapter.CarMenuListAdaptor;
import com.valvino.android.startechnologytracking.app.api.StarTechApiController;
import com.valvino.android.startechnologytracking.app.api.StarTechTrackingAPI;
import com.valvino.android.startechnologytracking.app.model.Record;
import com.valvino.android.startechnologytracking.app.model.Vehicles;
import com.valvino.android.startechnologytracking.app.model.VehiclesRequest;

import java.util.List;
import java.util.concurrent.TimeUnit;

import retrofit.Call;
import retrofit.Response;
import retrofit.Retrofit;

public class CarMenuActivity extends AppCompatActivity {
    ProgressDialog myProgressDialog;
	
	//number of cars to get recods for.
	private String totalCars;
	/**
	 * Set to "0" in onCreate and never changed here, so the first page of records is requested.
	 */
	private String offset;
	   private SharedPreferences sharedpreferences;	
	
	ListView list;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.car_menu_list);
        sharedpreferences = PreferenceManager.getDefaultSharedPreferences(CarMenuActivity.this);
        // Falls back to an empty string when no count has been stored, and this value is sent as
        // the number of records.
        totalCars = sharedpreferences.getString("total_cars", "");
        offset = "0";

		
		initializeVars();
		initializeThreads();
		initalizeUI();

	}
	
	private void initializeVars(){
		
	}
	
	private void initializeThreads(){
		getVehicles(totalCars,  offset);
	}
	
	
	/**
	 * The timeouts are set on the client before the request is built. When the network check
	 * fails, no request is made and only the connection message is shown.
	 */
	private void getVehicles(String noOfVehicles, String Offset){
		OkHttpClient okHttpClient = StarTechApiController.setLoggers();
        // Both connect and read timeouts are five minutes, so a slow response can keep the
        // progress dialog up for that long.
        okHttpClient.setConnectTimeout(5, TimeUnit.MINUTES);
        okHttpClient.setReadTimeout(5, TimeUnit.MINUTES);
        
        VehiclesRequest vehicle = new VehiclesRequest(noOfVehicles, Offset);
        if (UIComponenets.isNetworkConnected(CarMenuActivity.this)) {    	
        	sendRequest(vehicle, okHttpClient);
        }else{
        	StarTechApiController.setError(this, "Please check your internet connection and try again later.");
        }
		
        
	}
	
	private void sendRequest(VehiclesRequest vehicle, OkHttpClient okHttpClient){
		Retrofit retrofit = StarTechApiController.buildRetrofit(getResources().getString(R.string.web_base_address), okHttpClient);
		// The request takes its values from the VehiclesRequest. The log lines below print the
		// activity fields instead, which hold the same values because initializeThreads passes
		// them in.
		String noOfRecords = vehicle.noOfRecords;
		String offSet = vehicle.offSet;
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
	   	String sessionVar  = sharedPreferences.getString("session_id", "");
        Log.e ("StarAPI", "REQUEST-MAC: " + StarTechApiController.getMacAddress(this));
        Log.e ("StarAPI", "REQUEST-Offset: " + offset);
        Log.e ("StarAPI", "REQUEST- No Cars: " + totalCars);

		StarTechTrackingAPI startechAPI = retrofit.create(StarTechTrackingAPI.class);
		Call<Vehicles> call = startechAPI.getVehicles(StarTechApiController.getAppId(this), StarTechApiController.getMacAddress(this), noOfRecords, offSet, sessionVar);
		
        /**
         * Calling the interface to fetch the vehicles
         */
        // show progress
        myProgressDialog  = StarTechApiController.setProgressDialoge(this, "Processign request");    
        
        call.enqueue(new retrofit.Callback<Vehicles>() {
            @Override
            public void onResponse(Response<Vehicles> response,
                    Retrofit retrofit) {
            	// hide progress
            	if (myProgressDialog.isShowing()) {
            		myProgressDialog.dismiss();
            	}
          	  Log.d("StarAPI", "Car Menu Response: " + response.message());
				 if (response.isSuccess()) {
                     // request successful (status code 200, 201)
					 Log.e ("StarAPI", response.body().getFlag());
					 // Only a flag of 1 fills the list; any other number shows the service error,
					 // and a non-numeric flag makes parseInt throw.
					 if (Integer.parseInt(response.body().getFlag())==1){
						 initializeRecyclerView(response.body().getRecords());
						 
					 }else{
						Log.e ("StarAPI", "Failure after login: " + response.body().getFlag());
						StarTechApiController.setError(CarMenuActivity.this, "Service unavailable, please try again later.");
					 }
                 } else {
                     // response received but request not successful (like 400,401,403 etc)
                     //Handle errors
                	  StarTechApiController.setError(CarMenuActivity.this, "Service unavailable, please try again later.");           	  
                 }

              }			

            @Override
            public void onFailure(Throwable t) {
          	  // On a transport failure the dialog is dismissed, then the error is shown.
          	  myProgressDialog.dismiss();
                Log.e("StarAPI","Response returned error. " + t.toString());
                StarTechApiController.setError(CarMenuActivity.this, "Service unavailable, please try again later.");
            }
        });
	}

	private void initalizeUI() {
		
		initializeToolbar();

	}
	
	private void initializeToolbar(){
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_car_menu);
        toolbar.setTitle("Vehicles");
        toolbar.setPopupTheme(R.style.toolbar_menu);
        setSupportActionBar(toolbar);
        getSupportActionBar().setLogo(R.drawable.ic_maps_directions_car);

	}

	/**
	 * The list is final so the click listener can look up a row by its position in the same list
	 * the adapter shows.
	 */
	private void initializeRecyclerView(final List<Record> itemList){
		
		final RecyclerView rvCarMenuList;
        final CarMenuListAdaptor adapter;

        rvCarMenuList = (RecyclerView) findViewById(R.id.car_menu_recyleview);
        adapter = new CarMenuListAdaptor(itemList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvCarMenuList.setLayoutManager(layoutManager);
        rvCarMenuList.setAdapter(adapter);
        adapter.SetOnItemClickListener(new CarMenuListAdaptor.OnItemClickListener() {
			
			@Override
			public void onItemClick(View v, int position) {
				// The check icon is set on the tapped row's own view before the next screen
				// starts.
				ImageView vehicle_selected_status = (ImageView) v.findViewById(R.id.car_menu_icon);
				vehicle_selected_status.setImageResource(R.drawable.ic_navigation_check2);
				Intent i = new Intent(getApplicationContext(), MainMenuActivity.class);
				
				/**
				 * Picks up car Reg
				 */
				i.putExtra("car_reg", itemList.get(position).getRegistrationNo());
				// These are the same extra keys that CarControlsActivity reads in onCreate.
				i.putExtra("car_id", itemList.get(position).getVehicleID());
				Log.d("StarAPI", "Car Reg " + itemList.get(position).getRegistrationNo() + " Car id " +itemList.get(position).getVehicleID());
				startActivity(i);
				
				
			}
		});
	}


	
	 @Override
		public boolean onCreateOptionsMenu(Menu menu) {
			getMenuInflater().inflate(R.menu.main, menu);
			return true;
		}

	 /**
	  * After logging out, the method falls through to the superclass result instead of returning
	  * true itself, as it also does for every other item.
	  */
	 @Override
	    public boolean onOptionsItemSelected(MenuItem item) {
	        // Handle item selection
	        switch (item.getItemId()) {
		        case R.id.action_settings:
		        	UIComponenets.logOut(this, CarMenuActivity.this);
		        	Log.d("StarAPI", "LOG OUT!!");
		            break;
	        default:
	            break;
	        }
	        return super.onOptionsItemSelected(item);
	    }

}
