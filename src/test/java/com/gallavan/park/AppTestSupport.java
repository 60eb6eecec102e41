package com.gallavan.park;

import android.app.Activity;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gallavan.park.model.net.NetClient;
import com.gallavan.park.ui.business.MainActivity;
import com.gallavan.park.util.AppPreferences;
import com.lzy.okgo.OkGo;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

import eparking.server.EParkingServer;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against the server stand-in, started on a free loopback port and
 * handed to the app through the "eparking.server" setting.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestSupport {

    public static final String MEMBER_PHONE = "13800138000";

    protected static EParkingServer server;

    @BeforeClass
    public static void startServer() {
        // Port 0 lets the system pick a free port; url() includes the chosen one.
        server = EParkingServer.start(0);
        // Set in @BeforeClass so the setting exists before any activity in the class is built.
        System.setProperty(NetClient.SERVER_PROPERTY, server.url());
    }

    @AfterClass
    public static void stopServer() {
        // One server is shared by all tests in a class and stopped after the last.
        server.stop();
    }

    /** The addresses the app asked for, before the server setting sends them to the stand-in. */
    private final List<HttpUrl> requested = new CopyOnWriteArrayList<HttpUrl>();

    @Before
    public void recordRequests() {
        // newBuilder keeps the current client's settings. Index 0 places the recorder first, so it
        // sees each address before later interceptors rewrite it.
        OkHttpClient.Builder builder = OkGo.getInstance().getOkHttpClient().newBuilder();
        builder.interceptors().add(0, new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                // Interceptors run on OkHttp worker threads while @After reads on the test thread,
                // hence the copy-on-write list.
                requested.add(chain.request().url());
                return chain.proceed(chain.request());
            }
        });
        OkGo.getInstance().setOkHttpClient(builder.build());
    }

    /** Every request to the backend goes over https. */
    @After
    public void backendWasAskedOverHttps() {
        // Only requests to the backend host are checked; other hosts are not held to https.
        for (HttpUrl url : requested) {
            if (url.host().equals("203.0.113.10")) {
                // The URL string is the failure message, naming the offending request.
                assertEquals(url.toString(), "https", url.scheme());
            }
        }
    }

    /**
     * Lets the main looper run, with replies of the server arriving in between, until the condition holds.
     */
    public static void waitUntil(String what, Callable<Boolean> condition) {
        // A 15 s wall-clock deadline, since network replies arrive in real time rather than on the
        // looper clock.
        long end = System.currentTimeMillis() + 15000;
        try {
            while (System.currentTimeMillis() < end) {
                // idle() runs tasks already posted; the sleep below gives network threads time to
                // post more.
                shadowOf(Looper.getMainLooper()).idle();
                if (Boolean.TRUE.equals(condition.call())) {
                    return;
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            // Exceptions thrown by the condition fail the test with its description.
            throw new AssertionError(what, e);
        }
        fail("timed out waiting for " + what);
    }

    /**
     * Lets the main looper's clock run on, firing what was posted with a delay.
     */
    public static void advanceClock(long millis) {
        // Only the main looper's clock moves; wall-clock time and network threads are unaffected.
        ShadowLooper.idleMainLooper(millis, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    /**
     * Signs a member in by storing it the way LoginActivity does (signing in has its own test, LoginTest).
     */
    protected static void signInAs(String memberId, String phone) {
        // The keys must match the ones the app reads for the signed-in member.
        AppPreferences.getInstance().put("user_id", memberId).put("phone_number", phone);
    }

    /**
     * Puts the device at a position that the location stand-in reports.
     */
    protected static void setDevicePosition(double latitude, double longitude) {
        LocationManager manager = (LocationManager) org.robolectric.RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.LOCATION_SERVICE);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        // Accuracy, time and elapsed time are all set because Android treats a location lacking
        // any of them as incomplete.
        location.setAccuracy(10);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(manager).simulateLocation(location);
    }

    /**
     * Every visible text under a view, one per line, in layout order.
     */
    public static String textsOf(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // Invisible and gone views are skipped with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts add no blank lines.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    public static String text(Activity activity, int id) {
        // Throws if the id is missing or is not a TextView.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Waits for the next screen the activity starts and takes it.
     */
    public static android.content.Intent nextStarted(final Activity activity) {
        waitUntil("next screen", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // peek leaves the intent queued; getNextStartedActivity below removes it, so each
                // started screen is taken once.
                return shadowOf(activity).peekNextStartedActivity() != null;
            }
        });
        return shadowOf(activity).getNextStartedActivity();
    }

    public static String screenText(Activity activity) {
        return textsOf(activity.getWindow().getDecorView());
    }

    /**
     * Whether the main screen shows a fragment of that type, resumed.
     */
    public static Callable<Boolean> shownIs(final MainActivity main, final Class<? extends Fragment> type) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.content);
                // The fragment must be resumed, not just attached, before its screen counts as
                // shown.
                return type.isInstance(shown) && shown.isResumed();
            }
        };
    }
}
