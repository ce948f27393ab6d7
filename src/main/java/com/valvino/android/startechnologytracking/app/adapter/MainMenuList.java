package com.valvino.android.startechnologytracking.app.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valvino.android.startechnologytracking.app.R;

/**
 * ListAdaptor for the List View Main Menu
 */
public class MainMenuList extends ArrayAdapter {

    private final Activity context;
    private final String[] titles;
    private final int[] imageId;

    /**
     * titles and imageId are read at the same position. Row count comes from titles, so imageId
     * needs at least as many entries as titles.
     */
    public MainMenuList(Activity context,String[] titles, int[] imageId) {
        super(context, R.layout.main_menu_item, titles);
        this.context = context;
        this.titles = titles;
        this.imageId = imageId;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        LayoutInflater inflater = context.getLayoutInflater();
        // A new row is inflated on every call and the passed-in view is not reused. With a null
        // parent, the root layout_ attributes of the XML are not applied.
        View rowView= inflater.inflate(R.layout.main_menu_item, null, true);
        TextView txtTitle = (TextView) rowView.findViewById(R.id.main_menu_list_item_text_id);
        ImageView imageView = (ImageView) rowView.findViewById(R.id.main_menu_list_item_image_id);
        txtTitle.setText(titles[position]);
        imageView.setImageResource(imageId[position]);
        return rowView;
    }
    
}
