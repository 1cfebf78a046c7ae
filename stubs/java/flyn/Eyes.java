// Stand-in for the "Eyes" status-bar helper library: makes the status bar fully transparent with
// the activity's content drawn beneath it, using the framework's Window / system UI flags.
package flyn;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class Eyes {

    /** Transparent status bar with light (white) icons, content laid out beneath it. */
    public static void setStatusBarFullTransparent(Activity activity) {
        setStatusBarFullTransparent(activity, false);
    }

    /**
     * Transparent status bar, content laid out beneath it; darkIcons asks for dark status bar icons
     * for pages with a light background.
     */
    @SuppressWarnings("deprecation")
    public static void setStatusBarFullTransparent(Activity activity, boolean darkIcons) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (darkIcons) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        window.getDecorView().setSystemUiVisibility(flags);
    }
}
