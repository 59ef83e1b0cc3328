package apphost;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Stand-in for the Android device: the host's part only. Starts the stub backend, lets Robolectric
 * create the Application from the manifest, starts the launcher activity and then the activity or
 * deep-link URI given in app.start (as `am start` would on a device where the app has been opened
 * once), runs the main looper and the background work, starts each activity the app starts in
 * turn, and at the end prints the top activity's class and visible text and saves a PNG of its
 * window (app.png, or app.screenshot).
 * Run it with stubs/host/run [activity class | URI].
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHost {
    @Test
    public void run() throws Exception {
        StubServer server = StubServer.start(Integer.getInteger("stub.port", 0));
        try {
            System.setProperty("app.host.map", server.hostMap());
            Application app = RuntimeEnvironment.getApplication();
            Intent launcher = launcherIntent(app);
            Intent given = firstIntent(app, System.getProperty("app.start", ""));
            // As on a device where the app has been opened once: the launcher runs first.
            ActivityController<? extends Activity> top = follow(app, launcher, null);
            if (given != null && activityClass(app, given) != activityClass(app, launcher)) {
                top = follow(app, given, top);
            }
            if (top != null) {
                report(top.get());
            }
        } finally {
            server.stop();
        }
    }

    /** Starts intent and each activity the app starts in turn; returns the last one started. */
    private static ActivityController<? extends Activity> follow(Application app, Intent intent,
            ActivityController<? extends Activity> top) throws InterruptedException {
        long deadline = System.currentTimeMillis() + Long.getLong("app.seconds", 30) * 1000;
        while (intent != null) {
            System.out.println("[host] start " + intent);
            Class<? extends Activity> type = activityClass(app, intent);
            if (type == null) {
                System.out.println("[host] no activity in the build handles " + intent);
                break;
            }
            if (top != null && !top.get().isFinishing()) {
                // The old activity is paused and stopped before the next one is built, whereas on
                // a device the next one is created and resumed between the old one's pause and its
                // stop.
                top.pause().stop();
            }
            top = Robolectric.buildActivity(type, intent).setup();
            intent = settle(app, deadline);
        }
        return top;
    }

    /** Runs the main looper and waits for background work until the app starts another activity. */
    private static Intent settle(Application app, long deadline) throws InterruptedException {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        int quiet = 0;
        while (System.currentTimeMillis() < deadline) {
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                looper.idle();
                return next;
            }
            boolean busy = !looper.isIdle();
            // Each round moves the main looper's clock 50 ms ahead while only 20 ms of real time
            // pass, so delayed posts come due sooner than on a device.
            looper.idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
            quiet = busy ? 0 : quiet + 1;
            // Unlike a device, the app is driven only until app.seconds (30 by default) pass, or
            // until more than app.quietRounds (100 by default) rounds in a row find the looper
            // idle. One follow call shares that deadline across every activity it starts.
            if (quiet > Integer.getInteger("app.quietRounds", 100)) {
                break;
            }
        }
        return null;
    }

    private static Intent firstIntent(Application app, String start) {
        if (start.contains(":")) {
            return new Intent(Intent.ACTION_VIEW, Uri.parse(start));
        }
        return start.isEmpty() ? null : new Intent().setClassName(app, start);
    }

    private static Intent launcherIntent(Application app) {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().resolveActivity(launcher, 0);
        return launcher.setComponent(new ComponentName(app, info.activityInfo.name));
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Application app, Intent intent) {
        ComponentName component = intent.getComponent();
        if (component == null) {
            ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
            if (info == null) {
                return null;
            }
            component = new ComponentName(app, info.activityInfo.name);
        }
        try {
            return (Class<? extends Activity>) Class.forName(component.getClassName());
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    private static void report(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        System.out.println("[host] top activity: " + activity.getClass().getName());
        List<String> texts = new ArrayList<>();
        collectText(root, texts);
        System.out.println("[host] visible text: " + texts);
        int width = Math.max(root.getWidth(), 1);
        int height = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File(System.getProperty("app.screenshot", "app.png")).getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[host] screenshot: " + png);
    }

    private static void collectText(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                texts.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectText(group.getChildAt(i), texts);
            }
        }
    }
}
