/*
 * Feeds a ListView from an ArrayList of Custom_List_Data. The list backs ArrayAdapter's count and
 * getItem, and getView binds each position's icon and title onto a row, reusing a recycled row
 * when one is passed in.
 */
package com.evnolin;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Shows each Custom_List_Data as a cartoonlistcell row, its icon beside its title.
 */
public class Custom_List_Adapter extends ArrayAdapter<Custom_List_Data> {

	/**
	 * textViewResourceId reaches only ArrayAdapter; getView never uses it and always builds rows
	 * from cartoonlistcell.
	 */
	public Custom_List_Adapter(Context context, int textViewResourceId, ArrayList<Custom_List_Data> items) {
		super(context, textViewResourceId, items);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		// The ListView passes a recycled row or null; inflating with attachToRoot false leaves
		// adding the row to the ListView.
		if (v == null) {
			v = LayoutInflater.from(getContext()).inflate(R.layout.cartoonlistcell, parent, false);
		}
		// A reused row is overwritten on both views, so no earlier item's icon or title stays
		// behind.
		Custom_List_Data data = getItem(position);
		((ImageView) v.findViewById(R.id.cartoonicon)).setImageResource(data.icon);
		((TextView) v.findViewById(R.id.cartoontitle)).setText(data.title);
		return v;
	}
}
