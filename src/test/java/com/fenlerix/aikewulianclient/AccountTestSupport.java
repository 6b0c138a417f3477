package com.fenlerix.aikewulianclient;

import static org.junit.Assert.fail;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import com.fenlerix.aikewulianclient.wxapi.WXEntryActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import app.net.ApiClient;
import server.AppServer;

/** Shared by the account tests: the server stand-in on a free port, and waiting for its answers. */
public final class AccountTestSupport {

    private AccountTestSupport() {
    }

    /** Starts the server stand-in on a free port and points the app's settings at it. */
    public static AppServer startServer() throws Exception {
        AppServer server = AppServer.start(0);
        ApiClient.baseUrl = server.baseUrl();
        WXEntryActivity.tokenUrl = server.wxTokenUrl();
        return server;
    }

    /** Runs the main looper until the condition holds (the HTTP answers arrive on other threads). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out");
    }

    /** Lets a request that should not exist have its chance to arrive. */
    public static void settle() throws InterruptedException {
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
    }

    public static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("SharedUtil", Context.MODE_PRIVATE);
    }

    /** A signed-in session for the server's account, as login stores it. */
    public static void signIn(AppServer server, String email) {
        prefs().edit().putBoolean("key_is_login", true).putString("key_token", server.tokenFor(email))
                .putString("key_username", email).commit();
    }

    public static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    public static void tap(View root, int id) {
        root.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }
}
