/*
 * Declares the HTTP calls the gatekeeper client makes to its server. Each method is one POST to a
 * script path resolved against the Retrofit base URL, sent as either a url-encoded form or a
 * multipart body. It returns an RxJava 1 Observable that emits the parsed response. Many scripts
 * serve several operations, so one key in each call, usually the first, names the operation and
 * the other keys carry its data. No request is sent until the Observable is subscribed, and every
 * new subscription sends it again. Null String fields and null parts are left out of the body, but
 * primitive boolean fields are always sent as true or false.
 */
package app.network;

import com.dalredex.gatekeeper.networkResponce.AllMemberResponse;
import com.dalredex.gatekeeper.networkResponce.AllResponse;
import com.dalredex.gatekeeper.networkResponce.AppAccessResponse;
import com.dalredex.gatekeeper.networkResponce.BlockResponse;
import com.dalredex.gatekeeper.networkResponce.BuildingResourceResponse;
import com.dalredex.gatekeeper.networkResponce.BuildingResourceUnitsResponse;
import com.dalredex.gatekeeper.networkResponce.ChatMemberListResponse;
import com.dalredex.gatekeeper.networkResponce.ChatResponce;
import com.dalredex.gatekeeper.networkResponce.ChildPlaceResponse;
import com.dalredex.gatekeeper.networkResponce.ChildSecurityResponse;
import com.dalredex.gatekeeper.networkResponce.CommenResponce;
import com.dalredex.gatekeeper.networkResponce.ContactResponse;
import com.dalredex.gatekeeper.networkResponce.DailyVisitorResponce;
import com.dalredex.gatekeeper.networkResponce.DailyvisitorUnitResponce;
import com.dalredex.gatekeeper.networkResponce.EmojiResponse;
import com.dalredex.gatekeeper.networkResponce.EmployeeTypeResponse;
import com.dalredex.gatekeeper.networkResponce.EventListResponce;
import com.dalredex.gatekeeper.networkResponce.ExVisitorResponce;
import com.dalredex.gatekeeper.networkResponce.GetParkingResponce;
import com.dalredex.gatekeeper.networkResponce.LanguageResponse;
import com.dalredex.gatekeeper.networkResponce.LoginResponce;
import com.dalredex.gatekeeper.networkResponce.LoginStatusResponse;
import com.dalredex.gatekeeper.networkResponce.LostFoundResponce;
import com.dalredex.gatekeeper.networkResponce.MemberResponce;
import com.dalredex.gatekeeper.networkResponce.MemberResponse;
import com.dalredex.gatekeeper.networkResponce.NewUserVisitorResponce;
import com.dalredex.gatekeeper.networkResponce.NotificationResponce;
import com.dalredex.gatekeeper.networkResponce.ParcelResponse;
import com.dalredex.gatekeeper.networkResponce.ParkingListResponce;
import com.dalredex.gatekeeper.networkResponce.PassCountResponce;
import com.dalredex.gatekeeper.networkResponce.PetListResponce;
import com.dalredex.gatekeeper.networkResponce.PrevVisitorResponse;
import com.dalredex.gatekeeper.networkResponce.ReminderListResponse;
import com.dalredex.gatekeeper.networkResponce.SocietyResponce;
import com.dalredex.gatekeeper.networkResponce.Sos_Event_Response;
import com.dalredex.gatekeeper.networkResponce.StaffVisitorResponce;
import com.dalredex.gatekeeper.networkResponce.UnitMemberResponse;
import com.dalredex.gatekeeper.networkResponce.UserListResponce;
import com.dalredex.gatekeeper.networkResponce.VersionResponce;
import com.dalredex.gatekeeper.networkResponce.VideoResponse;
import com.dalredex.gatekeeper.networkResponce.Visitor_Type_Response;
import com.dalredex.gatekeeper.networkResponce.WorkingViewUnitsResponse;

import com.dalredex.gatekeeper.selectsociety.LocationResponse;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

import rx.Observable;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public interface GatekeeperApi {

    /**
     * Starts the mobile-number login on otp_controller.php. The same script also serves
     * setNewLockMpin, changeLockMpin, verifyGatekeeperOtp and verifyGatekeeperMpin, and the action
     * key picks the branch. This call yields only a CommenResponce; the LoginResponce comes from
     * the two verify calls. is_firebase is a primitive, so it is always present in the form.
     */
    @FormUrlEncoded
    @POST("otp_controller.php")
    Observable<CommenResponce> loginGatekeeper(
            @Field("gatekeeper_login_new") String gatekeeperLoginNew,
            @Field("country_code") String countryCode,
            @Field("emp_mobile") String empMobile,
            @Field("lng") String lng,
            @Field("is_firebase") boolean isFirebase,
            @Field("society_id") String societyId,
            @Field("language_id") String languageId
    );

    /**
     * Lists lost-and-found entries for a society. access_blocks is a single String field, so any
     * set of blocks travels as one value formatted by the caller. The same script handles
     * addLostFound and deleteLostFound.
     */
    @FormUrlEncoded
    @POST("lost_found_controller_gatekeeper.php")
    Observable<LostFoundResponce> fetchLostFoundList(
            @Field("getListNew") String getListNew,
            @Field("society_id") String societyId,
            @Field("lng") String lng,
            @Field("my_id") String myId,
            @Field("access_blocks") String accessBlocks,
            @Field("language_id") String languageId
    );

    /**
     * Stores a new mpin for emp_id through otp_controller.php. It differs from changeLockMpin in
     * sending gatekeeper_name where that call sends old_mpin.
     */
    @FormUrlEncoded
    @POST("otp_controller.php")
    Observable<CommenResponce> setNewLockMpin(
            @Field("setNewLockMpin") String setNewLockMpin,
            @Field("society_id") String societyId,
            @Field("emp_id") String empId,
            @Field("mpin") String mpin,
            @Field("lng") String lng,
            @Field("gatekeeper_name") String gatekeeperName,
            @Field("language_id") String languageId
    );

    /**
     * Returns ExVisitorResponce filtered by user_id and gatekeeper_id. fetchExVisitors posts a
     * different action key to the same script, without those two fields, and parses into
     * StaffVisitorResponce. Choose the call whose response class the consumer expects.
     */
    @FormUrlEncoded
    @POST("user_in_visitor_list_controller.php")
    Observable<ExVisitorResponce> fetchExVisitorList(
            @Field("getExVisitorList") String getExVisitorList,
            @Field("society_id") String societyId,
            @Field("user_id") String userId,
            @Field("lng") String lng,
            @Field("gatekeeper_id") String gatekeeperId,
            @Field("language_id") String languageId,
            @Field("access_blocks") String accessBlocks
    );

    /**
     * Links a resource, identified by emp_id, to user_id on building_resource_controller.php.
     * deleteSingleUnit identifies the row to remove by employee_unit_id and unit_id instead. Each
     * subscription posts again, so repeating a subscription can repeat the add.
     */
    @FormUrlEncoded
    @POST("building_resource_controller.php")
    Observable<CommenResponce> addSingleUnit(
            @Field("addSingleUnit") String addSingleUnit,
            @Field("society_id") String societyId,
            @Field("emp_id") String empId,
            @Field("user_id") String userId,
            @Field("my_id") String myId,
            @Field("emp_name") String empName,
            @Field("lng") String lng,
            @Field("gatekeeper_name") String gatekeeperName,
            @Field("language_id") String languageId
    );

    /**
     * Multipart, so the caller wraps every text value in a RequestBody. The unnamed sosImageFile
     * part must carry its own form name. If sosImageFile is null it is skipped and the request
     * goes without a file, while sos_image still sends its text value. Parts go out in declaration
     * order.
     */
    @Multipart
    @POST("gatekeeper_sos_controller.php")
    Observable<CommenResponce> addCustomSos(
            @Part("addNewCustomSOSNew") RequestBody addNewCustomSOSNew,
            @Part("society_name") RequestBody societyName,
            @Part("society_id") RequestBody societyId,
            @Part("sos_title") RequestBody sosTitle,
            @Part("sos_type") RequestBody sosType,
            @Part("sos_status") RequestBody sosStatus,
            @Part("sos_for") RequestBody sosFor,
            @Part("sos_by") RequestBody sosBy,
            @Part("sos_image") RequestBody sosImage,
            @Part("time") RequestBody time,
            @Part("otime") RequestBody otime,
            @Part("my_id") RequestBody myId,
            @Part("sos_latitude") RequestBody sosLatitude,
            @Part("sos_longitude") RequestBody sosLongitude,
            @Part("lng") RequestBody lng,
            @Part MultipartBody.Part sosImageFile,
            @Part("language_id") RequestBody languageId
    );

    /**
     * Narrows societies by country_id, state_id and city_id. These are the same kinds of id that
     * fetchStates and fetchCities take as their filters on location_controller_new.php, so those
     * calls can be chained before this one.
     */
    @FormUrlEncoded
    @POST("society_list_controller.php")
    Observable<SocietyResponce> fetchSocieties(
            @Field("getSociety") String getSociety,
            @Field("country_id") String countryId,
            @Field("state_id") String stateId,
            @Field("lng") String lng,
            @Field("city_id") String cityId,
            @Field("language_id") String languageId
    );

    /**
     * Asks visitor_history_controller.php for the units tied to one visitor_id.
     * WorkingViewUnitsResponse is the response class of no other method here.
     */
    @FormUrlEncoded
    @POST("visitor_history_controller.php")
    Observable<WorkingViewUnitsResponse> fetchVisitorUserDetails(
            @Field("getVisitorUsersDetails") String getVisitorUsersDetails,
            @Field("society_id") String societyId,
            @Field("visitor_id") String visitorId,
            @Field("my_id") String myId,
            @Field("lng") String lng,
            @Field("gatekeeper_name") String gatekeeperName,
            @Field("language_id") String languageId
    );

    /**
     * Posts one chat message, with msg_by and msg_for as separate keys from sent_to. The sent_to
     * key also appears in markMessagesRead, and fetchPrivateChat sends a similar value under the
     * key sentTo.
     */
    @FormUrlEncoded
    @POST("chat_controller.php")
    Observable<CommenResponce> addChat(
            @Field("addChat") String addChat,
            @Field("society_id") String societyId,
            @Field("msg_by") String msgBy,
            @Field("msg_for") String msgFor,
            @Field("msg_data") String msgData,
            @Field("sent_to") String sentTo,
            @Field("gt_name") String gtName,
            @Field("lng") String lng,
            @Field("phone_number") String phoneNumber,
            @Field("language_id") String languageId
    );

    /**
     * Sends the stored user_token together with device_mac, phone_model, phone_brand and
     * version_code. The LoginStatusResponse is the server's answer for that token on that device.
     */
    @FormUrlEncoded
    @POST("check_login_status.php")
    Observable<LoginStatusResponse> checkLoginStatus(
            @Field("check_login_new") String checkLoginNew,
            @Field("society_id") String societyId,
            @Field("user_id") String userId,
            @Field("user_token") String userToken,
            @Field("device_mac") String deviceMac,
            @Field("phone_model") String phoneModel,
            @Field("phone_brand") String phoneBrand,
            @Field("lng") String lng,
            @Field("version_code") String versionCode,
            @Field("language_id") String languageId
    );

    /**
     * Creates a daily visitor record on daily_visitor_controller.php. valid_till, in_time,
     * out_time and week_days describe the schedule as plain strings, so their format is fixed only
     * by what the server parses. The profile photo and both id proofs go as string form fields,
     * not file parts.
     */
    @FormUrlEncoded
    @POST("daily_visitor_controller.php")
    Observable<CommenResponce> addNewVisitor(
            @Field("addNewVisitor") String addNewVisitor,
            @Field("society_id") String societyId,
            @Field("visit_from") String visitFrom,
            @Field("user_id") String userId,
            @Field("visitor_profile_photo") String visitorProfilePhoto,
            @Field("visitor_name") String visitorName,
            @Field("visitor_mobile") String visitorMobile,
            @Field("country_code") String countryCode,
            @Field("visitor_status") String visitorStatus,
            @Field("valid_till") String validTill,
            @Field("in_time") String inTime,
            @Field("out_time") String outTime,
            @Field("week_days") String weekDays,
            @Field("visitor_sub_type_id") String visitorSubTypeId,
            @Field("visitor_id_proof") String visitorIdProof,
            @Field("visitor_id_proof1") String visitorIdProof1,
            @Field("vehicle_number") String vehicleNumber,
            @Field("gatekeeper_id") String gatekeeperId,
            @Field("lng") String lng,
            @Field("gatekeeper_name") String gatekeeperName,
            @Field("language_id") String languageId
    );

    /**
     * lostFoundImage is the only file part. If it is null it is skipped and the text parts still
     * go. Parts are written in declaration order, so the file sits between lost_found_description
     * and lost_found_type in the body.
     */
    @Multipart
    @POST("lost_found_controller_gatekeeper.php")
    Observable<CommenResponce> addLostFound(
            @Part("addLostFound") RequestBody addLostFound,
            @Part("society_id") RequestBody societyId,
            @Part("my_id") RequestBody myId,
            @Part("lost_found_title") RequestBody lostFoundTitle,
            @Part("lost_found_description") RequestBody lostFoundDescription,
            @Part MultipartBody.Part lostFoundImage,
            @Part("lost_found_type") RequestBody lostFoundType,
            @Part("gatekeeper_id") RequestBody gatekeeperId,
            @Part("lng") RequestBody lng,
            @Part("access_blocks") RequestBody accessBlocks,
            @Part("gatekeeper_name") RequestBody gatekeeperName,
            @Part("language_id") RequestBody languageId
    );

    /**
     * Identifies the requester by emp_id, where most list calls use my_id or gatekeeper_id. Unlike
     * most list calls, it sends no lng.
     */
    @FormUrlEncoded
    @POST("pet_controller.php")
    Observable<PetListResponce> fetchPets(
            @Field("getPet") String getPet,
            @Field("society_id") String societyId,
            @Field("emp_id") String empId,
            @Field("language_id") String languageId,
            @Field("access_blocks") String accessBlocks
    );

    /**
     * Returns the units attached to one daily_visitor_id. addUnitToDailyVisitor and
     * deleteDailyVisitor take the same id, plus unit fields, on the same script.
     */
    @FormUrlEncoded
    @POST("daily_visitor_controller.php")
    Observable<DailyvisitorUnitResponce> fetchDailyVisitorUnits(
            @Field("getDailyVisitorUnitList") String getDailyVisitorUnitList,
            @Field("daily_visitor_id") String dailyVisitorId,
            @Field("society_id") String societyId,
            @Field("gatekeeper_id") String gatekeeperId,
            @Field("lng") String lng,
            @Field("gatekeeper_name") String gatekeeperName,
            @Field("language_id") String languageId
    );

    /**
     * Sends a reminder for one child_security_id to user_id. The key text SendChildRemainder must
     * stay exactly as written because the server matches on it.
     */
    @FormUrlEncoded
    @POST("child_security_controller.php")
    Observable<CommenResponce> sendChildReminder(
            @Field("SendChildRemainder") String SendChildRemainder,
            @Field("society_id") String societyId,
            @Field("child_security_id") String childSecurityId,
            @Field("emp_id") String empId,
            @Field("gatekeeper_name") String gatekeeperName,
            @Field("lng") String lng,
            @Field("user_id") String userId,
            @Field("language_id") String languageId
    );

    /**
     * Lists parcels for the society. The same ParcelResponse class is returned by
     * fetchParcelDetails, which narrows the query to one parcel_collect_master_id.
     */
    @FormUrlEncoded
    @POST("parcel_controller.php")
    Observable<ParcelResponse> fetchParcelList(
            @Field("getParcelList") String getParcelList,
            @Field("society_id") String societyId,
            @Field("lng") String lng,
            @Field("gatekeeper_id") String gatekeeperId,
            @Field("language_id") String languageId,
            @Field("access_blocks") String accessBlocks
    );

    /**
     * One of four history queries on visitor_history_controller.php, alongside
     * fetchVisitorHistoryVisitors, fetchStaffVisitorHistory and fetchCommonVisitorHistory. All
     * four send identical fields and differ only in the action key, so start_date and end_date
     * need the same format in every one of them.
     */
    @FormUrlEncoded
    @POST("visitor_history_controller.php")
    Observable<StaffVisitorResponce> fetchDailyVisitorHistory(
            @Field("getNewVisitorHistoryDaily") String getNewVisitorHistoryDaily,
            @Field("society_id") String societyId,
            @Field("lng") String lng,
            @Field("start_date") String startDate,
            @Field("end_date") String endDate,
            @Field("my_id") String myId,
            @Field("language_id") String languageId,
            @Field("access_blocks") String accessBlocks
    );

    /**
     * Hands a parcel_collect_master_id over to user_id. pass_code is sent as a plain form value;
     * this interface does nothing with it beyond placing it in the body.
     */
    @FormUrlEncoded
    @POST("parcel_controller.php")
    Observable<CommenResponce> deliverParcelToUser(
            @Field("deliverdParceltoUser") String deliverdParceltoUser,
            @Field("society_id") String societyId,
            @Field("user_id") String userId,
            @Field("gatekeeper_id") String gatekeeperId,
            @Field("parcel_collect_master_id") String parcelCollectMasterId,
            @Field("pass_code") String passCode,
            @Field("delivery_company") String deliveryCompany,
            @Field("lng") String lng,
            @Field("gatekeeper_name") String gatekeeperName,
            @Field("language_id") String languageId
    );

    /**
     * Same script and response class as fetchStaffList and three of the history calls. It is the
     * StaffVisitorResponce counterpart of fetchExVisitorList.
     */
    @FormUrlEncoded
    @POST("user_in_visitor_list_controller.php")
    Observable<StaffVisitorResponce> fetchExVisitors(
            @Field("getExVisitorListNew") String getExVisitorListNew,
            @Field("society_id") String societyId,
            @Field("lng") String lng,
            @Field("my_id") String myId,
            @Field("language_id") String languageId,
            @Field("access_blocks") String accessBlocks
    );

    /**
     * Attaches one unit to an existing daily_visitor_id. It carries its own valid_till, in_time,
     * out_time and week_days, the same schedule keys addNewVisitor sends for the visitor itself.
     */
    @FormUrlEncoded
    @POST("daily_visitor_controller.php")
    Observable<CommenResponce> addUnitToDailyVisitor(
            @Field("addUnitinDailyVisitorMulti") String addUnitinDailyVisitorMulti,
            @Field("daily_visitor_id") String dailyVisitorId,
            @Field("society_id") String societyId,
            @Field("user_id") String userId,
            @Field("unit_id") String unitId,
            @Field("block_unit_name") String blockUnitName,
            @Field("valid_till") String validTill,
            @Field("in_time") String inTime,
            @Field("out_time") String outTime,
            @Field("week_days") String weekDays,
            @Field("gatekeeper_id") String gatekeeperId,
            @Field("visitor_name") String visitorName,
            @Field("lng") String lng,
            @Field("gatekeeper_name") String gatekeeperName,
            @Field("language_id") String languageId
    );

    /**
     * parcel_photo is a String form field, not a file part, so any image must already be in string
     * form before the call. no_of_parcel is also a String, and any numeric parsing happens on the
     * server.
     */
    @FormUrlEncoded
    @POST("parcel_controller.php")
    Observable<CommenResponce> addParcel(
            @Field("addParcel") String addParcel,
            @Field("society_id") String societyId,
            @Field("parcel_photo") String parcelPhoto,
            @Field("no_of_parcel") String noOfParcel,
            @Field("unit_id") String unitId,
            @Field("user_id") String userId,
            @Field("collected_by") String collectedBy,
            @Field("remark") String remark,
            @Field("visitor_sub_type_id") String visitorSubTypeId,
            @Field("delivery_boy_name") String deliveryBoyName,
            @Field("country_code") String countryCode,
            @Field("delivery_boy_number") String deliveryBoyNumber,
            @Field("delivery_company") String deliveryCompany,
            @Field("gatekeeper_id") String gatekeeperId,
            @Field("lng") String lng,
            @Field("gatekeeper_name") String gatekeeperName,
            @Field("language_id") String languageId
    );

    /**
     * One call covers both entry and exit: the in and out temperature and mask keys are all
     * present. Both mask flags are primitives and always sent, so the unused direction reaches the
     * server as false rather than as an absent key.
     */
    @FormUrlEncoded
    @POST("daily_visitor_controller.php")
    Observable<CommenResponce> allowDailyVisitorInOut(
            @Field("allowInOut") String allowInOut,
            @Field("daily_visitor_id") String dailyVisitorId,
            @Field("society_id") String societyId,
            @Field("visitor_mobile") String visitorMobile,
            @Field("visitor_status") String visitorStatus,
            @Field("visit_from") String visitFrom,
            @Field("visitor_sub_type_id") String visitorSubTypeId,
            @Field("visitor_name") String visitorName,
            @Field("gatekeeper_id") String gatekeeperId,
            @Field("gatekeeper_name") String gatekeeperName,
            @Field("in_temperature") String inTemperature,
            @Field("in_with_mask") boolean inWithMask,
            @Field("out_temperature") String outTemperature,
            @Field("lng") String lng,
            @Field("out_with_mask") boolean outWithMask,
            @Field("language_id") String languageId
    );

    /**
     * Lists users per unit from allow_entry_user.php. The same script serves allowUserOut,
     * allowUserOutByFloor and fetchUsersInOut.
     */
    @FormUrlEncoded
    @POST("allow_entry_user.php")
    Observable<UserListResponce> fetchUsersByUnit(
            @Field("getUsersAllUnitWsie") String getUsersAllUnitWsie,
            @Field("society_id") String societyId,
            @Field("user_id") String userId,
            @Field("lng") String lng,
            @Field("my_id") String myId,
            @Field("language_id") String languageId,
            @Field("access_blocks") String accessBlocks
    );

    /**
     * Uses the addParcel field set under a different action key, addressed by
     * parcel_collect_master_id. Compared with addParcel it drops unit_id and gatekeeper_id and
     * adds in_temperature and in_with_mask, and in_with_mask is always sent.
     */
    @FormUrlEncoded
    @POST("parcel_controller.php")
    Observable<CommenResponce> updateParcel(
            @Field("parcelReceivedFromDb") String parcelReceivedFromDb,
            @Field("parcel_collect_master_id") String parcelCollectMasterId,
            @Field("society_id") String societyId,
            @Field("parcel_photo") String parcelPhoto,
            @Field("no_of_parcel") String noOfParcel,
            @Field("user_id") String userId,
            @Field("collected_by") String collectedBy,
            @Field("remark") String remark,
            @Field("gatekeeper_name") String gatekeeperName,
            @Field("visitor_sub_type_id") String visitorSubTypeId,
            @Field("delivery_boy_name") String deliveryBoyName,
            @Field("country_code") String countryCode,
            @Field("delivery_boy_number") String deliveryBoyNumber,
            @Field("delivery_company") String deliveryCompany,
            @Field("in_temperature") String inTemperature,
            @Field("lng") String lng,
            @Field("in_with_mask") boolean inWithMask,
            @Field("language_id") String languageId
    );

    /**
     * Records a visitor with no floor, block, unit or user id. addNewVisitorGuest and
     * addNewVisitorCabDelivery both carry those location keys.
     */
    @FormUrlEncoded
    @POST("user_in_visitor_list_controller.php")
    Observable<CommenResponce> addCommonVisitorEntry(
            @Field("addNewVisitorCommonEntry") String addNewVisitorCommonEntry,
            @Field("society_id") String societyId,
            @Field("visitor_profile_photo") String visitorProfilePhoto,
            @Field("visit_from") String visitFrom,
            @Field("visitor_name") String visitorName,
            @Field("country_code") String countryCode,
            @Field("visitor_mobile") String visitorMobile,
            @Field("visiting_reason") String visitingReason,
            @Field("vehicle_no") String vehicleNo,
            @Field("visitor_sub_type_id") String visitorSubTypeId,
            @Field("lng") String lng,
            @Field("gatekeeper_id") String gatekeeperId,
            @Field("language_id") String languageId
    );

    /**
     * Lists new visitors as NewUserVisitorResponce. The same access_blocks filter applies as in
     * the other list calls on this script.
     */
    @FormUrlEncoded
    @POST("user_in_visitor_list_controller.php")
    Observable<NewUserVisitorResponce> fetchNewVisitors(
            @Field("getNewVisitorListMulti") String getNewVisitorListMulti,
            @Field("society_id") String societyId,
            @Field("lng") String lng,
            @Field("my_id") String myId,
            @Field("language_id") String languageId,
            @Field("access_blocks") String accessBlocks
    );

    /**
     * Parses into MemberResponce from block_list_controller.php, while fetchMembersByBlock parses
     * into MemberResponse. The two classes differ by one letter and must not be swapped.
     */
    @FormUrlEncoded
    @POST("block_list_controller.php")
    Observable<MemberResponce> fetchAllMembers(
            @Field("getMembersAll") String getMembersAll,
            @Field("society_id") String societyId,
            @Field("lng") String lng,
            @Field("my_id") String myId,
            @Field("language_id") String languageId,
            @Field("access_blocks") String accessBlocks
    );

    /**
     * Lists daily visitors scoped by gatekeeper_id and access_blocks. Entries here are the
     * daily_visitor_id values the other daily-visitor calls take.
     */
    @FormUrlEncoded
    @POST("daily_visitor_controller.php")
    Observable<DailyVisitorResponce> fetchDailyVisitors(
            @Field("getDailyVisitorListNew") String getDailyVisitorListNew,
            @Field("society_id") String societyId,
            @Field("lng") String lng,
            @Field("gatekeeper_id") String gatekeeperId,
            @Field("language_id") String languageId,
            @Field("access_blocks") String accessBlocks
    );

    /**
     * The path names a .json resource, but the three fields are still sent as a url-encoded POST
     * body.
     */
    @FormUrlEncoded
    @POST("emoji_response.json")
    Observable<EmojiResponse> fetchEmojis(
            @Field("getEmoji") String getEmoji,
            @Field("lng") String lng,
            @Field("language_id") String languageId
    );

    /**
     * Same fields as the other three history queries; only the action key differs.
     */
    @FormUrlEncoded
    @POST("visitor_history_controller.php")
    Observable<StaffVisitorResponce> fetchVisitorHistoryVisitors(
            @Field("getNewVisitorHistoryVisitor") String getNewVisitorHistoryVisitor,
            @Field("society_id") String societyId,
            @Field("lng") String lng,
            @Field("start_date") String startDate,
            @Field("end_date") String endDate,
            @Field("my_id") String myId,
            @Field("language_id") String languageId,
            @Field("access_blocks") String accessBlocks
    );

    /**
     * Sends a visitor reminder identified by user_id and parent_visitor_id. The key text
     * SendVisitorRemainder is matched by the server as written.
     */
    @FormUrlEncoded
    @POST("user_in_visitor_list_controller.php")
    Observable<CommenResponce> sendVisitorReminder(
            @Field("SendVisitorRemainder") String SendVisitorRemainder,
            @Field("user_id") String userId,
            @Field("parent_visitor_id") String parentVisitorId,
            @Field("society_id") String societyId,
            @Field("gatekeeper_name") String gatekeeperName,
            @Field("lng") String lng,
            @Field("gatekeeper_id") String gatekeeperId,
            @Field("language_id") String languageId
    );

    /**
     * Resends the whole visitor detail set, including parking, vehicle and qrCode values. flg is a
     * String and flag is a boolean; they are separate form keys, and flag is always present
     * because it is primitive.
     */
    @FormUrlEncoded
    @POST("user_in_visitor_list_controller.php")
    Observable<CommenResponce> resendVisitorOtp(
            @Field("resendOtpExptVisitor") String resendOtpExptVisitor,
            @Field("visitor_id") String visitorId,
            @Field("society_id") String societyId,
            @Field("user_id") String userId,
            @Field("visitor_name") String visitorName,
            @Field("user_name") String userName,
            @Field("country_code") String countryCode,
            @Field("visitor_mobile") String visitorMobile,
            @Field("visitor_profile") String visitorProfile,
            @Field("number_of_visitor") String numberOfVisitor,
            @Field("visiting_reason") String visitingReason,
            @Field("flg") String flg,
            @Field("flag") boolean flag,
            @Field("parking_id") String parkingId,
            @Field("vehicle_no") String vehicleNo,
            @Field("vehicle_type") String vehicleType,
            @Field("lng") String lng,
            @Field("qrCode") String qrCode,
            @Field("language_id") String languageId
    );

    /**
     * Same fields and response class as fetchChatMembers; only the action key text differs, so the
     * server may return a different list for each.
     */
    @FormUrlEncoded
    @POST("chat_list_controller.php")
    Observable<ChatMemberListResponse> fetchChatMembersNew(
            @Field("getChatMemberListNew") String getChatMemberListNew,
            @Field("society_id") String societyId,
            @Field("lng") String lng,
            @Field("my_id") String myId,
            @Field("language_id") String languageId,
            @Field("access_blocks") String accessBlocks
    );

    /**
     * Deletes a daily visitor addressed by visitor_id. deleteDailyVisitor instead takes
     * daily_visitor_id together with unit_id.
     */
    @FormUrlEncoded
    @POST("daily_visitor_controller.php")
    Observable<CommenResponce> deleteDailyVisitorMain(
            @Field("deleteDailyVisitorMain") String deleteDailyVisitorMain,
            @Field("society_id") String societyId,
            @Field("visitor_id") String visitorId,
            @Field("gatekeeper_id") String gatekeeperId,
            @Field("lng") String lng,
            @Field("gatekeeper_name") String gatekeeperName,
            @Field("language_id") String languageId
    );

    /**
     * Lists events for the society. checkEventPass takes an event_id and allowEventPass takes a
     * pass_id, both on this script.
     */
    @FormUrlEncoded
    @POST("event_passes_controller.php")
    Observable<EventListResponce> fetchEventList(
            @Field("getEventList") String getEventList,
            @Field("society_id") String societyId,
            @Field("lng") String lng,
            @Field("gatekeeper_id") String gatekeeperId,
            @Field("language_id") String languageId
    );

    /**
     * The only filter here is the action key, along with lng and language_id. fetchStates narrows
     * the result by country_id.
     */
    @FormUrlEncoded
    @POST("location_controller_new.php")
    Observable<LocationResponse> fetchCountries(
            @Field("getCountries") String getCountries,
            @Field("lng") String lng,
            @Field("language_id") String languageId
    );

    /**
     * Narrows by country_id. The state ids it returns are what fetchCities takes.
     */
    @FormUrlEncoded
    @POST("location_controller_new.php")
    Observable<LocationResponse> fetchStates(
            @Field("getState") String getState,
            @Field("country_id") String countryId,
            @Field("lng") String lng,
            @Field("language_id") String languageId
    );

    /**
     * Narrows by state_id. fetchSocieties takes the same kinds of id, plus city_id.
     */
    @FormUrlEncoded
    @POST("location_controller_new.php")
    Observable<LocationResponse> fetchCities(
            @Field("getCity") String getCity,
            @Field("state_id") String stateId,
            @Field("lng") String lng,
            @Field("language_id") String languageId
    );

    /**
     * Posts to parking_list_controller.php and parses into GetParkingResponce.
     * fetchVisitorParkingList uses a different script and the ParkingListResponce class.
     */
    @FormUrlEncoded
    @POST("parking_list_controller.php")
    Observable<GetParkingResponce> fetchParkingList(
            @Field("getParkingList") String getParkingList,
            @Field("society_id") String societyId,
            @Field("lng") String lng,
            @Field("my_id") String myId,
            @Field("language_id") String languageId
    );

    /**
     * view_parking_list_controller.php also serves fetchMembersNew and fetchParkingData, and all
     * three parse into ParkingListResponce.
     */
    @FormUrlEncoded
    @POST("view_parking_list_controller.php")
    Observable<ParkingListResponce> fetchVisitorParkingList(
            @Field("getVisitorParkingList") String getVisitorParkingList,
            @Field("society_id") String societyId,
            @Field("lng") String lng,
            @Field("my_id") String myId,
            @Field("language_id") String languageId
    );

    /**
     * Removes a visitor_id on user_in_visitor_list_controller.php. Every subscription sends the
     * delete again.
     */
    @FormUrlEncoded
    @POST("user_in_visitor_list_controller.php")
    Observable<CommenResponce> deleteVisitorPermanently(
            @Field("deleteVisitorPermanet") String deleteVisitorPermanet,
            @Field("visitor_id") String visitorId,
            @Field("society_id") String societyId,
            @Field("lng") String lng,
            @Field("gatekeeper_id") String gatekeeperId,
            @Field("language_id") String languageId
    );

    /**
     * Sends no society_id or language_id. The request has two keys, version_app and getVersion,
     * and hash_key is passed through unchanged as a form value.
     */
    @FormUrlEncoded
    @POST("version_controller.php")
    Observable<VersionResponce> fetchAppVersion(
            @Field("version_app") String versionApp,
            @Field("getVersion") String getVersion,
            @Field("lng") String lng,
            @Field("hash_key") String hashKey
    );

    /**
     * Looks up support contact details by country_id only. No society or user is sent.
     */
    @FormUrlEncoded
    @POST("contact_fincasysteam_controller.php")
    Observable<ContactResponse> fetchSupportContact(
            @Field("suppoetPrestigeGatekeeper") String suppoetPrestigeGatekeeper,
            @Field("lng") String lng,
            @Field("country_id") String countryId,
            @Field("language_id") String languageId
    );

    /**
     * Same fields as the other three history queries; only the action key differs.
     */
    @FormUrlEncoded
    @POST("visitor_history_controller.php")
    Observable<StaffVisitorResponce> fetchStaffVisitorHistory(
            @Field("getNewVisitorHistoryStaff") String getNewVisitorHistoryStaff,
            @Field("society_id") String societyId,
            @Field("lng") String lng,
            @Field("start_date") String startDate,
            @Field("end_date") String endDate,
            @Field("my_id") String myId,
            @Field("language_id") String languageId,
            @Field("access_blocks") String accessBlocks
    );

    /**
     * Shares its script, fields and StaffVisitorResponce class with fetchExVisitors. The action
     * key alone selects the list.
     */
    @FormUrlEncoded
    @POST("user_in_visitor_list_controller.php")
    Observable<StaffVisitorResponce> fetchStaffList(
            @Field("getStaffList") String getStaffList,
            @Field("society_id") String societyId,
            @Field("lng") String lng,
            @Field("my_id") String myId,
            @Field("language_id") String languageId,
            @Field("access_blocks") String accessBlocks
    );

    /**
     * Same shape as fetchChatMembersNew, with a different action key.
     */
    @FormUrlEncoded
    @POST("chat_list_controller.php")
    Observable<ChatMemberListResponse> fetchChatMembers(
            @Field("getChatMemberList") String getChatMemberList,
            @Field("society_id") String societyId,
            @Field("lng") String lng,
            @Field("my_id") String myId,
            @Field("language_id") String languageId,
            @Field("access_blocks") String accessBlocks
    );

    /**
     * The largest visitor form. It carries both a language key and language_id, plus flag and
     * isReinvite as always-sent primitives. visitor_profile_photo and visitor_profile_photo_name
     * are String fields, not file parts. addNewVisitorCabDelivery shares the script but sends
     * user_name and profile_img_name and has no expected_type, isReinvite, gatekeeper_name or
     * visiting_reason.
     */
    @FormUrlEncoded
    @POST("user_in_visitor_list_controller.php")
    Observable<CommenResponce> addNewVisitorGuest(
            @Field("language") String language,
            @Field("addNewVisitorGuest") String addNewVisitorGuest,
            @Field("visitor_sub_type_id") String visitorSubTypeId,
            @Field("society_id") String societyId,
            @Field("floor_id") String floorId,
            @Field("block_id") String blockId,
            @Field("unit_id") String unitId,
            @Field("block_unit_name") String blockUnitName,
            @Field("user_id") String userId,
            @Field("emp_id") String empId,
            @Field("visitor_name") String visitorName,
            @Field("country_code") String countryCode,
            @Field("visitor_mobile") String visitorMobile,
            @Field("expected_type") String expectedType,
            @Field("number_of_visitor") String numberOfVisitor,
            @Field("visitor_profile_photo") String visitorProfilePhoto,
            @Field("visitor_profile_photo_name") String visitorProfilePhotoName,
            @Field("flag") boolean flag,
            @Field("isReinvite") boolean isReinvite,
            @Field("parking_id") String parkingId,
            @Field("vehicle_no") String vehicleNo,
            @Field("vehicle_type") String vehicleType,
            @Field("gatekeeper_name") String gatekeeperName,
            @Field("qrCode") String qrCode,
            @Field("visitor_type") String visitorType,
            @Field("lng") String lng,
            @Field("visiting_reason") String visitingReason,
            @Field("visit_from") String visitFrom,
            @Field("language_id") String languageId
    );

    /**
     * Looks up earlier visits by visitor_mobile and visitor_type, scoped by both gatekeeper_id and
     * my_id.
     */
    @FormUrlEncoded
    @POST("user_in_visitor_list_controller.php")
    Observable<PrevVisitorResponse> fetchPreviousVisitors(
            @Field("getPrvData") String getPrvData,
            @Field("society_id") String societyId,
            @Field("visitor_type") String visitorType,
            @Field("visitor_mobile") String visitorMobile,
            @Field("gatekeeper_id") String gatekeeperId,
            @Field("my_id") String myId,
            @Field("lng") String lng,
            @Field("language_id") String languageId,
            @Field("access_blocks") String accessBlocks
    );

    /**
     * Checks passes for one event_id, returning PassCountResponce. allowEventPass then acts on a
     * single pass_id.
     */
    @FormUrlEncoded
    @POST("event_passes_controller.php")
    Observable<PassCountResponce> checkEventPass(
            @Field("checkEventPass") String checkEventPass,
            @Field("society_id") String societyId,
            @Field("event_id") String eventId,
            @Field("lng") String lng,
            @Field("gatekeeper_id") String gatekeeperId,
            @Field("language_id") String languageId
    );

    /**
     * Cab or delivery variant of addNewVisitorGuest on the same script. flag is always sent.
     * Location keys floor_id, block_id and unit_id are sent as separate strings with
     * block_unit_name.
     */
    @FormUrlEncoded
    @POST("user_in_visitor_list_controller.php")
    Observable<CommenResponce> addNewVisitorCabDelivery(
            @Field("addNewVisitorCabDelivery") String addNewVisitorCabDelivery,
            @Field("society_id") String societyId,
            @Field("visitor_sub_type_id") String visitorSubTypeId,
            @Field("floor_id") String floorId,
            @Field("block_id") String blockId,
            @Field("unit_id") String unitId,
            @Field("block_unit_name") String blockUnitName,
            @Field("user_id") String userId,
            @Field("emp_id") String empId,
            @Field("visitor_name") String visitorName,
            @Field("country_code") String countryCode,
            @Field("visitor_mobile") String visitorMobile,
            @Field("number_of_visitor") String numberOfVisitor,
            @Field("visitor_profile_photo") String visitorProfilePhoto,
            @Field("flag") boolean flag,
            @Field("parking_id") String parkingId,
            @Field("vehicle_no") String vehicleNo,
            @Field("vehicle_type") String vehicleType,
            @Field("user_name") String userName,
            @Field("qrCode") String qrCode,
            @Field("visitor_type") String visitorType,
            @Field("lng") String lng,
            @Field("profile_img_name") String profileImgName,
            @Field("visit_from") String visitFrom,
            @Field("language_id") String languageId
    );

    /**
     * Returns the ParcelResponse for one parcel_collect_master_id. The list form of this response
     * comes from fetchParcelList.
     */
    @FormUrlEncoded
    @POST("parcel_controller.php")
    Observable<ParcelResponse> fetchParcelDetails(
            @Field("getParcelDetails") String getParcelDetails,
            @Field("society_id") String societyId,
            @Field("gatekeeper_id") String gatekeeperId,
            @Field("lng") String lng,
            @Field("parcel_collect_master_id") String parcelCollectMasterId,
            @Field("language_id") String languageId
    );

    /**
     * Lets a visitor out, identified by visitor_id and parent_visitor_id. out_with_mask is
     * primitive and always present.
     */
    @FormUrlEncoded
    @POST("allow_exit_controller.php")
    Observable<CommenResponce> allowVisitorExit(
            @Field("allowExitNewVisitorMulti") String allowExitNewVisitorMulti,
            @Field("visitor_id") String visitorId,
            @Field("parent_visitor_id") String parentVisitorId,
            @Field("society_id") String societyId,
            @Field("user_id") String userId,
            @Field("visitor_name") String visitorName,
            @Field("gatekeeper_id") String gatekeeperId,
            @Field("gatekeeper_name") String gatekeeperName,
            @Field("visitor_mobile") String visitorMobile,
            @Field("out_temperature") String outTemperature,
            @Field("lng") String lng,
            @Field("out_with_mask") boolean outWithMask,
            @Field("language_id") String languageId
    );

    /**
     * Uses the action key allowEntryExVisitor, as does allowNewVisitorEntryWithType. The server
     * tells the two apart only by which other keys arrive. This one adds number_of_visitor, flg,
     * flag and the parking fields.
     */
    @FormUrlEncoded
    @POST("allow_entry_controller.php")
    Observable<CommenResponce> allowExVisitorEntry(
            @Field("allowEntryExVisitor") String allowEntryExVisitor,
            @Field("visitor_id") String visitorId,
            @Field("society_id") String societyId,
            @Field("user_id") String userId,
            @Field("visitor_name") String visitorName,
            @Field("country_code") String countryCode,
            @Field("visitor_mobile") String visitorMobile,
            @Field("visitor_profile") String visitorProfile,
            @Field("number_of_visitor") String numberOfVisitor,
            @Field("visiting_reason") String visitingReason,
            @Field("flg") String flg,
            @Field("flag") boolean flag,
            @Field("parking_id") String parkingId,
            @Field("vehicle_no") String vehicleNo,
            @Field("vehicle_type") String vehicleType,
            @Field("qrCode") String qrCode,
            @Field("gatekeeper_name") String gatekeeperName,
            @Field("gatekeeper_id") String gatekeeperId,
            @Field("in_temperature") String inTemperature,
            @Field("lng") String lng,
            @Field("in_with_mask") boolean inWithMask,
            @Field("language_id") String languageId
    );

    /**
     * Three optional file parts; each one left null is skipped. The emp_profile_old and
     * emp_id_proof_old text parts accompany them. user_id_remove is a separate part from user_id,
     * and this call carries both emp_id and gatekeeper_id, which addNewResource lacks.
     */
    @Multipart
    @POST("building_resource_controller.php")
    Observable<CommenResponce> editResource(
            @Part("editResource") RequestBody editResource,
            @Part("emp_id") RequestBody empId,
            @Part("society_id") RequestBody societyId,
            @Part("country_code") RequestBody countryCode,
            @Part("emp_mobile") RequestBody empMobile,
            @Part("emp_type") RequestBody empType,
            @Part("emp_type_id") RequestBody empTypeId,
            @Part("emp_name") RequestBody empName,
            @Part MultipartBody.Part empProfile,
            @Part MultipartBody.Part empIdProof,
            @Part MultipartBody.Part empIdProof1,
            @Part("emp_profile_old") RequestBody empProfileOld,
            @Part("emp_id_proof_old") RequestBody empIdProofOld,
            @Part("emp_id_proof_old1") RequestBody empIdProofOld1,
            @Part("emp_address") RequestBody empAddress,
            @Part("user_id") RequestBody userId,
            @Part("my_id") RequestBody myId,
            @Part("gatekeeper_id") RequestBody gatekeeperId,
            @Part("gatekeeper_name") RequestBody gatekeeperName,
            @Part("lng") RequestBody lng,
            @Part("user_id_remove") RequestBody userIdRemove,
            @Part("language_id") RequestBody languageId
    );


    /**
     * Removes one unit_id from a daily_visitor_id, unlike deleteDailyVisitorMain, which takes
     * visitor_id alone.
     */
    @FormUrlEncoded
    @POST("daily_visitor_controller.php")
    Observable<CommenResponce> deleteDailyVisitor(
            @Field("deleteDailyVisitor") String deleteDailyVisitor,
            @Field("society_id") String societyId,

            @Field("daily_visitor_id") String dailyVisitorId,
            @Field("unit_id") String unitId,
            @Field("gatekeeper_id") String gatekeeperId,
            @Field("lng") String lng,
            @Field("gatekeeper_name") String gatekeeperName,
            @Field("language_id") String languageId
    );

    /**
     * Deletes a resource by emp_id on building_resource_controller.php. Every subscription resends
     * the delete.
     */
    @FormUrlEncoded
    @POST("building_resource_controller.php")
    Observable<CommenResponce> deleteResource(
            @Field("deleteResource") String deleteResource,
            @Field("society_id") String societyId,
            @Field("emp_id") String empId,
            @Field("my_id") String myId,
            @Field("lng") String lng,
            @Field("gatekeeper_name") String gatekeeperName,
            @Field("language_id") String languageId
    );

    /**
     * Returns blocks filtered by access_blocks. fetchMembersByBlock takes one block_id at a time
     * on the same script.
     */
    @FormUrlEncoded
    @POST("view_member_list_controller.php")
    Observable<BlockResponse> fetchBlocks(
            @Field("getBlocks") String getBlocks,
            @Field("society_id") String societyId,
            @Field("my_id") String myId,
            @Field("language_id") String languageId,
            @Field("access_blocks") String accessBlocks
    );

    /**
     * Takes one block_id and no access_blocks, so the filtering comes from the block chosen.
     */
    @FormUrlEncoded
    @POST("view_member_list_controller.php")
    Observable<MemberResponse> fetchMembersByBlock(
            @Field("getMembersBlockWise") String getMembersBlockWise,
            @Field("society_id") String societyId,
            @Field("my_id") String myId,
            @Field("block_id") String blockId,
            @Field("language_id") String languageId
    );

    /**
     * Narrows members by unit_id, block_id, floor_id, unit_type and user_type on
     * fast_data_controller.php, the script that also serves fetchAllDetails. It sends no lng.
     */
    @FormUrlEncoded
    @POST("fast_data_controller.php")
    Observable<UnitMemberResponse> fetchUnitMembers(
            @Field("getMembers") String getMembers,
            @Field("society_id") String societyId,
            @Field("unit_id") String unitId,
            @Field("block_id") String blockId,
            @Field("floor_id") String floorId,
            @Field("unit_type") String unitType,
            @Field("user_type") String userType,
            @Field("language_id") String languageId
    );

    /**
     * Posts to gatekeeper_login_controller.php, a script no other method uses, identified by
     * emp_id only. No token is sent.
     */
    @FormUrlEncoded
    @POST("gatekeeper_login_controller.php")
    Observable<CommenResponce> logoutGatekeeper(
            @Field("user_logout") String userLogout,
            @Field("lng") String lng,
            @Field("emp_id") String empId,
            @Field("language_id") String languageId
    );

    /**
     * Fetches a single visitor_id as ReminderListResponse. Unlike most calls, it sends no
     * language_id and no access_blocks.
     */
    @FormUrlEncoded
    @POST("user_in_visitor_list_controller.php")
    Observable<ReminderListResponse> fetchVisitorById(
            @Field("getNewVisitorListSingle") String getNewVisitorListSingle,
            @Field("society_id") String societyId,
            @Field("visitor_id") String visitorId,
            @Field("lng") String lng,
            @Field("gatekeeper_id") String gatekeeperId
    );

    /**
     * The only call to user_out_visitor_list_controller.php. It uses the common list filters and
     * parses into StaffVisitorResponce.
     */
    @FormUrlEncoded
    @POST("user_out_visitor_list_controller.php")
    Observable<StaffVisitorResponce> fetchOutVisitors(
            @Field("getVisitorOutListNew") String getVisitorOutListNew,
            @Field("society_id") String societyId,
            @Field("lng") String lng,
            @Field("my_id") String myId,
            @Field("language_id") String languageId,
            @Field("access_blocks") String accessBlocks
    );

    /**
     * Returns the employee types for the society from building_resource_controller.php as
     * EmployeeTypeResponse.
     */
    @FormUrlEncoded
    @POST("building_resource_controller.php")
    Observable<EmployeeTypeResponse> fetchEmployeeTypes(
            @Field("getEmployeeType") String getEmployeeType,
            @Field("society_id") String societyId,
            @Field("lng") String lng,
            @Field("my_id") String myId,
            @Field("language_id") String languageId
    );

    /**
     * Identifies the guard by employee_id, where the delete calls use emp_id or gatekeeper_id.
     * read is a String filter value.
     */
    @FormUrlEncoded
    @POST("get_notification.php")
    Observable<NotificationResponce> fetchNotifications(
            @Field("getNotification") String getNotification,
            @Field("employee_id") String employeeId,
            @Field("read") String read,
            @Field("lng") String lng,
            @Field("society_id") String societyId,
            @Field("language_id") String languageId
    );

    /**
     * Same fields as the other three history queries; only the action key differs.
     */
    @FormUrlEncoded
    @POST("visitor_history_controller.php")
    Observable<StaffVisitorResponce> fetchCommonVisitorHistory(
            @Field("getNewVisitorHistoryCommon") String getNewVisitorHistoryCommon,
            @Field("society_id") String societyId,
            @Field("lng") String lng,
            @Field("start_date") String startDate,
            @Field("end_date") String endDate,
            @Field("my_id") String myId,
            @Field("language_id") String languageId,
            @Field("access_blocks") String accessBlocks
    );

    /**
     * Posts to user_in_visitor_list_controller.php but parses the same ChatMemberListResponse as
     * the two chat-member lists. The request has no key beyond the common list filters.
     */
    @FormUrlEncoded
    @POST("user_in_visitor_list_controller.php")
    Observable<ChatMemberListResponse> searchMembers(
            @Field("getMemberSeach") String getMemberSeach,
            @Field("society_id") String societyId,
            @Field("lng") String lng,
            @Field("my_id") String myId,
            @Field("language_id") String languageId,
            @Field("access_blocks") String accessBlocks
    );

    /**
     * Admits one pass_id for the society.
     */
    @FormUrlEncoded
    @POST("event_passes_controller.php")
    Observable<CommenResponce> allowEventPass(
            @Field("passAllow") String passAllow,
            @Field("pass_id") String passId,
            @Field("society_id") String societyId,
            @Field("lng") String lng,
            @Field("gatekeeper_id") String gatekeeperId,
            @Field("language_id") String languageId
    );

    /**
     * Lists building resources as BuildingResourceResponse. The emp_id values used by the resource
     * calls refer to these entries.
     */
    @FormUrlEncoded
    @POST("building_resource_controller.php")
    Observable<BuildingResourceResponse> fetchBuildingResources(
            @Field("getBuildingResource") String getBuildingResource,
            @Field("society_id") String societyId,
            @Field("lng") String lng,
            @Field("my_id") String myId,
            @Field("language_id") String languageId
    );

    /**
     * Uses the parking view script and parses into ParkingListResponce even though the action key
     * names members.
     */
    @FormUrlEncoded
    @POST("view_parking_list_controller.php")
    Observable<ParkingListResponce> fetchMembersNew(
            @Field("getMembersNew") String getMembersNew,
            @Field("society_id") String societyId,
            @Field("lng") String lng,
            @Field("my_id") String myId,
            @Field("language_id") String languageId,
            @Field("access_blocks") String accessBlocks
    );

    /**
     * Returns AllResponse for user_id from fast_data_controller.php, scoped by my_id and
     * access_blocks.
     */
    @FormUrlEncoded
    @POST("fast_data_controller.php")
    Observable<AllResponse> fetchAllDetails(
            @Field("getAllDetails") String getAllDetails,
            @Field("society_id") String societyId,
            @Field("user_id") String userId,
            @Field("my_id") String myId,
            @Field("language_id") String languageId,
            @Field("access_blocks") String accessBlocks
    );

    /**
     * The sender key is spelled userId, in camel case, next to the snake-case sent_to. The server
     * matches each spelling as written.
     */
    @FormUrlEncoded
    @POST("chat_controller.php")
    Observable<CommenResponce> markMessagesRead(
            @Field("readMyMessage") String readMyMessage,
            @Field("userId") String userId,
            @Field("sent_to") String sentTo,
            @Field("lng") String lng,
            @Field("society_id") String societyId,
            @Field("language_id") String languageId
    );

    /**
     * Clears notifications by emp_id alone. deleteNotification removes one guard_notification_id
     * instead.
     */
    @FormUrlEncoded
    @POST("get_notification.php")
    Observable<CommenResponce> deleteAllNotifications(
            @Field("DeleteUserNotificationAll") String deleteUserNotificationAll,
            @Field("lng") String lng,
            @Field("emp_id") String empId,
            @Field("language_id") String languageId
    );

    /**
     * Searches history by search_value and type. It sends no start_date or end_date, unlike the
     * four dated history queries.
     */
    @FormUrlEncoded
    @POST("visitor_history_controller.php")
    Observable<StaffVisitorResponce> searchVisitorHistoryGroup(
            @Field("getNewVisitorHistoryGroupWiseSearch") String getNewVisitorHistoryGroupWiseSearch,
            @Field("society_id") String societyId,
            @Field("search_value") String searchValue,
            @Field("type") String type,
            @Field("lng") String lng,
            @Field("my_id") String myId,
            @Field("language_id") String languageId,
            @Field("access_blocks") String accessBlocks
    );

    /**
     * Admits a staff member by emp_id. flg is a String key and in_with_mask is always sent.
     */
    @FormUrlEncoded
    @POST("allow_entry_controller.php")
    Observable<CommenResponce> allowStaffEntry(
            @Field("allowEntryStaff") String allowEntryStaff,
            @Field("emp_id") String empId,
            @Field("society_id") String societyId,
            @Field("flg") String flg,
            @Field("gatekeeper_id") String gatekeeperId,
            @Field("gatekeeper_name") String gatekeeperName,
            @Field("in_temperature") String inTemperature,
            @Field("lng") String lng,
            @Field("in_with_mask") boolean inWithMask,
            @Field("language_id") String languageId
    );

    /**
     * Re-requests a child_security_id decision for user_id. child_name goes along as a plain
     * value.
     */
    @FormUrlEncoded
    @POST("child_security_controller.php")
    Observable<CommenResponce> reAskChildSecurity(
            @Field("reAsk") String reAsk,
            @Field("society_id") String societyId,
            @Field("child_security_id") String childSecurityId,
            @Field("emp_id") String empId,
            @Field("gatekeeper_name") String gatekeeperName,
            @Field("child_name") String childName,
            @Field("lng") String lng,
            @Field("user_id") String userId,
            @Field("language_id") String languageId
    );

    /**
     * Sends only the action key and country_id, with no lng or language_id, so it does not depend
     * on a language already being chosen.
     */
    @FormUrlEncoded
    @POST("language_controller.php")
    Observable<LanguageResponse> fetchLanguages(
            @Field("getLanguageNew") String getLanguageNew,
            @Field("country_id") String countryId
    );

    /**
     * The response type is Object, so the shape emitted depends entirely on the converter, and
     * callers must cast or inspect it themselves.
     */
    @FormUrlEncoded
    @POST("language_controller.php")
    Observable<Object> fetchLanguageValues(
            @Field("getLanguageValuesGatekeeper") String getLanguageValuesGatekeeper,
            @Field("language_id") String languageId
    );

    /**
     * Sends user_id and userId as two distinct keys, the second taken from chatUserId, plus isRead
     * and sentTo as Strings.
     */
    @FormUrlEncoded
    @POST("chat_controller.php")
    Observable<ChatResponce> fetchPrivateChat(
            @Field("getPrvChat") String getPrvChat,
            @Field("user_id") String userId,
            @Field("society_id") String societyId,
            @Field("userId") String chatUserId,
            @Field("isRead") String isRead,
            @Field("lng") String lng,
            @Field("sentTo") String sentTo,
            @Field("language_id") String languageId
    );

    /**
     * Deletes by chat_id and gatekeeper_id, without society_id.
     */
    @FormUrlEncoded
    @POST("chat_controller.php")
    Observable<CommenResponce> deleteChat(
            @Field("getdelChat") String getdelChat,
            @Field("chat_id") String chatId,
            @Field("lng") String lng,
            @Field("gatekeeper_id") String gatekeeperId,
            @Field("language_id") String languageId
    );

    /**
     * Lists preset SOS entries as Sos_Event_Response from gatekeeper_sos_controller.php. The same
     * script also serves fetchVisitorTypes and both SOS posts.
     */
    @FormUrlEncoded
    @POST("gatekeeper_sos_controller.php")
    Observable<Sos_Event_Response> fetchPreSosList(
            @Field("getPreSOSList") String getPreSOSList,
            @Field("society_id") String societyId,
            @Field("lng") String lng,
            @Field("gatekeeper_id") String gatekeeperId,
            @Field("language_id") String languageId,
            @Field("access_blocks") String accessBlocks
    );

    /**
     * Reports the device brand, os_version and packClass for emp_id to
     * lock_package_controller.php, a script no other method uses.
     */
    @FormUrlEncoded
    @POST("lock_package_controller.php")
    Observable<CommenResponce> addLockPackage(
            @Field("addPack") String addPack,
            @Field("society_id") String societyId,
            @Field("emp_id") String empId,
            @Field("emp_name") String empName,
            @Field("emp_mobile") String empMobile,
            @Field("brand") String brand,
            @Field("os_version") String osVersion,
            @Field("packClass") String packClass,
            @Field("language_id") String languageId
    );

    /**
     * OTP branch of the login. It sends emp_password, emp_token and otp with the mobile number,
     * and is_firebase is always present. It returns the LoginResponce that loginGatekeeper does
     * not.
     */
    @FormUrlEncoded
    @POST("otp_controller.php")
    Observable<LoginResponce> verifyGatekeeperOtp(
            @Field("gatekeeper_verify") String gatekeeperVerify,
            @Field("country_code") String countryCode,
            @Field("emp_mobile") String empMobile,
            @Field("emp_password") String empPassword,
            @Field("emp_token") String empToken,
            @Field("society_id") String societyId,
            @Field("lng") String lng,
            @Field("is_firebase") boolean isFirebase,
            @Field("otp") String otp,
            @Field("language_id") String languageId
    );

    /**
     * Mpin branch of the login, also returning LoginResponce. It has no otp, emp_password or
     * is_firebase, and gatekeeper_name is its last key.
     */
    @FormUrlEncoded
    @POST("otp_controller.php")
    Observable<LoginResponce> verifyGatekeeperMpin(
            @Field("gatekeeper_verify_mpin") String gatekeeperVerifyMpin,
            @Field("society_id") String societyId,
            @Field("emp_token") String empToken,
            @Field("emp_mobile") String empMobile,
            @Field("country_code") String countryCode,
            @Field("lng") String lng,
            @Field("mpin") String mpin,
            @Field("language_id") String languageId,
            @Field("gatekeeper_name") String gatekeeperName
    );

    /**
     * Filters the child security list by emp_id, user_id and a filter_date string whose format is
     * set by the server.
     */
    @FormUrlEncoded
    @POST("child_security_controller.php")
    Observable<ChildSecurityResponse> fetchChildSecurityList(
            @Field("getChildSecurityList") String getChildSecurityList,
            @Field("society_id") String societyId,
            @Field("emp_id") String empId,
            @Field("user_id") String userId,
            @Field("lng") String lng,
            @Field("access_blocks") String accessBlocks,
            @Field("filter_date") String filterDate,
            @Field("language_id") String languageId
    );

    /**
     * Creates a resource with up to three optional file parts; each null one is skipped. It lacks
     * emp_id, the old-file parts, gatekeeper_id and user_id_remove, which editResource carries.
     */
    @Multipart
    @POST("building_resource_controller.php")
    Observable<CommenResponce> addNewResource(
            @Part("addNewResource") RequestBody addNewResource,
            @Part("society_id") RequestBody societyId,
            @Part("country_code") RequestBody countryCode,
            @Part("emp_mobile") RequestBody empMobile,
            @Part("emp_type") RequestBody empType,
            @Part("emp_type_id") RequestBody empTypeId,
            @Part("emp_name") RequestBody empName,
            @Part MultipartBody.Part empProfile,
            @Part MultipartBody.Part empIdProof,
            @Part MultipartBody.Part empIdProof1,
            @Part("emp_address") RequestBody empAddress,
            @Part("user_id") RequestBody userId,
            @Part("my_id") RequestBody myId,
            @Part("lng") RequestBody lng,
            @Part("gatekeeper_name") RequestBody gatekeeperName,
            @Part("language_id") RequestBody languageId
    );

    /**
     * Sends both a language key and language_id, together with lng.
     */
    @FormUrlEncoded
    @POST("guard_video_controller.php")
    Observable<VideoResponse> fetchGuardVideo(
            @Field("get_guard_video") String getGuardVideo,
            @Field("lng") String lng,
            @Field("language") String language,
            @Field("language_id") String languageId
    );

    /**
     * Returns ChildPlaceResponse for one user_id and unit_id, with no lng.
     */
    @FormUrlEncoded
    @POST("child_security_controller.php")
    Observable<ChildPlaceResponse> fetchChildAllowTypes(
            @Field("getChildAllowType") String getChildAllowType,
            @Field("society_id") String societyId,
            @Field("user_id") String userId,
            @Field("unit_id") String unitId,
            @Field("language_id") String languageId
    );

    /**
     * Same fields as allowChildExit; only the action key decides the direction.
     */
    @FormUrlEncoded
    @POST("child_security_controller.php")
    Observable<CommenResponce> allowChildInside(
            @Field("allowChildInside") String allowChildInside,
            @Field("society_id") String societyId,
            @Field("child_security_id") String childSecurityId,
            @Field("user_id") String userId,
            @Field("gatekeeper_name") String gatekeeperName,
            @Field("emp_id") String empId,
            @Field("lng") String lng,
            @Field("child_name") String childName,
            @Field("language_id") String languageId
    );

    /**
     * Shares the allowOut key with allowUserOut and adds floor_id. in_out_status is a String
     * chosen by the caller.
     */
    @FormUrlEncoded
    @POST("allow_entry_user.php")
    Observable<CommenResponce> allowUserOutByFloor(
            @Field("allowOut") String allowOut,
            @Field("society_id") String societyId,
            @Field("user_id") String userId,
            @Field("block_id") String blockId,
            @Field("floor_id") String floorId,
            @Field("unit_id") String unitId,
            @Field("in_out_status") String inOutStatus,
            @Field("gatekeeper_id") String gatekeeperId,
            @Field("lng") String lng,
            @Field("gatekeeper_name") String gatekeeperName,
            @Field("language_id") String languageId
    );

    /**
     * Deletes a child_security_id, identifying the guard by emp_id.
     */
    @FormUrlEncoded
    @POST("child_security_controller.php")
    Observable<CommenResponce> deleteChildSecurity(
            @Field("deleteChildSecurity") String deleteChildSecurity,
            @Field("society_id") String societyId,
            @Field("child_security_id") String childSecurityId,
            @Field("lng") String lng,
            @Field("emp_id") String empId,
            @Field("language_id") String languageId
    );

    /**
     * Same fields as allowChildInside; only the action key differs.
     */
    @FormUrlEncoded
    @POST("child_security_controller.php")
    Observable<CommenResponce> allowChildExit(
            @Field("allowChildExit") String allowChildExit,
            @Field("society_id") String societyId,
            @Field("child_security_id") String childSecurityId,
            @Field("user_id") String userId,
            @Field("gatekeeper_name") String gatekeeperName,
            @Field("emp_id") String empId,
            @Field("lng") String lng,
            @Field("child_name") String childName,
            @Field("language_id") String languageId
    );

    /**
     * Deletes a lost_found_master_id, with my_id as the requester.
     */
    @FormUrlEncoded
    @POST("lost_found_controller_gatekeeper.php")
    Observable<CommenResponce> deleteLostFound(
            @Field("deleteLostFound") String deleteLostFound,
            @Field("society_id") String societyId,
            @Field("lost_found_master_id") String lostFoundMasterId,
            @Field("lng") String lng,
            @Field("my_id") String myId,
            @Field("language_id") String languageId
    );

    /**
     * Admits a new visitor and carries the otp the visitor presents. in_with_mask is always sent.
     */
    @FormUrlEncoded
    @POST("allow_entry_controller.php")
    Observable<CommenResponce> allowNewVisitorEntry(
            @Field("allowEntryNewVisitorMulti") String allowEntryNewVisitorMulti,
            @Field("visitor_mobile") String visitorMobile,
            @Field("visitor_id") String visitorId,
            @Field("parent_visitor_id") String parentVisitorId,
            @Field("society_id") String societyId,
            @Field("user_id") String userId,
            @Field("visitor_name") String visitorName,
            @Field("gatekeeper_name") String gatekeeperName,
            @Field("gatekeeper_id") String gatekeeperId,
            @Field("in_temperature") String inTemperature,
            @Field("otp") String otp,
            @Field("lng") String lng,
            @Field("in_with_mask") boolean inWithMask,
            @Field("language_id") String languageId
    );

    /**
     * Sends the same action key as allowExVisitorEntry. It adds visitor_sub_type_id, visitor_type
     * and vehicle_no, and omits number_of_visitor, flg, flag and the parking fields.
     */
    @FormUrlEncoded
    @POST("allow_entry_controller.php")
    Observable<CommenResponce> allowNewVisitorEntryWithType(
            @Field("allowEntryExVisitor") String allowEntryExVisitor,
            @Field("user_id") String userId,
            @Field("visitor_sub_type_id") String visitorSubTypeId,
            @Field("visitor_id") String visitorId,
            @Field("visitor_name") String visitorName,
            @Field("visitor_type") String visitorType,
            @Field("country_code") String countryCode,
            @Field("visitor_mobile") String visitorMobile,
            @Field("vehicle_no") String vehicleNo,
            @Field("society_id") String societyId,
            @Field("visitor_profile") String visitorProfile,
            @Field("gatekeeper_name") String gatekeeperName,
            @Field("gatekeeper_id") String gatekeeperId,
            @Field("in_temperature") String inTemperature,
            @Field("lng") String lng,
            @Field("in_with_mask") boolean inWithMask,
            @Field("language_id") String languageId
    );

    /**
     * Lists visitor types from the SOS script, scoped by society_id, country_id and gatekeeper_id.
     */
    @FormUrlEncoded
    @POST("gatekeeper_sos_controller.php")
    Observable<Visitor_Type_Response> fetchVisitorTypes(
            @Field("getVisitorTypeList") String getVisitorTypeList,
            @Field("society_id") String societyId,
            @Field("lng") String lng,
            @Field("country_id") String countryId,
            @Field("gatekeeper_id") String gatekeeperId,
            @Field("language_id") String languageId
    );

    /**
     * Deletes one guard_notification_id, with gatekeeper_id as the requester.
     */
    @FormUrlEncoded
    @POST("get_notification.php")
    Observable<CommenResponce> deleteNotification(
            @Field("DeleteUserNotification") String deleteUserNotification,
            @Field("guard_notification_id") String guardNotificationId,
            @Field("lng") String lng,
            @Field("gatekeeper_id") String gatekeeperId,
            @Field("language_id") String languageId
    );

    /**
     * Same as allowUserOutByFloor without floor_id. in_out_status decides the direction.
     */
    @FormUrlEncoded
    @POST("allow_entry_user.php")
    Observable<CommenResponce> allowUserOut(
            @Field("allowOut") String allowOut,
            @Field("society_id") String societyId,
            @Field("user_id") String userId,
            @Field("block_id") String blockId,
            @Field("unit_id") String unitId,
            @Field("in_out_status") String inOutStatus,
            @Field("gatekeeper_id") String gatekeeperId,
            @Field("lng") String lng,
            @Field("gatekeeper_name") String gatekeeperName,
            @Field("language_id") String languageId
    );

    /**
     * Wider than addCustomSos. It adds sos_for_new, sos_unit, minimumMin and blocks_ids and sends
     * no lng part. A null sosImageFile is skipped.
     */
    @Multipart
    @POST("gatekeeper_sos_controller.php")
    Observable<CommenResponce> addGlobalSos(
            @Part("addGlobleSOS") RequestBody addGlobleSOS,
            @Part("society_id") RequestBody societyId,
            @Part("sos_title") RequestBody sosTitle,
            @Part("sos_type") RequestBody sosType,
            @Part("sos_status") RequestBody sosStatus,
            @Part("sos_for") RequestBody sosFor,
            @Part("sos_for_new") RequestBody sosForNew,
            @Part("sos_by") RequestBody sosBy,
            @Part("sos_image") RequestBody sosImage,
            @Part("time") RequestBody time,
            @Part("sos_unit") RequestBody sosUnit,
            @Part("otime") RequestBody otime,
            @Part("minimumMin") RequestBody minimumMin,
            @Part("society_name") RequestBody societyName,
            @Part("sos_latitude") RequestBody sosLatitude,
            @Part("sos_longitude") RequestBody sosLongitude,
            @Part("my_id") RequestBody myId,
            @Part("blocks_ids") RequestBody blocksIds,
            @Part MultipartBody.Part sosImageFile,
            @Part("language_id") RequestBody languageId
    );

    /**
     * Lets a staff member out by emp_id and parent_visitor_id. out_with_mask is always sent.
     */
    @FormUrlEncoded
    @POST("allow_exit_controller.php")
    Observable<CommenResponce> allowStaffExit(
            @Field("allowExitStaff") String allowExitStaff,
            @Field("emp_id") String empId,
            @Field("parent_visitor_id") String parentVisitorId,
            @Field("society_id") String societyId,
            @Field("gatekeeper_id") String gatekeeperId,
            @Field("gatekeeper_name") String gatekeeperName,
            @Field("out_temperature") String outTemperature,
            @Field("lng") String lng,
            @Field("out_with_mask") boolean outWithMask,
            @Field("language_id") String languageId
    );

    /**
     * Filters users by in_out_status, user_mobile and block_id within access_blocks, and sends no
     * lng.
     */
    @FormUrlEncoded
    @POST("allow_entry_user.php")
    Observable<AllMemberResponse> fetchUsersInOut(
            @Field("getUsersAllInOutNew") String getUsersAllInOutNew,
            @Field("society_id") String societyId,
            @Field("language_id") String languageId,
            @Field("my_id") String myId,
            @Field("in_out_status") String inOutStatus,
            @Field("user_mobile") String userMobile,
            @Field("block_id") String blockId,
            @Field("access_blocks") String accessBlocks
    );

    /**
     * Posts to eye_controller.php with qr_data and no lng. addEyeEmployeeData swaps the two. A
     * null scanImage is skipped, and scannedTime, last_add_date and IntervalTime are text parts.
     */
    @Multipart
    @POST("eye_controller.php")
    Observable<CommenResponce> addQrEmployeeData(
            @Part("addQrEmployeeData") RequestBody addQrEmployeeData,
            @Part("society_id") RequestBody societyId,
            @Part("scannedTime") RequestBody scannedTime,
            @Part MultipartBody.Part scanImage,
            @Part("qr_data") RequestBody qrData,
            @Part("employee_id") RequestBody employeeId,
            @Part("last_add_date") RequestBody lastAddDate,
            @Part("IntervalTime") RequestBody intervalTime,
            @Part("language_id") RequestBody languageId
    );

    /**
     * Looks up parking data by a code value, scoped by my_id and access_blocks.
     */
    @FormUrlEncoded
    @POST("view_parking_list_controller.php")
    Observable<ParkingListResponce> fetchParkingData(
            @Field("getParkingData") String getParkingData,
            @Field("society_id") String societyId,
            @Field("code") String code,
            @Field("my_id") String myId,
            @Field("language_id") String languageId,
            @Field("access_blocks") String accessBlocks
    );

    /**
     * Changes the mpin for emp_id, sending old_mpin alongside the new mpin.
     */
    @FormUrlEncoded
    @POST("otp_controller.php")
    Observable<CommenResponce> changeLockMpin(
            @Field("changeMpinLock") String changeMpinLock,
            @Field("society_id") String societyId,
            @Field("emp_id") String empId,
            @Field("mpin") String mpin,
            @Field("lng") String lng,
            @Field("old_mpin") String oldMpin,
            @Field("language_id") String languageId
    );

    /**
     * Same layout as addQrEmployeeData, with lng in place of qr_data. A null scanImage is skipped.
     */
    @Multipart
    @POST("eye_controller.php")
    Observable<CommenResponce> addEyeEmployeeData(
            @Part("addEyeEmployeeData") RequestBody addEyeEmployeeData,
            @Part("society_id") RequestBody societyId,
            @Part("scannedTime") RequestBody scannedTime,
            @Part MultipartBody.Part scanImage,
            @Part("lng") RequestBody lng,
            @Part("employee_id") RequestBody employeeId,
            @Part("last_add_date") RequestBody lastAddDate,
            @Part("IntervalTime") RequestBody intervalTime,
            @Part("language_id") RequestBody languageId
    );

    /**
     * Returns the access settings for society_id, with only the action key and language_id
     * besides.
     */
    @FormUrlEncoded
    @POST("appAccess_controller_gatekeeper.php")
    Observable<AppAccessResponse> fetchAppAccess(
            @Field("appAccess") String appAccess,
            @Field("society_id") String societyId,
            @Field("language_id") String languageId
    );

    /**
     * Removes one resource-to-unit link by employee_unit_id and unit_id for emp_id.
     */
    @FormUrlEncoded
    @POST("building_resource_controller.php")
    Observable<CommenResponce> deleteSingleUnit(
            @Field("deleteSingleUnit") String deleteSingleUnit,
            @Field("society_id") String societyId,
            @Field("emp_id") String empId,
            @Field("employee_unit_id") String employeeUnitId,
            @Field("unit_id") String unitId,
            @Field("my_id") String myId,
            @Field("lng") String lng,
            @Field("gatekeeper_name") String gatekeeperName,
            @Field("language_id") String languageId
    );

    /**
     * Returns the units linked to emp_id as BuildingResourceUnitsResponse.
     */
    @FormUrlEncoded
    @POST("building_resource_controller.php")
    Observable<BuildingResourceUnitsResponse> fetchResourceUnits(
            @Field("getResourceUnitList") String getResourceUnitList,
            @Field("society_id") String societyId,
            @Field("emp_id") String empId,
            @Field("my_id") String myId,
            @Field("lng") String lng,
            @Field("gatekeeper_name") String gatekeeperName,
            @Field("language_id") String languageId
    );

    /**
     * Carries child_security_id and an update part next to the child data, with child_photo_old as
     * text and childPhoto as an optional file that is skipped when null. allow_for is the last
     * part, after language_id.
     */
    @Multipart
    @POST("child_security_controller.php")
    Observable<CommenResponce> addChildSecurity(
            @Part("addChildSecurity") RequestBody addChildSecurity,
            @Part("child_security_id") RequestBody childSecurityId,
            @Part("update") RequestBody update,
            @Part("society_id") RequestBody societyId,
            @Part("unit_id") RequestBody unitId,
            @Part("block_id") RequestBody blockId,
            @Part("user_id") RequestBody userId,
            @Part("gatekeeper_name") RequestBody gatekeeperName,
            @Part("emp_id") RequestBody empId,
            @Part("child_name") RequestBody childName,
            @Part("exit_time") RequestBody exitTime,
            @Part("lng") RequestBody lng,
            @Part("child_photo_old") RequestBody childPhotoOld,
            @Part MultipartBody.Part childPhoto,
            @Part("language_id") RequestBody languageId,
            @Part("allow_for") RequestBody allowFor
    );

}
