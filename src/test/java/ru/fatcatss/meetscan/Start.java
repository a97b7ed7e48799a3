/*
 * Runs as a single long JUnit test that turns lines from standard input into actions on a live
 * MainActivity, so that another process can drive the app as text. After each command it runs
 * settle() and prints "ok COMMAND", or prints "! COMMAND:" with the first line of the error; both
 * paths flush. The static helpers tap, grant, pick and shot are also called by the other tests.
 * The static field answered holds the last permission request that was answered, so that grant
 * does not answer it twice and printScreen no longer reports it.
 */
package ru.fatcatss.meetscan;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import androidx.compose.ui.semantics.SemanticsConfiguration;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.test.ActionsKt;
import androidx.compose.ui.test.FiltersKt;
import androidx.compose.ui.test.SelectorsKt;
import androidx.compose.ui.test.SemanticsMatcher;
import androidx.compose.ui.test.SemanticsNodeInteraction;
import androidx.compose.ui.test.SemanticsNodeInteractionCollection;
import androidx.compose.ui.test.TextActionsKt;
import androidx.compose.ui.test.junit4.AndroidComposeTestRule_androidKt;
import androidx.compose.ui.test.junit4.ComposeTestRule;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.annotation.Config;
import standin.CalendarProviderStandIn;
import standin.CameraStandIn;
import standin.GalleryStandIn;
import standin.KeystoreStandIn;
import standin.StandInServer;
import ru.fatcatss.meetscan.data.AppDatabase;
import org.robolectric.util.ReflectionHelpers;
import unnamed.SettingsStore;

/**
 * The start: boots MainActivity under Robolectric (the host) and reads commands on standard input,
 * one a line: screen | tap TEXT | type FIELD=TEXT | back | grant | camera FILE | pick FILE | shot FILE.png |
 * wait N (lets the app run on by about N seconds) | restart | quit. The phone's calendar, camera, gallery and keystore are stand-ins (stubs/standin); the
 * permissions are not granted until `grant`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = CameraStandIn.class)
public class Start {
    /**
     * An empty rule starts no activity; Robolectric builds MainActivity, and the rule only gives
     * access to the Compose hierarchy on screen.
     */
    @Rule
    public final ComposeTestRule compose = AndroidComposeTestRule_androidKt.createEmptyComposeRule();

    public static void main(String[] args) {
        // Must be set before the run starts so that Robolectric instruments the Android jars
        // itself rather than using pre-instrumented ones.
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        // JUnitCore applies the runner and the rule to session(); the process exits with 0 only if
        // it passed, after printing any failure traces.
        Result result = new JUnitCore().run(Start.class);
        for (Failure failure : result.getFailures()) System.err.println(failure.getTrace());
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void session() throws Exception {
        // The providers, the keystore and the server are set up before the activity, so that its
        // first queries reach them.
        Robolectric.setupContentProvider(CalendarProviderStandIn.class, CalendarProviderStandIn.AUTHORITY);
        Robolectric.setupContentProvider(GalleryStandIn.class, GalleryStandIn.AUTHORITY);
        KeystoreStandIn.install();
        StandInServer.start();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        // The loop's update step flushes output after every line, including skipped empty ones, so
        // a reading process sees each reply at once.
        for (String line; (line = in.readLine()) != null; System.out.flush()) {
            line = line.trim();
            // "type Title=Planning" gives the command "type" and the argument "Title=Planning"; a
            // line with no space gives an empty argument.
            String command = line.split(" ", 2)[0];
            String arg = line.contains(" ") ? line.substring(line.indexOf(' ') + 1).trim() : "";
            try {
                switch (command) {
                    case "": continue;
                    case "screen": printScreen(controller.get()); break;
                    case "grant": grant(controller.get()); break;
                    case "tap": tap(find(arg)); break;
                    case "type": {
                        // Splitting at the first "=" only lets the value contain "="; a missing
                        // "=" types an empty string.
                        String[] kv = arg.split("=", 2);
                        SemanticsMatcher field = FiltersKt.hasSetTextAction().and(FiltersKt.hasText(kv[0], true, false));
                        TextActionsKt.performTextReplacement(SelectorsKt.onFirst(compose.onAllNodes(field, false)), kv.length > 1 ? kv[1] : "");
                        break;
                    }
                    case "camera": CameraStandIn.nextShot = new File(arg).getAbsoluteFile(); break;
                    case "pick": pick(controller.get(), new File(arg).getAbsoluteFile()); break;
                    case "back": controller.get().getOnBackPressedDispatcher().onBackPressed(); break;
                    case "shot": shot(controller.get().getWindow().getDecorView(), arg.isEmpty() ? "screen.png" : arg); break;
                    case "restart": {
                        // The app's process ends: the activity goes, and so do its process-wide caches of the settings and the database.
                        controller.pause().stop().destroy();
                        SettingsStore.authPrefs = null;
                        SettingsStore.byokPrefs = null;
                        unnamed.AnnouncementLoad.started = false;
                        // The database singleton is private, so it is cleared by reflection; the
                        // next activity then opens the database again.
                        ReflectionHelpers.setStaticField(AppDatabase.class, "instance", null);
                        controller = Robolectric.buildActivity(MainActivity.class).setup();
                        break;
                    }
                    // Each settle advances the app's clocks by 6 × 200 ms, so "wait 5" is about
                    // six seconds of app time.
                    case "wait": for (int i = Integer.parseInt(arg); i > 0; i--) settle(); break;
                    case "quit": return;
                    default: System.out.println("? screen | tap TEXT | type FIELD=TEXT | back | grant | camera FILE | pick FILE | shot FILE.png | wait N | restart | quit");
                }
                // Settling before "ok" means the command's effects are on screen for the next
                // "screen".
                settle();
                System.out.println("ok " + command);
            } catch (Throwable t) {
                // String.valueOf turns a null message into "null", so the split never fails.
                System.out.println("! " + command + ": " + String.valueOf(t.getMessage()).split("\n")[0]);
            }
        }
    }

    /** Scrolls the node into view where it lies in a scrolling list, then clicks it. */
    static void tap(SemanticsNodeInteraction node) {
        try {
            // performScrollTo fails with an AssertionError when the node has no scrollable
            // ancestor.
            ActionsKt.performScrollTo(node);
        } catch (AssertionError notInAScrollingList) {
            // it is on the screen as it is
        }
        ActionsKt.performClick(node);
    }

    /** A node whose text, or else content description, equals the argument (or contains it); the topmost of several. */
    private SemanticsNodeInteraction find(String text) {
        // Exact text comes first, then exact content description, then case-insensitive substrings
        // of each; the first matcher with any match wins.
        SemanticsMatcher[] matchers = {FiltersKt.hasText(text, false, false), FiltersKt.hasContentDescription(text, false, false),
                FiltersKt.hasText(text, true, true), FiltersKt.hasContentDescription(text, true, true)};
        for (SemanticsMatcher matcher : matchers) {
            SemanticsNodeInteractionCollection nodes = compose.onAllNodes(matcher, false);
            // Of several, the last is the one on top (a dialog over its screen).
            if (!nodes.fetchSemanticsNodes(false, "").isEmpty()) return SelectorsKt.onLast(nodes);
        }
        // The session's catch prints this as an error line for the tap.
        throw new IllegalArgumentException("nothing on the screen reads \"" + text + "\"");
    }

    /**
     * Both calendar permissions, granted together.
     */
    private static final String[] CALENDAR = {"android.permission.READ_CALENDAR", "android.permission.WRITE_CALENDAR"};

    /** Grants the calendar permissions, and answers the request that the app made, if any, granting it. */
    private static ShadowActivity.PermissionsRequest answered;

    /**
     * The calendar permissions are always granted at application level, even with no request
     * pending; a request is answered only when it differs by reference from the last one answered.
     */
    static void grant(Activity activity) {
        Shadows.shadowOf(activity.getApplication()).grantPermissions(CALENDAR);
        ShadowActivity.PermissionsRequest request = Shadows.shadowOf(activity).getLastRequestedPermission();
        if (request != null && request != answered) {
            answered = request;
            Shadows.shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
            // As the system's answer does, this ends the pending request, so the app may ask again.
            org.robolectric.util.ReflectionHelpers.setField(activity, "mHasCurrentPermissionsRequest", false);
            // A fresh int array is all zeros, and 0 is PackageManager.PERMISSION_GRANTED, so every
            // permission asked for counts as granted.
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[request.requestedPermissions.length]);
        }
    }

    /** Answers the app's last request for a picture (the gallery) with the content Uri of the file. */
    static void pick(Activity activity, File file) {
        ShadowActivity shadow = Shadows.shadowOf(activity);
        android.content.Intent request;
        do {
            // Started intents are taken off the queue in order and the others are dropped until
            // the gallery request appears; if none is left, the lookup throws and the session
            // reports an error.
            request = shadow.getNextStartedActivityForResult().intent;
        } while (!android.content.Intent.ACTION_GET_CONTENT.equals(request.getAction()));
        // The result carries the file's content Uri, as a real gallery pick would.
        shadow.receiveResult(request, Activity.RESULT_OK, new android.content.Intent().setData(GalleryStandIn.uriOf(file)));
    }

    private void printScreen(Activity activity) {
        ShadowActivity.PermissionsRequest request = Shadows.shadowOf(activity).getLastRequestedPermission();
        // A request not yet answered is shown, so the person driving the app knows to send
        // "grant".
        if (request != null && request != answered) System.out.println("{asks for " + String.join(", ", request.requestedPermissions) + "}");
        if (CameraStandIn.lastFocus != null) System.out.println("{camera focused at " + CameraStandIn.lastFocus + "}");
        // A matcher that accepts every node, with at least one root required, lists the whole
        // screen in tree order.
        List<SemanticsNode> nodes = compose.onAllNodes(new SemanticsMatcher("any", node -> true), false).fetchSemanticsNodes(true, "");
        for (SemanticsNode node : nodes) {
            SemanticsConfiguration config = node.getConfig();
            Object text = SemanticsConfigurationKt.getOrNull(config, SemanticsProperties.INSTANCE.getText());
            Object field = SemanticsConfigurationKt.getOrNull(config, SemanticsProperties.INSTANCE.getEditableText());
            Object description = SemanticsConfigurationKt.getOrNull(config, SemanticsProperties.INSTANCE.getContentDescription());
            // Editable fields are printed as "[label: value]", plain text as it is, and content
            // descriptions in parentheses.
            if (field != null) System.out.println("[" + join(text) + ": " + field + "]");
            else if (text != null) System.out.println(join(text));
            if (description != null) System.out.println("(" + join(description) + ")");
        }
    }

    private static String join(Object list) {
        // Semantics text and descriptions come as lists, which are joined with spaces; anything
        // else is printed as is.
        return list instanceof List ? String.join(" ", ((List<?>) list).stream().map(String::valueOf).toArray(String[]::new)) : String.valueOf(list);
    }

    /** Lets background work (IO coroutines) finish and the app's clock run on by about a second. */
    private void settle() throws InterruptedException {
        // Each round waits for Compose to go idle, sleeps 30 ms of real time for background
        // threads, runs main-looper tasks due within 200 ms and moves the Compose clock by 200 ms.
        for (int i = 0; i < 6; i++) {
            compose.waitForIdle();
            Thread.sleep(30);
            ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS);
            compose.getMainClock().advanceTimeBy(200, false);
        }
        compose.waitForIdle();
    }

    /** captureToImage() times out under Robolectric: the window is drawn into a bitmap instead. */
    static void shot(View root, String path) throws Exception {
        // The bitmap takes the decor view's size; createBitmap throws if the view has not been
        // laid out and has no width or height.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File(path).getAbsoluteFile();
        // A relative path resolves against the working directory, and the absolute path guarantees
        // a parent to create.
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + file);
    }
}
