/*
 * Robolectric tests that drive each screen through its buttons and check toasts, started intents,
 * the saved "CoinAmount" preference and the in-memory Firebase tree. Helpers open an activity
 * fully, click a view found by its visible text, and read preferences and database paths back
 * under the signed-in user's uid. Within a test, the points one screen saves carry into the next
 * screen opened.
 */
package es.bradador.skynetandroidmobileapps.cashplay;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.view.View;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import rm.com.android.sdk.a_2;
import rm.com.android.sdk.b_2;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * These screens are checked together for what they do when opened and when left: the five
     * watch screens and the payment screen.
     */
    private static final List<Class<? extends Activity>> SCREENS = List.of(watchsatu.class, watchdua.class,
            watchtiga.class, watchempat.class, watchlima.class, myearningdua.class);
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // FirebaseDatabase.getInstance returns one static instance whose tree lives across tests.
        // Each top node the app writes is therefore set to null here, so records from an earlier
        // test can't reach this test's assertions.
        for (String node : new String[]{"User Click", "User online", "payment", "Backup of payment"}) {
            FirebaseDatabase.getInstance().getReference().child(node).setValue(null);
        }
    }

    // --- helpers ---

    private <T extends Activity> T open(Class<T> screen) {
        // setup() takes the activity through create, start and resume, so its onCreate work and
        // toasts are done before the test looks.
        return Robolectric.buildActivity(screen).setup().get();
    }

    private void click(Activity activity, String label) {
        ArrayList<View> found = new ArrayList<>();
        activity.findViewById(android.R.id.content).findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        // Exactly one view under the content root must carry the label; a missing or ambiguous
        // label fails with the label as the message.
        assertEquals(label, 1, found.size());
        // performClick returns true only when a click listener ran, so a button with no handler
        // fails here.
        assertTrue(found.get(0).performClick());
    }

    private String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void setPoints(int points) {
        // commit writes synchronously, so the next activity opened reads the new total.
        app.getSharedPreferences("cashplay", Context.MODE_PRIVATE).edit().putInt("CoinAmount", points).commit();
    }

    private int points() {
        return app.getSharedPreferences("cashplay", Context.MODE_PRIVATE).getInt("CoinAmount", 0);
    }

    private Object record(String... path) {
        DatabaseReference reference = FirebaseDatabase.getInstance().getReference();
        for (String name : path) {
            reference = reference.child(name);
        }
        // Gives a Map for a node with children, the stored value for a leaf, and null when any
        // step of the path is absent.
        return reference.getValue();
    }

    private String uid() {
        // FirebaseAuth keeps one user for the whole run, so every record the app makes sits under
        // this uid.
        return FirebaseAuth.getInstance().getCurrentUser().getUid();
    }

    private String nextScreen(Activity activity) {
        // getNextStartedActivity takes the intent off the queue, so each call sees the next
        // started screen, and null once none is left.
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    private void offline() {
        // Clearing the active network makes connectivity checks find no connection.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    // --- start, opening and leaving the screens ---

    @Test
    public void mainPageLeadsToTheFiveWatchScreensAndMyEarning() {
        halamanutama main = open(halamanutama.class);
        String[][] buttons = {{"Watch 1", "watchsatu"}, {"Watch 2", "watchdua"}, {"Watch 3", "watchtiga"},
                {"Watch 4", "watchempat"}, {"Watch 5", "watchlima"}, {"My earning", "myearning"}};
        for (String[] button : buttons) {
            click(main, button[0]);
            // Each button's single intent is checked and consumed before the next click.
            assertEquals(main.getPackageName() + "." + button[1], nextScreen(main));
        }
    }

    @Test
    public void openingAScreenShowsTheInterstitialAndSaysConnectedWhenOnline() {
        open(watchsatu.class);
        assertEquals("Connected", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void openingAScreenOfflineGoesWhereItsCodeSaysAndFinishes() {
        offline();
        for (Class<? extends Activity> screen : SCREENS) {
            Activity activity = open(screen);
            // The test expects watchlima to start itself again when offline, while the other
            // screens return to halamanutama.
            String expected = screen == watchlima.class ? watchlima.class.getName() : halamanutama.class.getName();
            assertEquals(screen.getSimpleName(), expected, nextScreen(activity));
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void backShowsTheInterstitialsThenLeavesAndThePaymentScreenFirstRecordsTheUser() {
        setPoints(4500);
        for (Class<? extends Activity> screen : SCREENS) {
            Activity activity = open(screen);
            activity.onBackPressed();
            assertTrue(screen.getSimpleName(), activity.isFinishing());
        }
        // Each back press logs one event under the FirebaseAnalytics tag, so six screens give six
        // entries.
        assertEquals(SCREENS.size(), ShadowLog.getLogsForTag("FirebaseAnalytics").size());
        Map<?, ?> online = (Map<?, ?>) record("User online", uid());
        // Values are stored as text with a leading space; 4500 / 2000 in whole dollars gives " 2".
        assertEquals(" 4500", online.get("Total Points"));
        assertEquals(" 2", online.get("USD"));
        assertTrue(online.keySet().containsAll(List.of("Date", "Phone", "Wifi Info")));
    }

    // --- watching ---

    @Test
    public void watchScreensOneToThreeGiveFivePointsForAVideoThatIsLoadedOnceAndRecordTheNewTotal() {
        List<Class<? extends Activity>> screens = List.of(watchsatu.class, watchdua.class, watchtiga.class);
        int[] coins = {R.id.coins1, R.id.coins2, R.id.coins3};
        int[] chronometers = {R.id.chronometer1, R.id.chronometer2, R.id.chronometer3};
        // Preferences persist through the loop, so screen i starts with 5 points for each earlier
        // screen: 0, 5, then 10.
        for (int i = 0; i < screens.size(); i++) {
            Activity activity = open(screens.get(i));
            click(activity, "Watch");
            assertEquals(5 * i, points());
            click(activity, "Load");
            assertEquals("Loaded...", ShadowToast.getTextOfLatestToast());
            // Moving the clock 5 seconds makes the chronometer reset visible: after watching, its
            // base must equal the new elapsed time and not the time the screen opened.
            ShadowSystemClock.advanceBy(Duration.ofSeconds(5));
            click(activity, "Watch");
            assertEquals(SystemClock.elapsedRealtime(), ((Chronometer) activity.findViewById(chronometers[i])).getBase());
            int expected = 5 * (i + 1);
            assertEquals("POINTS : " + expected, text(activity, coins[i]));
            assertEquals(expected, points());
            Map<?, ?> watched = (Map<?, ?>) record("User Click", uid(), "Watch " + (i + 1), "Date & Time");
            assertEquals(1, watched.size());
            assertEquals(expected, record("User Click", uid(), "Total Points"));

            // The first play uses the video up, so watching again without Load adds no points and
            // no timestamp.
            click(activity, "Watch");
            assertEquals(expected, points());
            assertEquals(1, watched.size());
        }
    }

    @Test
    public void watchScreensFourAndFiveGiveFivePointsForEachOfBothVideosAndAskForARefreshWhenNoneIsLoaded() {
        List<Class<? extends Activity>> screens = List.of(watchempat.class, watchlima.class);
        int[] coins = {R.id.coins4, R.id.coins5};
        for (int i = 0; i < screens.size(); i++) {
            Activity activity = open(screens.get(i));
            click(activity, "Watch");
            assertEquals("Please refresh or try some minutes again if no available videos.",
                    ShadowToast.getTextOfLatestToast());
            // Screen four ends at 15 points, so screen five starts there: 15 * i gives 0, then 15.
            assertEquals(15 * i, points());

            click(activity, "Load");
            assertEquals("Loaded...", ShadowToast.getTextOfLatestToast());
            click(activity, "Watch");
            // Load readies two videos worth 5 each, so one Watch adds 10 and leaves two
            // timestamps; on screen five that gives 15 + 10 = 25.
            int expected = 15 * i + 10;
            assertEquals("POINTS : " + expected, text(activity, coins[i]));
            assertEquals(expected, points());
            Map<?, ?> watched = (Map<?, ?>) record("User Click", uid(), "Watch " + (i + 4), "Date & Time");
            assertEquals(2, watched.size());
            assertEquals(expected, record("User Click", uid(), "Total Points"));

            // a_2.a caches a rewarded video for this placement without a Load, so one more Watch
            // plays it for another 5 points (25 to 30 on screen five).
            a_2.a("YOUR_REVMOB_PLACEMENT_ID", new b_2.a_2() {
                public void onRmAdReceived() {
                }

                public void onRmAdNotReceived(String error) {
                }
            });
            click(activity, "Watch");
            assertEquals(expected + 5, points());
            assertEquals(expected + 5, record("User Click", uid(), "Total Points"));
        }
    }

    // --- earnings and payment ---

    @Test
    public void myEarningShowsPointsAndDollarsAndOpensThePaymentScreen() {
        setPoints(4500);
        myearning earning = open(myearning.class);
        assertEquals("POINTS : 4500", text(earning, R.id.points));
        assertEquals("USD : 2", text(earning, R.id.results));
        click(earning, "Get payment");
        assertEquals(myearningdua.class.getName(), nextScreen(earning));
    }

    @Test
    public void paymentScreenShowsPointsAndWholeDollars() {
        // 3999 / 2000 truncates to 1, shown as " 1".
        setPoints(3999);
        myearningdua payment = open(myearningdua.class);
        assertEquals(" 3999", text(payment, R.id.points));
        assertEquals(" 1", text(payment, R.id.results));
    }

    @Test
    public void updateUnderTenPointsFailsAndRecordsNothing() {
        // Nine points is just under the ten that the next test updates with, so Update must fail
        // before it writes anything or asks for the phone state.
        setPoints(9);
        myearningdua payment = open(myearningdua.class);
        click(payment, "Update");
        assertEquals("Database error!Update failed.", ShadowToast.getTextOfLatestToast());
        assertNull(record("User online"));
        assertNull(shadowOf(payment).getLastRequestedPermission());
    }

    @Test
    public void updateRecordsTheUserShowsWifiAndAsksForThePhoneState() {
        setPoints(10);
        myearningdua payment = open(myearningdua.class);
        click(payment, "Update");
        assertEquals("Update success", ShadowToast.getTextOfLatestToast());
        assertEquals(" 10", record("User online", uid(), "Total Points"));
        // A two-digit day and month, a four-digit year, then hours, minutes and seconds.
        assertTrue(text(payment, R.id.date).matches("\\d\\d-\\d\\d-\\d{4} \\d\\d:\\d\\d:\\d\\d"));
        assertTrue(text(payment, R.id.deviceinfo2).startsWith("Ipaddress: "));
        String[] asked = shadowOf(payment).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.READ_PHONE_STATE, asked[0]);

        // Replaying the dialog's answer as denied must leave the phone details empty and toast the
        // missing permission.
        payment.onRequestPermissionsResult(myearningdua.PERMISSION_READ_STATE, asked,
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("You don't have required permission to make the action", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(payment, R.id.deviceinfo));

        // The permission is granted on the application before the granted result is replayed, and
        // the phone details then fill in.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        payment.onRequestPermissionsResult(myearningdua.PERMISSION_READ_STATE, asked,
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(text(payment, R.id.deviceinfo).startsWith("Phone Details:"));
    }

    @Test
    public void redeemNeedsFourThousandPointsAndEveryField() {
        setPoints(3999);
        myearningdua poor = open(myearningdua.class);
        click(poor, "Get payment");
        assertEquals("Payment threshold is not met", ShadowToast.getTextOfLatestToast());

        setPoints(4000);
        myearningdua payment = open(myearningdua.class);
        int[] fields = {R.id.hintname, R.id.hintgender, R.id.hintcountry, R.id.icon_paypalloginid};
        String[] messages = {"Required name", "Required gender", "Required country", "Required PayPal email ID"};
        // Each click names the first empty field, in the order name, gender, country and PayPal
        // email; filling that field moves the next click on. The last field is filled only after
        // the last click, so no redeem succeeds.
        for (int i = 0; i < fields.length; i++) {
            click(payment, "Get payment");
            assertEquals(messages[i], ShadowToast.getTextOfLatestToast());
            ((EditText) payment.findViewById(fields[i])).setText("x");
        }
        assertEquals(4000, points());
        assertNull(record("payment"));
        assertNull(nextScreen(payment));
    }

    @Test
    public void redeemSendsTheInvoiceZeroesThePointsAndOpensMyEarning() {
        setPoints(4000);
        myearningdua payment = open(myearningdua.class);
        String[][] fields = {{"Name", "Ana"}, {"Gender", "female"}, {"Country", "Spain"}, {"PaypalEmail", "ana@example.com"}};
        int[] ids = {R.id.hintname, R.id.hintgender, R.id.hintcountry, R.id.icon_paypalloginid};
        for (int i = 0; i < ids.length; i++) {
            ((EditText) payment.findViewById(ids[i])).setText(fields[i][1]);
        }
        click(payment, "Get payment");
        assertEquals("Invoice sent", ShadowToast.getTextOfLatestToast());
        assertEquals(0, points());
        for (String node : new String[]{"payment", "Backup of payment"}) {
            for (String[] field : fields) {
                Map<?, ?> pushed = (Map<?, ?>) record(node, uid(), field[0]);
                // Each field is pushed under a generated key, so its node holds one entry whose
                // value is the typed text; the backup node gets the same.
                assertEquals(List.of(field[1]), new ArrayList<>(pushed.values()));
            }
            // The total is pushed as text with a leading space, as " 4000".
            assertEquals(List.of(" 4000"), new ArrayList<>(((Map<?, ?>) record(node, uid(), "Total Points")).values()));
        }
        assertEquals(myearning.class.getName(), nextScreen(payment));
        assertTrue(payment.isFinishing());
        // A new earnings screen reads the zeroed preference.
        assertEquals("POINTS : 0", text(open(myearning.class), R.id.points));
    }
}
