/*
 * Feeds the home screen list from a list of IconItem entries. Position 0 is a header: a sign-in
 * button row while the application reports no logged-in user, otherwise a profile row filled from
 * the stored user data and the chosen head portrait. Every later position is an icon-and-title row
 * read from its IconItem. Header clicks and the record-count check both cast the context to
 * NewMainActivity, so the adapter must be created with one.
 */
package com.brivivik.ecard.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivivik.ecard.R;
import com.brivivik.ecard.activities.ECardApplication;
import com.brivivik.ecard.activities.NewMainActivity;
import com.brivivik.ecard.activities.NewSelectHeadPortraitActivity;
import com.brivivik.ecard.data.PreferenceStore;
import com.brivivik.ecard.widget.FButton;

import java.util.List;

/**
 * 主页适配器 
 */
public class HomeAdapter extends BaseAdapter {
	/**
	 * Package-visible so HeaderClickListener can reach the hosting activity.
	 */
	Context context;
	private List items;
	/**
	 * Type ids start at 1, so getViewTypeCount must cover values up to TYPE_ITEM.
	 */
	private static int TYPE_BUTTON = 0x1;
	private static int TYPE_PROFILE = 0x2;
	private static int TYPE_ITEM = 0x3;
	private int viewType;

	public HomeAdapter(Context context, List items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items != null ? items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return items != null ? items.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		// Android requires view types in 0..count-1; types 1 to 3 need a count of 4.
		return TYPE_ITEM + 1;
	}

	@Override
	public int getItemViewType(int position) {
		// Login state is read on every call, so the header changes type whenever the list is
		// redrawn after a login or logout.
		if (position == 0) {
			if (ECardApplication.getInstance().isLoggedIn()) {
				return TYPE_PROFILE;
			} else {
				return TYPE_BUTTON;
			}
		} else {
			return TYPE_ITEM;
		}
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		viewType = getItemViewType(position);
		if (viewType == TYPE_BUTTON) {

			// Button and profile rows inflate a new view on each call and set no tag, so
			// convertView is not reused for them.
			ButtonHolder holder = new ButtonHolder(this);
			convertView = LayoutInflater.from(context).inflate(
					R.layout.cell_home_button, null);
			holder.icon = ((ImageView) convertView.findViewById(R.id.im_button_icon));
			holder.button = (FButton) convertView.findViewById(R.id.btn_signin);
			holder.icon.setImageResource(((IconItem) items.get(position))
					.getIconRes());
			holder.button.setOnClickListener( new HeaderClickListener(this));

		} else if (viewType == TYPE_PROFILE) {
			PortraitHolder holder = new PortraitHolder(this);
			convertView = LayoutInflater.from(context).inflate(
					R.layout.cell_home_profile, null);
			holder.icon = (ImageView) convertView.findViewById(R.id.iv_icon);
			// Any stored id above -1 is used as an index into headPortraitIds; otherwise the
			// default drawable is shown.
			if (PreferenceStore.getUserHeadPortraitId() > -1) {
				holder.icon
						.setImageResource(NewSelectHeadPortraitActivity.headPortraitIds[PreferenceStore
								.getUserHeadPortraitId()]);
			} else {
				holder.icon.setImageResource(R.drawable.my_head_portrait);
			}
			holder.nameView = (TextView) convertView
					.findViewById(R.id.tv_username);
			holder.nameView.setText(ECardApplication.getInstance().getUserData().userName);
			holder.nameView.getPaint().setFakeBoldText(true);
			holder.schoolView = (TextView) convertView
					.findViewById(R.id.tv_schoolname);
			holder.schoolView.setText(ECardApplication.getInstance().getUserData().schoolName);
			holder.numberView = (TextView) convertView
					.findViewById(R.id.tv_cardnumber);
			holder.numberView.setText(ECardApplication.getInstance().getUserData().accountId);

		} else {
			ItemHolder holder;
			// Item rows are recycled: a new view stores its holder as its tag, and a reused view
			// gets that holder back.
			if (convertView == null) {
				holder = new ItemHolder(this);
				convertView = LayoutInflater.from(context).inflate(
						R.layout.cell_home_item, null);
				holder.icon = ((ImageView) convertView.findViewById(R.id.im_icon));
				holder.title = (TextView) convertView.findViewById(R.id.title);
				convertView.setTag(holder);
			} else {
				holder = (ItemHolder) convertView.getTag();
			}
			holder.icon.setImageResource(((IconItem) items.get(position))
					.getIconRes());
			holder.title.setText(((IconItem) items.get(position)).getTitle());
			// 第二项在有记录时显示提示图标
			if(1 == position && ((NewMainActivity)context).getRecordCount()>0)
			{
				holder. icon.setImageResource(R.drawable.icon_message_tip);
			}
			
		}

		return convertView;
	}

}
