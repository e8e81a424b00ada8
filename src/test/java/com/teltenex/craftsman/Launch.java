package com.teltenex.craftsman;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start command (README): the host's part only. It starts the server stand-in, launches the app
 * as a phone does (its Application, then the launcher activity, on a phone that has seen the guide
 * pages once), lets the home screen load from the stand-in, writes target/launch.png and prints the
 * screen's texts. It asserts nothing; `mvn -B test -Dtest=Launch` runs it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    @Test
    public void launch() throws Exception {
        Jobs.startServer();
        // Without "isopen" in the "open" preferences, MainActivity starts LeadPageActivity and
        // finishes (see LaunchTest), so the flag must be set before the activity is built.
        RuntimeEnvironment.getApplication().getSharedPreferences("open", Context.MODE_PRIVATE)
                .edit().putBoolean("isopen", true).commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        final GridView trades = (GridView) main.findViewById(R.id.gv_home);
        // The grid gets its adapter only after the home data arrives from the server, so this
        // waits for at least one item rather than for the activity.
        Jobs.await("the home screen", () -> trades.getAdapter() != null && trades.getAdapter().getCount() > 0);
        Thread.sleep(1000); // the pictures arrive through the image loader's own threads
        // Runs the main-thread work that the loader threads posted during the sleep, so the
        // pictures are in their views before drawing.
        shadowOf(Looper.getMainLooper()).idle();

        View screen = main.getWindow().getDecorView();
        // createBitmap throws on a zero width or height, so the decor view must already be laid
        // out; visible() attached it to a window for that.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, so target must already exist there.
        FileOutputStream out = new FileOutputStream("target/launch.png");
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("screen written to target/launch.png; its texts:");
        for (String text : Jobs.texts(screen)) {
            System.out.println("  " + text);
        }
    }
}
