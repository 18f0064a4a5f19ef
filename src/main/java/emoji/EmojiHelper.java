package emoji;

import com.dalredex.gatekeeper.networkResponce.EmojiResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * One group of emoji (e.g. "Smileys") with its characters: one page of the sticker panel. Stored
 * in the preferences as JSON (AppPreferences.saveIdList/getIdList).
 */
public class EmojiHelper {

    private String name;
    private List<EmojiResponse.EmojiCategory> emojiCategories;

    public EmojiHelper() {
    }

    public EmojiHelper(String name, List<EmojiResponse.EmojiCategory> emojiCategories) {
        this.name = name;
        this.emojiCategories = emojiCategories;
    }

    public String getName() {
        return name;
    }

    public List<EmojiResponse.EmojiCategory> getEmojiCategories() {
        return emojiCategories != null ? emojiCategories : new ArrayList<>();
    }
}
