/*
 * Grid adapter that shows one head-portrait drawable per cell for NewSelectHeadPortraitActivity.
 * Items and item ids are simply positions. Each cell's image comes from the ids array given to the
 * constructor, but the cell count comes from the activity's static headPortraitIds. The
 * constructor array must therefore be at least as long as headPortraitIds for every position to
 * have an image.
 */
package com.brivivik.ecard.activities;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.brivivik.ecard.R;

class PortraitGridAdapter extends BaseAdapter {
  final NewSelectHeadPortraitActivity activity;
  private int[] portraitIds = null;
  private LayoutInflater inflater = null;

  public PortraitGridAdapter(NewSelectHeadPortraitActivity activity, Context context, int[] ids) {
    super();
    this.activity = activity;
    portraitIds = ids;
    inflater = LayoutInflater.from(context);
  }

  @Override
  public int getCount() {
    return NewSelectHeadPortraitActivity.headPortraitIds.length;
  }

  @Override
  public Object getItem(int i) {
    return i;
  }

  @Override
  public long getItemId(int i) {
    return i;
  }

  @Override
  public View getView(int i, View view, ViewGroup viewgroup) {
    PortraitViewHolder pvh;
    // A new cell keeps its ImageView in a PortraitViewHolder stored as the view's tag; a recycled
    // cell reads the holder back and only changes the image resource.
    if (view == null) {
      view = inflater.inflate(R.layout.portrait_image_grid_item, null);
      pvh = new PortraitViewHolder(activity);
      pvh.portraitView = (ImageView) view.findViewById(R.id.ImageViewImage);
      view.setTag(pvh);
    } else {
      pvh = (PortraitViewHolder) view.getTag();
    }
    pvh.portraitView.setImageResource(portraitIds[i]);
    return view;
  }
}
