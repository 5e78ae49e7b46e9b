/*
 * Pages the share platforms for a grid view. The constructor builds the item list and sizes the
 * page array. Pages are built lazily, each as a PlatformRow holding its slice of items. When a
 * page is selected, the grid's indicator dots are updated. Clicks go to the grid view, which each
 * row reads from this adapter as clickListener.
 */
package com.brivivik.ecard.cn.sharesdk.onekeyshare.theme.classic;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.sharesdk.framework.Platform;

import com.mob.tools.gui.y;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

class PlatformPagerAdapter extends y {
	private List items;
	private PlatformRow[] pages;
	private int rowCount;
	PlatformGridView gridView;
	View.OnClickListener clickListener;

	public PlatformPagerAdapter(PlatformGridView gridView) {
		this.gridView = gridView;
		items = new ArrayList();

		Platform[] platforms = gridView.platformList;
		HashMap hiddenPlatforms = gridView.hiddenPlatforms;
		if(platforms!=null){
			// A platform is dropped when its getName() is a key in hiddenPlatforms. The others
			// keep their order, and customer logos are added after them.
			if(hiddenPlatforms!=null && hiddenPlatforms.size()>0) {
				ArrayList<Platform> hiddenRemoved = new ArrayList();
				for(Platform platform:platforms){
					if(!hiddenPlatforms.containsKey(platform.getName())){
						hiddenRemoved.add(platform);
					}
				}
				platforms = new Platform[hiddenRemoved.size()];
				for(int i=0;i<platforms.length;i++){
					platforms[i] = hiddenRemoved.get(i);
				}
			}
			items.addAll(Arrays.asList(platforms));
		}

		ArrayList customers = gridView.customerLogos;
		if (customers != null) {
			items.addAll(customers);
		}

		clickListener = gridView;
		pages = null;
		if (items != null) {
			int count = items.size();
			int w = gridView.pageSize;
			// Page count rounds up. For example, 10 items with pageSize 8 give 10/8 = 1, plus 1
			// for the remainder of 2, so 2 pages.
			int h = count / w;
			if (count % w > 0) {
				h++;
			}
			pages = new PlatformRow[h];
		}
	}

	@Override
	public int a() {
		return pages == null ? 0 : pages.length;
	}

	@Override
	public View a(int position, View convertView, ViewGroup container) {
		// A page is built on its first request and cached in pages. A later request returns the
		// same view.
		if (pages[position] == null) {
			int columns = gridView.pageSize;
			int offset = columns * position;
			int itemCount = items == null ? 0 : items.size();
			// Page 1 of 10 items with pageSize 8 gets offset 8 and count 2. A full page is capped
			// at pageSize.
			int count = itemCount - offset;
			if (count > columns) {
				count = columns;
			}

			Object[] platformItems = new Object[count];
			for (int i = 0; i < count; i++) {
				platformItems[i] = items.get(offset + i);
			}

			final int width = gridView.lineSize;
			// rowCount is computed only while building page 0 and reused for every later page.
			// Shorter pages are then padded to page 0's number of rows.
			if (position == 0) {
				rowCount = platformItems.length / width;
				if (platformItems.length % width > 0) {
					rowCount++;
				}
			}
			pages[position] = new PlatformRow(this);
			pages[position].setData(rowCount, platformItems);
		}
		return pages[position];
	}

	@Override
	public void a(int position, int state) {
		// All indicators are reset to the inactive bitmap before the selected position gets the
		// active one, so exactly one dot shows as active.
		ImageView[] indicators = gridView.indicators;
		for (int i = 0; i < indicators.length; i++) {
			indicators[i].setImageBitmap(gridView.inactiveDot);
		}
		indicators[position].setImageBitmap(gridView.activeDot);
	}
}
