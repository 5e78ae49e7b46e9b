/*
 * Collects the settings that the UpdateDialog constructor reads; the setters return the builder
 * for chaining, and build passes the builder itself along.
 */
package com.brivivik.ecard.update;

import android.content.Context;

public class UpdateDialogBuilder {

    Context context;

    String url;

    /**
     * Defaults to true, and no setter for it exists here.
     */
    boolean cancelable = true;

    /**
     * When true, CheckUpdateTask shows a toast whenever no newer version is found.
     */
    boolean showToast = true;

    public UpdateDialogBuilder(Context context) {
        this.context = context;
    }

    public UpdateDialog build() {
        return new UpdateDialog(this);
    }

    public UpdateDialogBuilder setUrl(String url) {
        this.url = url;
        return this;
    }

    public UpdateDialogBuilder setShowToast(boolean showToast) {
        this.showToast = showToast;
        return this;
    }

}
