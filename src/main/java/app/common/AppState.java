/*
 * Static fields that hold references to the screens and fragments open right now, so code outside
 * a screen can reach it without being handed it. The fields start null and are read directly;
 * AppUtils.notifyEntryChanged reads inOutActivity, checks that it is set and not destroyed, then
 * refreshes its tabs on the UI thread. Because a static field keeps its activity or fragment
 * reachable, each one should be set back to null when its screen goes, or readers will find a dead
 * screen.
 */
package app.common;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.dalredex.gatekeeper.InoutNew.InOutNewActivity;
import com.dalredex.gatekeeper.InoutNew.in.InNewVisitorFragment;
import com.dalredex.gatekeeper.InoutNew.in.InTabFragment;
import com.dalredex.gatekeeper.InoutNew.out.OutTabFragment;
import com.dalredex.gatekeeper.activity.DashboardActivity;
import com.dalredex.gatekeeper.activity.ParcelActivity;
import com.dalredex.gatekeeper.activity.SOSAlertActivity;
import com.dalredex.gatekeeper.activity.SOSAlertByResidentActivity;
import com.dalredex.gatekeeper.buildingResources.AddNewBuildingResourceActivity;
import com.dalredex.gatekeeper.buildingResources.BasicDetailsFragment;
import com.dalredex.gatekeeper.buildingResources.ConfirmDataFragment;
import com.dalredex.gatekeeper.buildingResources.IdentityDocFragment;
import com.dalredex.gatekeeper.chatMember.ChatListActivity;
import com.dalredex.gatekeeper.childSecurity.ChildSecurityActivity;
import com.dalredex.gatekeeper.chatMember.ChatViewActivity;
import com.dalredex.gatekeeper.members.MembersActivity;

/**
 * The screens that are alive right now, published by each screen while it runs (and cleared when
 * it goes) so that push receivers, services and other screens can refresh or close them.
 */
public class AppState {

    /** A visitor list screen that a push can ask to reload. */
    public interface ListScreen {
        /**
         * Fields typed as ListScreen can hold any fragment that has these two methods, whatever
         * its class.
         */
        boolean isVisible();

        void refreshList();
    }

    /**
     * Stays null until a screen assigns it; every reader has to allow for null.
     */
    public static Activity currentActivity;
    public static Activity activeChatActivity;
    public static Activity cameraActivity;
    public static Activity sosActivity;
    public static Activity visitorActivity;
    public static Activity firstStaleActivity;
    public static Activity secondStaleActivity;
    public static DashboardActivity dashboardActivity;
    public static ParcelActivity parcelActivity;
    public static ChatListActivity chatListActivity;
    public static ChatViewActivity fireChatActivity;
    public static MembersActivity memberActivity;
    public static ChildSecurityActivity childSecurityActivity;
    /**
     * inOutActivity and inOutNewActivity are separate fields of the same type, and
     * notifyEntryChanged reads only inOutActivity.
     */
    public static InOutNewActivity inOutActivity;
    public static InOutNewActivity inOutNewActivity;
    public static SOSAlertActivity sosAlertActivity;
    public static SOSAlertByResidentActivity residentSosAlertActivity;
    public static AddNewBuildingResourceActivity addBuildingResourceActivity;

    public static Fragment currentFragment;
    public static Fragment visitorTabFragment;
    public static ListScreen activeFragment;
    public static ListScreen visitorListFragment;
    public static ListScreen visitorHistoryFragment;
    public static ListScreen visitorPendingFragment;
    public static InNewVisitorFragment inNewVisitorFragment;
    public static InTabFragment inTabFragment;
    public static OutTabFragment outTabFragment;
    public static BasicDetailsFragment basicDetailsFragment;
    public static BasicDetailsFragment detailsForm;
    public static IdentityDocFragment identityDocFragment;
    public static ConfirmDataFragment confirmDataFragment;
    public static ConfirmDataFragment confirmFragment;

    /**
     * Defaults to false until a screen sets it.
     */
    public static boolean inOutScreenOpen;
}
