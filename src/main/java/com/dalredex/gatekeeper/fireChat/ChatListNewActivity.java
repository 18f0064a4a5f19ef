/*
 * Shows the chat members fetched from the API, filters them from two search fields, and opens a
 * chat screen or the dialer for a member. onCreate binds the views with ButterKnife, takes titles
 * and hints from session JSON values, builds the API service and wires the listeners. onResume
 * calls refreshChatMembers, which posts fetchChatMembers to the UI thread. The request runs on the
 * io scheduler and its result is handled on the main thread. A "200" response that has members
 * creates a new MemberChatListNewAdapter, and the text handlers, the layout manager and the member
 * clicks all reach it through the shared memberAdapter field.
 */
package com.dalredex.gatekeeper.fireChat;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalredex.gatekeeper.R;
import com.dalredex.gatekeeper.fireChat.adapter.MemberChatListNewAdapter;
import com.dalredex.gatekeeper.networkResponce.ChatMemberListResponse;
import com.dalredex.gatekeeper.spsEditText.SpsEditText;
import com.dalredex.gatekeeper.utility.RecyclerViewFastScroller;

import app.common.AppConstants;
import app.common.AppPreferences;
import app.common.AppState;
import app.common.AppUtils;
import app.network.ApiClient;
import app.network.GatekeeperApi;
import chatmodel.ChatUser;
import app.base.BaseActivity;
import app.rx.ResponseSubscriber;
import app.schedulers.RxSchedulers;

import java.util.Objects;

public class ChatListNewActivity extends BaseActivity {
    /**
     * ButterKnife.bind in onCreate fills these fields through the generated binding, and unbinding
     * sets them back to null.
     */
    @BindView(R.id.rvChat)
    public RecyclerView rvChat;
    @BindView(R.id.pBarChat)
    public ProgressBar pBarChat;
    @BindView(R.id.rlNoData)
    public LinearLayout rlNoData;
    @BindView(R.id.tvNoRecentChat)
    public TextView tvNoRecentChat;
    @BindView(R.id.fastscroller)
    public RecyclerViewFastScroller fastscroller;
    @BindView(R.id.etSearch)
    public EditText etSearch;
    @BindView(R.id.imgClose)
    public ImageView imgClose;
    @BindView(R.id.relativeSearchCart)
    public RelativeLayout relativeSearchCart;
    @BindView(R.id.spEditText)
    public SpsEditText spsEditText;

    /**
     * Stays null until a fetch returns members, and a new adapter replaces it after each such
     * fetch. The text handlers check for null before they filter.
     */
    public MemberChatListNewAdapter memberAdapter;
    public GatekeeperApi apiService;
    public AppPreferences session;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_list);
        ButterKnife.bind(this);
        AppState.currentActivity = this;
        session = new AppPreferences(this);
        // The "" + prefix turns the value into a String, so a null value shows as the text "null".
        Objects.requireNonNull(getSupportActionBar()).setTitle("" + session.getJsonValue("member_chat"));
        etSearch.setHint("" + session.getJsonValue("search"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The service is built once per onCreate from the session's base URL and key, so later
        // changes to those values take effect only after the activity is recreated.
        apiService = ApiClient.create(GatekeeperApi.class,
                session.getFullBaseUrl(), session.getKey());
        new AppUtils(this);
        // Set up RecyclerView

        rvChat.setHasFixedSize(true);
        // The layout manager is overridden so that fast scroller visibility is checked again after
        // every layout pass.
        rvChat.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false) {
            @Override
            public void onLayoutCompleted(@NonNull RecyclerView.State state) {
                super.onLayoutCompleted(state);
                int firstVisible = findFirstVisibleItemPosition();
                // Both ends are counted: firstVisible 3 and findLastVisibleItemPosition() 10 give visibleCount 8. With 8 or
                // fewer members the fast scroller stays hidden.
                int visibleCount = findLastVisibleItemPosition() - firstVisible + 1;
                fastscroller.setVisibility(memberAdapter.getItemCount() > visibleCount ? View.VISIBLE : View.GONE);
            }
        });
        spsEditText.setHint(session.getJsonValue("search"));
        spsEditText.setIconVisibility(this, false, true);
        // The method reference runs filterChatMembers on each text change in the SpsEditText,
        // reading that field's current text.
        spsEditText.setOnChangeTextListener(this::filterChatMembers);

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any change shows the close icon once an adapter exists. The empty-text check
                // below then hides it again when the field has been cleared.
                if (memberAdapter != null) {
                    imgClose.setVisibility(View.VISIBLE);
                    memberAdapter.filterMembers(s, rlNoData, rvChat);
                }
                // The close icon is hidden only once the field holds no text.
                if (s.length() < 1) {
                    imgClose.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) { }
        });
    }

    /**
     * Clearing etSearch fires onTextChanged with empty text, which filters with an empty query and
     * hides the close icon there as well.
     */
    @OnClick(R.id.imgClose)
    public void imgClose() {
        imgClose.setVisibility(View.GONE);
        etSearch.setText("");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    private void fetchChatMembers() {
        // The page number is turned into a String with + "". subscribeOn sends the network call to
        // the io scheduler, and observeOn delivers the callbacks on the main thread.
        apiService.fetchChatMembersNew("getChatMemberListNew", session.getSecondaryCode(), session.getPageNumber() + "", session.getCompanyId(), session.getLanguageId(), session.getAccessBlock())
                .subscribeOn(RxSchedulers.io())
                .observeOn(RxSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<ChatMemberListResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On any error the progress bar, the list and the search bar are hidden,
                        // the no-data view is shown, and a connection toast appears.
                        runOnUiThread(() -> {
                                Log.e("@@", "onError: "+e.getMessage() );
                                pBarChat.setVisibility(View.GONE);
                                rvChat.setVisibility(View.GONE);
                                relativeSearchCart.setVisibility(View.GONE);
                                rlNoData.setVisibility(View.VISIBLE);
                                tvNoRecentChat.setText("" + session.getJsonValue("no_recent_chat"));
                                AppUtils.showCustomToast(ChatListNewActivity.this, "" + session.getJsonValue("check_internet_connection"),AppConstants.TOAST_ERROR);
                        });
                    }

                    @Override
                    public void onNext(ChatMemberListResponse chatMemberListResponse) {
                        runOnUiThread(() -> showMembers(chatMemberListResponse));
                    }

                    private void showMembers(ChatMemberListResponse chatMemberListResponse) {
                        // Only a status equal to "200", ignoring case, counts as success. Any
                        // other status, or a null response, gives the same no-data screen as an
                        // error, but without the toast.
                        if (chatMemberListResponse != null && chatMemberListResponse.getStatus().equalsIgnoreCase("200")) {
                            imgClose.setVisibility(View.GONE);
                            pBarChat.setVisibility(View.GONE);
                            rvChat.setVisibility(View.VISIBLE);
                            relativeSearchCart.setVisibility(View.VISIBLE);
                            rlNoData.setVisibility(View.GONE);
                            // If the member list is null or empty, the search bar set visible
                            // above stays shown while the list is hidden and the no-data message
                            // appears.
                            if (chatMemberListResponse.getMember() != null && chatMemberListResponse.getMember().size() > 0) {
                                // A new adapter is built on every successful load, so filtering
                                // from the previous adapter does not carry over.
                                memberAdapter = new MemberChatListNewAdapter(ChatListNewActivity.this, chatMemberListResponse.getMember());
                                rvChat.setAdapter(memberAdapter);
                                // The search box is cleared after the new adapter is set, so a
                                // query left from before does not filter the fresh list. The
                                // SpsEditText query is then reapplied so the list matches it.
                                etSearch.getText().clear();
                                imgClose.setVisibility(View.GONE);
                                filterChatMembers();
                                // The click listener is attached after the adapter is already on
                                // the RecyclerView and after the first filtering pass.
                                memberAdapter.setListener(new MemberChatListNewAdapter.OnMemberActionListener() {
                                    @Override
                                    public void onMemberClick(int position, ChatMemberListResponse.Member member) {
                                        AppUtils.hideKeyboard(ChatListNewActivity.this);
                                        Intent intent = new Intent(ChatListNewActivity.this, FireChatViewActivity.class);
                                        intent.putExtra("userType", AppConstants.CHAT_ROLE);
                                        // The chat id joins the secondary code and the member's
                                        // mobile with no separator, so "AB" and "9000" give
                                        // "AB9000". The same value goes into ChatUser below.
                                        intent.putExtra("userChatId", session.getSecondaryCode()+member.getUserMobile());
                                        intent.putExtra("userProfileUrl", member.getUserProfilePic());
                                        intent.putExtra("userName", member.getUserFullName());
                                        intent.putExtra("sentTo", AppConstants.SENT_TO);
                                        // Block and unit are joined with a hyphen, so "A" and
                                        // "101" give "A-101". ChatUser's block name uses the same
                                        // format.
                                        intent.putExtra("userBlockUnitName", member.getBlockName() + "-" + member.getUnitName());
                                        intent.putExtra("userMobile", member.getUserMobile());
                                        intent.putExtra("userPublicMobile", member.getPublicMobile());
                                        Bundle bundle = new Bundle();
                                        ChatUser chatUser = new ChatUser();
                                        chatUser.setChatId(session.getSecondaryCode() + member.getUserMobile());
                                        chatUser.setUserId(member.getUserId());
                                        chatUser.setPublicMobile(member.getPublicMobile());
                                        chatUser.setMobile(member.getUserMobile());
                                        chatUser.setProfilePic(member.getUserProfilePic());
                                        chatUser.setUserType(AppConstants.CHAT_ROLE);
                                        chatUser.setGender(member.getGender());
                                        chatUser.setBlockName(member.getBlockName() + "-" + member.getUnitName());
                                        chatUser.setName(member.getUserFullName());
                                        chatUser.setUserToken(member.getToken());
                                        // The ChatUser travels as a Serializable under "UserData",
                                        // next to the separate string extras set above.
                                        bundle.putSerializable("UserData", chatUser);
                                        intent.putExtras(bundle);
                                        startActivity(intent);
                                    }

                                    @Override
                                    public void onCallClick(int position, ChatMemberListResponse.Member member) {
                                        Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + member.getUserMobile()));
                                        // resolveActivity checks that some app can handle the dial
                                        // intent before it is started. If none can, a toast is
                                        // shown instead.
                                        if (callIntent.resolveActivity(getPackageManager()) != null) {
                                            startActivity(callIntent);
                                        } else {
                                            AppUtils.showCustomToast(ChatListNewActivity.this,"" + session.getJsonValue("calling_not_supported"),AppConstants.TOAST_ERROR);
                                        }
                                    }
                                });
                            } else {
                                pBarChat.setVisibility(View.GONE);
                                rvChat.setVisibility(View.GONE);
                                rlNoData.setVisibility(View.VISIBLE);
                                tvNoRecentChat.setText("" + session.getJsonValue("no_recent_chat"));
                            }
                        } else {
                            pBarChat.setVisibility(View.GONE);
                            rvChat.setVisibility(View.GONE);
                            relativeSearchCart.setVisibility(View.GONE);
                            rlNoData.setVisibility(View.VISIBLE);
                            tvNoRecentChat.setText("" + session.getJsonValue("no_recent_chat"));
                        }
                    }
                });
    }

    /**
     * Filters by the SpsEditText query when an adapter exists and hides the close icon when the
     * query is empty. It is called on each change in that field and again after each fresh load,
     * so a new list keeps the current query.
     */
    private void filterChatMembers() {
        String query = spsEditText.getEnteredText();
        if (memberAdapter != null) {
            memberAdapter.filterMembers(query, rlNoData, rvChat);
        }
        if (query.length() < 1) {
            imgClose.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list is fetched again on every resume, so coming back from a chat reloads the
        // members and applies the SpsEditText query again.
        refreshChatMembers();
    }

    public void refreshChatMembers() {
        // Posting to the UI thread only schedules the subscription here, while the network call
        // itself still runs on the io scheduler.
        this.runOnUiThread(this::fetchChatMembers);
    }
}
