/*
 * Opens the app under native graphics and walks through each section by its button. After each
 * step it draws the window's decor view into a PNG under target/screens/. It does not empty the
 * weather table, so the images show whatever the database holds.
 */
package es.com.dravemex.chulilla;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import es.com.dravemex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The start: opens MainActivity and each section by its button, and writes what it shows to
 * target/screens/. Run it with: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    private MainActivity activity;
    private final PausedExecutorService background = new PausedExecutorService();

    @Test
    public void start() throws IOException {
        // Set before the activity is built, so even the first section's queries wait in the paused
        // executor until screen runs them.
        ShadowPausedAsyncTask.overrideExecutor(background);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        screen("current");
        activity.findViewById(R.id.button_records).performClick();
        // The records fragment must be attached before its title views can be found and clicked.
        shadowOf(getMainLooper()).idle();
        activity.findViewById(R.id.title_monthly_records).performClick();
        activity.findViewById(R.id.title_yearly_records).performClick();
        activity.findViewById(R.id.title_all_records).performClick();
        screen("records");
        activity.findViewById(R.id.button_reports).performClick();
        screen("five_days");
        activity.findViewById(R.id.button_about).performClick();
        screen("about");
    }

    private void screen(String name) throws IOException {
        // The first idle applies pending fragment commits and so queues their queries. runAll then
        // runs those queries, and the last idle delivers their results to the views before
        // drawing.
        shadowOf(getMainLooper()).idle();
        background.runAll();
        shadowOf(getMainLooper()).idle();
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // mkdirs leaves an existing directory as it is, so repeated runs overwrite the same four
        // files.
        new File("target/screens").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/screens/" + name + ".png")) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
