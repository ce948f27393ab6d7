/*
 * Fills a RecyclerView with one row per Record, showing its registration number, place and how
 * long ago its last update arrived. onCreateViewHolder inflates a row whose holder sends clicks on
 * to the registered OnItemClickListener with the row's adapter position. onBindViewHolder fills
 * the row from the list and uses printDifference to turn the update time and the current time into
 * a short age such as "1 h". The list is kept by reference and not copied, so getItemCount follows
 * whatever the caller later does to it.
 */
package com.valvino.android.startechnologytracking.app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valvino.android.startechnologytracking.app.R;
import com.valvino.android.startechnologytracking.app.model.Record;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CarMenuListAdaptor extends RecyclerView.Adapter<CarMenuListAdaptor.CarMenuListViewHolder> {

    /**
     * Shared with the caller; positions handed to onBindViewHolder index straight into it.
     */
    private List<Record> carMenuItems;
    private static LayoutInflater inflater = null;
    /**
     * Increased on every holder creation and again on every bind, so it grows as rows are rebound
     * while scrolling and does not equal the row count, which getItemCount reads from the list.
     */
    public int carMenuItemCount = 0;
    /**
     * May be null; onClick checks for that, so rows are clickable before any listener is set.
     */
    public OnItemClickListener mItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view , int position);
    }
    /**
     * Replaces any earlier listener; passing null stops click delivery.
     */
    public void SetOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    public CarMenuListAdaptor(List<Record> carMenuItems){
        this.carMenuItems = carMenuItems;
    }

        /*
    * Provides a reference for each item view
        */

    public class CarMenuListViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        public TextView carName;
        public TextView carLocation;
        public TextView carUpdateTime;
        public LinearLayout carMenuListItemLayout;
        public ImageView clickedImage;

        public CarMenuListViewHolder(View itemView){
            super(itemView);
            carName =(TextView) itemView.findViewById(R.id.car_menu_list_item_car_id);
            carLocation = (TextView) itemView.findViewById(R.id.car_menu_list_item_location_id);
            carUpdateTime = (TextView) itemView.findViewById(R.id.car_menu_list_item_update_time_id);
            carMenuListItemLayout = (LinearLayout) itemView.findViewById(R.id.car_menu_list_item_layout_id);
            clickedImage = (ImageView) itemView.findViewById(R.id.car_menu_icon);
            // The holder itself handles clicks on the whole row view, so each row reports through
            // onClick below.
            itemView.setOnClickListener(this);
        }
        @Override
        public void onClick(View v) {
            if(mItemClickListener != null){
                // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while an update is
                // pending, so the listener may receive -1.
                mItemClickListener.onItemClick(v,getAdapterPosition());
            }
        }
    }

    @Override
    public CarMenuListAdaptor.CarMenuListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflate the CarMenuList layout
        Context context = parent.getContext();

        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only so the layout's params are applied.
        View carMenuView = LayoutInflater.from(context).
                inflate(R.layout.car_menu_list_item, parent, false);

        // Return a new holder instance
        CarMenuListViewHolder viewHolder = new CarMenuListViewHolder(carMenuView);
        carMenuItemCount ++;
        return viewHolder;

    }

    @Override
    public void onBindViewHolder(CarMenuListAdaptor.CarMenuListViewHolder holder, int position) {

        Record item = carMenuItems.get(position);

        // Set item views based on views and data model
        TextView carLocation = holder.carLocation;
        carLocation.setText(item.getPlace());

        Log.e("StarAPI",item.getRegistrationNo()+" "+item.getUpdateReceivedAt()  );

        // Calculate Time Ago

        SimpleDateFormat dateFormatted = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss",Locale.US);
        // Date.toString always writes English day and month names, whatever the device locale.
        SimpleDateFormat spf = new SimpleDateFormat("EEE MMM d HH:mm:ss zzz yyyy", Locale.US);

        Date newDate = null;
        Date finalCurrentTime = null;
        Log.d("star", "onBindViewHolder: "+item.getUpdateReceivedAt());
        // Empty or one-character times count as unset; a null time would throw here.
        if(item.getUpdateReceivedAt().length() > 1) {

            try {
                // The stored time must match "dd/MM/yyyy HH:mm:ss" in the default time zone,
                // otherwise ParseException leaves newDate null.
                newDate = dateFormatted.parse(item.getUpdateReceivedAt());
                // The current time is written by Date.toString, read back, formatted and reparsed
                // with the same pattern, so both dates drop milliseconds and are read the same way
                // before subtracting.
                Date dateobj = spf.parse(Calendar.getInstance().getTime().toString());
                String currentDateandTime = dateFormatted.format(dateobj);
                finalCurrentTime = dateFormatted.parse(currentDateandTime);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            TextView carUpdateTime = holder.carUpdateTime;
            if (newDate == null || finalCurrentTime == null) {
                // A time that does not parse is shown as unset too.
                carUpdateTime.setText("No Time Set");
            } else {
                carUpdateTime.setText(printDifference(newDate, finalCurrentTime));
            }
        }else{
            TextView carUpdateTime = holder.carUpdateTime;
            carUpdateTime.setText("No Time Set");
        }

        TextView carName = holder.carName;
        carName.setText(item.getRegistrationNo());

        // Rows alternate by position parity: even rows white, odd rows the dark background.
        if (holder.getAdapterPosition() % 2 == 0) {

            holder.carMenuListItemLayout.setBackgroundColor(Color.WHITE);

        }else {
            holder.carMenuListItemLayout.setBackgroundResource(R.color.dark_backgroud);
        }

        carMenuItemCount++;

    }

    /**
     * Returns the gap from startDate to endDate as text showing only its largest unit, except
     * below one hour, where minutes and seconds both appear. Example: 3,725,000 ms gives 1 h, 2 m,
     * 5 s, but only "1 h " is returned; 125,000 ms gives "2 m 5 s ". Each part ends with a space.
     * A zero gap or an endDate before startDate produces no positive units, so the result is the
     * empty string.
     */
    public String printDifference(Date startDate, Date endDate){
        //milliseconds
        long different = endDate.getTime() - startDate.getTime();

        Log.e("StarAPI","startDate : " + startDate);
        Log.e("StarAPI","endDate : "+ endDate);
        Log.e("StarAPI","different : " + different);

        long secondsInMilli = 1000;
        long minutesInMilli = secondsInMilli * 60;
        long hoursInMilli = minutesInMilli * 60;
        long daysInMilli = hoursInMilli * 24;
        // A year is taken as exactly 365 days; leap days are not counted.
        long yearsInMilli = daysInMilli * 365;

        // Each unit is divided out and the remainder passed on to the next smaller unit, so every
        // count stays below its unit's size.
        long elapsedYears = different / yearsInMilli;
        different = different % yearsInMilli;

        long elapsedDays = different / daysInMilli;
        different = different % daysInMilli;

        long elapsedHours = different / hoursInMilli;
        different = different % hoursInMilli;

        long elapsedMinutes = different / minutesInMilli;
        different = different % minutesInMilli;

        long elapsedSeconds = different / secondsInMilli;

        String diffString = "";


        // Goes to standard output, not to the Android log used above.
        System.out.printf(
                "%d years, %d days, %d hours, %d minutes, %d seconds%n",
                elapsedYears, elapsedDays, elapsedHours, elapsedMinutes, elapsedSeconds);

        // The branches pick the largest nonzero unit, so at one day or more, hours, minutes and
        // seconds are dropped.
        if(elapsedYears > 0) {
            diffString = elapsedYears + " yrs ";
        }else if (elapsedDays > 0){
            diffString = elapsedDays + " d ";
        }else if (elapsedHours > 0) {
            diffString = diffString + elapsedHours + " h ";
        }else {
            if (elapsedMinutes > 0){
                diffString = diffString + elapsedMinutes + " m ";
            }

            if (elapsedSeconds > 0) {
                diffString = diffString + elapsedSeconds + " s ";
            }
        }

        return  diffString;
    }

    @Override
    public int getItemCount() {
        return carMenuItems.size();
    }
}
