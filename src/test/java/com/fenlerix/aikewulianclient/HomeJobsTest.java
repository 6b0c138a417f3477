/*
 * Drives MainActivity and the screens it opens under Robolectric, with one test for each control a
 * user taps. Loggers are seeded into the Room database through DbTestSupport.db, and the network
 * tests point ApiClient.baseUrl at a local AppServer. Robolectric draws no frames and the app
 * loads data off the main thread, so the helpers lay RecyclerViews out by hand and step the
 * drawer's slide themselves. waitFor polls, idling the main looper until a condition holds. Static
 * state the app shares across tests (the realtime alarm address, the base URL, the default Locale)
 * is reset in setUp and tearDown so one test cannot leak into the next.
 */
package com.fenlerix.aikewulianclient;

import static com.fenlerix.aikewulianclient.DbTestSupport.db;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlerix.aikewulianclient.activity.AboutUsActivity;
import com.fenlerix.aikewulianclient.activity.DeviceDetailsActivity;
import com.fenlerix.aikewulianclient.activity.HelpCenterActivity;
import com.fenlerix.aikewulianclient.activity.HelpDetailsActivity;
import com.fenlerix.aikewulianclient.activity.LoginActivity;
import com.fenlerix.aikewulianclient.activity.MainActivity;
import com.fenlerix.aikewulianclient.activity.WebActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import app.data.db.DeviceConfiguration;
import app.ui.dialog.LoadingDialog;
import app.net.ApiClient;
import server.AppServer;

/** The home screen and its drawer: each job from the control a user taps. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    /**
     * Bluetooth addresses for the seeded records. aLoggerWhoseRealtimeAlarmIsOnIsNotDeleted copies
     * MAC_1 into MyApp.alarmDeviceAddress to mark that logger's realtime alarm as on.
     */
    private static final String MAC_1 = "AA:BB:CC:DD:EE:01";
    private static final String MAC_2 = "AA:BB:CC:DD:EE:02";
    /**
     * Stored as tempHumData by record(). The list tests check rows against it in both temperature
     * units.
     */
    private static final String T25_H50 = "41C8000042480000"; // 25.0 ℃, 50.0 %

    /**
     * Captured when the test instance is built, so tearDown can put back the JVM-wide default
     * Locale after a test changes it.
     */
    private final Locale defaultLocale = Locale.getDefault();
    /**
     * Only the tests that need the network start a server. tearDown stops it when it is non-null.
     */
    private AppServer server;

    @Before
    public void setUp() {
        // The field is static and outlives each test. An empty address means no logger has its
        // realtime alarm on, so every test starts with deletes allowed.
        MyApp.alarmDeviceAddress = "";
    }

    @After
    public void tearDown() {
        Locale.setDefault(defaultLocale);
        // Clearing the static base URL keeps a stopped server's address from reaching the next
        // test.
        ApiClient.baseUrl = null;
        if (server != null) {
            server.stop();
        }
    }

    // ---- helpers

    /** A BLE record as ScanDeviceActivity stores it after a read. */
    private static DeviceConfiguration record(String mac, String deviceId, int alarm) {
        // Fills each field the home list reads. The configTime and deviceId pair is what a row tap
        // hands to DeviceDetailsActivity, and alarm decides whether the alarm tab shows the
        // record.
        DeviceConfiguration c = new DeviceConfiguration();
        c.configTime = "202501021530";
        c.interval = 5;
        c.battery = 80;
        c.deviceId = deviceId;
        c.tempHumData = T25_H50;
        c.configType = 1;
        c.deviceType = 0;
        c.bluetoothMacAddress = mac;
        c.alarm = alarm;
        return c;
    }

    private static void store(DeviceConfiguration... records) throws Exception {
        for (DeviceConfiguration r : records) {
            // Records are inserted one at a time in argument order. The tests expect the list to
            // show the last one stored first.
            db(() -> MyApp.database.deviceDao().insertConfig(r));
        }
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls for up to 10 seconds. Each round lets 50 ms of main-looper time pass so posted and
        // delayed callbacks run, then checks the condition, then sleeps 20 ms of real time so
        // background threads can progress. On timeout it fails the test.
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out");
    }

    private static SharedPreferences prefs() {
        // This is the preferences file the app itself uses. Tests seed login state into it and
        // read stored settings back from it.
        return RuntimeEnvironment.getApplication().getSharedPreferences("SharedUtil", Context.MODE_PRIVATE);
    }

    private static MainActivity home() throws InterruptedException {
        // Records load asynchronously after setup. The helper therefore waits until the list holds
        // rows or the empty-state layout is shown, whichever the data leads to.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> activity.deviceAdapter.getItemCount() > 0
                || activity.findViewById(R.id.layoutNoDevice).getVisibility() == View.VISIBLE);
        return activity;
    }

    /** Lays the list out on a 1080 x 1920 screen (Robolectric draws no frames of its own). */
    private static RecyclerView laidOut(RecyclerView rv) {
        // Exact measure specs give the RecyclerView a fixed size, so its layout manager binds the
        // rows that fit. Without this pass no view holders exist and
        // findViewHolderForAdapterPosition returns null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv;
    }

    private static RecyclerView list(MainActivity activity) {
        return laidOut(activity.findViewById(R.id.recyclerView));
    }

    /** The help list once its first page (20 articles) is in, scrolled to show its last row. */
    private static RecyclerView firstHelpPageAtItsEnd(HelpCenterActivity help) throws InterruptedException {
        // Waits for the first page so the scroll below has rows to act on.
        waitFor(() -> help.adapter.getItemCount() == 20);
        RecyclerView rv = laidOut(help.findViewById(R.id.rvHelp));
        // scrollToPosition only records a pending position. The second layout pass applies it,
        // putting row 19 on screen so a further scrollBy reaches the end of the list, where the
        // next page is requested.
        rv.scrollToPosition(19);
        rv.layout(0, 0, 1080, 1920);
        return rv;
    }

    private static View row(MainActivity activity, int position) {
        // Returns the bound row view. It only works for positions that fit on the laid-out screen.
        return list(activity).findViewHolderForAdapterPosition(position).itemView;
    }

    private static void tap(View view) {
        // Clicks often post work to the main looper, and idling runs that work before the test
        // checks the result.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Long-press the row and pick "delete" in its context menu. */
    private static void deleteRow(MainActivity activity, int position) {
        row(activity, position).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog menu = ShadowDialog.getLatestDialog();
        // The context menu is a dialog. Its item list is found by android.R.id.list, or by
        // searching the decor view when that id is absent. The first item is taken as delete.
        ListView items = menu.findViewById(android.R.id.list) != null
                ? menu.findViewById(android.R.id.list) : findListView(menu.getWindow().getDecorView());
        items.performItemClick(items.getChildAt(0), 0, items.getItemIdAtPosition(0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search that returns the first ListView in the tree under v, or null when there
     * is none.
     */
    private static ListView findListView(View v) {
        if (v instanceof ListView) {
            return (ListView) v;
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                ListView found = findListView(g.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Runs the drawer's slide animation (Robolectric draws no frames, so nothing calls computeScroll). */
    private static void settle(DrawerLayout drawer) {
        // 60 steps of 16 ms, about one second, let the slide finish. Each computeScroll advances
        // the drawer's animation by one frame.
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            drawer.computeScroll();
        }
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    // ---- jobs

    @Test
    public void theListShowsTheStoredLoggersOrTheEmptyState() throws Exception {
        // With the database empty, the placeholder shows. After storing a record, a new home()
        // builds a fresh activity that loads it.
        MainActivity empty = home();
        assertEquals(View.VISIBLE, empty.findViewById(R.id.layoutNoDevice).getVisibility());

        store(record(MAC_1, "00000001", 0));
        MainActivity activity = home();
        assertEquals(1, activity.deviceAdapter.getItemCount());
        assertEquals(View.GONE, activity.findViewById(R.id.layoutNoDevice).getVisibility());
        View row = row(activity, 0);
        // The row prefixes the deviceId with SN and formats the readings and record()'s battery of
        // 80 with their units.
        assertEquals("SN00000001", text(row, R.id.tv_device));
        assertEquals("25.0℃", text(row, R.id.tvTemp));
        assertEquals("50.0%", text(row, R.id.tvHum));
        assertEquals("80%", text(row, R.id.tvBattery));
    }

    @Test
    public void theAlarmTabShowsOnlyLoggersThatRaisedAnAlarm() throws Exception {
        // alarm 1 marks the second record as one that raised an alarm. The alarm tab narrows the
        // list to it, and the all tab brings back both.
        store(record(MAC_1, "00000001", 0), record(MAC_2, "00000002", 1));
        MainActivity activity = home();
        assertEquals(2, activity.deviceAdapter.getItemCount());

        tap(activity.findViewById(R.id.rbAlarm));
        waitFor(() -> activity.deviceAdapter.getItemCount() == 1);
        assertEquals("00000002", activity.deviceAdapter.items.get(0).deviceId);

        tap(activity.findViewById(R.id.rbAll));
        waitFor(() -> activity.deviceAdapter.getItemCount() == 2);
    }

    @Test
    public void aRowReusedForALoggerWithoutReadingsShowsNone() throws Exception {
        // Stored first with empty readings so it becomes the last of 40 rows. Reaching it makes
        // the RecyclerView rebind a recycled view that showed 25.0℃, so blank readings must
        // overwrite the old text.
        DeviceConfiguration unread = record(MAC_2, "00000000", 0);
        unread.tempHumData = "";
        store(unread); // the oldest: the list's last row
        for (int i = 1; i < 40; i++) {
            store(record(MAC_1, String.format("%08d", i), 0));
        }
        MainActivity activity = home();
        RecyclerView rv = list(activity);
        assertEquals("25.0℃", text(rv.getChildAt(0), R.id.tvTemp));

        // scrolled to the end, the last row is drawn in a view that showed another logger
        for (int i = 0; i < 40; i++) {
            // 40 steps of 400 px (16000 px in total) go past the end of the list. Each scrollBy
            // lays out and recycles rows at once.
            rv.scrollBy(0, 400);
        }
        View last = rv.getLayoutManager().findViewByPosition(39);
        assertEquals("SN00000000", text(last, R.id.tv_device));
        assertEquals("", text(last, R.id.tvTemp));
        assertEquals("", text(last, R.id.tvHum));
    }

    @Test
    public void deletingALoggerRemovesItsRowAndRecord() throws Exception {
        store(record(MAC_1, "00000001", 0), record(MAC_2, "00000002", 0));
        MainActivity activity = home();

        deleteRow(activity, 0); // newest first: 00000002
        waitFor(() -> activity.deviceAdapter.getItemCount() == 1);
        assertEquals("00000001", activity.deviceAdapter.items.get(0).deviceId);
        // After the delete, one record is left in the database, as counted through
        // loadRealtimeAlarms(false).
        assertEquals(1, (int) db(() -> MyApp.database.deviceDao().loadRealtimeAlarms(false).size()));
    }

    @Test
    public void aLoggerWhoseRealtimeAlarmIsOnIsNotDeleted() throws Exception {
        store(record(MAC_1, "00000001", 0));
        // With MAC_1 marked as having its realtime alarm on, the delete must be refused with a
        // toast.
        MyApp.alarmDeviceAddress = MAC_1;
        MainActivity activity = home();

        deleteRow(activity, 0);
        assertEquals(activity.getString(R.string.设备已打开报警), ShadowToast.getTextOfLatestToast());
        // The 300 ms sleep and the idle give any background delete time to run, so a count still
        // at one shows that nothing was removed.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, activity.deviceAdapter.getItemCount());
        assertEquals(1, (int) db(() -> MyApp.database.deviceDao().loadRealtimeAlarms(false).size()));
    }

    @Test
    public void tappingARowOpensItsRecordsDetails() throws Exception {
        store(record(MAC_1, "00000001", 0));
        MainActivity activity = home();

        tap(row(activity, 0));
        // The intent carries deviceId and configTime. loadConfigWithTempHum finds the stored
        // record by that same pair, which the last check confirms.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DeviceDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("00000001", next.getStringExtra("deviceId"));
        assertEquals("202501021530", next.getStringExtra("configTime"));
        assertNotNull(db(() -> MyApp.database.deviceDao().loadConfigWithTempHum(
                next.getStringExtra("deviceId"), next.getStringExtra("configTime"))));
    }

    /** Taps the language and returns the screen the app restarts on. */
    private static MainActivity switchLanguage(MainActivity activity, int button) {
        // The button stores the language and restarts MainActivity in a cleared task, finishing
        // the current one. 200 ms of looper time lets a delayed restart run before the intent is
        // read. A new activity is then built from that intent, and its checked radio button shows
        // that the stored choice was read back.
        tap(activity.findViewById(button));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(activity.isFinishing());
        MainActivity restarted = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertTrue(((android.widget.RadioButton) restarted.findViewById(button)).isChecked());
        return restarted;
    }

    @Test
    public void aChosenLanguageIsStoredAndTheAppRestartsInIt() throws Exception {
        MainActivity chinese = switchLanguage(home(), R.id.rbChinese);
        // The rbAll label is compared in each language to show that the restarted screen uses the
        // chosen one.
        assertEquals("全部", text(chinese.getWindow().getDecorView(), R.id.rbAll));

        MainActivity english = switchLanguage(chinese, R.id.rbEnglish);
        assertEquals("All", text(english.getWindow().getDecorView(), R.id.rbAll));
    }

    @Test
    public void fahrenheitIsStoredAndTheRowsAreRedrawn() throws Exception {
        store(record(MAC_1, "00000001", 0));
        MainActivity activity = home();
        assertEquals("25.0℃", text(row(activity, 0), R.id.tvTemp));

        // The second unit button stores temp mode 1 and redraws the rows: 25.0℃ becomes 25 × 9 / 5
        // + 32 = 77.0℉.
        tap(activity.findViewById(R.id.rbTempUnit2));
        assertEquals(1, prefs().getInt("key_temp_mode", 0));
        assertEquals("77.0℉", text(row(activity, 0), R.id.tvTemp));
    }

    @Test
    public void aboutUsShowsTheVersion() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(activity.findViewById(R.id.layoutAboutUs));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AboutUsActivity.class.getName(), next.getComponent().getClassName());

        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class, next).setup().get();
        // The label is the version string resource, a space, then the version number.
        assertEquals(about.getString(R.string.version) + " 1.0.0", text(about.getWindow().getDecorView(), R.id.tvVersion));
    }

    @Test
    public void theHelpCentreListsArticlesPageByPageAndOpensOne() throws Exception {
        server = AppServer.start(0);
        // Putting the test server's address in ApiClient.baseUrl sends the help centre's requests
        // to it.
        ApiClient.baseUrl = server.baseUrl();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(activity.findViewById(R.id.layoutHelpCenter));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HelpCenterActivity.class.getName(), next.getComponent().getClassName());

        HelpCenterActivity help = Robolectric.buildActivity(HelpCenterActivity.class, next).setup().get();
        RecyclerView rv = firstHelpPageAtItsEnd(help);
        // Scrolling 10 px past the last row asks for the next page, which brings the count from 20
        // to 25.
        rv.scrollBy(0, 10);
        waitFor(() -> help.adapter.getItemCount() == 25);

        rv.scrollToPosition(0);
        rv.layout(0, 0, 1080, 1920);
        // The first row opens HelpDetailsActivity with a content extra that includes the article's
        // title, and the details screen shows that title.
        tap(rv.findViewHolderForAdapterPosition(0).itemView);
        Intent article = shadowOf(help).getNextStartedActivity();
        assertEquals(HelpDetailsActivity.class.getName(), article.getComponent().getClassName());
        HelpDetailsActivity details = Robolectric.buildActivity(HelpDetailsActivity.class, article).setup().get();
        assertEquals(server.helpArticles.get(0).get("title"), text(details.getWindow().getDecorView(), R.id.tvTitle));
        assertTrue(article.getStringExtra("content").contains((String) server.helpArticles.get(0).get("title")));
    }

    @Test
    public void aHelpPageThatFailedIsAskedForAgainOnTheNextScroll() throws Exception {
        server = AppServer.start(0);
        ApiClient.baseUrl = server.baseUrl();
        HelpCenterActivity help = Robolectric.buildActivity(HelpCenterActivity.class).setup().get();
        waitFor(() -> help.adapter.getItemCount() == 20);
        server.stop(); // the network drops before the list reaches its end and asks for page 1
        RecyclerView rv = firstHelpPageAtItsEnd(help);
        rv.scrollBy(0, 10);
        // Once the loading dialog closes, the failed request has finished, and the list still
        // holds only its first 20 rows.
        waitFor(() -> !LoadingDialog.getInstance().dialog.isShowing());
        assertEquals(20, help.adapter.getItemCount());

        server = AppServer.start(0);
        ApiClient.baseUrl = server.baseUrl();
        // With a new server up, scrolling back and then forward at the end asks for the same page
        // again, and the count reaches 25.
        rv.scrollBy(0, -10);
        waitFor(() -> help.adapter.getItemCount() == 25);
    }

    @Test
    public void theAgreementAndPrivacyRowsOpenTheirPages() {
        // No server is started. The pages are only loaded by URL, and the test reads back the URL
        // each WebActivity loaded.
        ApiClient.baseUrl = "http://127.0.0.1:8181/";
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        List<String> urls = new ArrayList<>();
        for (int id : new int[]{R.id.layoutUserAgreement, R.id.layoutPrivacyPolicy}) {
            tap(activity.findViewById(id));
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());
            WebActivity web = Robolectric.buildActivity(WebActivity.class, next).setup().get();
            // Robolectric's WebView shadow records the last URL it was asked to load without
            // fetching it.
            urls.add(shadowOf((android.webkit.WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
            assertEquals(next.getStringExtra("title"), text(web.getWindow().getDecorView(), R.id.tv_title));
        }
        // Each page's path is appended to the base URL.
        assertEquals("http://127.0.0.1:8181/static/html/user_agreement.html", urls.get(0));
        assertEquals("http://127.0.0.1:8181/static/html/privacy_policy.html", urls.get(1));
    }

    @Test
    public void theDrawerOpensAndBackClosesItBeforeLeaving() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        DrawerLayout drawer = activity.findViewById(R.id.drawerLayout);
        // ivMe opens the drawer, and settle runs the slide so isDrawerOpen sees it fully open.
        tap(activity.findViewById(R.id.ivMe));
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(Gravity.LEFT));

        // While the drawer is open, back closes it instead of leaving. The second back finishes
        // the activity.
        activity.onBackPressed();
        settle(drawer);
        assertFalse(drawer.isDrawerVisible(Gravity.LEFT));
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void editingTheNicknameSavesItOnTheServer() throws Exception {
        server = AppServer.start(0);
        ApiClient.baseUrl = server.baseUrl();
        server.addAccount("a@example.com", "secret1");
        // The account exists on the server and its token sits in the preferences, so the screen
        // starts logged in and shows the username as the nickname.
        prefs().edit().putBoolean("key_is_login", true).putString("key_token", server.tokenFor("a@example.com"))
                .putString("key_username", "a@example.com").commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("a@example.com", text(activity.getWindow().getDecorView(), R.id.tvNickname));

        tap(activity.findViewById(R.id.ivEdit));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("a@example.com", text(dialog.getWindow().getDecorView(), R.id.etContent));
        ((TextView) dialog.findViewById(R.id.etContent)).setText("Alice");
        // Confirming sends the nickname to the server, then updates the header and stores
        // key_nickname. The two waits allow the request to return.
        tap(dialog.findViewById(R.id.tv_ensure));
        waitFor(() -> "Alice".equals(server.account("a@example.com").nickname));
        waitFor(() -> "Alice".equals(text(activity.getWindow().getDecorView(), R.id.tvNickname)));
        assertEquals("Alice", prefs().getString("key_nickname", null));
    }

    @Test
    public void loggingOutClearsTheSessionAndOpensLogin() {
        // No server is started: logging out here works on local state alone, clearing the login
        // flag and the token.
        prefs().edit().putBoolean("key_is_login", true).putString("key_token", "t").commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(activity.findViewById(R.id.layoutLogout));
        assertFalse(prefs().getBoolean("key_is_login", true));
        assertEquals("", prefs().getString("key_token", null));
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void closingTheAccountRemovesItOnTheServerAndLogsOut() throws Exception {
        server = AppServer.start(0);
        ApiClient.baseUrl = server.baseUrl();
        server.addAccount("a@example.com", "secret1");
        prefs().edit().putBoolean("key_is_login", true).putString("key_token", server.tokenFor("a@example.com"))
                .commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        // The row asks for confirmation first. Confirming removes the account on the server, then
        // clears the login flag, opens LoginActivity and finishes the home screen. Waiting on
        // isFinishing allows the request to return.
        tap(activity.findViewById(R.id.layoutCloseAccount));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.ensure_close_account), text(confirm.getWindow().getDecorView(), R.id.tv_content));
        tap(confirm.findViewById(R.id.tv_ensure));
        waitFor(activity::isFinishing);
        assertNull(server.account("a@example.com"));
        assertFalse(prefs().getBoolean("key_is_login", true));
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
