package app.ui.listener;

import com.fenlerix.aikewulianclient.R;
import com.fenlerix.aikewulianclient.activity.MainActivity;
import com.fenlerix.aikewulianclient.activity.WebActivity;

/**
 * Opens the privacy policy page in the in-app web view, with the localized title.
 */
public final class PrivacyPolicyClickListener implements android.view.View.OnClickListener {
    public final MainActivity activity;

    public PrivacyPolicyClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(android.view.View v) {
        // The title comes from the current locale's strings, and pageUrl builds the page address
        // from the activity's context.
        WebActivity.open(activity.context, activity.getString(R.string.隐私政策), WebActivity.pageUrl(activity.context, "static/html/privacy_policy.html"));
    }
}
