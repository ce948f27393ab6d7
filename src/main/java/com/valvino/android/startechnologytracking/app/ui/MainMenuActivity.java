/*
 * Shows the list of screens for one vehicle. It reads "car_reg" and "car_id" from the intent and
 * shows the registration as the toolbar subtitle. It lists TITLES with ICONS, matched by index. A
 * tap passes the chosen title and both values to UIComponenets.setDrawerNavigation, which picks
 * the activity and forwards the same two extras. The options item action_settings logs out.
 */
package com.valvino.android.startechnologytracking.app.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.valvino.android.startechnologytracking.app.R;
import com.valvino.android.startechnologytracking.app.adapter.MainMenuList;

/**
 * The screens of one vehicle, opened from the vehicle list with "car_reg" and "car_id"; a tap
 * opens the chosen screen for the same vehicle.
 */
public class MainMenuActivity extends AppCompatActivity {

    /**
     * The tapped row's position indexes this array. Each string must equal a case in
     * setDrawerNavigation exactly, or the tap falls to its default branch and opens nothing. ICONS
     * must keep the same order and length.
     */
    private static final String[] TITLES = {"Location", "Registration", "IO Details", "Reports", "Car Controls", "Geo Fence"};
    private static final int[] ICONS = {R.drawable.ic_add_location, R.drawable.ic_navigation_check2, R.drawable.icmenu,
            R.drawable.ic_av_play_arrow, R.drawable.ic_car_loc, R.drawable.ic_add_location};

    /**
     * These stay "" only when the intent carries no extras at all. A bundle that lacks a key makes
     * getString return null instead.
     */
    private String carReg = "";
    private String carId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_menu);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            carReg = extras.getString("car_reg");
            carId = extras.getString("car_id");
        }

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar2);
        toolbar.setTitle("Main Menu");
        toolbar.setSubtitle(carReg);
        toolbar.setPopupTheme(R.style.toolbar_menu);
        setSupportActionBar(toolbar);
        getSupportActionBar().setLogo(R.drawable.ic_maps_directions_car);

        ListView list = (ListView) findViewById(R.id.main_menu_list);
        list.setAdapter(new MainMenuList(this, TITLES, ICONS));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter is built from TITLES, so position is the index of the same title
                // shown in the tapped row.
                UIComponenets.setDrawerNavigation(MainMenuActivity.this, MainMenuActivity.this, TITLES[position], carReg, carId);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_settings) {
            // Returning true consumes the item. The log-out flow finishes this activity and opens
            // the sign-in screen on a cleared task.
            UIComponenets.logOut(this, this);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
