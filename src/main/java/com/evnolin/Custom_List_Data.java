package com.evnolin;

/**
 * One row of the episode list: the episode's icon and its title.
 */
public class Custom_List_Data {
	/**
	 * A drawable resource id, handed to setImageResource; both fields are read directly by the
	 * adapter and the tests.
	 */
	int icon;
	String title;

	public Custom_List_Data(int icon, String title) {
		this.icon = icon;
		this.title = title;
	}
}
