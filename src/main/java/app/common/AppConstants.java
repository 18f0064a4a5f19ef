package app.common;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Intent;

import org.json.JSONObject;

/**
 * App-wide constants and the few pieces of process-wide state the screens share.
 *
 * Every server address comes from ONE setting: the Java system property "gatekeeper.server"
 * (default "http://127.0.0.1:8765/", the server stand-in on this machine). A society's own url,
 * stored with AppPreferences.setBaseUrl, is used once a society has been chosen.
 */
public class AppConstants {

    // ---- server address (the one setting) and keys ----
    public static final String SERVER_PROPERTY = "gatekeeper.server";

    public static String server() {
        String s = System.getProperty(SERVER_PROPERTY, "http://127.0.0.1:8765/");
        return s.endsWith("/") ? s : s + "/";
    }

    public static final String BASE_URL = server();
    public static final String COMMON_BASE_URL = server();
    public static final String VERSION_BASE_URL = server();
    public static final String API_URL = server();
    public static final String baseUrl = server();
    /** Passed as the base URL where the videos are fetched (GuideVideoActivity). */
    public static final String getToken = server();
    public static final String TERMS_URL = server() + "terms.html";
    /** Where chat pushes are posted (FireChatViewActivity.postToFcm). */
    public static final String FCM_SEND_URL = server() + "fcm/send";
    /** Path suffix appended to the stored base URL (AppPreferences.getFullBaseUrl). */
    public static final String BASE_URL_SUFFIX = "";

    // The server stand-in ignores keys: these are placeholders.
    public static final String API_KEY = "local-key";
    public static final String FCM_SERVER_KEY = "local-fcm-key";

    // ---- response status: success is always "200" ----
    public static final String STATUS_SUCCESS = "200";

    // ---- toast kinds (third argument of AppUtils.showCustomToast) ----
    public static final int TOAST_WARNING = 0;
    public static final int TOAST_ERROR = 1;
    public static final int TOAST_SUCCESS = 2;
    public static final int TOAST_INFO = 3;

    // ---- preference file and keys of AppPreferences ----
    public static final String PREFS_NAME = "gatekeeper_prefs";
    public static final String KEY_IS_ACTIVE = "is_active";
    public static final String KEY_PLAN_CODE = "plan_code";
    public static final String KEY_REFRESH_INTERVAL = "refresh_interval";
    public static final String KEY_VERSION_CODE = "version_code";
    /** The guard's id in the Firestore chat: the chat id DashboardActivity.saveUserToFirestore stores (setChatUserId). */
    public static final String KEY_CHAT_USER_ID = "chat_user_id";
    public static final String KEY_LANGUAGE_VALUES = "language_values";
    public static final String KEY_DEBUG_MODE = "debug_mode";
    public static final String KEY_TRACKING_ENABLED = "tracking_enabled";
    public static final String KEY_BACKGROUND_SYNC = "background_sync";
    public static final String KEY_COMPANY_ID = "company_id";
    public static final String KEY_SECONDARY_CODE = "secondary_code";
    public static final String KEY_SYNC_INTERVAL = "sync_interval";
    public static final String KEY_PAGE_NUMBER = "page_number";
    public static final String KEY_SYNC_PENDING = "sync_pending";
    public static final String KEY_SMS_ENABLED = "sms_enabled";
    public static final String KEY_LOGGED_IN = "logged_in";
    public static final String KEY_CAMERA_ENABLED = "camera_enabled";
    public static final String KEY_LOCATION_ENABLED = "location_enabled";
    public static final String KEY_ACCOUNT_ID = "account_id";
    public static final String KEY_PRIMARY_CODE = "primary_code";
    public static final String KEY_USER_NAME = "user_name";
    public static final String KEY_REMEMBER_ME = "remember_me";

    // ---- keys read through getStringValue/getStringValueOrBlank ----
    // the guard's details written at login (GatekeeperLoginActivity, LockPinDialogFragment)
    public static final String KEY_EMP_NAME = "emp_name";
    public static final String KEY_EMP_EMAIL = "emp_email";
    public static final String KEY_EMP_MOBILE = "emp_mobile";
    public static final String KEY_COUNTRY_CODE = "country_code";
    public static final String PROFILE_PIC = "profile";
    // the chat device token: the same value AppPreferences.getDeviceToken() gives
    public static final String DEVICE_TOKEN = KEY_CHAT_USER_ID;
    // the language labels JSON (read by AppPreferences.getJsonValue)
    public static final String LANGUAGE_VALUES = KEY_LANGUAGE_VALUES;
    public static final String KEY_DEVICE_LOCK = "device_lock";
    public static final String KEY_MPIN = "mpin";
    public static final String KEY_PACKAGE_GET_GATEKEEPER = "package_get_gatekeeper";
    public static final String LAST_NOTIFICATION_TIME = "last_notification_time";
    // the time of the last attendance (sent as last_add_date with an attendance scan)
    public static final String attendanceTimeKey = "last_attendance_time";
    public static final String lastMsgIdKey = "last_msg_id";

    // ---- visitor types (visitor_type of a visitor main type / visitor row) ----
    public static final String VISITOR_TYPE_GUEST = "0";
    public static final String VISITOR_TYPE_CAB = "1";
    public static final String VISITOR_TYPE_DELIVERY = "2";
    public static final String VISITOR_TYPE_DAILY = "3";
    public static final String VISITOR_TYPE_COMMON = "4";
    public static final String BIKE_PARKING_TYPE = "0";

    // ---- visitor status (visitor_status; "3" = gone out) ----
    public static final int PENDING_STATUS = 0;
    public static final int APPROVED_STATUS = 1;
    public static final int REJECTED_STATUS_CODE = 2;
    public static final int HOLD_STATUS = 4;
    public static final String VISITOR_STATUS_PENDING = "0";
    public static final String VISITOR_STATUS_APPROVED = "1";
    public static final String VISITOR_STATUS_REJECTED = "2";
    public static final String VISITOR_STATUS_HOLD = "4";
    public static final String VISITOR_STATUS_AUTO_REJECTED = "5";

    // ---- parcel status ----
    public static final String PARCEL_STATUS_PENDING = "0";
    public static final String PARCEL_STATUS_COLLECTED = "1";
    public static final String PARCEL_STATUS_DELIVERED = "2";

    // ---- member approval flags ("1" = the resident asks to approve) ----
    public static final String APPROVAL_FLAGGED = "1";

    // ---- selection flags ("flg" extra) and the modes the member/unit adapters receive ----
    public static final String FLAG_VISITOR = "visitor";
    public static final String FLAG_DELIVERY_CAB = "deliveryCab";
    public static final String FLAG_RESOURCE = "resource";
    public static final String FLAG_DAILY_VISITOR = "dailyVisitor";
    public static final String FLAG_CHILD_GATE = "childGate";
    public static final String FLAG_PARCEL = "parcel";
    public static final String MODE_CAB = "cab";
    public static final String MODE_MEMBER = "member";
    public static final String MODE_GENERAL = "general";
    public static final String ACCESS_SINGLE_MEMBER = "singleMember";
    public static final String FLAG_MULTI_SELECT = "multiSelect";
    public static final String FLAG_MULTI_SELECT_UNITS = "multiSelectUnits";
    public static final String FLAG_MULTI_SELECT_MEMBERS = "multiSelectMembers";
    public static final String FLAG_UNIT_MULTI_SELECT = "unitMultiSelect";
    public static final String FLAG_CROSS_UNIT_SELECT = "crossUnitSelect";
    public static final String FLAG_OCCUPIED_ONLY = "occupiedOnly";
    public static final String FLAG_MEMBERS_ONLY = "membersOnly";

    // ---- dashboard menu ids ----
    public static final int MENU_DAILY_VISITOR = 1;
    public static final int MENU_PARCEL = 2;
    public static final int MENU_MEMBER = 3;
    public static final int MENU_PARKING = 4;
    public static final int MENU_SOS = 5;
    public static final int MENU_CHILD_SECURITY = 6;
    public static final int MENU_RESIDENT_ENTRY = 7;
    public static final int MENU_MEMBER_CHAT = 8;
    public static final int MENU_HISTORY = 9;
    public static final int MENU_RESIDENT_PASS = 10;
    public static final int MENU_BUILDING_RESOURCE = 11;
    public static final int MENU_LOST_FOUND = 12;
    public static final int MENU_GUIDE_VIDEO = 13;

    // ---- request codes ----
    public static final int REQUEST_EDIT_VISITOR = 1201;
    public static final int REFRESH_REQUEST_CODE = 1202;

    // ---- input lengths ----
    public static final int NAME_MAX_LENGTH = 30;
    public static final int MOBILE_MAX_LENGTH = 15;
    public static final int VEHICLE_NUMBER_MAX_LENGTH = 15;
    public static final int COMPANY_NAME_MAX_LENGTH = 30;
    public static final int REASON_MAX_LENGTH = 100;
    public static final int REMARK_MAX_LENGTH = 100;
    public static final int COUNT_MAX_LENGTH = 5;

    // ---- chat ----
    public static final String CHAT_ROLE = "Gatekeeper";
    public static final String partnerUserType = "Member";
    public static final String CHAT_TYPE_SINGLE = "single";
    public static final String CHAT_TYPE_GROUP = "group";
    public static final String MSG_TYPE_TEXT = "0";
    public static final String MSG_TYPE_IMAGE = "1";
    public static final String MESSAGE_TYPE_CONTACT = "2";
    public static final String MSG_STATUS_SENT = "0";
    public static final String MSG_STATUS_SEEN = "1";
    public static final String CHAT_NOTIFICATION_ACTION = "fireChat";
    public static final String dashboardAction = "dashboard";
    public static final String SENT_TO = "gatekeeper";

    // ---- misc ----
    public static final String BACK_IMAGE = "";

    // ---- process-wide state shared between screens, services and receivers ----
    public static Dialog activeDialog;
    public static Dialog restartDialog;
    public static NotificationManager notificationManager;
    public static NotificationManager activeNotificationManager;
    public static NotificationManager attendanceNotificationManager;
    public static NotificationManager sosNotificationManager;
    public static JSONObject sosData;
    public static boolean sosFlag;
    public static Intent sosServiceIntent;
    public static Intent sosSoundIntent;
    public static Intent pendingCameraLaunch;
    public static boolean isAppInForeground;
    public static boolean languageUpdateRequired;
}
