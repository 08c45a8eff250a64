package in.lannedor.deliveryflyking;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;


import org.json.JSONArray;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.function.BooleanSupplier;

import in.lannedor.deliveryflyking.activities.SApplication;
import in.lannedor.deliveryflyking.utils.ApiProcessing;
import stubserver.ReplacementServer;

/** Base of the app's tests: the replacement server on this machine, the address setting, and waiting for Volley. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class AppTest {
    protected static ReplacementServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        if (server != null) return;
        server = new ReplacementServer();
        server.start();
        String base = server.baseUrl().replaceAll("/$", "");
        for (String key : new String[]{"flyking.staging", "flyking.prod", "flyking.branchdetails", "flyking.s3", "flyking.cdn"}) {
            System.setProperty(key, base);
        }
    }

    /** FileProvider keeps the first test's app folders in a static cache: each test has folders of its own. */
    @Before
    public void forgetFileProviderPaths() {
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
    }

    protected static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper until the condition holds (Volley answers arrive on it), at most 30 s. */
    protected static void idleUntil(String what, BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 30000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < deadline);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Asserts that the view shows on the phone's 360x640dp screen: visible with its parents, laid out, not clipped away. */
    protected static void assertShown(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("not shown: " + view, view.isShown() && view.getWidth() > 0 && view.getHeight() > 0
                && view.getGlobalVisibleRect(new Rect()));
    }

    /** The list's row at this position, the list scrolled to it as the user would. */
    protected static View rowAt(RecyclerView rv, int at) {
        rv.scrollToPosition(at);
        idleUntil("the row", () -> rv.getLayoutManager().findViewByPosition(at) != null);
        return rv.getLayoutManager().findViewByPosition(at);
    }

    protected static void click(View view) {
        assertTrue("not clickable: " + view, view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of the latest toast: BasicUtils shows its alerts in a custom toast view. */
    protected static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) return null;
        if (toast.getView() == null) return ShadowToast.getTextOfLatestToast();
        TextView tv = toast.getView().findViewById(in.lannedor.deliveryflyking.activities.R.id.tvToast);
        return tv.getText().toString();
    }

    protected static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Signs a branch user in the way LoginActivity does: the server's login answer, parsed by the app. */
    protected static void loginBranch(String user, String password) throws Exception {
        String answer = http("POST", ApiProcessing.Login.API_URL,
                ApiProcessing.Login.constructObject(user, password).toString());
        assertTrue(answer, ApiProcessing.Login.parseResponse(new JSONArray(answer), context(), user, password));
    }

    protected static String http(String method, String url, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url.replace(" ", "%20")).openConnection();
        c.setRequestMethod(method);
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            in.transferTo(bytes);
            return bytes.toString(StandardCharsets.UTF_8);
        }
    }

    protected static SApplication app() {
        return SApplication.getInstance();
    }
}
