/*
 * Shows a searchable list of chat members fetched from the server and keeps its views in step with
 * the result. Each onResume starts loadChatMembers, which asks apiService for the list using
 * values read from AppPref. On the main thread it then either builds a new MemberChatListAdapter
 * or switches to the no-data panel with a localized message. Typing in spsEditText or tapping
 * imgClose narrows the current adapter through filterMembers or the same adapter call. onResume
 * and onStop publish and clear this activity in AppState.chatListActivity, and onStop cancels any
 * pending request.
 */
package com.dalredex.gatekeeper.chatMember;

import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.common.AppConstants;
import app.common.AppPreferences;
import app.common.AppState;
import app.common.AppUtils;
import app.network.ApiClient;
import app.network.GatekeeperApi;

import com.dalredex.gatekeeper.R;
import com.dalredex.gatekeeper.adapter.MemberChatListAdapter;
import com.dalredex.gatekeeper.networkResponce.ChatMemberListResponse;
import com.dalredex.gatekeeper.spsEditText.SpsEditText;
import com.dalredex.gatekeeper.utility.RecyclerViewFastScroller;

import app.base.BaseActivity;
import app.rx.ResponseSubscriber;
import app.schedulers.RxSchedulers;

import java.util.Objects;

import rx.Subscription;

public class ChatListActivity extends BaseActivity {
    @BindView(R.id.rvChat)
    public RecyclerView rvChat;
    @BindView(R.id.pBarChat)
    public ProgressBar pBarChat;
    @BindView(R.id.rlNoData)
    public LinearLayout rlNoData;
    @BindView(R.id.etSearch)
    public EditText etSearch;
    @BindView(R.id.imgClose)
    public ImageView imgClose;
    @BindView(R.id.relativeSearchCart)
    public RelativeLayout relativeSearchCart;
    @BindView(R.id.tvNoRecentChat)
    public TextView tvNoRecentChat;
    /**
     * Null until the first load returns a non-empty list, then replaced by a new instance on each
     * such load.
     */
    public MemberChatListAdapter adapter;
    @BindView(R.id.fastscroller)
    public RecyclerViewFastScroller fastscroller;
    public GatekeeperApi apiService;
    @BindView(R.id.spEditText)
    public SpsEditText spsEditText;
    public AppPreferences AppPref;
    private Subscription membersSubscription;

    private void loadChatMembers() {
        // The page number is appended to "" so it is sent as a string. The request runs on the
        // background scheduler and results arrive on the main thread. The Subscription is kept so
        // onStop can cancel it.
        membersSubscription = apiService.fetchChatMembers("getChatMemberList", AppPref.getSecondaryCode(), AppPref.getPageNumber() + "", AppPref.getCompanyId(), AppPref.getLanguageId(), AppPref.getAccessBlock()).subscribeOn(RxSchedulers.background())
                .observeOn(RxSchedulers.mainThread()).subscribe(new ResponseSubscriber<ChatMemberListResponse>() {
            @Override
            public void onNext(ChatMemberListResponse chatMemberListResponse) {
                runOnUiThread(() -> {
                    // Only a non-null response whose status equals "200", ignoring case, counts as
                    // success; anything else shows the no-data panel with the search bar hidden.
                    if (chatMemberListResponse != null && chatMemberListResponse.getStatus().equalsIgnoreCase("200")) {
                        imgClose.setVisibility(View.GONE);
                        pBarChat.setVisibility(View.GONE);
                        rvChat.setVisibility(View.VISIBLE);
                        relativeSearchCart.setVisibility(View.VISIBLE);
                        rlNoData.setVisibility(View.GONE);
                        // A successful but empty member list keeps the search bar visible but
                        // shows the no-data message instead of the list.
                        if (chatMemberListResponse.getMember() != null && chatMemberListResponse.getMember().size() > 0) {
                            adapter = new MemberChatListAdapter(ChatListActivity.this, chatMemberListResponse.getMember());
                            rvChat.setAdapter(adapter);
                            // The search text is cleared because the fresh adapter starts
                            // unfiltered, and leftover text would suggest a filter that is not
                            // applied.
                            etSearch.getText().clear();
                            imgClose.setVisibility(View.GONE);
                        } else {
                            pBarChat.setVisibility(View.GONE);
                            rvChat.setVisibility(View.GONE);
                            rlNoData.setVisibility(View.VISIBLE);
                            tvNoRecentChat.setText(AppPref.getJsonValue("no_recent_chat") + "");
                        }
                    } else {
                        pBarChat.setVisibility(View.GONE);
                        rvChat.setVisibility(View.GONE);
                        relativeSearchCart.setVisibility(View.GONE);
                        rlNoData.setVisibility(View.VISIBLE);
                        tvNoRecentChat.setText(AppPref.getJsonValue("no_recent_chat") + "");
                    }
                });
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // Failures of the request end here: the list and search bar are hidden and an
                // error toast appears alongside the no-recent-chat message.
                runOnUiThread(() -> {
                    Log.e("@@", "onError: " + e.getMessage());
                    pBarChat.setVisibility(View.GONE);
                    rvChat.setVisibility(View.GONE);
                    relativeSearchCart.setVisibility(View.GONE);
                    rlNoData.setVisibility(View.VISIBLE);
                    tvNoRecentChat.setText(AppPref.getJsonValue("no_recent_chat") + "");
                    AppUtils.showCustomToast(ChatListActivity.this, "" + AppPref.getJsonValue("check_internet_connection"), AppConstants.TOAST_ERROR);
                });
            }
        });
    }

    /**
     * Runs on every text change of spsEditText. Nothing is filtered until a load has created the
     * adapter. The close icon is shown while a filter runs and hidden again when the query is
     * empty; for example, deleting the last character leaves q as "" and hides it.
     */
    private void filterMembers() {
        String q = spsEditText.getEnteredText();
        if (adapter != null) {
            imgClose.setVisibility(View.VISIBLE);
            // rlNoData and rvChat are passed so the adapter can itself switch between the list and
            // the no-data panel for the filtered result.
            adapter.filterMembers(q, rlNoData, rvChat);
        }
        if (q.length() < 1) {
            imgClose.setVisibility(View.GONE);
        }
    }

    public void refreshMembers() {
        // runOnUiThread runs the load at once when already on the main thread and posts it
        // otherwise, so this can be called from any thread.
        ChatListActivity.this.runOnUiThread(this::loadChatMembers);
    }

    @OnClick(R.id.imgClose)
    public void imgClose() {
        imgClose.setVisibility(View.GONE);
        // Clearing the text and reapplying an empty filter restores the full list held by the
        // current adapter.
        spsEditText.setText2("");
        if (adapter != null) {
            imgClose.setVisibility(View.GONE);
            adapter.filterMembers("", rlNoData, rvChat);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_list);
        // Binding must follow setContentView so the views exist, and precede any use of the bound
        // fields below.
        ButterKnife.bind(this);
        AppState.currentActivity = this;
        // AppPref must exist before the title lookup and before apiService is built from its base
        // URL and key.
        AppPref = new AppPreferences(this);
        ActionBar bar = getSupportActionBar();
        Objects.requireNonNull(bar).setTitle("" + AppPref.getJsonValue("member_chat"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        apiService = ApiClient.create(GatekeeperApi.class, AppPref.getFullBaseUrl(), AppPref.getKey());
        new AppUtils(this);
        rvChat.setHasFixedSize(true);
        rvChat.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false) {
            // Shows the fast scroller only when the list has more items than fit on screen
            @Override
            public void onLayoutCompleted(RecyclerView.State state) {
                super.onLayoutCompleted(state);
                final int firstVisibleItemPosition = findFirstVisibleItemPosition();
                final int lastVisibleItemPosition = findLastVisibleItemPosition();
                // Example: with items 0 to 9 on screen, 10 are shown, so 25 items make the
                // scroller visible and 8 items hide it.
                final int itemsShownThisScreen = lastVisibleItemPosition - firstVisibleItemPosition + 1;
                fastscroller.setVisibility(adapter.getItemCount() > itemsShownThisScreen ? View.VISIBLE : View.GONE);
            }
        });
        fastscroller.setRecyclerView(rvChat);
        fastscroller.setViewsToUse(R.layout.recycler_view_fast_scroller__fast_scroller, R.id.fastscroller_bubble, R.id.fastscroller_handle);
        spsEditText.setHint(AppPref.getJsonValue("search"));
        spsEditText.setIconVisibility(this, false, true);
        spsEditText.setOnChangeTextListener(this::filterMembers);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The activity is published in AppState only between onResume and onStop, and the list is
        // reloaded each time it returns to the foreground.
        AppState.chatListActivity = this;
        refreshMembers();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Unsubscribing drops a pending request so its callbacks do not touch views after the
        // activity stops; the field is null if no load has started.
        if (membersSubscription != null) {
            membersSubscription.unsubscribe();
        }
        AppState.chatListActivity = null;
    }
}
