/*
 * Declares the form-encoded POST endpoints that a Retrofit client turns into HTTP calls. Each path
 * is relative and resolves against the client's base URL. Each method returns a Call that does
 * nothing until it is executed or enqueued. Every method sends appId and MAC_Address fields.
 * loginUser returns an Authentication that holds a sessionVar value, and every other method sends
 * a sessionVar field. The client's converter parses each response body into the model class named
 * in its Call type.
 */
package com.valvino.android.startechnologytracking.app.api;

import com.valvino.android.startechnologytracking.app.model.Authentication;
import com.valvino.android.startechnologytracking.app.model.CarControlRights;
import com.valvino.android.startechnologytracking.app.model.DefaultResponse;
import com.valvino.android.startechnologytracking.app.model.GeoFences;
import com.valvino.android.startechnologytracking.app.model.IODetails;
import com.valvino.android.startechnologytracking.app.model.LocationDetails;
import com.valvino.android.startechnologytracking.app.model.RegistrationDetails;
import com.valvino.android.startechnologytracking.app.model.ReportResults;
import com.valvino.android.startechnologytracking.app.model.VehicleStatus;
import com.valvino.android.startechnologytracking.app.model.Vehicles;

import retrofit.Call;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

public interface StarTechTrackingAPI {

    @FormUrlEncoded
    @POST("api/login.php")
    Call<Authentication> loginUser(@Field("appId") String url, @Field("MAC_Address") String MAC_Address, @Field("username") String username, @Field("password") String password);

    /**
     * The code argument travels as the commandCode field. The reply is a DefaultResponse, not a
     * status object, so the result of the command has to be read from it separately.
     */
    @FormUrlEncoded
    @POST("api/carControls.php")
    Call<DefaultResponse> setVehicleStatus(@Field("appId")String url, @Field("MAC_Address")String MAC_Address, @Field("sessionVar")String sessionVar, @Field("vehicleId") String vehicleId, @Field("commandCode")String code);

    @FormUrlEncoded
    @POST("api/getCarControlRights.php")
    Call<CarControlRights> getCarControlRights(@Field("appId")String url, @Field("MAC_Address")String MAC_Address, @Field("sessionVar")String sessionVar, @Field("vehicleId") String vehicleId);

    @FormUrlEncoded
    @POST("api/getGeoFence.php")
    Call<GeoFences> getGeoFence(@Field("appId")String url, @Field("MAC_Address")String MAC_Address, @Field("sessionVar")String sessionVar, @Field("vehicleId") String vehicleId);

    @FormUrlEncoded
    @POST("api/ioDetails.php")
    Call<IODetails> getIODetails(@Field("appId")String url, @Field("MAC_Address")String MAC_Address, @Field("sessionVar")String sessionVar, @Field("vehicleId") String vehicleId);

    @FormUrlEncoded
    @POST("api/getLocationDetails.php")
    Call<LocationDetails> getLocationDetails(@Field("appId")String url, @Field("MAC_Address")String MAC_Address, @Field("sessionVar")String sessionVar, @Field("vehicleId") String vehicleId);

    @FormUrlEncoded
    @POST("api/getRegistrationDetail.php")
    Call<RegistrationDetails> getRegistrationDetails(@Field("appId")String url, @Field("MAC_Address")String MAC_Address, @Field("sessionVar")String sessionVar, @Field("vehicleId") String vehicleId);

    /**
     * Both timestamps are plain strings and get no conversion on this side, so the caller decides
     * the format the server receives.
     */
    @FormUrlEncoded
    @POST("api/getReport.php")
    Call<ReportResults> getReport(@Field("appId")String url, @Field("MAC_Address")String MAC_Address, @Field("sessionVar")String sessionVar, @Field("vehicleId") String vehicleId, @Field("startTimeStamp")String startTimeStamp, @Field("endTimeStamp") String endTimeStamp);

    @FormUrlEncoded
    @POST("api/getVehicleStatus.php")
    Call<VehicleStatus> getVehicleStatus(@Field("appId")String url, @Field("MAC_Address")String MAC_Address, @Field("sessionVar")String sessionVar, @Field("vehicleId") String vehicleId);

    /**
     * The paging values are strings. Here sessionVar comes last, after NumberOfRecords and Offset,
     * while in the other methods it directly follows MAC_Address.
     */
    @FormUrlEncoded
    @POST("api/getVehicles.php")
    Call<Vehicles> getVehicles(@Field("appId")String url, @Field("MAC_Address")String MAC_Address, @Field("NumberOfRecords")String NumberOfRecords, @Field("Offset") String Offset, @Field("sessionVar") String sessionVar);

    /**
     * Takes no vehicleId; only appId, MAC_Address and sessionVar are sent.
     */
    @FormUrlEncoded
    @POST("api/logout.php")
    Call<DefaultResponse> logout(@Field("appId")String url, @Field("MAC_Address")String MAC_Address, @Field("sessionVar")String sessionVar);


}
