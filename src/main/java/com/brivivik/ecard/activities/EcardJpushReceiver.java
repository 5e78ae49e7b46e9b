/*
 * Receives JPush broadcasts, logs each one, and reacts to a tapped notification. Every intent
 * first has its extras logged through bundleToString, then the action chooses the branch. Only the
 * notification-opened branch does more than log: it reads a URL field from the extras JSON and
 * opens AdvertisementActivity when that field has text, or NewMainActivity otherwise.
 */
package com.brivivik.ecard.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class EcardJpushReceiver extends BroadcastReceiver {

    /**
     * Formats each extra on its own line by its known type: the notification id as an int, the
     * connection flag as a boolean, and the extras JSON split into its keys. Every other key is
     * read as a string.
     */
    private static String bundleToString(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals(JPushInterface.EXTRA_EXTRA)) {
                // An empty extras string is logged and skipped, so it adds no line.
                if (bundle.getString(JPushInterface.EXTRA_EXTRA).isEmpty()) {
                    Log.i("EcardJPush", "This message has no Extra data");
                    continue;
                }
                try {
                    JSONObject json = new JSONObject(
                            bundle.getString(JPushInterface.EXTRA_EXTRA));
                    // Each JSON key gets its own line, e.g. {"URL":"u"} adds a line whose value
                    // part is "[URL - u]".
                    Iterator<String> it = json.keys();
                    while (it.hasNext()) {
                        String myKey = it.next().toString();
                        sb.append("\nkey:" + key + ", value: [" + myKey
                                + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    Log.e("EcardJPush", "Get message extra JSON error!");
                }
            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        Log.d("EcardJPush", "[MyReceiver] onReceive - " + intent.getAction()
                + ", extras: " + bundleToString(bundle));

        // Dispatches on the intent action; any action not listed reaches the last branch and is
        // only logged.
        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            Log.d("EcardJPush",
                    "[MyReceiver] 接收Registration Id : "
                            + bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID));
        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent
                .getAction())) {
            Log.d("EcardJPush",
                    "[MyReceiver] 接收到推送下来的自定义消息: "
                            + bundle.getString(JPushInterface.EXTRA_MESSAGE));
        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent
                .getAction())) {
            Log.d("EcardJPush", "[MyReceiver] 接收到推送下来的通知");
            int notifactionId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
            Log.d("EcardJPush", "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);

        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent
                .getAction())) {
            Log.d("EcardJPush", "[MyReceiver] 用户点击打开了通知");
            String strExtra = bundle.getString(JPushInterface.EXTRA_EXTRA);
            JSONObject jsonObject = null;
            String URL = null;
            try {
                // Missing extras are parsed as an empty object, so URL stays null and the main
                // screen opens.
                jsonObject = new JSONObject(strExtra == null ? "{}" : strExtra);
                if (!jsonObject.isNull("URL")) {
                    URL = jsonObject.getString("URL");
                }
            } catch (JSONException e) {
                Log.d("EcardJPush", "[MyReceiver] JSONException");
                e.printStackTrace();
            }

            Intent i;

            Log.d("EcardJPush", "[MyReceiver] strURL");

            // A null or empty URL opens the main screen. Any other value opens the advertisement
            // screen, which receives all the notification extras.
            if (URL == null) {
                i = new Intent(context, NewMainActivity.class);
                Log.d("EcardJPush", "[MyReceiver] NewMainActivity");
            } else if (URL.equals("") || URL.isEmpty() || URL.length() == 0) {
                i = new Intent(context, NewMainActivity.class);
            } else {
                i = new Intent(context, AdvertisementActivity.class);
                i.putExtras(bundle);
                Log.d("EcardJPush", "[MyReceiver] AdvertisementActivity");

            }

            // A receiver's context is not an activity, so NEW_TASK is needed to start one.
            // CLEAR_TOP reuses an existing instance of the target and removes the activities above
            // it.
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(i);
            Log.d("EcardJPush", "[MyReceiver] startActivity");

        } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent
                .getAction())) {
            Log.d("EcardJPush", "[MyReceiver] 用户收到到RICH PUSH CALLBACK: "
                    + bundle.getString(JPushInterface.EXTRA_EXTRA));

        } else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent
                .getAction())) {
            // Read straight from the intent, defaulting to false when the extra is absent.
            boolean connected = intent.getBooleanExtra(
                    JPushInterface.EXTRA_CONNECTION_CHANGE, false);
            Log.w("EcardJPush", "[MyReceiver]" + intent.getAction()
                    + " connected state change to " + connected);
        } else {
            Log.d("EcardJPush", "[MyReceiver] Unhandled intent - "
                    + intent.getAction());
        }
    }
}
