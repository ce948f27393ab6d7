/*
 * Fills the registration screen of one vehicle. The base class handles extras, drawer, toolbar,
 * network check and the request. This subclass supplies the getRegistrationDetails call for carId,
 * the reply's flag, and six labelled fields written into text views after a reply with flag 1.
 */
package com.valvino.android.startechnologytracking.app.ui;

import android.os.Bundle;

import com.valvino.android.startechnologytracking.app.R;
import com.valvino.android.startechnologytracking.app.api.StarTechTrackingAPI;
import com.valvino.android.startechnologytracking.app.model.RegistrationDetails;

import retrofit.Call;

/**
 * The registration of one vehicle, from getRegistrationDetails; drawer item 2.
 */
public class RegistrationDetailsActivity extends VehicleDetailsActivity<RegistrationDetails> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Index 2 goes to the zero-based Menu.getItem, so the third navigation entry is shown
        // checked.
        onCreate(savedInstanceState, R.layout.registration_details, R.id.drawer_layout_registration, R.id.navigation_view_registration, "Registration", 2);
    }

    @Override
    Call<RegistrationDetails> request(StarTechTrackingAPI startechAPI, String appId, String macAddress, String sessionVar) {
        // The base onCreate sets carId from the "car_id" extra before this method is called.
        return startechAPI.getRegistrationDetails(appId, macAddress, sessionVar, carId);
    }

    @Override
    String getFlag(RegistrationDetails reply) {
        return reply.getFlag();
    }

    @Override
    void setDetails(RegistrationDetails details) {
        // A null field shows as "null" after concatenation. The chassis label reads getChesisNo.
        setText(R.id.registration_details_reg_id, "Registration: " + details.getRegistrationNo());
        setText(R.id.registration_details_make_id, "Make: " + details.getMake());
        setText(R.id.registration_details_model_id, "Model: " + details.getModel());
        setText(R.id.registration_details_engine_id, "Engine No: " + details.getEngineNo());
        setText(R.id.registration_details_chesis_id, "Chassis No: " + details.getChesisNo());
        setText(R.id.registration_details_owner_id, "Owner: " + details.getOwnerName());
    }
}
