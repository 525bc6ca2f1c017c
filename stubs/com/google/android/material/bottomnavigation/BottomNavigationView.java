// Stand-in for Material's BottomNavigationView: one tab per item of its menu; a tapped item goes to
// the selection handler with the listener set here.
package com.google.android.material.bottomnavigation;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.calrevik.hxaudio.R;

import compat.CompatWrapper;
import navigation.ItemSelectedListener;

public class BottomNavigationView extends LinearLayout {
	public ItemSelectedListener selectedListener;

	public BottomNavigationView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BottomNavigationView);
		int menuRes = a.getResourceId(R.styleable.BottomNavigationView_menu, 0);
		a.recycle();
		Menu menu = new PopupMenu(context, this).getMenu();
		new MenuInflater(context).inflate(menuRes, menu);
		for (int i = 0; i < menu.size(); i++) {
			MenuItem item = menu.getItem(i);
			// Tabs show titles only, with no icons or checked state, unlike Material's navigation
			// items.
			TextView tab = new TextView(context);
			tab.setId(item.getItemId());
			tab.setText(item.getTitle());
			tab.setGravity(Gravity.CENTER);
			tab.setOnClickListener(v -> new CompatWrapper(23, this).onMenuItemSelected(null, item));
			addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0f));
		}
	}

	public void setOnItemSelectedListener(ItemSelectedListener listener) {
		selectedListener = listener;
	}
}
