/*
 * Binds a list of ReportRecord entries to RecyclerView rows, each showing reference, mileage,
 * coordinates, engine key state, speed, order time and status as labelled text. onCreateViewHolder
 * inflates a row, and its holder looks up every view once. onBindViewHolder then fills those views
 * for the given position and colours the engine label and row background. The list is kept by
 * reference, so the row count follows later changes the caller makes to it.
 */
package com.valvino.android.startechnologytracking.app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valvino.android.startechnologytracking.app.R;
import com.valvino.android.startechnologytracking.app.model.ReportRecord;

import java.util.List;

public class ReportResultsAdapter extends RecyclerView.Adapter<ReportResultsAdapter.ReportResultsViewHolder> {

    /**
     * Shared with the caller and indexed directly by bind position.
     */
    private List<ReportRecord> reportResultList;
    /**
     * Increased on each holder creation and on each bind, so it is not the row count; getItemCount
     * never reads it.
     */
    public int itemCount = 0;

    // Provide a reference to the views for each data item
    // Complex data items may need more than one view per item, and
    // you provide access to all the views for a data item in a view holder
    public static class ReportResultsViewHolder extends RecyclerView.ViewHolder {
        public TextView locationId;
        public TextView speedId;
        public TextView mileageId;
        public TextView keyId;
        public TextView status;
        public TextView ignitionUpdateDate;
        public TextView lat;
        public TextView lon;
        public LinearLayout itemlayout;
        /**
         * View lookups happen once per holder here rather than on every bind, and each holder is
         * reused for many positions.
         */
        public ReportResultsViewHolder(View itemView) {
            super(itemView);
            locationId = (TextView)itemView.findViewById(R.id.report_results_location_id);
            speedId = (TextView) itemView.findViewById(R.id.report_results_car_speed_id);
            mileageId = (TextView)itemView.findViewById(R.id.report_results_mileage_id);
            keyId = (TextView)itemView.findViewById(R.id.report_results_key_d);
            status = (TextView)itemView.findViewById(R.id.report_results_status_id);
            ignitionUpdateDate = (TextView)itemView.findViewById(R.id.report_results_ignition_update_date_id);
            lat = (TextView)itemView.findViewById(R.id.report_results_lat_id);
            lon = (TextView)itemView.findViewById(R.id.report_results_lon_id);
            itemlayout = (LinearLayout) itemView.findViewById(R.id.report_results_item_layout_id);


        }
    }

    public ReportResultsAdapter(List<ReportRecord> reportRecords) {
        reportResultList = reportRecords;
    }
    @Override
    public ReportResultsViewHolder onCreateViewHolder(ViewGroup parent,
                                                    int viewType) {

        // Inflate the report results list item layout
        Context context = parent.getContext();

        View reportView = LayoutInflater.from(context).
                inflate(R.layout.report_results_tab_details_list_item, parent, false);

        // Return a new holder instance
        ReportResultsViewHolder viewHolder = new ReportResultsViewHolder(reportView);
        itemCount++;
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ReportResultsViewHolder viewHolder, int position) {

        // Get the data model based on position
        // Set item views based on your views and data model

        ReportRecord item = reportResultList.get(position);

        TextView locationId = viewHolder.locationId;
        // A null reference would throw here; leading and trailing whitespace is removed before
        // display.
        locationId.setText(item.getReference().trim());


        TextView mileageId = viewHolder.mileageId;
        // Float.toString gives text such as "Mileage: 12.5" for 12.5f, with no rounding or unit.
        mileageId.setText("Mileage: " + Float.toString(item.getMileage()));

        TextView lat = viewHolder.lat;
        lat.setText("Lat: " + Double.toString(item.getLatitude()));

        TextView lon = viewHolder.lon;
        lon.setText("Lon: " + Double.toString(item.getLongitude()));

        TextView keyId = viewHolder.keyId;
        keyId.setText("Engine: "+ item.getKeyCode());


        TextView speedId = viewHolder.speedId;
        speedId.setText("Speed:" + Float.toString(item.getSpeed()));


        String updateReceisedAt = item.getOrderTime();
        String[] ignitionUpdate = updateReceisedAt.split("\\s+");

        TextView ignitionUpdateDate = viewHolder.ignitionUpdateDate;
        ignitionUpdateDate.setText(item.getOrderTime());

        TextView status = viewHolder.status;
        status.setText(item.getStatus());

        // The comparison is exact and case-sensitive: only "OFF" gets the first translucent
        // colour, and any other value, such as "off" or an empty code, gets the second. A null key
        // code would throw.
        if (item.getKeyCode().compareTo("OFF") == 0){
            keyId.setTextColor(0x99f44336);

        }else{
            keyId.setTextColor(0x994caf50);
        }

        // The parity is the reverse of the car list: even rows get the dark background, odd rows
        // white.
        if (viewHolder.getAdapterPosition() % 2 == 0) {

            //set dark color
            viewHolder.itemlayout.setBackgroundResource(R.color.dark_backgroud);


        } else {
            //set light Color
            viewHolder.itemlayout.setBackgroundColor(Color.WHITE);
        }

        itemCount ++;

    }

    @Override
    public int getItemCount() {
        return reportResultList.size();
    }
}
