/*
 * Polls for up to about five seconds until Picasso has set a picture in either banner view, taking
 * turns between advancing the simulated clock and sleeping for real. It then reports each view's
 * state on standard output. The printed checks read only what the waiting left behind, so the loop
 * must come first. Last, the window is drawn into a bitmap and saved under target.
 */
package co.renrono.pro11teams;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start, not a test: hosts matchone as the app's menu would, with the extra "link" from -Dlink and the
 * database file from -Dfirebase.database, then prints what the screen shows and writes a PNG of the window.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Test
    public void start() throws Exception {
        // Defaults to Cricket-6 when -Dlink is not given; the value also names the output file.
        String link = System.getProperty("link", "Cricket-6");
        Robolectric.setupContentProvider(PicassoProvider.class); // Android creates manifest providers; Robolectric does not
        matchone activity = Robolectric.buildActivity(matchone.class, new Intent().putExtra("link", link)).setup().get();
        ImageView image1 = activity.findViewById(R.id.image1), image11 = activity.findViewById(R.id.image11);
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // Each round advances the simulated clock by 100 ms and sleeps 100 ms of real time, so the
        // 50 rounds take at most about five seconds. A link whose banners never get a picture
        // always waits the full time.
        for (int step = 0; step < 50 && image1.getDrawable() == null && image11.getDrawable() == null; step++) {
            looper.idleFor(Duration.ofMillis(100)); // Picasso answers from a background thread
            Thread.sleep(100);
        }
        // Runs the callbacks posted after the last round, including any that arrived during the
        // final sleep.
        looper.idle();
        for (int id : new int[] {R.id.textView, R.id.textView2, R.id.textView3, R.id.textView4}) {
            System.out.println(activity.getResources().getResourceEntryName(id) + ": "
                    + ((TextView) activity.findViewById(id)).getText());
        }
        for (ImageView image : new ImageView[] {image1, image11}) {
            System.out.println(activity.getResources().getResourceEntryName(image.getId()) + ": "
                    + (image.getVisibility() == View.VISIBLE ? "visible" : "gone")
                    + (image.getDrawable() != null ? ", holds a picture" : ", no picture"));
        }
        WebView web = activity.findViewById(R.id.webvi);
        System.out.println("webvi: " + (web.getVisibility() == View.VISIBLE ? "shown, " + web.getUrl() : "hidden"));
        System.out.println("switch1: " + ((Switch) activity.findViewById(R.id.switch1)).getText());
        System.out.println("progressbarr: " + (activity.findViewById(R.id.progressbarr).getVisibility() == View.VISIBLE ? "up" : "gone"));
        System.out.println("banner_container: " + (((LinearLayout) activity.findViewById(R.id.banner_container)).getChildCount() > 0 ? "holds the ad" : "empty"));
        View window = activity.getWindow().getDecorView();
        // Uses the decor view's laid-out size. In NATIVE graphics mode, drawing produces real
        // pixels, and a width or height of zero would make createBitmap throw
        // IllegalArgumentException.
        Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(picture));
        // For example target/matchone-Cricket-6.png. The target directory must already exist, or
        // FileOutputStream throws FileNotFoundException.
        String file = "target/matchone-" + link + ".png";
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 is ignored.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("window: " + file);
    }
}
