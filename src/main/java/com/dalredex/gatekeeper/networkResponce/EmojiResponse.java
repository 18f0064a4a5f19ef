/*
 * Holds the parsed emoji list; Gson fills each entry from its group and character keys.
 */
package com.dalredex.gatekeeper.networkResponce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * getEmoji: emoji characters grouped by category.
 */
public class EmojiResponse extends CommenResponce {

    @SerializedName("emoji_category")
    @Expose
    private List<EmojiCategory> emojiCategory;

    /**
     * The list is flat: each entry names its own group, so gathering entries by category is left
     * to the reader. Returns null when emoji_category is absent.
     */
    public List<EmojiCategory> getEmojiCategory() {
        return emojiCategory;
    }

    public static class EmojiCategory implements Serializable {

        @SerializedName("group")
        @Expose
        private String group;
        @SerializedName("character")
        @Expose
        private String character;

        public String getGroup() {
            return group;
        }

        public String getCharacter() {
            return character;
        }
    }
}
