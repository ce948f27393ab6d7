package com.valvino.android.startechnologytracking.app.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.crashlytics.android.Crashlytics;
import com.squareup.okhttp.OkHttpClient;
import com.valvino.android.startechnologytracking.app.R;
import com.valvino.android.startechnologytracking.app.api.StarTechApiController;
import com.valvino.android.startechnologytracking.app.api.StarTechTrackingAPI;
import com.valvino.android.startechnologytracking.app.model.Authentication;
import com.valvino.android.startechnologytracking.app.model.User;
import com.valvino.android.startechnologytracking.app.util.SecurePreferences;

import io.fabric.sdk.android.Fabric;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * This activity is used to login into the application. the user is required
 * to enter valid username and passwords to use the application.
 * this also has remember me feature to avoid entering username and
 * passwords every time.
 */
public class FragmentMainActivity extends AppCompatActivity {
    private TextView usernameField;
    private TextView passwordField;
    private SecurePreferences preferences;
    private CheckBox rememberMe;
    private Button submitBtn;
    ProgressDialog myProgressDialog;
    private SharedPreferences sharedpreferences;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        /**
         * using the crashlytics to see the error if occur
         */
        Fabric.with(this, new Crashlytics());
        setContentView(R.layout.fragment_main);
        sharedpreferences = PreferenceManager.getDefaultSharedPreferences(this);


        submitBtn = (Button)findViewById(R.id.signin_button);
        usernameField = (TextView)findViewById(R.id.input_username);
        passwordField = (TextView) findViewById(R.id.input_password);
        rememberMe = (CheckBox) findViewById(R.id.main_remember_id);
        // The store is opened with the same arguments on every launch, so the credentials put in
        // the click handler are the ones read back below.
        preferences = new SecurePreferences(FragmentMainActivity.this, "user-info", StarTechApiController.getAppId(FragmentMainActivity.this), true);

        String username = preferences.getString("username");
        String password = preferences.getString("password");
        // Fields are filled in and the box ticked only when both values come back non-null;
        // otherwise the form starts blank.
        if(username != null && password != null){
            usernameField.setText(username);
            passwordField.setText(password);
            rememberMe.setChecked(true);
        }

        /**
         * on button click check the logic to see if remember me
         * is checked and username password is entered. if so then go
         * to the API and validate the username and password.
         * if it's successful proceed to the main menu.
         */
        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only length is checked, so a field holding just spaces still counts as filled
                // in.
                if(!(usernameField.getText().length() == 0) && !(passwordField.getText().length() == 0)) {

                    // Saving or clearing happens before the login call, so the choice is kept
                    // whatever the server answers. Unticking calls clear() on the whole store, not
                    // on the two keys.
                    if(rememberMe.isChecked()) {
                        preferences.put("username", usernameField.getText().toString());
                        preferences.put("password", passwordField.getText().toString());
                    } else {
                        preferences.clear();
                    }

                    login(usernameField.getText().toString(), passwordField.getText().toString());

                } else {
                    setError(getApplicationContext(), "Both fields are required. Please try again.");
                    // Both fields get the error icon even when only one is empty, and nothing on
                    // this screen removes it later.
                    setErrorFields();
                }
            }
        });

    }

    /**
     * function to set the username field and password
     * exclamation mark if the user do not enter them.
     */
    private void setErrorFields() {
        usernameField.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.error_icon, 0);
        passwordField.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.error_icon, 0);
    }

    /**
     * this function takes in the username and password and call sendRequest to connect to API
     * @param username
     * @param password
     */
    private void login(String username, String password){

        Log.d("login", "login: username: " + username);

        OkHttpClient client = StarTechApiController.setLoggers();
        String address = StarTechApiController.getMacAddress(this);
        String myAPIKey = StarTechApiController.getAppId(this);

        User user = new User();
        user.appId = myAPIKey;
        user.MAC_Address = address;
        user.username = username;
        user.password = password;

        // When offline no request is built or sent; the user only sees the dialog.
        if(UIComponenets.isNetworkConnected(this)) {
            sendRequest(user, client);
        } else {
            setError(this, "Please check your internet connection.");
        }
    }


    /**
     * This function sends a request to the API with the user variable
     * then the reposnse is then read as Authentication and searched for flag
     * to be equal to 1, if so the sessionvar and total cars are stored in the
     * preferences and total cars is set in the intent
     * @param user
     * @param client
     */
    private void sendRequest(User user, OkHttpClient client) {

        Retrofit base = StarTechApiController.buildRetrofit(getResources().getString(R.string.web_base_address), client);
        Log.d("StarAPI",base.baseUrl().url().toString());

        StarTechTrackingAPI startechAPI = base.create(StarTechTrackingAPI.class);


        Call<Authentication> call = startechAPI.loginUser(user.appId, user.MAC_Address, user.username, user.password);
        // The dialog is cancelable, so the user can back out of it while the call keeps running
        // and onResponse still fires.
        myProgressDialog = StarTechApiController.setProgressDialoge(this ,"Processign request");
        myProgressDialog.setIndeterminate(true);
        myProgressDialog.setCancelable(true);
        myProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);


        call.enqueue(new Callback<Authentication>() {
            @Override
            public void onResponse(Response<Authentication> response, Retrofit retrofit) {
                // The dialog is dismissed before anything else so it never covers the error dialog
                // or the next screen.
                if(myProgressDialog.isShowing()) {
                    myProgressDialog.dismiss();
                }

                Log.d("StarAPI", response.raw().toString());

                if(response.isSuccess()){
                    Log.e("StarAPI", "Login Flag: " + response.body().getFlag());


                        // The flag arrives as a string; "1" means the login was accepted and any
                        // other number is shown as bad credentials.
                        if (Integer.parseInt(response.body().getFlag()) == 1) {

                            Log.d("StarAPI", String.valueOf(response.body().getTotalCars()));
                            Log.d("StarAPI", "Session var Login received");
                            // GeoFenceActivity reads "session_id" from these same default
                            // preferences, so the key names must match there.
                            SharedPreferences.Editor editor = sharedpreferences.edit();
                            editor.putString("session_id", response.body().getSessionVar());
                            editor.putString("total_cars", String.valueOf(response.body().getTotalCars()));
                            // commit() writes synchronously, so the session id is stored before
                            // the next activity starts and reads it.
                            editor.commit();
                            Intent intent = new Intent(getApplicationContext(), CarMenuActivity.class);
                            // The total is passed as a string, the same form as in preferences, so
                            // readers must parse it themselves.
                            intent.putExtra("total_cars", String.valueOf(response.body().getTotalCars()));
                            startActivity(intent);
                            // Finishing removes the login screen from the back stack, so Back from
                            // the menu does not return here.
                            finish();

                        } else {
                            setError(FragmentMainActivity.this, "Invalid username or password, please try again.");
                            setErrorFields();
                        }
                    }
                else {
                    // Reached when the server answers with a non-success HTTP status, whatever the
                    // credentials were.
                    setError(FragmentMainActivity.this, "Service unavailable, please try again later.");
                }

            }

            @Override
            public void onFailure(Throwable t) {
                if(myProgressDialog.isShowing()) {
                    myProgressDialog.dismiss();
                }
                setError(FragmentMainActivity.this, "Service unavailable, please try again later.");
            }
        });



    }

    /**
     * function to show an error dialog with the given message.
     * @param context
     * @param error
     */
    private void setError(Context context, String error) {
        AlertDialog.Builder builder = new AlertDialog.Builder(FragmentMainActivity.this, R.style.DialogTheme);
        builder.setTitle("Error");
        builder.setMessage(error);
        // The OK button has no listener, so tapping it only dismisses the dialog.
        builder.setPositiveButton("OK", null);
        builder.show();
    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // The settings item is consumed here with no action.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
