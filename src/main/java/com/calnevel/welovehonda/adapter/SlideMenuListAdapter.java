/*
 * Shows a list of strings as menu rows built in code with no layout resource: each row is a
 * LinearLayout holding one white TextView carrying the item's text.
 */
package com.calnevel.welovehonda.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnevel.welovehonda.util.function;

import java.util.List;

public class SlideMenuListAdapter extends ArrayAdapter<String> {

	Context ctx;
	boolean isSimple=false;
	/**
	 * This constructor sets ctx, which getView builds its views from.
	 */
	public SlideMenuListAdapter(Context context, int textViewResourceId) {
		super(context, textViewResourceId);
		this.ctx=context;
		}
	
	/**
	 * Takes the menu strings up front, whereas the two-argument constructor starts the adapter
	 * with no items.
	 */
	public SlideMenuListAdapter(Context context, int resource,List<String> listMenu) {
		super(context, resource, listMenu);
		this.ctx=context;
	}

	public SlideMenuListAdapter(Context context, int resource,List<String> listMenu, boolean isSimple) {
		super(context, resource, listMenu);
		this.ctx=context;
		this.isSimple=isSimple;
	}

	/**
	 * Builds a new layout and text view on every call; the size 18 is in scaled pixels, the unit
	 * TextView.setTextSize(float) uses.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{

		LinearLayout llMenu = new LinearLayout(ctx);
		TextView ttMenu = new TextView(ctx);
		String menu = getItem(position);

		ttMenu.setTextSize(18);
		ttMenu.setTextColor(Color.WHITE);

		LinearLayout.LayoutParams lParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// Each of the four margins is function.dp2px(ctx, 10), and the text spans the parent's
		// width while wrapping its height.
		lParam.setMargins(function.dp2px(ctx, 10), function.dp2px(ctx, 10),
				function.dp2px(ctx, 10), function.dp2px(ctx, 10));
		ttMenu.setLayoutParams(lParam);
		
		ttMenu.setText(menu);
		llMenu.addView(ttMenu);
		
		return llMenu;
	}

}
