package app.base;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

/** Common base of the app's screens: an AppCompatActivity that can take a Toolbar as its action bar. */
public abstract class BaseActivity extends AppCompatActivity {

    /** Makes the given toolbar this screen's action bar (does nothing when the layout has none). */
    public void setupToolbar(Toolbar toolbar) {
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }
    }

    /** The support action bar, or null when the theme and layout provide none. */
    public ActionBar getActionBarCompat() {
        return getSupportActionBar();
    }
}
