/*
 * Keeps app settings in one SharedPreferences file through static methods that share one
 * preferences object and one editor. init must run before any other method, since both are null
 * until then. Setters only stage values in the shared editor. Nothing is stored until
 * commitChanges is called, and getters read stored values, not staged ones. Some keys carry the
 * account string as a suffix, giving one value per account.
 */
package com.brivivik.ecard.data;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceStore {

    /**
     * 偏好设置
     */
    protected static SharedPreferences preferences;

    /**
     * 偏好设置编辑器
     */
    protected static SharedPreferences.Editor editor;

    public static int getGuide() {
        // Returns 0 when the guide value was never stored.
        return preferences.getInt("guide", 0);
    }

    public static void setAdvertisementUrl1(String url) {
        editor.putString("advertisement_showurl_1", url);
    }

    public static void setGuide(int guide) {
        editor.putInt("guide", guide);
    }

    /**
     * If opening the preferences throws, the exception is only printed and the fields stay unset.
     * Every later get or set then fails.
     */
    public static void init(Context cxt) {
        try {
            preferences = cxt.getSharedPreferences("ECard", Context.MODE_APPEND);
            editor = preferences.edit();
        } catch (Exception e) {
            System.out.println("Dev0000001 load(Activity a)=" + e);
        }
    }

    public static void setAccount(String account) {
        editor.putString("account", account);
    }

    /**
     * The key is the fixed prefix followed by the account string, so each account keeps its own
     * value. The matching getter builds the key from the stored account instead of taking a
     * parameter.
     */
    public static void setUserHeadPortraitId(String account, int id) {
        editor.putInt("user_head_portail_id" + account, id);
    }

    public static void setPlate(String account, String plate) {
        editor.putString("plate" + account, plate);
    }

    public static void setSavePassword(boolean isSavePassword) {
        editor.putBoolean("issavepassword", isSavePassword);
    }

    public static int getPushState() {
        return preferences.getInt("push_state", 0);
    }

    public static void setPushState(int pushState) {
        editor.putInt("push_state", pushState);
    }

    /**
     * Writes every staged change synchronously and returns false if the write fails.
     */
    public static boolean commitChanges() {
        return editor.commit();
    }

    public static String getAccount() {
        // Returns an empty string when no account has been committed.
        return preferences.getString("account", "");
    }

    public static void setGuideOilMap(int guideOilMap) {
        editor.putInt("guide_oil_map", guideOilMap);
    }

    public static void setPassword(String password) {
        editor.putString("password", password);
    }

    public static void setInvoice(String account, String invoice) {
        editor.putString("invoice" + account, invoice);
    }

    public static void setLoginChecked(boolean isChecked) {
        editor.putBoolean("check_login", isChecked);
    }

    public static String getPassword() {
        return preferences.getString("password", "");
    }

    public static void setOilPrice(String oilPrice) {
        editor.putString("oil_price", oilPrice);
    }

    public static void setCookieNames(String names) {
        editor.putString("cookis_names", names);
    }

    public static boolean isSavePassword() {
        return preferences.getBoolean("issavepassword", false);
    }

    public static int getGuideOilMap() {
        return preferences.getInt("guide_oil_map", 0);
    }

    public static void setAdvertisementUrl2(String url) {
        editor.putString("advertisement_showurl_2", url);
    }

    public static String getOilPrice() {
        return preferences.getString("oil_price", "");
    }

    /**
     * The key is built from the committed account. With account "A1" committed, this reads key
     * "plateA1"; before any account is stored, it reads plain "plate".
     */
    public static String getPlate() {
        return preferences.getString("plate" + PreferenceStore.getAccount(), "");
    }

    public static String getInvoice() {
        return preferences.getString("invoice" + PreferenceStore.getAccount(), "");
    }

    public static int getUserHeadPortraitId() {
        // Returns -1 when no head portrait id was stored for the current account.
        return preferences.getInt("user_head_portail_id" + PreferenceStore.getAccount(), -1);
    }

    public static String getCookieNames() {
        return preferences.getString("cookis_names", "");
    }

    public static boolean isLoginChecked() {
        return preferences.getBoolean("check_login", false);
    }

    public static String getAdvertisementUrl1() {
        return preferences.getString("advertisement_showurl_1", "");
    }

    public static String getAdvertisementUrl2() {
        return preferences.getString("advertisement_showurl_2", "");
    }
}
