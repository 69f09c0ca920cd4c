package pl.wp.android.news;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.LinkedHashSet;

import pl.wp.android.news.newsgrid.ActivityNewsGrid;

/**
 * The app's start, as its host runs it: the backend stand-in, then ApplicationWPNewsy and the
 * launcher activity under Robolectric. Prints the texts the screen shows and writes
 * target/screens/main.png. Not part of the test run: mvn test -Dtest=AppStart (see README).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h960dp-xhdpi")
public class AppStart extends AppTestCase {

    @Test
    public void start() throws Exception {
        Activity activity = Robolectric.buildActivity(ActivityNewsGrid.class).setup().get();
        settle(6000);
        System.err.println("Screen texts:");
        for (String text : new LinkedHashSet<>(texts(activity.getWindow().getDecorView()))) {
            System.err.println("  " + text);
        }
        System.err.println("Screenshot: " + screenshot(activity, "main").getPath());
    }

    static File screenshot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
