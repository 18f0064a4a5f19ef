/*
 * Keeps the app's settings and session values in one Android SharedPreferences file, through typed
 * getters that read the prefs field and setters that write through the editor field. Most keys
 * come from AppConstants and the rest are string literals written inline. A few keys are shared by
 * more than one accessor pair, so a setter under one name changes what another getter returns.
 * Lists and objects go through Gson as JSON text, and language strings are read from one JSON
 * object stored as a string. Writes use commit, which saves before returning, or apply, which
 * updates memory at once and saves in the background.
 */
package app.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalredex.gatekeeper.service.AppHelper;
import com.google.gson.Gson;

import java.util.List;

import emoji.EmojiHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Wraps the one private preferences file named by AppConstants.PREFS_NAME. Every setter queues its change
 * on the single shared editor, so any change put but not yet written is saved by whichever apply
 * or commit runs next on that editor.
 */
public class AppPreferences {

    /**
     * Every getter reads straight from this object, so a value put on the editor but not yet
     * applied or committed is not visible to any getter.
     */
    public SharedPreferences prefs;
    /**
     * Obtained once in the constructor and reused by every setter until removePreference swaps in
     * a new one; because it is public, outside code can also put values on it directly.
     */
    public SharedPreferences.Editor editor;

    public AppPreferences(Context context) {
        prefs = context.getSharedPreferences(AppConstants.PREFS_NAME, Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    public  boolean isActive() {
        return prefs.getBoolean(AppConstants.KEY_IS_ACTIVE, false);
    }

    public   void setActive(boolean isActive) {
        // commit writes to disk before returning, and its boolean result is ignored here; with
        // either commit or apply the next getter already sees the new value.
        editor.putBoolean(AppConstants.KEY_IS_ACTIVE, isActive).commit();
    }

    public   void setBaseUrl(String baseUrl) {
        // Stored under "baseurl", which getFullBaseUrl reads back with
        // AppConstants.BASE_URL_SUFFIX appended to it.
        editor.putString("baseurl", baseUrl).apply();
    }

    public   int getVersionCode() {
        return prefs.getInt(AppConstants.KEY_VERSION_CODE, 0);
    }

    public   void setVersionCode(int versionCode) {
        editor.putInt(AppConstants.KEY_VERSION_CODE, versionCode).commit();
    }

    public  void setLoggedIn(boolean isLoggedIn) {
        editor.putBoolean(AppConstants.KEY_LOGGED_IN, isLoggedIn);
        editor.apply();
    }

    public  boolean isLoggedIn() {
        return prefs.getBoolean(AppConstants.KEY_LOGGED_IN, false);
    }

    /**
     * Shares KEY_CHAT_USER_ID with getChatUserId and setChatUserId. A missing id reads as "0" here
     * but as "" through getChatUserId.
     */
    public   String getDeviceToken() {
        return prefs.getString(AppConstants.KEY_CHAT_USER_ID, "0");
    }

    public   void setDeviceToken(String value) {
        editor.putString(AppConstants.KEY_CHAT_USER_ID, value).commit();
    }

    public   String getLanguageId() {
        // Defaults to "1" when unset. setLanguageId(int) writes this same key as text, so 2 reads
        // back as "2".
        return prefs.getString("language_id", "1");
    }


    public   String getCompanyId() {
        return prefs.getString(AppConstants.KEY_COMPANY_ID, "1");
    }

    public   void setCompanyId(String value) {
        editor.putString(AppConstants.KEY_COMPANY_ID, value).apply();
    }

    public   int getRefreshInterval() {
        // Defaults to 2 when nothing is stored, while getSyncInterval defaults to 0.
        return prefs.getInt(AppConstants.KEY_REFRESH_INTERVAL, 2);
    }

    public   void setRefreshInterval(int value) {
        editor.putInt(AppConstants.KEY_REFRESH_INTERVAL, value).commit();
    }

    public   void setSyncInterval(int value) {
        editor.putInt(AppConstants.KEY_SYNC_INTERVAL, value).apply();
    }

    public   int getSyncInterval() {
        return prefs.getInt(AppConstants.KEY_SYNC_INTERVAL, 0);
    }

    public   void setPageNumber(int value) {
        editor.putInt(AppConstants.KEY_PAGE_NUMBER, value).apply();
    }

    public   int getPageNumber() {
        return prefs.getInt(AppConstants.KEY_PAGE_NUMBER, 1);
    }

    public   void setWifiOnly(boolean isOnWifi) {
        editor.putBoolean("wifi", isOnWifi).apply();
    }


    public   boolean isWifiOnly() {
        return prefs.getBoolean("wifi", false);
    }

    public   void setFirstTime(boolean firstTime) {
        // Writes the same "firstTime" key as setOnline, so this call also changes isOnline,
        // isFirstTime and, through isOnline, isDeviceLocked.
        editor.putBoolean("firstTime", firstTime).apply();
    }

    public   void setLocationEnabled(boolean locationEnabled) {
        editor.putBoolean(AppConstants.KEY_LOCATION_ENABLED, locationEnabled);
        editor.apply();
    }

    public   void setCameraEnabled(boolean cameraEnabled) {
        editor.putBoolean(AppConstants.KEY_CAMERA_ENABLED, cameraEnabled);
        editor.apply();
    }

    public   void setResourceApproval(boolean resourceApproval) {
        editor.putBoolean("resource_approval", resourceApproval);
        editor.apply();
    }

    public   void setSmsEnabled(boolean smsEnabled) {
        editor.putBoolean(AppConstants.KEY_SMS_ENABLED, smsEnabled);
        editor.apply();
    }

    public   boolean isLocationEnabled() {
        // Unlike the camera and SMS flags, location counts as on until false is stored;
        // isTrackingEnabled follows the same rule.
        return prefs.getBoolean(AppConstants.KEY_LOCATION_ENABLED, true);
    }

    public   boolean isCameraEnabled() {
        return prefs.getBoolean(AppConstants.KEY_CAMERA_ENABLED, false);
    }

    public   boolean isResourceApproval() {
        return prefs.getBoolean("resource_approval", false);
    }

    public   boolean isSmsEnabled() {
        return prefs.getBoolean(AppConstants.KEY_SMS_ENABLED, false);
    }

    public   String getPrimaryCode() {
        return prefs.getString(AppConstants.KEY_PRIMARY_CODE, "0");
    }

    public   void setPrimaryCode(String primaryCode) {
        editor.putString(AppConstants.KEY_PRIMARY_CODE, primaryCode).commit();
    }

    public   void setSecondaryCode(String secondaryCode) {
        editor.putString(AppConstants.KEY_SECONDARY_CODE, secondaryCode);
    }

    public   String getSecondaryCode() {
        return prefs.getString(AppConstants.KEY_SECONDARY_CODE, "0");
    }

    public   String getAccountId() {
        return prefs.getString(AppConstants.KEY_ACCOUNT_ID, "0");
    }

    public   void setAccountId(String value) {
        editor.putString(AppConstants.KEY_ACCOUNT_ID, value).commit();
    }

    public   void setUserName(String userName) {
        editor.putString(AppConstants.KEY_USER_NAME, userName).commit();
    }

    public   String getUserName() {
        return prefs.getString(AppConstants.KEY_USER_NAME, "0");
    }

    public   void setPlanCode(String planCode) {
        editor.putString(AppConstants.KEY_PLAN_CODE, planCode);
    }

    public   String getPlanCode() {
        return prefs.getString(AppConstants.KEY_PLAN_CODE, "101");
    }

    public   void setRememberMe(boolean rememberMe) {
        editor.putBoolean(AppConstants.KEY_REMEMBER_ME, rememberMe).commit();
    }

    public   boolean isRememberMe() {
        return prefs.getBoolean(AppConstants.KEY_REMEMBER_ME, false);
    }

    public   void setAccessBlock(String block) {
        editor.putString("access_block", block).commit();
    }

    public   String getAccessBlock() {
        return prefs.getString("access_block", "1");
    }

    /**
     * With no base URL stored, the result is just AppConstants.BASE_URL_SUFFIX on its own.
     */
    public   String getFullBaseUrl() {
        return prefs.getString("baseurl", "") +AppConstants.BASE_URL_SUFFIX;
    }

    public   void applyString(String key, String value) {
        editor.putString(key, value).apply();
    }

    public   void applyInt(String key, int value) {
        editor.putInt(key, value).apply();
    }

    /**
     * Returns 0 when the key is absent. The key must have been written as an int, for example by
     * applyInt; reading a key stored by applyString this way throws ClassCastException.
     */
    public   int getIntValue(String key) {
        return prefs.getInt(key, 0);
    }

    public   void commitString(String key, String value) {
        editor.putString(key, value).commit();
    }

    public   void saveObject(String key, Object value) {
        // Stores the Gson JSON text as a plain string, to be rebuilt with getObject using the same
        // class.
        Gson gson = new Gson();
        String json = gson.toJson(value);
        editor.putString(key, json).commit();
    }

    public <GenericClass> GenericClass getObject(String Key, Class<GenericClass> className) {
        Gson gson = new Gson();
        try {
            // An absent key gives "", which Gson turns into null. Text that is not valid JSON for
            // the class throws; the exception is printed and the method also returns null, so
            // callers must handle null.
            return gson.fromJson(prefs.getString(Key, ""), className);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public   String getKey() {
        return prefs.getString("key", "0");
    }

    public   String getStringValue(String key) {
        // The three string getters differ only in their fallback: "" here, " " in
        // getStringValueOrBlank and "0" in getStringValueOrZero.
        return prefs.getString(key, "");
    }

    public   String getStringValueOrBlank(String key) {
        return prefs.getString(key, " ");
    }

    public   String getStringValueOrZero(String key) {
        return prefs.getString(key, "0");
    }

    public   void applyBoolean(String key, boolean value) {
        editor.putBoolean(key, value).apply();
    }


    public   boolean getBooleanValue(String key) {
        return prefs.getBoolean(key, false);
    }

    public   void markSyncPending() {
        // isSyncPending then reports true until clearSyncPending stores false.
        editor.putBoolean(AppConstants.KEY_SYNC_PENDING, true);
        editor.apply();
    }

    public   void clearSyncPending() {
        editor.putBoolean(AppConstants.KEY_SYNC_PENDING, false);
        editor.apply();
    }

    public   boolean isSyncPending() {
        return prefs.getBoolean(AppConstants.KEY_SYNC_PENDING, false);
    }
    public   boolean isEmptyEntryAllowed() {
        return prefs.getBoolean("isEmptyEntryAllow", false);
    }
    public   void setEmptyEntryAllowed(boolean emptyEntryAllowed) {
        editor.putBoolean("isEmptyEntryAllow",emptyEntryAllowed );
        editor.commit();
    }

    public   void saveIdList(String key, List<EmojiHelper> resources) {
        Gson gson = new Gson();
        String json = gson.toJson(resources);
        AppUtils.logError("**** ids - ", json);
        editor.putString(key, json).commit();
    }

    public   List<EmojiHelper> getIdList(String key) {
        Gson gson = new Gson();
        // A missing key gives null, and Gson then returns null rather than an empty list, so
        // callers must check the result.
        String json = prefs.getString(key, null);
        AppUtils.logError("**** get ids - ", json);
        // The anonymous TypeToken subclass keeps the List<EmojiHelper> element type at runtime. A
        // plain List.class would leave the elements as generic maps.
        java.lang.reflect.Type type = new com.google.gson.reflect.TypeToken<List<EmojiHelper>>() {
        }.getType();
        return gson.fromJson(json, type);
    }

    public   void saveAppHelpers(String key, List<AppHelper> resources) {
        Gson gson = new Gson();
        String json = gson.toJson(resources);
        AppUtils.logError("**** ids - ", json);
        editor.putString(key, json).commit();
    }

    public   List<AppHelper> getAppHelperList(String key) {
        Gson gson = new Gson();
        // As with getIdList, a missing key makes the result null.
        String json = prefs.getString(key, null);
        AppUtils.logError("**** get ids - ", json);
        // Same reason as the EmojiHelper list: the elements need to come back as AppHelper objects.
        java.lang.reflect.Type type = new com.google.gson.reflect.TypeToken<List<AppHelper>>() {
        }.getType();
        return gson.fromJson(json, type);
    }

    public   void setFirstTimeStart(boolean firstTime) {
        editor.putBoolean("firstTimeStart", firstTime);
        editor.commit();
    }

    public   boolean isFirstTimeStart() {
        return prefs.getBoolean("firstTimeStart", false);
    }

    public   void setKey(String value) {
        editor.putString("key", value).apply();
    }
    public   void removePreference(Context context, String key) {
        // Both fields are replaced here, so every later setter queues on the new editor. Anything
        // put on the old editor and not yet written stays with that editor and is not saved by
        // this apply.
        prefs = context.getSharedPreferences(AppConstants.PREFS_NAME, Context.MODE_PRIVATE);
        editor = prefs.edit();
        editor.remove(key);
        editor.apply();
    }

    public void setLanguageId(String languageId) {
        editor.putString("language_id", languageId).commit();
    }

    public boolean isFirstTime() {
        return prefs.getBoolean("firstTime", false);
    }

    public void setTrackingEnabled(boolean trackingEnabled) {
        editor.putBoolean(AppConstants.KEY_TRACKING_ENABLED, trackingEnabled);
        editor.commit();
    }

    public boolean isTrackingEnabled() {
        return prefs.getBoolean(AppConstants.KEY_TRACKING_ENABLED, true);
    }

    public void setBackgroundSync(boolean backgroundSync) {
        editor.putBoolean(AppConstants.KEY_BACKGROUND_SYNC, backgroundSync);
        editor.commit();
    }

    public boolean isBackgroundSync() {
        return prefs.getBoolean(AppConstants.KEY_BACKGROUND_SYNC, false);

    }
    public void clearAll() {
        // clear() runs before the other changes in the same write, so values put on the editor but
        // not yet written survive it. Everything already saved in the file is removed.
        editor.clear();
        editor.apply();

    }

    public   JSONObject getJsonObject(String key) {
        JSONObject jsonObject;
        try {

            // An absent key gives "", which JSONObject rejects with JSONException, so the method
            // returns null rather than an empty object.
            jsonObject = new JSONObject(prefs.getString(key, ""));

        } catch (JSONException e) {
            jsonObject = null;
            e.printStackTrace();
        }

        return jsonObject;
    }

    // Looks up a single value in the JSON object stored under AppConstants.KEY_LANGUAGE_VALUES
    public   String getJsonValue(String name) {
        JSONObject jsonObject = getJsonObject(AppConstants.KEY_LANGUAGE_VALUES);
        // Returns an empty string when the name is null, when nothing parseable is stored under
        // AppConstants.KEY_LANGUAGE_VALUES, or when the key is absent.
        if (name != null && jsonObject != null) {
            try {
                if (jsonObject.has(name)) {
                    // getString turns a number or boolean stored under the name into text, so
                    // {"x":5} gives "5" for "x".
                    return jsonObject.getString(name);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    public void setDebugMode(boolean debugMode) {
        editor.putBoolean(AppConstants.KEY_DEBUG_MODE, debugMode);
        editor.commit();
    }

    public boolean isDebugMode() {
        return prefs.getBoolean(AppConstants.KEY_DEBUG_MODE, false);
    }

    // ---- names the screens use for the values above (society id = secondary code, user and
    // gatekeeper id = company id, base URL = the "baseurl" pref, API key = the "key" pref) ----

    public void setLanguageId(int languageId) {
        // Delegates to the String overload, so int and String ids land under one key and are saved
        // with commit.
        setLanguageId(String.valueOf(languageId));
    }

    public String getUserMobile() {
        return getStringValue(AppConstants.KEY_EMP_MOBILE);
    }

    public String getAppVersion() {
        // Returns the stored version code as text, or "0" when setVersionCode has never run.
        return String.valueOf(getVersionCode());
    }

    public String getBlockId() {
        // No setter in this class writes block_id, floor_id or gate_id. applyString or
        // commitString with the same literal key would set them, and each reads as "0" until then.
        return prefs.getString("block_id", "0");
    }

    public String getFloorId() {
        return prefs.getString("floor_id", "0");
    }

    public String getGateId() {
        return prefs.getString("gate_id", "0");
    }

    public String getChatUserId() {
        return prefs.getString(AppConstants.KEY_CHAT_USER_ID, "");
    }

    public void setChatUserId(String chatUserId) {
        editor.putString(AppConstants.KEY_CHAT_USER_ID, chatUserId).apply();
    }

    public int getLanguageVersion() {
        return prefs.getInt("language_version", 0);
    }

    public void setLanguageVersion(int version) {
        editor.putInt("language_version", version).apply();
    }

    public String getStartTime() {
        return prefs.getString("start_time", "");
    }

    public void setStartTime(String time) {
        editor.putString("start_time", time).apply();
    }

    public String getEndTime() {
        return prefs.getString("end_time", "");
    }

    public void setEndTime(String time) {
        editor.putString("end_time", time).apply();
    }

    // ---- generic put/get under other names ----

    /** null when nothing is stored under the key. */
    public String getNullableString(String key) {
        return prefs.getString(key, null);
    }

    // ---- duty, lock and menu flags ----

    /** The guard is on duty (went online with the PIN). */
    public boolean isOnline() {
        // Reads the "firstTime" key that setFirstTime and isFirstTime also use, so isOnline and
        // isFirstTime always return the same value.
        return prefs.getBoolean("firstTime", false);
    }

    public void setOnline(boolean online) {
        editor.putBoolean("firstTime", online).apply();
    }

    /** The society asks for the device lock: the "device_lock" value from the server is "0". */
    public boolean isDeviceLockEnabled() {
        // With no value stored, the fallback " " trims to "" and counts as lock off. A stored " 0
        // " trims to "0" and counts as on.
        return getStringValueOrBlank(AppConstants.KEY_DEVICE_LOCK).trim().equals("0");
    }

    /** The device stays locked while the guard is off duty. */
    public boolean isDeviceLocked() {
        // True by default, because isOnline stays false until true is stored under "firstTime".
        return !isOnline();
    }

    public boolean isLockConfigured() {
        return prefs.getBoolean("lock_configured", false);
    }

    public boolean isLauncherConfigured() {
        return prefs.getBoolean("launcher_configured", false);
    }

    public boolean isOverlayPromptShown() {
        return prefs.getBoolean("overlay_prompt_shown", false);
    }

    public void setOverlayPromptShown(boolean shown) {
        editor.putBoolean("overlay_prompt_shown", shown).apply();
    }

    public boolean isQrAttendance() {
        return prefs.getBoolean("qr_attendance", false);
    }

    public void setQrAttendance(boolean value) {
        editor.putBoolean("qr_attendance", value).apply();
    }

    public boolean isEyeAttendance() {
        return prefs.getBoolean("eye_attendance", false);
    }

    public void setEyeAttendance(boolean value) {
        editor.putBoolean("eye_attendance", value).apply();
    }

    public void setEyeAttempt(int attempts) {
        editor.putInt("eye_attempt", attempts).apply();
    }

    /** The resident pass (QR) menu shows when event scanning is on. */
    public boolean isQrCodeMenuEnabled() {
        // Reads the same flag that setEventScan writes; this class keeps no separate key for the
        // QR menu.
        return prefs.getBoolean("event_scan", false);
    }

    public void setEventScan(boolean value) {
        editor.putBoolean("event_scan", value).apply();
    }

    public boolean isChildSecurityMenuHidden() {
        return prefs.getBoolean("child_security_menu_hide", false);
    }

    public void setChildSecurityMenuHidden(boolean value) {
        editor.putBoolean("child_security_menu_hide", value).apply();
    }

    public void setHideChat(boolean value) {
        editor.putBoolean("hide_chat", value).apply();
    }

    public void setRestartRequired(boolean value) {
        editor.putBoolean("restart_required", value).apply();
    }

    public void setVersionUpToDate(boolean value) {
        editor.putBoolean("version_up_to_date", value).apply();
    }
}
