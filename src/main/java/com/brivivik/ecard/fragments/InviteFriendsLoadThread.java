/*
 * Runs the invite fragment's savePicToStorage on its own thread once started, keeping that work
 * off the caller's thread.
 */
package com.brivivik.ecard.fragments;

class InviteFriendsLoadThread extends Thread {
 final InviteFriendsFragment fragment;
  InviteFriendsLoadThread(InviteFriendsFragment fragment) {
  	this.fragment = fragment;
  }
	@Override
	public void run() {
	  fragment.savePicToStorage();
	}
}
