/*
 * Background check that downloads the update descriptor and acts on it. onPreExecute notifies the
 * dialog's listener on the UI thread, and doInBackground fetches and parses the XML off it.
 * onPostExecute then compares the result with the installed version, may show the update dialog,
 * records the outcome in the dialog's shared preferences and finally hands the result to the
 * listener. The context, preferences, showToast flag and listener all come from the UpdateDialog
 * the task was built with.
 */
package com.brivivik.ecard.update;

import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import java.io.InputStream;

import com.brivivik.ecard.net.ApiClient;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

class CheckUpdateTask extends AsyncTask<String, Void, AppInfo> {

    final UpdateDialog  dialog;

    CheckUpdateTask(UpdateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if(dialog.listener != null)
            dialog.listener.onStart();
    }

    @Override
    protected AppInfo doInBackground(String... params) {
        return fetchInfo(params);
    }

    @Override
    protected void onPostExecute(AppInfo info) {
        applyResult(info);
    }

    /**
     * Returns null when no URL is given, the URL fails UpdateUtils.isValidUrl, the response is
     * unsuccessful, or any request or parse exception occurs; only params[0] is used.
     */
    protected AppInfo fetchInfo(String... params) {

        AppInfo newApp = null;

        if (params.length == 0) {
            Log.e("NullPointerException"," Url parameter must not be null.");
            return newApp;
        }

        String url = params[0];

        if (!UpdateUtils.isValidUrl(url)) {
            Log.e("IllegalArgumentException","The URL is invalid.");
            return newApp;
        }

        try {

            OkHttpClient client = ApiClient.getOkHttpClient();
            Request request =  new Request.Builder()
                    .url(url)
                    .get()
                    .build();

            Response response = client.newCall(request).execute();

            if(response.isSuccessful()) {
                InputStream in = response.body().byteStream();

                newApp = AppInfoParser.parse(in);
            }

        } catch (final Exception e) {
            e.printStackTrace();
        }

        return newApp;
    }

    protected void applyResult(final AppInfo info) {

        super.onPostExecute(info);

        try {
            final SharedPreferences.Editor editor = dialog.preferences.edit();
            // A failed fetch arrives here as null, so it is reported like being up to date, and
            // hasNewVersion keeps whatever value was stored earlier.
            if (dialog.context == null || info == null) {
                if(dialog.showToast) {
                    Toast.makeText(dialog.context, "当前已是最新版", Toast.LENGTH_LONG).show();
                }
            } else {
                int versionCode = dialog.currentVersion().versionCode ;

                // Versions are compared as integers; a non-numeric versionCode or minVersionCode
                // throws NumberFormatException, which the catch below absorbs, skipping the
                // preference writes and the listener. Example: installed 5, remote 7 and min 6
                // give a forced update, while min 5 gives an optional one.
                if(Integer.parseInt(info.getVersionCode()) > versionCode) {

                    if(versionCode < Integer.parseInt(info.getMinVersionCode())) {
                        info.setMustUpdate("must update");
                    }

                    dialog.showUpdateDialog(info);

                    editor.putBoolean("hasNewVersion", true);
                    editor.putString("lastestVersionCode", info.getVersionCode());
                    editor.putString("lastestVersionName", info.getVersionName());
                } else {
                    if(dialog.showToast) {
                        Toast.makeText(dialog.context, "当前已是最新版", Toast.LENGTH_LONG).show();
                    }
                    editor.putBoolean("hasNewVersion", false);
                }
            }

            // Written on every path that reaches this point, including the null-result one.
            editor.putString("currentVersionCode", dialog.currentVersion().versionCode + "" );
            editor.putString("currentVersionName", dialog.currentVersion().versionName );
            editor.commit();

            // The listener receives null when the fetch failed.
            if(dialog.listener != null)
                dialog.listener.onResult(info);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
