/*
 * Fills the location screen of one vehicle. The base class's six-argument onCreate reads the
 * extras, builds the drawer and toolbar, checks the network and runs the request. This subclass
 * supplies three parts: the getLocationDetails call for carId, the flag to test, and seven
 * labelled fields written into text views once a reply with flag 1 arrives.
 */
package com.valvino.android.startechnologytracking.app.ui;

import android.os.Bundle;

import com.valvino.android.startechnologytracking.app.R;
import com.valvino.android.startechnologytracking.app.api.StarTechTrackingAPI;
import com.valvino.android.startechnologytracking.app.model.LocationDetails;

import retrofit.Call;

/**
 * The latest position of one vehicle, from getLocationDetails; drawer item 1.
 */
public class LocationDetailsActivity extends VehicleDetailsActivity<LocationDetails> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Calls the base class overload rather than super.onCreate, because that overload calls
        // AppCompatActivity.onCreate itself. The index 1 goes to Menu.getItem, which is
        // zero-based, so the second navigation entry is checked.
        onCreate(savedInstanceState, R.layout.location_details, R.id.drawer_layout_location, R.id.navigation_view_location, "Location", 1);
    }

    @Override
    Call<LocationDetails> request(StarTechTrackingAPI startechAPI, String appId, String macAddress, String sessionVar) {
        // The base onCreate fills carId from the "car_id" extra before fetchDetails calls this
        // method.
        return startechAPI.getLocationDetails(appId, macAddress, sessionVar, carId);
    }

    @Override
    String getFlag(LocationDetails reply) {
        // The base class parses this string with Integer.parseInt and shows the details only when
        // it equals 1.
        return reply.getFlag();
    }

    @Override
    void setDetails(LocationDetails details) {
        // Each value is joined to its label by string concatenation, so a null field shows as
        // "null".
        setText(R.id.location_details_place_id, "Place: " + details.getPlace());
        setText(R.id.location_details_lat_id, "Lat: " + details.getLatitude());
        setText(R.id.location_details_lon_id, "Lon: " + details.getLongitude());
        setText(R.id.location_details_time_id, "Time: " + details.getCaptureTimeStamp());
        setText(R.id.location_details_speed_id, "Speed: " + details.getSpeed());
        setText(R.id.location_details_mileage_id, "Mileage: " + details.getMileage());
        setText(R.id.location_details_heading_id, "Heading: " + details.getHeading());
    }
}
