/*
 * Drives the gallery under Robolectric, from launch through each long-press action. launch builds
 * the grid screen and waits, through LaunchApp.awaitThumbnails, until the thumbnails decoded on
 * ThumbnailCache's thread have reached the tiles. The helpers tile, longPress and chosen then act
 * on the screen and read back what it started. Each test follows one path: grid layout and cache,
 * the guard on rebound tiles, the detail screen, the copy made for set-as-wallpaper, the storage
 * permission, the WallpaperManager route and its toast, and sharing.
 */
package com.fentanex.rose.wallpapers;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {
    /**
     * The asset folder of the gallery's photos; the detail screen opens its photo from the same
     * folder.
     */
    static final String PHOTOS = "Gallery55185/gallery_442516_279075_55185/";

    private Gallery55185 launch() throws InterruptedException {
        // MediaStore is left to Robolectric's resolver, which records inserts: its own MediaStore
        // refuses the file path (_data) that the app inserts, as scoped storage does.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, null);
        // setup() runs the activity from create through resume, so the grid is laid out and its
        // tiles are bound before the wait starts.
        Gallery55185 gallery = Robolectric.buildActivity(Gallery55185.class).setup().get();
        LaunchApp.awaitThumbnails(gallery);
        return gallery;
    }

    private static android.view.View tile(Activity gallery, int position) {
        // Indexes among attached children, which match adapter positions only while the grid is
        // unscrolled.
        return ((RecyclerView) gallery.findViewById(R.id.recycler)).getChildAt(position);
    }

    private static AlertDialog longPress(Activity gallery, int position) {
        assertTrue(tile(gallery, position).performLongClick());
        // The menu is shown through the main looper, which runs only when idled here.
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static byte[] asset(Activity activity, String name) throws Exception {
        try (InputStream in = activity.getAssets().open(PHOTOS + name)) {
            return in.readAllBytes();
        }
    }

    /** The intent inside the chooser that the activity started last. */
    private static Intent chosen(Activity activity) {
        // Each call consumes the next started intent, so a test reads intents in the order they
        // were started.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void galleryShowsTitleAndTilesWithCachedThumbnails() throws Exception {
        Gallery55185 gallery = launch();
        assertEquals("Rose Wallpapers", ((Toolbar) gallery.findViewById(R.id.toolbar)).getTitle());
        RecyclerView grid = gallery.findViewById(R.id.recycler);
        assertEquals(4, grid.getChildCount());
        // Robolectric's 320x470 screen: a third of 320 fits 3 times with a strip left, so 4 columns.
        assertEquals(4, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // The gap between tiles 0 and 1 is made of two halves of the spacing: 2 px + 2 px = 4.
        assertEquals(4, grid.getLayoutManager().getRightDecorationWidth(tile(gallery, 0))
                + grid.getLayoutManager().getLeftDecorationWidth(tile(gallery, 1)));
        BitmapDrawable thumbnail = (BitmapDrawable) ((ImageView) tile(gallery, 2).findViewById(R.id.thumbnail)).getDrawable();
        // The pixel at (90, 110) must match the asset's, which shows that a real decode reached
        // the tile.
        assertEquals(0xff2850c8, thumbnail.getBitmap().getPixel(90, 110));
        // A hit returns before the callback is touched, so null may be passed; getting the same
        // object back shows the tile holds the cached drawable.
        assertSame(thumbnail, ThumbnailCache.getInstance(gallery).load(PHOTOS + "rose3_thumb.png", null));
    }

    @Test
    public void lateThumbnailIsNotPutOnRecycledTile() {
        ImageView view = new ImageView(Robolectric.buildActivity(Activity.class).get());
        view.setTag(PHOTOS + "rose2_thumb.png");
        // Tag and path differ, as on a tile rebound to another photo, so nothing is set.
        new ThumbnailLoadCallback(view, PHOTOS + "rose1_thumb.png").onLoaded(new BitmapDrawable());
        assertNull(view.getDrawable());
        new ThumbnailLoadCallback(view, PHOTOS + "rose2_thumb.png").onLoaded(new BitmapDrawable());
        assertNotNull(view.getDrawable());
        assertNull(view.getTag());
    }

    @Test
    public void tapOpensDetailWithThatPhoto() throws Exception {
        Gallery55185 gallery = launch();
        tile(gallery, 1).performClick();
        Intent detail = shadowOf(gallery).getNextStartedActivity();
        // Tile 1 becomes index_position 1 in the detail intent, and that intent then builds the
        // detail screen.
        assertEquals(Gallery55185_Content.class.getName(), detail.getComponent().getClassName());
        assertEquals(1, detail.getIntExtra("index_position", -1));
        Activity content = Robolectric.buildActivity(Gallery55185_Content.class, detail).setup().get();
        Bitmap photo = ((BitmapDrawable) ((ImageView) content.findViewById(R.id.photo)).getDrawable()).getBitmap();
        // A pixel of the full-size photo at (540, 960) checks that the detail screen decoded the
        // photo at that index.
        assertEquals(0xff289646, photo.getPixel(540, 960));
        assertEquals("Rose Wallpapers", ((Toolbar) content.findViewById(R.id.toolbar)).getTitle());
    }

    @Test
    public void longPressShowsMenuAndSetAsWallpaperCopiesThePhoto() throws Exception {
        Gallery55185 gallery = launch();
        // The permission is granted up front, so the copy goes ahead without a request.
        shadowOf(gallery.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AlertDialog menu = longPress(gallery, 0);
        assertEquals("Photo", shadowOf(menu).getTitle());
        assertEquals("Set as wallpaper", menu.getListView().getAdapter().getItem(0).toString());
        assertEquals("Share", menu.getListView().getAdapter().getItem(1).toString());
        shadowOf(menu).clickOnItem(0);
        File folder = new File(Environment.getExternalStoragePublicDirectory("Pictures"), "Rose Wallpapers");
        // The copy in Pictures/Rose Wallpapers must be byte-identical to rose1.png, the asset of
        // tile 0.
        assertArrayEquals(asset(gallery, "rose1.png"), Files.readAllBytes(new File(folder, "wallpaper.png").toPath()));
        Intent setAs = chosen(gallery);
        assertEquals(Intent.ACTION_ATTACH_DATA, setAs.getAction());
        // The first insert recorded by the resolver shadow, which launch left in place for
        // MediaStore, carries the copy's file path.
        assertEquals(new File(folder, "wallpaper.png").getPath(),
                shadowOf(gallery.getContentResolver()).getInsertStatements().get(0).getContentValues().getAsString("_data"));
        assertTrue(setAs.getData().toString().startsWith(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/"));
        // A second copy is numbered instead of overwriting the first.
        shadowOf(longPress(gallery, 0)).clickOnItem(0);
        // wallpaper.png already exists from the first copy, so the second copy becomes
        // wallpaper1.png.
        assertTrue(new File(folder, "wallpaper1.png").exists());
        assertEquals(Intent.ACTION_ATTACH_DATA, chosen(gallery).getAction());
    }

    @Test
    public void storagePermissionIsAskedForAndItsAnswerFollowed() throws Exception {
        Gallery55185 gallery = launch();
        shadowOf(longPress(gallery, 2)).clickOnItem(0);
        // Without the permission, Set as wallpaper asks for it with request code 2.
        assertEquals(2, shadowOf(gallery).getLastRequestedPermission().requestCode);
        // Discards any queued intent, so the next check sees only what the denial started.
        shadowOf(gallery).getNextStartedActivity();
        String[] permission = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // -1 is PERMISSION_DENIED, so no intent may follow.
        gallery.onRequestPermissionsResult(2, permission, new int[]{-1});
        assertNull(shadowOf(gallery).getNextStartedActivity());
        // 0 is PERMISSION_GRANTED, which resumes the pending set-as and starts its chooser.
        gallery.onRequestPermissionsResult(2, permission, new int[]{0});
        assertEquals(Intent.ACTION_ATTACH_DATA, chosen(gallery).getAction());
        // Where the rationale is due, the dialog comes first and its OK asks for the permission.
        Gallery55185 again = launch();
        shadowOf(again.getPackageManager()).setShouldShowRequestPermissionRationale(permission[0], true);
        shadowOf(longPress(again, 2)).clickOnItem(0);
        // While the rationale is showing, nothing has been asked for yet.
        assertNull(shadowOf(again).getLastRequestedPermission());
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, shadowOf(again).getLastRequestedPermission().requestCode);
    }

    @Test
    public void withoutSetAsAppTheWallpaperIsSetAndToastedOnceChanged() throws Exception {
        Gallery55185 gallery = launch();
        shadowOf(gallery.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A change broadcast before any wallpaper was set shows no toast.
        gallery.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ShadowToast.shownToastCount());
        // With activity checks on, starting an intent that nothing resolves throws; the wallpaper
        // is then set through WallpaperManager, as the next assertion shows.
        shadowOf(gallery.getApplication()).checkActivities(true);
        shadowOf(longPress(gallery, 3)).clickOnItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(shadowOf(WallpaperManager.getInstance(gallery)).getBitmap(WallpaperManager.FLAG_SYSTEM));
        // Setting the wallpaper alone shows no toast; the toast waits for the change broadcast.
        assertEquals(0, ShadowToast.shownToastCount());
        // Two changes give one toast, since only the first change after the set is reported.
        for (int change = 0; change < 2; change++) {
            gallery.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("Wallpaper set successfully", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareHandsOnTheAssetThroughTheProvider() throws Exception {
        Gallery55185 gallery = launch();
        // Item 1 is Share; tile 1's asset is rose2.png.
        shadowOf(longPress(gallery, 1)).clickOnItem(1);
        Intent send = chosen(gallery);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // Reading the shared URI through the resolver must yield rose2.png's bytes unchanged.
        try (InputStream in = gallery.getContentResolver().openInputStream(stream)) {
            assertArrayEquals(asset(gallery, "rose2.png"), in.readAllBytes());
        }
    }
}
