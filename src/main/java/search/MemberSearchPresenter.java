/*
 * Builds the suggestion list on demand, refilling it from the stored member list each time the
 * query changes and showing a two-line row per match. onQuery fills the shared shown list and the
 * adapter reads it by position. getView must run before rows can appear, because the adapter
 * exists only once the list view is built.
 */
package search;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalredex.gatekeeper.networkResponce.ChatMemberListResponse;
import com.otaliastudios.autocomplete.AutocompletePresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.common.AppPreferences;

/**
 * The list under the member search field: the members saved from the last member search
 * (AppPreferences, key = ChatMemberListResponse's class name) whose name, mobile or block-unit
 * contains the typed text. Picking a row hands its member to the search's callback.
 */
public class MemberSearchPresenter extends AutocompletePresenter<ChatMemberListResponse.Member> {

    /**
     * The loop stops at the 50th match, so later members never appear even if they match.
     */
    private static final int MAX_ROWS = 50;

    private final AppPreferences prefs;
    /**
     * Cleared and refilled on every query; the adapter reads it by position, so each change is
     * followed by notifyDataSetChanged.
     */
    private final List<ChatMemberListResponse.Member> shown = new ArrayList<>();
    private RecyclerView list;
    private MemberAdapter adapter;

    public MemberSearchPresenter(Context context) {
        super(context);
        prefs = new AppPreferences(context);
    }

    @Override
    protected ViewGroup getView() {
        // Built once and reused; until then adapter is null, which is why onQuery checks it.
        if (list == null) {
            list = new RecyclerView(getContext());
            list.setLayoutManager(new LinearLayoutManager(getContext()));
            adapter = new MemberAdapter();
            list.setAdapter(adapter);
        }
        return list;
    }

    @Override
    protected void onQuery(CharSequence query) {
        // A null query becomes empty, which matches everyone; " RaJ " becomes "raj", matched
        // against values lowercased the same way.
        String text = query == null ? "" : query.toString().trim().toLowerCase(Locale.ROOT);
        shown.clear();
        // Null until a member search has been saved.
        ChatMemberListResponse saved = prefs.getObject(ChatMemberListResponse.class.getName(), ChatMemberListResponse.class);
        // With nothing saved, or a saved response without members, the list stays empty.
        if (saved != null && saved.getMember() != null) {
            for (ChatMemberListResponse.Member member : saved.getMember()) {
                if (matches(member, text)) {
                    shown.add(member);
                    if (shown.size() == MAX_ROWS) {
                        break;
                    }
                }
            }
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    private static boolean matches(ChatMemberListResponse.Member member, String text) {
        // Empty text lists every member, up to MAX_ROWS.
        if (text.isEmpty()) {
            return true;
        }
        // Example: text "a-1" matches block "A", unit "101", since blockUnit gives "A-101",
        // lowercased "a-101".
        return contains(member.getUserFullName(), text) || contains(member.getUserMobile(), text)
                || contains(blockUnit(member), text);
    }

    private static boolean contains(String value, String text) {
        // A null value never matches.
        return value != null && value.toLowerCase(Locale.ROOT).contains(text);
    }

    /**
     * Missing parts become empty strings: block null and unit "12" give "-12".
     */
    private static String blockUnit(ChatMemberListResponse.Member member) {
        return (member.getBlockName() == null ? "" : member.getBlockName()) + "-"
                + (member.getUnitName() == null ? "" : member.getUnitName());
    }

    private class MemberAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView row = new TextView(parent.getContext());
            // 12 dp in pixels: density 2.0 gives 24.
            int padding = Math.round(12 * parent.getResources().getDisplayMetrics().density);
            row.setPadding(padding, padding, padding, padding);
            row.setTextColor(Color.BLACK);
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ChatMemberListResponse.Member member = shown.get(position);
            ((TextView) holder.itemView).setText(member.getUserFullName() + "\n" + blockUnit(member));
            holder.itemView.setOnClickListener(v -> {
                // Reads the position at click time rather than the bound one, since a new query
                // may shift rows; NO_POSITION means the row is gone.
                int at = holder.getAdapterPosition();
                if (at != RecyclerView.NO_POSITION) {
                    dispatchClick(shown.get(at));
                }
            });
        }

        @Override
        public int getItemCount() {
            return shown.size();
        }
    }
}
