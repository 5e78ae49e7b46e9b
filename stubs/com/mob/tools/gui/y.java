// Stand-in for the MobTools paged-view adapter (com.mob.tools.gui.y, a shortened name): a() is the
// page count, a(position, convertView, parent) builds a page, a(position, state) is told when a
// page is shown.
package com.mob.tools.gui;

import android.view.View;
import android.view.ViewGroup;

public abstract class y {
	public abstract int a();

	public abstract View a(int position, View convertView, ViewGroup parent);

	public void a(int position, int state) {
	}
}
