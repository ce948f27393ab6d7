/*
 * Loads questions tagged "android" from the Stack Exchange API with Retrofit and Gson, and shows
 * them in a plain list. onCreate queues the first request with the activity itself as the
 * callback. Choosing any options-menu item queues the same request again with an anonymous
 * callback. Both callbacks hide their progress indicators, replace the list contents on success
 * and show a toast on failure.
 */
package com.valvino.android.startechnologytracking.app.ui;

import android.annotation.TargetApi;
import android.app.ListActivity;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.valvino.android.startechnologytracking.app.R;
import com.valvino.android.startechnologytracking.app.api.StackOverflowAPI;
import com.valvino.android.startechnologytracking.app.api.StarTechTrackingAPI;
import com.valvino.android.startechnologytracking.app.model.QuestionStackOverFlow;
import com.valvino.android.startechnologytracking.app.model.StackOverflowQuestions;
import com.valvino.android.startechnologytracking.app.model.User;

import java.util.ArrayList;

import retrofit.Call;
import retrofit.Callback;
import retrofit.GsonConverterFactory;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * Example of using Retrofit to interact with the StackOverflow API to load the items tagged with "android".
 */
public class StackOverFlowActivity extends ListActivity implements Callback<StackOverflowQuestions> {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features have to be requested before the list content is created, which
        // setListAdapter does, so these calls come first.
        requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
        requestWindowFeature(Window.FEATURE_PROGRESS);

        // Starts empty; each row shows an item's toString in the standard single-line layout.
        final ArrayAdapter<QuestionStackOverFlow> adapter = new ArrayAdapter<QuestionStackOverFlow>(this, android.R.layout.simple_list_item_1, android.R.id.text1, new ArrayList());
        setListAdapter(adapter);

        setProgressBarIndeterminateVisibility(true);
        setProgressBarVisibility(true);

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.stackexchange.com")
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        StackOverflowAPI stackOverflowAPI = retrofit.create(StackOverflowAPI.class);

        // The tag is passed to loadQuestions. enqueue runs the call asynchronously and reports to
        // this activity's onResponse or onFailure.
        Call<StackOverflowQuestions> call = stackOverflowAPI.loadQuestions("android");
        call.enqueue(this);



        Retrofit retrofitStar = new Retrofit.Builder()
                .baseUrl("http://tracking-api.example/app/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();


        String MAC_Address = "test";

        StarTechTrackingAPI startechAPI = retrofitStar.create(StarTechTrackingAPI.class);

        //Sending a body of User instance
        User user = new User();
        user.appId = "YOUR_APP_ID";
        user.MAC_Address = MAC_Address;
        user.username = "YOUR_USERNAME";
        user.password = "YOUR_PASSWORD";

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.main_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any menu item reloads the list. Only the indeterminate indicator is turned on here, and
        // the callback turns it off.
        setProgressBarIndeterminateVisibility(true);

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.stackexchange.com")
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        StackOverflowAPI stackOverflowAPI = retrofit.create(StackOverflowAPI.class);

        Call<StackOverflowQuestions> call = stackOverflowAPI.loadQuestions("android");

        call.enqueue(new Callback<StackOverflowQuestions>() {
            @Override
            @TargetApi(Build.VERSION_CODES.HONEYCOMB)
            public void onResponse(Response<StackOverflowQuestions> response, Retrofit retrofit) {
                StackOverFlowActivity.this.setProgressBarIndeterminateVisibility(false);
                // An error status has no body; it is shown as a failure and the list stays.
                if (!response.isSuccess()) {
                    Toast.makeText(StackOverFlowActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                    return;
                }

                ArrayAdapter<QuestionStackOverFlow> adapter = (ArrayAdapter<QuestionStackOverFlow>) getListAdapter();
                // Clearing before addAll replaces the previous results instead of appending to
                // them.
                adapter.clear();

                response.body().showQuestions();

                Log.e("Questions", Integer.toString(response.body().items.size()));

                adapter.addAll(response.body().items);
            }

            @Override
            public void onFailure(Throwable t) {
                StackOverFlowActivity.this.setProgressBarIndeterminateVisibility(false);
                Toast.makeText(StackOverFlowActivity.this, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });

        return true;
    }

    @Override
    public void onResponse(Response<StackOverflowQuestions> response, Retrofit retrofit) {
        StackOverFlowActivity.this.setProgressBarIndeterminateVisibility(false);
        StackOverFlowActivity.this.setProgressBarVisibility(false);
        // A non-success status shows its message and leaves the list unchanged.
        if (!response.isSuccess()) {
            Toast.makeText(StackOverFlowActivity.this, response.message(), Toast.LENGTH_SHORT).show();
            return;
        }
        ArrayAdapter<QuestionStackOverFlow> adapter = (ArrayAdapter<QuestionStackOverFlow>) getListAdapter();
        adapter.clear();
        response.body().showQuestions();
        Log.e("Questions", Integer.toString(response.body().items.size()));
        adapter.addAll(response.body().items);
    }

    @Override
    public void onFailure(Throwable t) {
        // Failures such as a lost connection hide both indicators and show the exception's
        // message.
        StackOverFlowActivity.this.setProgressBarIndeterminateVisibility(false);
        StackOverFlowActivity.this.setProgressBarVisibility(false);
        Toast.makeText(StackOverFlowActivity.this, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
    }
}
