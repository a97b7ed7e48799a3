/*
 * Tests the capture screen opened by its Scan button: the offline banner and the consent behind
 * it, the quota line, tap to focus, and camera shots and gallery picks that become frames or error
 * messages. CameraStandIn, registered as a shadow in AppTest, takes the next shot from a file a
 * test supplies and records the last focus request in a static field. Gallery picks go through
 * Start.pick with a file, and every test reads the result from the activity's frames state.
 */
package ru.fatcatss.meetscan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import androidx.compose.ui.test.ActionsKt;
import androidx.compose.ui.test.FiltersKt;
import androidx.compose.ui.test.FindersKt;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import standin.CameraStandIn;
import unnamed.SettingsStore;

/** The capture screen: camera shots and picked photos become frames; what fails reaches the snackbar. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CaptureScreenTest extends AppTest {
    /**
     * Builds the activity, grants access through Start.grant and opens the capture screen by its
     * Scan content description.
     */
    private MainActivity openCapture() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Start.grant(activity);
        ActionsKt.performClick(FindersKt.onNodeWithContentDescription(compose, "Scan", false, false, false));
        compose.waitForIdle();
        return activity;
    }

    /**
     * Writes a white PNG of the given size to a temp file, lossless at quality 100, to feed a
     * camera shot or a gallery pick.
     */
    private static File png(int width, int height) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        File file = File.createTempFile("frame", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    @Test
    public void theOfflineBannerGoesForGoodOnceDismissed() throws Exception {
        openCapture();
        Start.tap(FindersKt.onNodeWithText(compose, "Got it", false, false, false));
        compose.waitForIdle();
        // The dismissal is stored in settings, so the banner stays gone on later launches too.
        assertTrue(app.getSharedPreferences("settings", 0).getBoolean("offline_banner_dismissed", false));
        // No node may still contain the banner text.
        assertTrue(compose.onAllNodes(FiltersKt.hasText("The AI button is off", true, false), false).fetchSemanticsNodes(false, "").isEmpty());
    }

    @Test
    public void turnOnLeadsToTheConsentThatSwitchesTheAiOn() throws Exception {
        openCapture();
        Start.tap(FindersKt.onNodeWithText(compose, "Turn on", false, false, false));
        compose.waitForIdle();
        // Agree in the consent step is what sets the enabled flag in the default settings store.
        Start.tap(FindersKt.onNodeWithText(compose, "Agree", false, false, false));
        compose.waitForIdle();
        assertTrue(SettingsStore.DEFAULT.getPreferences(app).getBoolean("enabled", false));
    }

    @Test
    public void withAiOnTheQuotaLineShowsWhatIsLeft() throws Exception {
        SettingsStore.DEFAULT.setEnabled(app, true);
        // With 2 stored as the quota, the line reads 2 of 3, so 3 is the daily total the screen
        // shows.
        app.getSharedPreferences("settings", 0).edit().putInt("quota", 2).commit();
        openCapture();
        waitForText("AI shots left today: 2 of 3");
    }

    @Test
    public void aTapOnTheViewfinderFocusesTheCamera() throws Exception {
        MainActivity activity = openCapture();
        Start.grant(activity);
        compose.waitForIdle();
        // lastFocus is cleared first, so only a focus from this tap ends the wait.
        CameraStandIn.lastFocus = null;
        Start.tap(FindersKt.onNodeWithContentDescription(compose, "Viewfinder", false, false, false));
        waitUntil(() -> CameraStandIn.lastFocus != null);
    }

    @Test
    public void aCameraShotBecomesAFrame() throws Exception {
        MainActivity activity = openCapture();
        Start.grant(activity);
        compose.waitForIdle();
        // The shot file is set before the tap, and the resulting frame keeps its 640 pixel width
        // unscaled.
        CameraStandIn.nextShot = png(640, 480);
        compose.waitForIdle();
        Start.tap(FindersKt.onNodeWithContentDescription(compose, "Take photo", false, false, false));
        waitUntil(() -> activity.getFrames().getValue().size() == 1);
        assertEquals(640, ((Bitmap) activity.getFrames().getValue().get(0)).getWidth());
    }

    @Test
    public void aPickedPhotoBecomesAFrameNoLongerThan2048() throws Exception {
        MainActivity activity = openCapture();
        Start.tap(FindersKt.onNodeWithContentDescription(compose, "From gallery", false, false, false));
        // A 4096 by 1024 photo is scaled by half so its long side is 2048, which keeps the 4 to 1
        // ratio and gives 2048 by 512.
        Start.pick(activity, png(4096, 1024));
        waitUntil(() -> activity.getFrames().getValue().size() == 1);
        Bitmap frame = (Bitmap) activity.getFrames().getValue().get(0);
        assertEquals(List.of(2048, 512), List.of(frame.getWidth(), frame.getHeight()));
    }

    @Test
    public void aFileThatIsNoImageSaysSo() throws Exception {
        MainActivity activity = openCapture();
        File text = File.createTempFile("notes", ".txt");
        // A text file does not decode as an image, so the snackbar shows the message and no frame
        // is added.
        Files.writeString(text.toPath(), "no picture here");
        Start.tap(FindersKt.onNodeWithContentDescription(compose, "From gallery", false, false, false));
        Start.pick(activity, text);
        waitForText("Could not open the photo");
        assertTrue(activity.getFrames().getValue().isEmpty());
    }

    @Test
    public void anEmptyShotSaysEmptyFrame() throws Exception {
        MainActivity activity = openCapture();
        Start.grant(activity);
        compose.waitForIdle();
        // An empty temp file as the shot gives the Empty frame message instead of a frame.
        CameraStandIn.nextShot = File.createTempFile("empty", ".jpg");
        compose.waitForIdle();
        Start.tap(FindersKt.onNodeWithContentDescription(compose, "Take photo", false, false, false));
        waitForText("Empty frame");
        assertTrue(activity.getFrames().getValue().isEmpty());
    }
}
