/*
 * Hosts the home, customer-service and mine tabs in one fragment container, replacing the fragment
 * with commitAllowingStateLoss on each tab click. Tabs that need a logged-in user open
 * LoginActivity instead when nobody is logged in. A MainTabReceiver is registered for
 * HOME_PAGE_ACTION in onCreate and unregistered in onDestroy. An update check starts on every
 * resume, and version replies with id 102 are compared with the installed versionCode to offer a
 * download dialog.
 */
package com.brivivik.ecard.activities;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivivik.ecard.R;
import com.brivivik.ecard.fragments.CustomServiceCenterFragment;
import com.brivivik.ecard.fragments.MainFragment;
import com.brivivik.ecard.fragments.MyInfoForSlaveFragment;
import com.brivivik.ecard.fragments.MyInfoFragment;
import com.brivivik.ecard.net.ResponseListener;
import com.brivivik.ecard.task.LogoutTask;
import com.brivivik.ecard.update.AppInfo;
import com.brivivik.ecard.update.UpdateDialogBuilder;
import com.brivivik.ecard.utils.ToastUtils;

import org.json.JSONObject;

public class MainActivity extends ActivityBase implements View.OnClickListener,
		ResponseListener {

	public static String HOME_PAGE_ACTION = "com.brivivik.ecard.home_page";

	private TextView homeTab;
	private TextView serviceTab;
	private TextView mineTab;
	private LinearLayout tabBar;
	private long lastBackPressTime;
	private MainTabReceiver homeReceiver;

	LogoutTask versionCheckTask;
	/**
	 * Kept so a second update reply does not stack another dialog while one is still showing.
	 */
	private AlertDialog updateDialog;

	private void showUpdateDialog(final AppInfo update) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("新版本提示");
		builder.setMessage("当前有新版本:" + update.getVersionName() + "可以下载");
		builder.setNegativeButton("下次再说", new MainDismissListener(this));
		builder.setPositiveButton("下载", new MainUpdateClickListener(this, update));
		// A new dialog is created only when none exists or the previous one is closed.
		if (updateDialog == null || !updateDialog.isShowing()) {
			updateDialog = builder.create();
			updateDialog.setCanceledOnTouchOutside(false);
			updateDialog.show();
		}
	}

	private void initViews() {
		leftButton.setVisibility(View.INVISIBLE);
		rightButton.setVisibility(View.INVISIBLE);

		tabBar = (LinearLayout) findViewById(R.id.layout_tabs);
		homeTab = (TextView) findViewById(R.id.textview_home);
		serviceTab = (TextView) findViewById(R.id.textview_customServiceCenter);
		mineTab = (TextView) findViewById(R.id.textview_mine);
		
		homeTab.setOnClickListener(this);
		serviceTab.setOnClickListener(this);
		mineTab.setOnClickListener(this);

		// Clicks the home tab at startup, so the home fragment fills the container before the user
		// picks a tab.
		homeTab.performClick();
	}

	final void showHomeTab() {
		homeTab.setSelected(true);
		serviceTab.setSelected(false);
		mineTab.setSelected(false);

		MainFragment fragment = new MainFragment();
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.linearlayout_fragmentContainer, fragment)
				.commitAllowingStateLoss();

		// Restores the tab bar that showSlaveInfoTab hides; showServiceTab and showMineTab do the
		// same.
		if (tabBar.getVisibility() == View.GONE) {
			tabBar.setVisibility(View.VISIBLE);
		}
		
	}

	final void showServiceTab() {
		serviceTab.setSelected(true);
		homeTab.setSelected(false);
		mineTab.setSelected(false);

		CustomServiceCenterFragment fragment = new CustomServiceCenterFragment();
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.linearlayout_fragmentContainer, fragment)
				.commitAllowingStateLoss();

		if (tabBar.getVisibility() == View.GONE) {
			tabBar.setVisibility(View.VISIBLE);
		}
	}

	final void showMineTab() {
		// Without a logged-in user, the fragment and tab selection stay unchanged and only
		// LoginActivity is started.
		if (ECardApplication.getInstance().isLoggedIn()) {
			MyInfoFragment fragment = new MyInfoFragment();
			getSupportFragmentManager().beginTransaction()
					.replace(R.id.linearlayout_fragmentContainer, fragment)
					.commitAllowingStateLoss();
			mineTab.setSelected(true);
			homeTab.setSelected(false);
			serviceTab.setSelected(false);

			if (tabBar.getVisibility() == View.GONE) {
				tabBar.setVisibility(View.VISIBLE);
			}
		} else {
			startActivity(new Intent(this, LoginActivity.class));
		}
	}
	
	final void showSlaveInfoTab(){
		if (ECardApplication.getInstance().isLoggedIn()) {
			MyInfoForSlaveFragment fragment = new MyInfoForSlaveFragment ();
			getSupportFragmentManager().beginTransaction()
					.replace(R.id.linearlayout_fragmentContainer, fragment)
					.commitAllowingStateLoss();
			
			// The sub-account page takes the full screen, so the tab bar is hidden until another
			// tab method shows it again.
			tabBar.setVisibility(View.GONE);
		} else {
			startActivity(new Intent(this, LoginActivity.class));
		}
	}

	
	private PackageInfo getCurrentPackageInfo() {
		PackageInfo packageInfo = null;
		try {
			packageInfo = this.getPackageManager().getPackageInfo(
					this.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// Returns null when the package cannot be found.
		return packageInfo;
	}


	@Override
	public void onStatusChanged(int requestId) {

	}

	@Override
	public void onResponse(int requestId, int direction, String response) {
		// Only replies with id 102 are handled. A missing "version" becomes "0" and never triggers
		// the dialog.
		if (requestId != 102) {
			return;
		}
		try {
			if (direction == 0) {
				JSONObject json = new JSONObject(response);

				AppInfo update = new AppInfo();

				String versionCode = json.isNull("version") ? "0" : json
						.getString("version");
				String versionName = json.isNull("versionShort") ? "" : json
						.getString("versionShort");
				String apkUrl = json.isNull("installUrl") ? "" : json
						.getString("installUrl");
				update.setVersionCode(versionCode);
				update.setVersionName(versionName);
				update.setApkUrl(apkUrl);

				// Compares as integers; for example, a server version "35" against installed 34
				// shows the dialog. A non-numeric version throws, and the catch below ignores it.
				if (Integer.parseInt(update.getVersionCode()) > getCurrentPackageInfo().versionCode) {
					showUpdateDialog(update);
				}
			}
		} catch (Exception e) {
		}
	}

	@Override
	public void onFailure(int requestId) {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.textview_home:
			showHomeTab();
			break;
		case R.id.textview_customServiceCenter:
			showServiceTab();
			break;
		case R.id.textview_mine:
			showMineTab();
			break;
		case R.id.imagebutton_right:
			Intent intent  =new Intent(this,AccountInfoActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		initViews();
		IntentFilter homePageFilter = new IntentFilter(HOME_PAGE_ACTION);
		homeReceiver = new MainTabReceiver(this);
		registerReceiver(homeReceiver, homePageFilter);
	}

	@Override
	protected void onDestroy() {

		if (homeReceiver != null) {
			unregisterReceiver(homeReceiver);
		}
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			long now = System.currentTimeMillis();
			// The first back press, or one more than 2000 ms after the last, only shows a toast. A
			// second press within that window ends the process.
			if (now - lastBackPressTime > 2000) {
				lastBackPressTime = now;
				ToastUtils.show(this, "再按一次退出程序!");
			} else {
				System.exit(0);
			}
		} else {
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}

	@Override
	protected void onNewIntent(Intent intent) {
		int action = intent.getIntExtra("actionType", 0);
		// actionType 1 sends the user back to login in a new task and closes this screen; other
		// values are ignored.
		if (1 == action) {
			Intent relogin = new Intent(this, LoginActivity.class);
			relogin.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(relogin);
			finish();
		}
		super.onNewIntent(intent);
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (versionCheckTask != null) {
			versionCheckTask.cancel(true);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		if (!"https://www.fuelcard.example/".contains("10.1.8.")) {
			// 检查新版本
			UpdateDialogBuilder builder = new UpdateDialogBuilder(this);
			builder.setShowToast(false);
			// The server base comes from the "ecard.server" system property, falling back to the
			// built-in host, with the update file path appended.
			builder.setUrl(System.getProperty("ecard.server", "https://www.fuelcard.example") + "/update/Android_ECard_Baidu_Update.xml");
			builder.build().checkUpdate();
		}
	}
}
