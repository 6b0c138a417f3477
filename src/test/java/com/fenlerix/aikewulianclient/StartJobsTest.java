/*
 * Drives StartActivity under Robolectric through each launch path: accepting the consent dialog,
 * following its two links, declining it, and launching with consent and sign-in already stored.
 * The tests read and seed the "SharedUtil" preferences file directly, using the keys key_is_agree
 * and key_is_login. They check where the app goes by reading started intents from the Robolectric
 * shadows, without launching those activities.
 */
package com.fenlerix.aikewulianclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.fenlerix.aikewulianclient.activity.LoginActivity;
import com.fenlerix.aikewulianclient.activity.MainActivity;
import com.fenlerix.aikewulianclient.activity.StartActivity;
import com.fenlerix.aikewulianclient.activity.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The launcher: consent dialog first, then login or home. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {

    /**
     * Seeds the preferences that StartActivity reads. commit writes synchronously, so the value is
     * in place before the activity is built.
     */
    private static void prefs(String key, boolean value) {
        RuntimeEnvironment.getApplication().getSharedPreferences("SharedUtil", Context.MODE_PRIVATE)
                .edit().putBoolean(key, value).commit();
    }

    @Test
    public void acceptingTheAgreementStoresItAndOpensLogin() {
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.tv_ensure).performClick();
        // Consent must be persisted under key_is_agree in the same file that prefs writes to.
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("SharedUtil", Context.MODE_PRIVATE)
                .getBoolean("key_is_agree", false));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // Checks that StartActivity finished itself after handing over to login.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theAgreementsLinksOpenTheirPages() {
        Robolectric.buildActivity(StartActivity.class).setup();
        TextView content = ShadowDialog.getLatestDialog().findViewById(R.id.tv_content);
        // The dialog text carries its links as ClickableSpans. Exactly two are expected: the user
        // agreement first and the privacy policy second.
        ClickableSpan[] links = ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        links[0].onClick(content);
        Intent agreement = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), agreement.getComponent().getClassName());
        // Only the ending of the url extra is checked, not its host.
        assertTrue(agreement.getStringExtra("url").endsWith("static/html/user_agreement.html"));
        links[1].onClick(content);
        Intent privacy = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(privacy.getStringExtra("url").endsWith("static/html/privacy_policy.html"));
    }

    @Test
    public void decliningTheAgreementClosesTheApp() {
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        assertTrue(activity.isFinishing());
        // Declining finishes the activity and starts nothing, so the next started intent is null.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aSignedInUserWhoAgreedGoesStraightHome() {
        // With both consent and the login flag stored, StartActivity goes straight to
        // MainActivity.
        prefs("key_is_agree", true);
        prefs("key_is_login", true);
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}
