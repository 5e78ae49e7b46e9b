/*
 * Shows a fixed list of four entries in a ListView through CardListAdapter. Each entry is a
 * KeyValuePair whose key is a string resource and whose value is empty. onCreateView inflates the
 * layout and looks up the list, and onActivityCreated, which runs after it, fills the adapter.
 */
package com.brivivik.ecard.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.brivivik.ecard.R;
import com.brivivik.ecard.content.KeyValuePair;
import com.brivivik.ecard.net.ResponseListener;

/**
 * 关于易油卡
 */
public class AboutFragment extends FragmentBase implements ResponseListener {

	private ListView listView;

	private void initViews(View view) {
		listView = (ListView) view.findViewById(R.id.lv_about);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Relies on listView having been set by initViews during onCreateView; the entries appear
		// in the order they are added.
		CardListAdapter adapter = new CardListAdapter(getActivity());
		adapter.add(new KeyValuePair(getActivity().getString(R.string.enterprice_about), ""));
		adapter.add(new KeyValuePair(getActivity().getString(R.string.about_help), ""));
		adapter.add(new KeyValuePair(getActivity().getString(R.string.about_agreement), ""));
		adapter.add(new KeyValuePair(getActivity().getString(R.string.about_cooperation), ""));
		listView.setAdapter(adapter);
	}

	@Override
	public void onStatusChanged(int status) {
	}

	@Override
	public void onResponse(int requestCode, int requestErrorCode, String result) {
	}

	@Override
	public void onFailure(int requestCode) {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_about, container, false);
		initViews(view);
		return view;
	}

}
