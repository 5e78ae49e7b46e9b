package com.brivivik.ecard.fragments;

import android.support.v4.app.Fragment;

/**
 * Parent class for fragments
 */
public class FragmentBase extends Fragment {
}
