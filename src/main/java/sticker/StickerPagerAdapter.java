/*
 * Gives a tabbed pager one fragment per emoji group, passing each page a copy of its group's emoji
 * through fragment arguments. Each page builds an eight-column grid and, on a tap, puts the emoji
 * into the chat field. Tab titles are either group names or each group's first emoji, chosen once
 * in the constructor.
 */
package sticker;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalredex.gatekeeper.R;
import com.dalredex.gatekeeper.adapter.ChatEmojiAdapter;
import com.dalredex.gatekeeper.chatMember.ChatViewActivity;
import com.dalredex.gatekeeper.networkResponce.EmojiResponse;

import java.util.ArrayList;
import java.util.List;

import emoji.EmojiHelper;

/**
 * Pages of the chat's emoji panel, one per emoji group, each a grid of that group's emoji. A tapped
 * emoji is written into the chat's message field (R.id.et_msg_chat) at the cursor.
 */
public class StickerPagerAdapter extends FragmentStatePagerAdapter {

    private final List<EmojiHelper> groups;
    private final boolean groupNameTitles;

    /**
     * @param groupNameTitles true: the tabs show the group names; false: each tab shows the group's
     *                        first emoji
     */
    public StickerPagerAdapter(FragmentManager fm, List<EmojiHelper> groups, boolean groupNameTitles) {
        // Only the page in view is resumed; the others stay started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.groups = groups;
        this.groupNameTitles = groupNameTitles;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Copies the group's emoji into an ArrayList so the list can go into the Bundle as a
        // Serializable; each call builds a fresh fragment.
        return EmojiPageFragment.newInstance(new ArrayList<>(groups.get(position).getEmojiCategories()));
    }

    @Override
    public int getCount() {
        return groups.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        EmojiHelper group = groups.get(position);
        // A group with no emoji falls back to its name even when emoji titles were asked for.
        if (!groupNameTitles && !group.getEmojiCategories().isEmpty()) {
            return group.getEmojiCategories().get(0).getCharacter();
        }
        return group.getName();
    }

    /** One page: a grid of emoji. */
    public static class EmojiPageFragment extends Fragment {

        private static final String ARG_EMOJIS = "emojis";
        /**
         * Eight emoji a row.
         */
        private static final int COLUMNS = 8;

        static EmojiPageFragment newInstance(ArrayList<EmojiResponse.EmojiCategory> emojis) {
            EmojiPageFragment fragment = new EmojiPageFragment();
            Bundle args = new Bundle();
            // Passing the emoji as arguments lets a fragment the system recreates keep its grid.
            args.putSerializable(ARG_EMOJIS, emojis);
            fragment.setArguments(args);
            return fragment;
        }

        @SuppressWarnings("unchecked")
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            List<EmojiResponse.EmojiCategory> emojis = new ArrayList<>();
            // Missing arguments leave an empty grid rather than failing.
            if (getArguments() != null && getArguments().getSerializable(ARG_EMOJIS) != null) {
                emojis = (List<EmojiResponse.EmojiCategory>) getArguments().getSerializable(ARG_EMOJIS);
            }
            RecyclerView grid = new RecyclerView(requireContext());
            grid.setLayoutManager(new GridLayoutManager(requireContext(), COLUMNS));
            ChatEmojiAdapter adapter = new ChatEmojiAdapter(requireContext(), emojis);
            // The listener's position and delete flag are ignored: every tap inserts the tapped
            // emoji's character.
            adapter.setListener((position, emoji, isDelete) -> insert(emoji.getCharacter()));
            grid.setAdapter(adapter);
            return grid;
        }

        private void insert(String emoji) {
            // Does nothing for a null character or a page no longer attached to an activity.
            if (emoji == null || getActivity() == null) {
                return;
            }
            // ChatViewActivity does its own insertion; any other host has its field edited
            // directly below.
            if (getActivity() instanceof ChatViewActivity) {
                ((ChatViewActivity) getActivity()).appendEmojiText(emoji);
                return;
            }
            View field = getActivity().findViewById(R.id.et_msg_chat);
            if (field instanceof EditText) {
                EditText editText = (EditText) field;
                // With no cursor the selection is -1 and is clamped to 0, so the emoji goes at the
                // start; min and max order a backward selection, so start 5 and end 2 replace
                // characters 2 to 5, and equal ends simply insert.
                int start = Math.max(editText.getSelectionStart(), 0);
                int end = Math.max(editText.getSelectionEnd(), 0);
                editText.getText().replace(Math.min(start, end), Math.max(start, end), emoji);
            }
        }
    }
}
