/*
 * Finds the app's launcher screen from the manifest, starts it under Robolectric and waits for the
 * thumbnails. It then prints the screen's name, its toolbar title, and whether each attached tile
 * shows its thumbnail. awaitThumbnails is shared with GalleryTest, whose launch relies on it.
 */
package com.fentanex.rose.wallpapers;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as a phone's launcher would, under Robolectric, and prints what its first screen
 * shows. Not a test: `mvn -B -q test -Dtest=LaunchApp` runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {
    @Test
    public void launch() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0);
        // asSubclass throws ClassCastException if the entry names a class that is not an Activity.
        Class<? extends Activity> screen = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(screen, main).setup().get();
        RecyclerView grid = awaitThumbnails(activity);
        String[] photos = activity.getResources().getStringArray(R.array.Gallery55185_photo_files);
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        System.out.println("Screen: " + screen.getSimpleName() + ", title: " + toolbar.getTitle());
        for (int i = 0; i < grid.getChildCount(); i++) {
            ImageView thumbnail = grid.getChildAt(i).findViewById(R.id.thumbnail);
            // Tile i is labelled i + 1 and paired with photos[i], so tile 0 prints as Tile 1 with
            // the first file.
            System.out.println("Tile " + (i + 1) + ": " + photos[i] + ", thumbnail "
                    + (thumbnail.getDrawable() != null ? "shown" : "not shown"));
        }
    }

    /** Lets the thumbnails decode and reach the main thread; returns the activity's grid. */
    static RecyclerView awaitThumbnails(Activity activity) throws InterruptedException {
        RecyclerView grid = activity.findViewById(R.id.recycler);
        // Waits at most 500 rounds of 20 ms, about 10 s. It stops as soon as every attached tile
        // shows a drawable, and it returns without failing if the time runs out.
        for (int wait = 0; wait < 500 && shownThumbnails(grid) < grid.getChildCount(); wait++) {
            // The sleep gives the decoder thread time, and idle then runs the callbacks it posted
            // to the main looper.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return grid;
    }

    private static int shownThumbnails(RecyclerView grid) {
        // With no attached tiles the count is 0, which already equals the child count and ends the
        // wait at once.
        int shown = 0;
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (((ImageView) grid.getChildAt(i).findViewById(R.id.thumbnail)).getDrawable() != null) {
                shown++;
            }
        }
        return shown;
    }
}
