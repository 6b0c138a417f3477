/*
 * Opens WebActivity with the 用户协议 string as its title. The page URL is built by
 * WebActivity.pageUrl from the context and the relative path static/html/user_agreement.html.
 */
package app.ui.listener;

import com.fenlerix.aikewulianclient.R;
import com.fenlerix.aikewulianclient.activity.MainActivity;
import com.fenlerix.aikewulianclient.activity.WebActivity;

public final class OpenUserAgreementClickListener implements android.view.View.OnClickListener {
    public final MainActivity activity;

    public OpenUserAgreementClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(android.view.View v) {
        WebActivity.open(activity.context, activity.getString(R.string.用户协议), WebActivity.pageUrl(activity.context, "static/html/user_agreement.html"));
    }
}
