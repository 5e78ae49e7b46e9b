/*
 * Callbacks around an update check: onStart before the request, onResult with the parsed AppInfo,
 * or null on failure, afterwards.
 */
package com.brivivik.ecard.update;

public interface UpdateListener {

    public void onStart();

    public void onResult(AppInfo appInfo);

}
