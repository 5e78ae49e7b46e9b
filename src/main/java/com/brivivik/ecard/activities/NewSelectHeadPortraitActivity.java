/*
 * Shows the built-in avatars in a grid and returns the tapped one's position under "keyparam" with
 * result code 10012, then closes. Grid positions match indexes into headPortraitIds, which is
 * public and static, so a caller can turn the returned position back into a drawable.
 */
package com.brivivik.ecard.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;

import com.brivivik.ecard.R;

//选择用户头像页面
public class NewSelectHeadPortraitActivity extends Activity implements
		AdapterView.OnItemClickListener {
	/**
	 * 44 avatar drawables, photo0 to photo43; a grid position is an index into this array.
	 */
	public static int[] headPortraitIds = new int[] { R.drawable.photo0,
			R.drawable.photo1, R.drawable.photo2, R.drawable.photo3,
			R.drawable.photo4, R.drawable.photo5, R.drawable.photo6,
			R.drawable.photo7, R.drawable.photo8, R.drawable.photo9,
			R.drawable.photo10, R.drawable.photo11, R.drawable.photo12,
			R.drawable.photo13, R.drawable.photo14, R.drawable.photo15,
			R.drawable.photo16, R.drawable.photo17, R.drawable.photo18,
			R.drawable.photo19, R.drawable.photo20, R.drawable.photo21,
			R.drawable.photo22, R.drawable.photo23, R.drawable.photo24,
			R.drawable.photo25, R.drawable.photo26, R.drawable.photo27,
			R.drawable.photo28, R.drawable.photo29, R.drawable.photo30,
			R.drawable.photo31, R.drawable.photo32, R.drawable.photo33,
			R.drawable.photo34, R.drawable.photo35, R.drawable.photo36,
			R.drawable.photo37, R.drawable.photo38, R.drawable.photo39,
			R.drawable.photo40, R.drawable.photo41, R.drawable.photo42,
			R.drawable.photo43 };
	private GridView gridView;
	private PortraitGridAdapter adapter;

	private void initGrid() {
		gridView = (GridView) findViewById(R.id.gv_heads);
		gridView.setOnItemClickListener(this);
		// The adapter gets the same array the result index refers to, so the tapped position and
		// the picture match.
		adapter = new PortraitGridAdapter(this, this, headPortraitIds);
		gridView.setAdapter(adapter);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 设置无标题
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// requestWindowFeature must run before setContentView, or Android rejects the feature
		// request.
		setContentView(R.layout.activity_head_select);
		initGrid();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent();
		// Only the grid position is returned; picking the first avatar returns 0, which maps to
		// photo0.
		intent.putExtra("keyparam", position);
		setResult(10012, intent);
		finish();
	}
}
