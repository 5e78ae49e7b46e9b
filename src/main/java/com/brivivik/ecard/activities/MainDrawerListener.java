/*
 * Drives NewMainActivity's side drawer: location updates pause while the drawer slides and resume
 * when it closes, and the close event carries out the navigation chosen while it was open. The
 * activity sets either drawerRequested, which opens LoginActivity, or selectedIndex, which picks a
 * menu destination. Pages that need a signed-in user send anyone else to LoginActivity with a
 * PageTarget extra naming the page. Both fields are reset after use, so a later close with nothing
 * chosen starts nothing.
 */
package com.brivivik.ecard.activities;

import android.content.Intent;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.Toast;

import com.brivivik.ecard.utils.PageTarget;

class MainDrawerListener implements DrawerLayout.DrawerListener {
	final NewMainActivity activity;

	MainDrawerListener(NewMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDrawerClosed(View drawerView) {
		// Location restarts only if the client exists and is stopped, undoing the stop made in
		// onDrawerSlide.
		if (activity.locationClient != null && !activity.locationClient.isStarted()) {
			activity.locationClient.startLocation();
		}
		if (activity.drawerRequested) {
			Intent intent = new Intent(activity, LoginActivity.class);
			activity.startActivity(intent);
			// Cleared so the next close falls through to the menu selection instead of opening the
			// login page again.
			activity.drawerRequested = false;
		} else {
			switch (activity.selectedIndex) {
				case 0:
					// userType "3" picks a different page in cases 0 and 3 and a toast in case 4;
					// cases 1, 6 and 7 open their pages with no login check.
					if (ECardApplication.getInstance().getUserData().userType.equals("3")) {
						Intent intent = new Intent(activity, NewSlaveInfoActivity.class);
						activity.startActivity(intent);
					} else {
						Intent intent = new Intent(activity, AccountInfoActivity.class);
						activity.startActivity(intent);
					}
					break;
				case 1:
					Intent intent_discount = new Intent(activity, DiscountActivity.class);
					activity.startActivity(intent_discount);
					break;
				case 2:
					// 判断是否登录
					if (ECardApplication.getInstance().isLoggedIn()) {
						Intent intent = new Intent(activity, NewWithDrawCashActivity.class);
						activity.startActivity(intent);
					} else {
						Intent intent = new Intent(activity, LoginActivity.class);
						intent.putExtra("enum", PageTarget.NewWithDrawCashActivity);
						activity.startActivity(intent);
					}
					break;
				case 3:
					// 判断是否登录
					if (ECardApplication.getInstance().isLoggedIn()) {
						if (ECardApplication.getInstance().getUserData().userType.equals("3")) {
							Intent intent = new Intent(activity, RefuelRecordForSlaveActivity.class);
							activity.startActivity(intent);
						} else {
							Intent intent = new Intent(activity, RefuelRecordActivity.class);
							activity.startActivity(intent);
						}
					} else {
						Intent intent = new Intent(activity, LoginActivity.class);
						intent.putExtra("enum", PageTarget.RefuelRecordActivity);
						activity.startActivity(intent);
					}
					break;
				case 4:
					// 判断是否登录
					if (ECardApplication.getInstance().isLoggedIn()) {
						if (!ECardApplication.getInstance().getUserData().userType.equals("3")) {
							Intent intent = new Intent(activity, NewMyInfoActivity.class);
							activity.startActivity(intent);
						}else {
							Toast.makeText(activity,"集团用户不能操作该选项",Toast.LENGTH_SHORT).show();
						}
					} else {
						Intent intent = new Intent(activity, LoginActivity.class);
						intent.putExtra("enum", PageTarget.NewMyInfoActivity);
						activity.startActivity(intent);
					}
					break;
				case 5:
					if (ECardApplication.getInstance().isLoggedIn()) {
						Intent intent = new Intent(activity, InviteFriendsActivity.class);
						activity.startActivity(intent);
					} else {
						Intent intent = new Intent(activity, LoginActivity.class);
						intent.putExtra("enum", PageTarget.InviteFriendsActivity);
						activity.startActivity(intent);
					}
					break;
				case 6:
					// 点击联系客服
					Intent intent_service = new Intent(activity, NewCustomServiceCenterActivity.class);
					activity.startActivity(intent_service);
					break;
				case 7:
					// 点击优惠券
					Intent intent = new Intent(activity, NewMyCoupon.class);
					activity.startActivity(intent);
					break;
			}
			// -1 matches no case, so a close with no new selection opens nothing.
			activity.selectedIndex = -1;
		}

	}

	@Override
	public void onDrawerOpened(View drawerView) {
	}

	@Override
	public void onDrawerSlide(View drawerView, float slideOffset) {
		// Called repeatedly while the drawer is dragged; the isStarted check skips the stop once
		// the client is already stopped.
		if (activity.locationClient != null && activity.locationClient.isStarted()) {
			activity.locationClient.stopLocation();
		}
	}

	@Override
	public void onDrawerStateChanged(int state) {
		// Both branches hide drawerButton whenever the drawer state changes.
		if (ECardApplication.getInstance().isLoggedIn()) {
			if (activity.drawerButton != null) {
				activity.drawerButton.setVisibility(View.GONE);
			}
		} else {
			activity.drawerButton.setVisibility(View.GONE);
		}

	}

}
