/*
 * Drives the module by reflection, as the engine would, and plays the system and the user around
 * it. Everything runs on Robolectric's main looper, so posted ad work happens only when the looper
 * is idled or its clock is advanced.
 */
package com.dorrobex.gdtbanner;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import com.uzmap.pkg.EntranceActivity;
import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Arrays;

/**
 * The start: does the engine's part, with Robolectric as the host. It opens a page, loads the module
 * that module.json names, and runs a file of calls (-Dcalls=FILE, default examples/calls.txt): a
 * line "method {json}" calls jsmethod_method and prints each answer as JS gets it; "wait N" lets N
 * seconds pass on the main looper. An activity the module starts for a result is played as the
 * system would, its permission request allowed (or denied with -Dpermissions=deny). At the end it
 * saves target/example-window.png, closes the page and prints the views left in the window.
 */
@RunWith(RobolectricTestRunner.class)
public class GdtExample {

    @Test
    public void run() throws Exception {
        // module.json must hold at least the keys class and name; a missing file or key throws and
        // stops the run.
        JSONObject registration = new JSONObject(new String(Files.readAllBytes(Paths.get("module.json")), StandardCharsets.UTF_8));
        ActivityController<EntranceActivity> page = Robolectric.buildActivity(EntranceActivity.class).setup();
        EntranceActivity activity = page.get();
        // The module class needs a public constructor taking the page's UZWebView, as GdtModule
        // has.
        Object module = Class.forName(registration.getString("class")).getConstructor(UZWebView.class)
                .newInstance(activity.getWebView());
        System.out.println("loaded module " + registration.getString("name"));

        String calls = System.getProperty("calls", "examples/calls.txt");
        for (String line : Files.readAllLines(Paths.get(calls), StandardCharsets.UTF_8)) {
            // Splitting into at most two parts keeps the JSON whole even when it holds spaces, so
            // everything after the method name becomes parts[1].
            String[] parts = line.trim().split("\\s+", 2);
            // A blank line trims to a single empty part, so it is skipped here along with lines
            // starting with #.
            if (parts[0].isEmpty() || parts[0].startsWith("#")) {
                continue;
            }
            // A wait line needs its number: without it parts[1] throws, and a value that is not a
            // number fails in parseLong.
            if (parts[0].equals("wait")) {
                System.out.println("(" + parts[1] + " s pass)");
                shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(Long.parseLong(parts[1])));
                continue;
            }
            final String method = parts[0];
            JSONObject args = new JSONObject(parts.length > 1 ? parts[1] : "{}");
            // The method is looked up by name on every line, so a misspelled call throws
            // NoSuchMethodException. The callback's third argument is not used.
            module.getClass().getMethod("jsmethod_" + method, UZModuleContext.class).invoke(module,
                    new UZModuleContext(args, (ret, err, delete) -> System.out.println(
                            method + " -> " + (err == null ? "success " + ret : "error " + ret + " " + err))));
            // Running what the call posted lets ad loads and callbacks happen before the next
            // line, and before any started activity is looked for.
            shadowOf(getMainLooper()).idle();
            playSystem(activity);
        }

        // A short idle lets pending layout and posted work run, so the window has its final sizes
        // when it is drawn.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        View window = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        paint(window, new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream("target/example-window.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved target/example-window.png");

        // The controller goes through pause, stop and destroy in that order, as the system closes
        // a page. Whatever still sits under the web view afterwards is what the module did not
        // remove.
        page.pause().stop().destroy();
        UZWebView webView = activity.getWebView();
        StringBuilder left = new StringBuilder();
        for (int i = 0; i < webView.getChildCount(); i++) {
            View view = webView.getChildAt(i);
            left.append(' ').append(view.getClass().getSimpleName()).append('(').append(view.getWidth()).append('x')
                    .append(view.getHeight()).append(')');
        }
        System.out.println("page closed; views left in the window:" + (left.length() == 0 ? " none" : left));
    }

    /** Paints each visible view's background where it stands: the default graphics mode draws no offsets. */
    private static void paint(View view, Canvas canvas) {
        // An invisible view is skipped together with all its children, so a hidden banner leaves
        // no mark.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        Drawable background = view.getBackground();
        if (background != null) {
            int[] at = new int[2];
            view.getLocationInWindow(at);
            // The drawable's bounds are saved and put back, so moving it to window coordinates
            // does not change how the view itself lays it out.
            Rect bounds = background.copyBounds();
            background.setBounds(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
            background.draw(canvas);
            background.setBounds(bounds);
        }
        // Children are visited after their parent, so they paint over its background.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                paint(((ViewGroup) view).getChildAt(i), canvas);
            }
        }
    }

    /** Starts an activity the module asked for, answers its permission request, hands back its result. */
    private static void playSystem(Activity activity) throws Exception {
        // Only one started activity is handled per call; any other waits for the next line of
        // calls.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // The system's own permission dialog is started too: the code below answers it.
        while (started != null && started.intent.getComponent() == null) {
            started = shadowOf(activity).getNextStartedActivityForResult();
        }
        if (started == null) {
            return;
        }
        // setup runs onCreate through onResume, so by the next line RequestPermissionActivity has
        // already finished or asked for its permissions.
        Activity asked = Robolectric.buildActivity(
                Class.forName(started.intent.getComponent().getClassName()).asSubclass(Activity.class), started.intent)
                .setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(asked).getLastRequestedPermission();
        if (request != null) {
            boolean allow = !"deny".equals(System.getProperty("permissions"));
            System.out.println("(the user " + (allow ? "allows " : "denies ") + Arrays.toString(request.requestedPermissions) + ")");
            if (allow) {
                // Granting before the answer matters: RequestPermissionActivity checks its
                // permissions again instead of reading the results array.
                shadowOf(asked.getApplication()).grantPermissions(request.requestedPermissions);
            }
            int[] results = new int[request.requestedPermissions.length];
            Arrays.fill(results, allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
            asked.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        }
        // The page gets the finished activity's code and intent as onActivityResult would get
        // them. The looper then runs whatever the module posts in reply.
        shadowOf(activity).receiveResult(started.intent, shadowOf(asked).getResultCode(), shadowOf(asked).getResultIntent());
        shadowOf(getMainLooper()).idle();
    }
}
