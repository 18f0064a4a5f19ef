// Stand-in for androidx.emoji.text.EmojiCompat (androidx.emoji:emoji is not served here). Not the library:
// init stores the configuration once and later calls return the same instance; no emoji font is loaded,
// text is drawn with the system font.
package androidx.emoji.text;

public class EmojiCompat {
    private static volatile EmojiCompat instance;
    private final Config config;

    private EmojiCompat(Config config) {
        this.config = config;
    }

    public static EmojiCompat init(Config config) {
        if (instance == null) {
            synchronized (EmojiCompat.class) {
                if (instance == null) {
                    instance = new EmojiCompat(config);
                }
            }
        }
        return instance;
    }

    /** The configuration handed to init. */
    public abstract static class Config {
    }
}
