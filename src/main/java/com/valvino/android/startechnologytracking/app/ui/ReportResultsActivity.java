/*
 * Shows a tracking report for one car as two tabs, a map and a details list, inside an activity
 * with a navigation drawer. The activity reads the car and date-range extras from its intent, sets
 * up the toolbar and drawer, and fills a ViewPager with one map fragment and one details fragment.
 * The map fragment waits for its GoogleMap, then requests the report through Retrofit. On success
 * it places a car marker and a route polyline, and pushes the same response into the details
 * fragment, which it reaches through the pager adapter. A floating button starts, pauses and
 * resumes a marker animation along the route.
 */
package com.valvino.android.startechnologytracking.app.ui;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.gson.Gson;
import com.squareup.okhttp.OkHttpClient;
import com.valvino.android.startechnologytracking.app.R;
import com.valvino.android.startechnologytracking.app.adapter.CarMenuItem;
import com.valvino.android.startechnologytracking.app.adapter.ReportResultsAdapter;
import com.valvino.android.startechnologytracking.app.api.StarTechApiController;
import com.valvino.android.startechnologytracking.app.api.StarTechTrackingAPI;
import com.valvino.android.startechnologytracking.app.model.ReportResults;
import com.valvino.android.startechnologytracking.app.util.BitmapHelper;
import com.valvino.android.startechnologytracking.app.util.MarkerAnimation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class ReportResultsActivity extends AppCompatActivity {

    private DrawerLayout mDrawerLayout;
    List<CarMenuItem> itemList;
    ListView list;
    /**
     * These initial values are replaced in onCreate before any use: both become empty, then take
     * the intent's values when extras exist.
     */
    private String carReg = "LOC 8483";
    String carId = "00";
    /**
     * Report range bounds from the intent; they stay null when the activity starts without extras.
     * The map fragment reads its own copies from the same intent.
     */
    String reportFrom;
    String reportTo;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.report_results);

        Bundle bundle = getIntent().getExtras();
        carReg = "";
        carId = "";
        // Bundle.getString returns null for a missing key, so carReg or carId can still end up
        // null even when extras are present.
        if (bundle != null) {
            carReg = bundle.getString("car_reg");
            carId = bundle.getString("car_id");
            reportFrom = bundle.getString("report_from");
            reportTo = bundle.getString("report_to");
        }

        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout_report_results);

        //making toolbar of App
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar2);
        toolbar.setTitle("Report Results");
        // The subtitle shows the registration taken from the intent, which is empty when there
        // were no extras.
        toolbar.setSubtitle(carReg);
        toolbar.setPopupTheme(R.style.toolbar_menu);
        setSupportActionBar(toolbar);

        ActionBar ab = getSupportActionBar();

        ab.setHomeAsUpIndicator(R.drawable.icmenu); // set a custom icon for the default home button
        ab.setLogo(R.drawable.ic_maps_directions_car);

        // Showing the home button is what makes taps on the menu icon reach onOptionsItemSelected
        // as android.R.id.home.
        ab.setDisplayHomeAsUpEnabled(true);

        NavigationView navigationView = (NavigationView) findViewById(R.id.navigation_view_report_results);
        navigationView.setNavigationItemSelectedListener(
                new NavigationView.OnNavigationItemSelectedListener() {
                    @Override
                    public boolean onNavigationItemSelected(MenuItem menuItem) {
                        // Marks the tapped item and closes the drawer, then passes the item's
                        // title with this car's registration and id to
                        // UIComponenets.setDrawerNavigation.
                        menuItem.setChecked(true);

                        mDrawerLayout.closeDrawers();
                        UIComponenets.setDrawerNavigation(ReportResultsActivity.this, ReportResultsActivity.this, menuItem.getTitle().toString(),
                                                            carReg, carId);
                        return true;
                    }
                });

        // Maps are initialized here from the application context; the map fragment repeats this
        // itself before it asks for its map.
        MapsInitializer.initialize(this.getApplicationContext());

        ViewPager viewPager = (ViewPager) findViewById(R.id.report_results_viewpager);
        // The adapter must be on the pager before setupWithViewPager, which builds one tab per
        // page from getPageTitle.
        setupViewPager(viewPager);

        TabLayout tabLayout = (TabLayout) findViewById(R.id.report_results_tablayout);
        tabLayout.setupWithViewPager(viewPager);
    }


    //Handle action on clicking menu icon
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handled items fall through to return true after the switch; any other item goes to the
        // superclass.
        int id = item.getItemId();
        switch (id) {
            case R.id.action_settings:
                // The settings item serves as the log-out action.
                UIComponenets.logOut(this, ReportResultsActivity.this);
                break;



            case android.R.id.home:
                // The home icon toggles the drawer: it opens it when closed and closes it when
                // open.
                if(!mDrawerLayout.isDrawerOpen(Gravity.START)) {
                    mDrawerLayout.openDrawer(Gravity.START);
                } else {
                    mDrawerLayout.closeDrawer(Gravity.START);
                }
                break;

            default:
                return super.onOptionsItemSelected(item);
        }

        return true;
    }


    //inflate menu
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);

        // Returning true makes the inflated menu show.
        return true;
    }

    /**
     * Page order is insertion order, so the map is page 0 and the details list is page 1.
     */
    private void setupViewPager(ViewPager viewPager) {
        ReportDetailsPagerAdapter adapter = new ReportDetailsPagerAdapter(getSupportFragmentManager());
        adapter.addFrag(new ReportDetailsMapFragment(), "Map");
        adapter.addFrag(new ReportDetailsInfoFragment(), "Details");
        viewPager.setAdapter(adapter);
    }

    /**
     * Keeps fragments and their tab titles in two parallel lists that addFrag extends together, so
     * one index gives both a page and its title.
     */
    static class ReportDetailsPagerAdapter extends FragmentStatePagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ReportDetailsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the same instance that was added through addFrag, not a new one, so holders
            // of the adapter can reach that fragment by index.
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFrag(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }

    /**
     * Map tab: forwards lifecycle events to its MapView, loads the report once the map is ready
     * and animates a car marker along the returned route.
     */
    public static class ReportDetailsMapFragment extends Fragment implements OnMapReadyCallback {
        String carReg;
        String carId;
        String reportFrom;
        String reportTo;
        MapView mMapView;
        private GoogleMap googleMap;
        MarkerOptions marker;
        Marker carMarker;
        ProgressDialog myProgressDialog;
        /**
         * Route points in display order; replaced by the server's points on a successful response
         * and read by the play button's animation.
         */
        ArrayList<LatLng> points;
        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.report_results_tab_map, container, false);

            // Reads the same extras as the activity; reportFrom and reportTo stay null without
            // them.
            Bundle bundle = getActivity().getIntent().getExtras();
            carReg = "";
            carId = "";
            if (bundle != null) {
                carReg = bundle.getString("car_reg");
                carId = bundle.getString("car_id");
                reportFrom = bundle.getString("report_from");
                reportTo = bundle.getString("report_to");
            }

            mMapView = (MapView) view.findViewById(R.id.report_mapView);
            // The MapView must get onCreate with the saved state before it is used or asked for
            // its map.
            mMapView.onCreate(savedInstanceState);

            mMapView.onResume(); // needed to get the map to display immediately

            try {
                MapsInitializer.initialize(getActivity().getApplicationContext());
            } catch (Exception e) {
                e.printStackTrace();
            }

            // onMapReady is called back later with the map, and the report request only starts
            // there, so googleMap is set before any response handler uses it.
            mMapView.getMapAsync(this);

            // A missing connection only shows a message; setup continues and the request is still
            // sent once the map is ready.
            if(!UIComponenets.isNetworkConnected(getContext()))
                StarTechApiController.setError(getContext(), "Please check your internet connection and try again later.");


            final ArrayList<Location> locations = new ArrayList<>();

            Location loc1 = new Location("ignition off");
            points = new ArrayList<>();
            loc1.setLatitude(31.561699);
            loc1.setLongitude(74.3329096);

            locations.add(loc1);

            loc1 = new Location("ignition on");
            loc1.setLatitude(31.5635856);
            loc1.setLongitude(74.3353731);
            locations.add(loc1);

            loc1 = new Location("Tx reaons");
            loc1.setLatitude(31.5625033);
            loc1.setLongitude(74.3407488);

            locations.add(loc1);

            // One animator serves this view; its animatorState tells the button whether to start a
            // new run or resume a paused one.
            final MarkerAnimation animateMarker = new MarkerAnimation();

            final FloatingActionButton fab = (FloatingActionButton) view.findViewById(R.id.report_results_play);
            // The tag stores which icon the button currently shows, starting with play; the click
            // handler reads it to choose between playing and pausing.
            fab.setTag(R.id.report_results_fab_tag, R.drawable.ic_av_play_arrow);

            fab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.d("StarAPI", "states "+fab.getDrawableState().length);
                    // Both branches toggle the same way. From Lollipop on, the icon is loaded
                    // through Resources.getDrawable with a theme; on older versions it is loaded
                    // through ContextCompat.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    /* Do something for lollipop and above versions */
                        Log.d("StarAPI", "Tag: " + fab.getTag());
                        // Showing play means the user asked to play: switch to the pause icon,
                        // then start the animation over points if it has not run yet, or else
                        // resume it. Until the report response arrives, points is the empty list
                        // created in onCreateView and carMarker is null.
                        if ((Integer) fab.getTag(R.id.report_results_fab_tag) == R.drawable.ic_av_play_arrow) {
                            fab.setImageDrawable(ReportDetailsMapFragment.this.getResources().getDrawable(R.drawable.ic_av_pause, getActivity().getApplicationContext().getTheme()));
                            fab.setTag(R.id.report_results_fab_tag, R.drawable.ic_av_pause);

                            if(!(animateMarker.animatorState)) {
                                animateMarker.animateLine(points, googleMap, carMarker, getContext(), fab);
                            }
                            else
                                animateMarker.resumeAnimator();

                        } else {


                            // Showing pause means the user asked to pause: restore the play icon
                            // and pause the animation.
                            fab.setImageDrawable(ReportDetailsMapFragment.this.getResources().getDrawable(R.drawable.ic_av_play_arrow, getActivity().getApplicationContext().getTheme()));
                            fab.setTag(R.id.report_results_fab_tag, R.drawable.ic_av_play_arrow);
                            animateMarker.pauseAnimator();
                        }
                    } else {
                        if ((Integer) fab.getTag(R.id.report_results_fab_tag) == R.drawable.ic_av_play_arrow) {
                            fab.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_av_pause));
                            fab.setTag(R.id.report_results_fab_tag, R.drawable.ic_av_pause);
                            if(!(animateMarker.animatorState))
                                animateMarker.animateLine(points, googleMap, carMarker, getContext(), fab);
                            else
                                animateMarker.resumeAnimator();

                        } else {
                            fab.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_av_play_arrow));
                            fab.setTag(R.id.report_results_fab_tag, R.drawable.ic_av_play_arrow);
                            animateMarker.pauseAnimator();
                        }
                    }
                }
            });

            return view;
        }

        /**
         * Builds the Retrofit client, sends the report request for this car and range, and applies
         * the result to the map and the details tab in the callback.
         */
        private void fetchReportResults(String resultReportFrom, String resultReportTo){
            OkHttpClient client = StarTechApiController.setLoggers() ;
            Retrofit retrofit = StarTechApiController.buildRetrofit(getResources().getString(R.string.web_base_address), client);
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
            // Session id from the default shared preferences, or an empty string when none was
            // stored.
            String sessionID = sharedPreferences.getString("session_id", "");
            Log.e("StarAPI", "REQUEST-MAC: " + StarTechApiController.getMacAddress(getContext()));

            StarTechTrackingAPI startechAPI = retrofit.create(StarTechTrackingAPI.class);
            // The car id is read from the intent again rather than from the carId field; both come
            // from the same extra.
            Call<ReportResults> call = startechAPI.getReport(StarTechApiController.getAppId(getContext()), StarTechApiController.getMacAddress(getContext()), sessionID, getActivity().getIntent().getExtras().getString("car_id"),resultReportFrom, resultReportTo);

            // The dialog is shown before the call is queued and is dismissed first in either
            // callback.
            myProgressDialog = StarTechApiController.setProgressDialoge(getContext(), "Processign request");

            call.enqueue(new Callback<ReportResults>() {
                @Override
                public void onResponse(Response<ReportResults> response, Retrofit retrofit) {
                    if(myProgressDialog.isShowing())
                        myProgressDialog.dismiss();
                    if(response.isSuccess()){
                        // The body's flag must parse to 1 to count as success; any other value
                        // shows the same service error as an HTTP failure.
                        if(Integer.parseInt(response.body().getFlag()) == 1){
                            Log.d("StarAPI", "SUCCESS: "+response.body().getRecords().size());
                            Log.e("StarAPI", response.body().getFlag());

                            points = new ArrayList<>();
                            // One LatLng per record, in the server's order.
                            for(int i =0;i<response.body().getRecords().size();i++){
                                points.add(new LatLng(response.body().getRecords().get(i).getLatitude(),
                                        response.body().getRecords().get(i).getLongitude()));
                            }

                            // Reversed so the route runs from the last record to the first:
                            // records r0, r1, r2 become points p2, p1, p0, and the marker starts
                            // at p2.
                            Collections.reverse(points);

                            Bitmap carIcon = BitmapHelper.getBitmapFromVectorDrawable(getContext(), R.drawable.ic_car_loc);

                            // The marker and the camera both start at points.get(0), so this path
                            // needs at least one record. The flat marker uses the car icon and the
                            // registration as its title.
                            marker = new MarkerOptions().position(
                                    new LatLng(points.get(0).latitude, points.get(0).longitude)).title(carReg).flat(
                                    true).icon(BitmapDescriptorFactory.fromBitmap(carIcon));

                            carMarker = googleMap.addMarker(marker);



                            // The camera zooms to the map's maximum level, centred on the start
                            // point.
                            CameraPosition cameraPosition = new CameraPosition.Builder().target(
                                    new LatLng(points.get(0).latitude, points.get(0).longitude)).zoom(googleMap.getMaxZoomLevel()).build();

                            googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));

                            // Draws the whole route as one line; with a single point nothing is
                            // drawn.
                            drawPrimaryLinePath(points);

                            Log.d("StarAPI", "Fragment manager: "+getActivity().getSupportFragmentManager().getFragments().get(0).toString());

                            // The Details tab is the pager adapter's second page, as setupViewPager
                            // adds it; the fragment manager's own list need not keep that order.
                            ReportDetailsInfoFragment infoFrag = (ReportDetailsInfoFragment)((ReportDetailsPagerAdapter) ((ViewPager) getActivity().findViewById(R.id.report_results_viewpager)).getAdapter()).getItem(1);
                            // The details list is filled from the same response body;
                            // setListAdapter reverses its records before showing them.
                            infoFrag.setListAdapter(infoFrag.getView(), response.body());

                        } else {
                            Log.e("StarAPI", "Failure after login: " + response.body().getFlag());
                            StarTechApiController.setError(getContext(), "Service unavailable, please try again later.");
                        }
                    } else {
                        StarTechApiController.setError(getContext(), "Service unavailable, please try again later.");
                    }
                }

                @Override
                public void onFailure(Throwable t) {
                    if(myProgressDialog.isShowing())
                        myProgressDialog.dismiss();
                    StarTechApiController.setError(getContext(), "Service unavailable, please try again later.");
                }
            });
        }

        /**
         * Adds one polyline through all given points in the primary colour at width 10. It returns
         * early when the map is not ready yet or there are fewer than two points, since a line
         * needs two ends.
         */
        private void drawPrimaryLinePath(ArrayList<LatLng> listLocsToDraw)
        {
            Log.d("StarAPI", "In Polyline.");
            if (googleMap == null) {
                System.out.println("Google map null");
                return;
            }

            if(listLocsToDraw.size() < 2)
            {
                System.out.println("Length less than 2.");
                Log.d("StarAPI", "Length less than 2.");
                return;
            }
            PolylineOptions options = new PolylineOptions();

            options.color(getActivity().getResources().getColor(R.color.colorPrimary));
            options.width(10);
            options.visible(true);

            for (LatLng locRecorded : listLocsToDraw) {
                options.add(locRecorded);
            }

            Log.d("StarAPI", "Size: "+options.getPoints().size());

            googleMap.addPolyline(options);
        }

        /**
         * MapView needs each of these lifecycle calls forwarded from its host fragment.
         */
        @Override
        public void onResume() {
            super.onResume();
            mMapView.onResume();
        }

        @Override
        public void onPause() {
            super.onPause();
            mMapView.onPause();
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            mMapView.onDestroy();
        }

        @Override
        public void onLowMemory() {
            super.onLowMemory();
            mMapView.onLowMemory();
        }


        @Override
        public void onMapReady(GoogleMap googleMap) {
            // Stores the map before starting the request, because the response handler adds the
            // marker, the camera move and the polyline to it.
            this.googleMap = googleMap;
            fetchReportResults(reportFrom, reportTo);
        }
    }

    /**
     * Details tab: lists report records in a RecyclerView, first from an embedded JSON report and
     * then, when the map tab's request succeeds, from the server response.
     */
    public static class ReportDetailsInfoFragment extends Fragment {
        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.report_results_tab_details_list, container, false);

            RecyclerView rvReportResults = (RecyclerView) view.findViewById(R.id.report_results_recyleview);
            // Until setListAdapter is called, the list shows the records parsed by sampleData.
            ReportResults sample = sampleData();
            ReportResultsAdapter reportAdapter = new ReportResultsAdapter(sample.getRecords());
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
            mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rvReportResults.setLayoutManager(mLayoutManager);
            rvReportResults.setAdapter(reportAdapter);
            return view;
        }

        /**
         * Parses a fixed JSON literal with Gson into ReportResults; Gson's fromJson reads
         * leniently, so the single-quoted keys and values are accepted.
         */
        public ReportResults sampleData(){
            String jsonString = "{'flag':'1','records':[{'latitude':31.5863695,'longitude':74.3402645,'orderTime':'17/12/2015 11:28:54','Status':'Time Base','Reference':'0     Km  Najam Masjid, Misri Shah, Chah Miran Rd Lahore','Speed':0,'Mileage':7019,'KeyCode':'OFF'},{'latitude':31.5864766,'longitude':74.3402751,'orderTime':'17/12/2015 10:59:00','Status':'Time Base','Reference':'0     Km  Najam Masjid, Misri Shah, Chah Miran Rd Lahore','Speed':0,'Mileage':7019,'KeyCode':'OFF'},{'latitude':31.5864056,'longitude':74.3403191,'orderTime':'17/12/2015 10:29:07','Status':'Time Base','Reference':'0     Km  Najam Masjid, Misri Shah, Chah Miran Rd Lahore','Speed':0,'Mileage':7019,'KeyCode':'OFF'}]}";
            Gson gson = new Gson();
            ReportResults result = gson.fromJson(jsonString, ReportResults.class);
            return result;
        }

        /**
         * Replaces the list's adapter and layout manager with ones built on the given report; the
         * view passed in must be this fragment's root, which holds the RecyclerView.
         */
        public void setListAdapter(View view, ReportResults reportResults){
            RecyclerView rvReportResults = (RecyclerView) view.findViewById(R.id.report_results_recyleview);

            // Reverses the list returned by getRecords before display, which gives the same order
            // as the map's points: last record first.
            Collections.reverse(reportResults.getRecords());

            ReportResultsAdapter reportAdapter = new ReportResultsAdapter(reportResults.getRecords());
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
            mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rvReportResults.setLayoutManager(mLayoutManager);
            rvReportResults.setAdapter(reportAdapter);
        }
    }
}
