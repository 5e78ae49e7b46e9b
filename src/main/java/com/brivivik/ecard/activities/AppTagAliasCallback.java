/*
 * Receives the push service's result for an alias and tag registration and logs it. On code 6002,
 * if the network is up and the tag set is non-empty, it packs the alias and tags into a Bundle. It
 * then posts that Bundle to the application's aliasHandler as message 1001, one minute later.
 * AppJpushHandler registers again with this same callback, so the two classes form a retry loop
 * that runs until the push service returns a code other than 6002.
 */
package com.brivivik.ecard.activities;

import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.TagAliasCallback;

import com.brivivik.ecard.utils.ToastUtils;

import java.util.Iterator;
import java.util.Set;

class AppTagAliasCallback implements TagAliasCallback {

    final ECardApplication application;

    AppTagAliasCallback(ECardApplication application) {
        this.application = application;
    }

    @Override
    public void gotResult(int code, String alias, Set tags) {
        String logs;
        switch (code) {
        case 0:
            logs = "Set tag and alias success";
            Log.i(ECardApplication.logTag, logs);
            break;
        case 6002:
            logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
            Log.i(ECardApplication.logTag, logs);
            if (ToastUtils.isNetworkAvailable(application.getApplicationContext())) {
                Bundle bundle = new Bundle();
                bundle.putString("alisa", alias);
                // With an empty tag set no retry is scheduled, even though the alias has already
                // been put in the bundle.
                if (tags.size() != 0) {
                    String[] sArray = new String[tags.size()];
                    Iterator i = tags.iterator();
                    int j = 0;
                    while (i.hasNext()) {
                        sArray[j] = (String) i.next();
                        j += 1;
                    }
                    bundle.putStringArray("tags", sArray);
                    // The delay is 1000 * 60 = 60000 ms, which matches the 60 s in the log
                    // message. The handler matches this message on what = 1001.
                    application.aliasHandler.sendMessageDelayed(
                            application.aliasHandler.obtainMessage(1001, bundle), 1000 * 60);
                }

            } else {
                Log.i(ECardApplication.logTag, "No network");
            }
            break;

        default:
            logs = "Failed with errorCode = " + code;
            Log.e(ECardApplication.logTag, logs);
        }
    }

}
