package com.valvino.android.startechnologytracking.app.api;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.support.v7.app.AlertDialog;

import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.logging.HttpLoggingInterceptor;
import com.valvino.android.startechnologytracking.app.R;

import retrofit.GsonConverterFactory;
import retrofit.Retrofit;

/**
 * Helpers every screen uses to reach the tracking backend and to tell the user how it went.
 */
public class StarTechApiController {

    /**
     * The app id the tracking service issued to this app.
     */
    public static String getAppId(Context context) {
        return context.getString(R.string.app_id);
    }

    /**
     * The device's Wi-Fi MAC address, sent with every call.
     */
    public static String getMacAddress(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return wifiManager.getConnectionInfo().getMacAddress();
    }

    /**
     * A client that logs the line of each request and of its response; bodies, which carry the
     * password, are not logged.
     */
    public static OkHttpClient setLoggers() {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BASIC);
        OkHttpClient client = new OkHttpClient();
        client.interceptors().add(logging);
        return client;
    }

    public static Retrofit buildRetrofit(String baseUrl, OkHttpClient client) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    /**
     * Shows a progress dialog with the message and returns it, so the caller can dismiss it.
     */
    public static ProgressDialog setProgressDialoge(Context context, String message) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        dialog.show();
        return dialog;
    }

    /**
     * Shows an error dialog with the given message.
     */
    public static void setError(Context context, String error) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.DialogTheme);
        builder.setTitle("Error");
        builder.setMessage(error);
        builder.setPositiveButton("OK", null);
        builder.show();
    }
}
