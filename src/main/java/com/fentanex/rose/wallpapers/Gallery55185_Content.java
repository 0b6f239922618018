/*
 * Shows one full-size photo. It reads the index from the starting intent, picks that file name
 * from the gallery's photo-file array, and decodes the asset from the gallery's folder into
 * R.id.photo. Its parent is Gallery55185, a class the checker can load, so the Up arrow is shown.
 */
package com.fentanex.rose.wallpapers;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

/** The detail screen: the gallery's photo at the index_position it was started with. */
public class Gallery55185_Content extends AndromoActivity {
    private static AndromoActivity.ParentChecker parentChecker = new AndromoActivity.ParentChecker();

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setToolbarTitle(R.string.Gallery55185_activity_title);
        int photoIndex = PhotoIndexHelper.resolveIndex(this);
        String[] photoFiles = getResources().getStringArray(R.array.Gallery55185_photo_files);
        // A missing extra gives -1, and any index outside the array leaves the photo view empty.
        if (photoIndex < 0 || photoIndex >= photoFiles.length) {
            return;
        }
        try (InputStream in = getAssets().open("Gallery55185/gallery_442516_279075_55185/" + photoFiles[photoIndex])) {
            ((ImageView) findViewById(R.id.photo)).setImageDrawable(Drawable.createFromStream(in, photoFiles[photoIndex]));
        } catch (IOException e) {
            // An unreadable asset is only logged, and the view stays empty.
            e.printStackTrace();
        }
    }

    public String[] getParentClassNamesArray() {
        return new String[]{Gallery55185.class.getName()};
    }

    protected boolean isParentReachable() {
        return parentChecker.isReachable(this, "material");
    }

    protected boolean isToolbarEnabled() {
        return true;
    }

    protected void setContentView() {
        setContentView(R.layout.photo_detail_main);
    }
}
