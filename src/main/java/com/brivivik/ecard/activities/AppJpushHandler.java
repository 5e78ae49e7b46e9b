/*
 * Retries the push service's alias and tag registration on the handler's thread. It receives
 * message 1001 with a Bundle that holds an alias and a tag array. It rebuilds the tags into a set,
 * filters them through the push library, and registers again with the application's shared
 * aliasCallback, so a further timeout can schedule another retry.
 */
package com.brivivik.ecard.activities;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.jpush.android.api.JPushInterface;

import java.util.HashSet;
import java.util.Set;

class AppJpushHandler extends Handler {

    final ECardApplication application;

    AppJpushHandler(ECardApplication application) {
        this.application = application;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
        // Posted by AppTagAliasCallback after a timeout. msg.obj must be a Bundle with a "tags"
        // string array and an "alisa" string.
        case 1001:
            Bundle bundle = (Bundle) msg.obj;
            String[] sArray = bundle.getStringArray("tags");

            // If the bundle has no tag array, the message is consumed and nothing is registered.
            if (sArray != null) {
                Set<String> tagSet = new HashSet<String>();
                for (int i = 0; i < sArray.length; i++) {
                    tagSet.add(sArray[i]);
                }
                tagSet = JPushInterface.filterValidTags(tagSet);

                JPushInterface.setAliasAndTags(application.getApplicationContext(),
                        bundle.getString("alisa"), tagSet,
                        application.aliasCallback);
            }
            break;
        }
    }

}
