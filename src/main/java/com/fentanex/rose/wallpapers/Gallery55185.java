/*
 * Shows the images bundled under one asset folder as a grid of thumbnails, and opens a detail
 * screen when one is tapped. A long press opens a context menu that can set the image as wallpaper
 * or share it. For wallpaper, the storage permission is checked first and the chosen position is
 * kept in selectedPosition until the permission result arrives. The asset is then copied into the
 * public Pictures folder and registered with MediaStore, and an ATTACH_DATA chooser is launched.
 * If that cannot start, the asset is streamed straight into WallpaperManager. The wallpaperPending
 * flag links those direct sets to the broadcast receiver that is registered in onCreate and
 * unregistered in onDestroy, which shows the success toast.
 */
package com.fentanex.rose.wallpapers;

import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Acts as the PhotoClickListener for its own adapter, so a thumbnail tap comes back here as
 * openDetail with the adapter position.
 */
public class Gallery55185 extends AndromoActivity implements PhotoClickListener {
    /**
     * Both flags are static so the static view holder can read them; they decide whether a context
     * menu is attached at all and which entries it lists.
     */
    private static boolean shareEnabled = true;
    private static boolean wallpaperEnabled = !WallpaperPolicy.isDisabled();
    private static AndromoActivity.ParentChecker parentChecker = new AndromoActivity.ParentChecker();
    PhotoAdapter photoAdapter;
    protected RecyclerView.LayoutManager layoutManager;
    protected RecyclerView recyclerView;
    /**
     * Set to 2 before any permission request; the rationale dialog reuses it, and
     * onRequestPermissionsResult only acts on code 2.
     */
    int permissionRequestCode;
    /**
     * Holds the tapped adapter position across the asynchronous permission request, so
     * applyWallpaper can run later from onRequestPermissionsResult.
     */
    private int selectedPosition;
    /**
     * -1 means not yet resolved; onCreate asks PhotoIndexHelper only while it still holds -1.
     */
    int photoIndex = -1;
    private int lastIndex = -1;
    /**
     * The receiver hears every WALLPAPER_CHANGED broadcast; this flag limits the success toast to
     * changes this activity started through WallpaperManager.setStream.
     */
    private boolean wallpaperPending = false;
    private final BroadcastReceiver wallpaperReceiver = new WallpaperSetReceiver();
    /**
     * thumbSize and columnCount stay 0 until onCreate derives them from the display size.
     */
    private int thumbSize = 0;
    private int columnCount = 0;
    /**
     * 1 selects the grid layout and spacing decoration in onCreate; any other value falls back to
     * a vertical list.
     */
    private int layoutMode = 1;

    /**
     * Shows the success toast once per pending set, clearing the flag so later unrelated
     * broadcasts stay silent.
     */
    private final class WallpaperSetReceiver extends BroadcastReceiver {
        public final void onReceive(Context context, Intent intent) {
            if (Gallery55185.this.wallpaperPending) {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                Gallery55185.this.wallpaperPending = false;
            }
        }
    }

    /**
     * Binds each entry of the photo_index_files array to a thumbnail, so the item count is that
     * array's length. The adapter position is also used as the index into the separate photo_files
     * array in getPhotoPath and into the context menu item ids.
     */
    public static final class PhotoAdapter extends RecyclerView.Adapter {
        private ThumbnailCache imageCache = null;
        int arrayResId = R.array.Gallery55185_photo_index_files;
        private final LayoutInflater inflater;
        Resources resources;
        String[] photoFiles;
        private int thumbSize;
        private PhotoClickListener clickListener;

        public PhotoAdapter(Context context, int thumbSize, PhotoClickListener listener) {
            this.inflater = LayoutInflater.from(context);
            this.imageCache = ThumbnailCache.getInstance(context);
            this.resources = context.getResources();
            this.photoFiles = this.resources.getStringArray(this.arrayResId);
            this.thumbSize = thumbSize;
            this.clickListener = listener;
        }

        public final int getItemCount() {
            return this.photoFiles.length;
        }

        /**
         * The asset path is stored as the view's tag and handed to the callback before loading. If
         * the cache returns a drawable at once, it is shown right away and the tag is cleared;
         * otherwise the callback is left to fill the view.
         */
        public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            PhotoViewHolder photoViewHolder = (PhotoViewHolder) viewHolder;
            if (photoViewHolder != null && photoViewHolder.thumbnail != null) {
                String str = "Gallery55185/gallery_442516_279075_55185/" + this.photoFiles[i];
                ThumbnailLoadCallback callback = new ThumbnailLoadCallback(photoViewHolder.thumbnail, str);
                photoViewHolder.thumbnail.setTag(str);
                BitmapDrawable drawable = this.imageCache.load(str, callback);
                if (drawable != null) {
                    photoViewHolder.thumbnail.setImageDrawable(drawable);
                    photoViewHolder.thumbnail.setTag(null);
                }
            }
        }

        /**
         * Every holder gets the same square size and click listener that the activity passed to
         * the adapter.
         */
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new PhotoViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.index_grid_entry, viewGroup, false), this.thumbSize, this.clickListener);
        }

        public static final class PhotoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnCreateContextMenuListener {
            ImageView thumbnail = null;
            private PhotoClickListener listener;

            /**
             * A context menu listener is attached only when wallpaper or share is enabled. The
             * thumbnail is forced to a thumbSize by thumbSize square so the grid cells line up.
             */
            public PhotoViewHolder(View view, int thumbSize, PhotoClickListener clickListener) {
                super(view);
                this.listener = clickListener;
                view.setOnClickListener(this);
                if (Gallery55185.wallpaperEnabled || Gallery55185.shareEnabled) {
                    view.setOnCreateContextMenuListener(this);
                }
                this.thumbnail = view.findViewById(R.id.thumbnail);
                if (this.thumbnail != null) {
                    this.thumbnail.setLayoutParams(new LinearLayout.LayoutParams(thumbSize, thumbSize));
                }
            }

            /**
             * Forwards the holder's current adapter position, which openDetail passes on as the
             * index_position extra.
             */
            public final void onClick(View view) {
                if (this.listener != null) {
                    this.listener.openDetail(getAdapterPosition());
                }
            }

            /**
             * The group id encodes the action, 1 for wallpaper and 3 for share, and the item id
             * carries the position. For example, a long press on position 4 with both flags set
             * adds items (1, 4) and (3, 4), which onContextItemSelected decodes.
             */
            public final void onCreateContextMenu(ContextMenu contextMenu, View view, ContextMenu.ContextMenuInfo contextMenuInfo) {
                int adapterPosition = getAdapterPosition();
                contextMenu.setHeaderTitle(R.string.photo_context_menu_title);
                if (Gallery55185.wallpaperEnabled) {
                    contextMenu.add(1, adapterPosition, 0, R.string.photo_context_menu_wallpaper);
                }
                if (Gallery55185.shareEnabled) {
                    contextMenu.add(3, adapterPosition, 0, R.string.photo_context_menu_share);
                }
            }
        }
    }

    /**
     * Copies the asset at position i into the public Pictures/Rose Wallpapers folder and returns
     * its file URI. For wallpapers the base name becomes "wallpaper" with the asset's extension
     * kept. For example, ".../sunset.png" becomes wallpaper.png, or wallpaper1.png if that name is
     * already taken. If the copy throws an IOException, the partly written file is deleted but the
     * URI is still returned.
     */
    private Uri copyAssetToPictures(int i, boolean asWallpaper) {
        File file = null;
        String photoPath = getPhotoPath(i);
        if (photoPath == "") {
            return null;
        }
        Uri assetUri = Uri.parse(photoPath);
        if (assetUri == null) {
            return null;
        }
        String lastPathSegment = assetUri.getLastPathSegment();
        // The extension keeps its leading dot, so it can be appended directly to a base name.
        String extension = lastPathSegment.substring(lastPathSegment.lastIndexOf("."));
        if (asWallpaper) {
            if (lastPathSegment == null || "".equals(lastPathSegment)) {
                lastPathSegment = "wallpaper";
                extension = ".jpg";
            } else {
                extension = lastPathSegment.substring(lastPathSegment.lastIndexOf("."));
                lastPathSegment = "wallpaper";
            }
        } else if (lastPathSegment == null || "".equals(lastPathSegment)) {
            lastPathSegment = "image";
            extension = ".jpg";
        }
        // From API 8 the public Pictures directory is used; older builds join the external storage
        // root and "Pictures" by hand. The folder is created when it is missing.
        File picturesDir = Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO ? new File(Environment.getExternalStoragePublicDirectory("Pictures"), File.separator + "Rose Wallpapers") : new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Rose Wallpapers");
        if (!picturesDir.exists()) {
            picturesDir.mkdirs();
        }
        String absolutePath = picturesDir.getAbsolutePath();
        if (absolutePath != null) {
            absolutePath = uniqueFilePath(absolutePath, lastPathSegment, extension);
        }
        Uri fileUri = absolutePath != null ? Uri.parse(absolutePath) : null;
        if (fileUri != null) {
            file = new File(fileUri.getPath());
        }
        if (file == null) {
            return fileUri;
        }
        try {
            // After the copy, the media scanner broadcast lets gallery apps index the new file.
            copyStream(getResources().getAssets().openFd(photoPath), file);
            sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", fileUri));
            return fileUri;
        } catch (IOException e) {
            e.printStackTrace();
            file.delete();
            return fileUri;
        }
    }

    private static String uniqueFilePath(String dir, String baseName, String extension) {
        String fileName = baseName + extension;
        int i = 0;
        File file = new File(dir, fileName);
        while (file.exists()) {
            i++;
            fileName = baseName + i + extension;
            file = new File(dir, fileName);
        }
        return "file://" + dir + File.separator + fileName;
    }

    /**
     * Copies the asset in 8 KB chunks until read returns -1. On any throwable, both streams are
     * closed if they were opened, and the original throwable is rethrown unless closing itself
     * throws. On success, a failure while closing is printed and rethrown.
     */
    private static void copyStream(AssetFileDescriptor assetFileDescriptor, File file) throws IOException {
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            byte[] buffer = new byte[8192];
            inputStream = new BufferedInputStream(assetFileDescriptor.createInputStream());
            outputStream = new BufferedOutputStream(new FileOutputStream(file));
            while (true) {
                int read = inputStream.read(buffer);
                if (read == -1) {
                    break;
                }
                outputStream.write(buffer, 0, read);
            }
        } catch (Throwable th) {
            if (th instanceof IOException) {
                th.printStackTrace();
            }
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException e3) {
                e3.printStackTrace();
                throw e3;
            }
            throw th;
        }
        try {
            inputStream.close();
            outputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * Reads the photo_files array on every call and prefixes a non-empty entry with the gallery
     * asset folder; an empty entry yields "", which callers treat as no photo.
     */
    private String getPhotoPath(int i) {
        String[] stringArray = getResources().getStringArray(R.array.Gallery55185_photo_files);
        if (!"".equals(stringArray[i])) {
            return "Gallery55185/gallery_442516_279075_55185/" + stringArray[i];
        }
        return "";
    }

    /**
     * On API 9 and later, or when WallpaperCompat supports set-as, the asset is copied out and
     * handed to a system chooser. Below that, it is streamed directly into WallpaperManager.
     */
    private void applyWallpaper(int i) {
        if (wallpaperEnabled) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD || WallpaperCompat.supportsSetAs()) {
                if (wallpaperEnabled) {
                    String photoPath = getPhotoPath(i);
                    if (photoPath != "") {
                        Uri copiedUri = copyAssetToPictures(i, wallpaperEnabled);
                        File copiedFile = new File(copiedUri.getPath());
                        String absolutePath = copiedFile.getAbsolutePath();
                        Uri uri = null;
                        // Looks up an existing MediaStore row whose _data column equals the copied
                        // file's path, so repeated sets reuse one content URI.
                        Cursor query = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"_id"}, "_data=? ", new String[]{absolutePath}, null);
                        if (query != null && query.moveToFirst()) {
                            // The row id is appended to the images content URI; for example, id 57
                            // gives .../images/media/57.
                            uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(query.getInt(query.getColumnIndex("_id"))));
                        } else if (copiedFile.exists()) {
                            // With no row found but the file present, a new MediaStore row is
                            // inserted that points at the file.
                            ContentValues contentValues = new ContentValues();
                            contentValues.put("_data", absolutePath);
                            uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                        }
                        if (query != null) {
                            query.close();
                        }
                        if (uri != null) {
                            Intent intent = new Intent("android.intent.action.ATTACH_DATA");
                            intent.setDataAndType(uri, "image/*");
                            intent.putExtra("mimeType", "image/*");
                            // The read and write URI grants let the chosen app open the MediaStore
                            // entry.
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                            Intent chooser = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
                            // NEW_TASK lets the chooser start as its own task.
                            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            getActivityTitleForAnalytics();
                            try {
                                startActivity(chooser);
                                return;
                            } catch (ActivityNotFoundException e) {
                                // When no app handles ATTACH_DATA, WallpaperCompat's alternative
                                // screen is tried before the direct stream fallback.
                                if (WallpaperCompat.hasAlternative()) {
                                    WallpaperCompat.openAlternative(this);
                                    return;
                                }
                                try {
                                    if (photoPath != "") {
                                        try {
                                            // The flag is raised before setStream, so the
                                            // WALLPAPER_CHANGED broadcast it causes produces the
                                            // toast; it is lowered again with the failure toast on
                                            // IOException.
                                            this.wallpaperPending = true;
                                            InputStream open = getResources().getAssets().open(photoPath);
                                            try {
                                                WallpaperManager.getInstance(this).setStream(open);
                                            } finally {
                                                open.close();
                                            }
                                            getActivityTitleForAnalytics();
                                            return;
                                        } catch (IOException e2) {
                                            this.wallpaperPending = false;
                                            Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                                        }
                                    }
                                } catch (NullPointerException e3) {
                                }
                            }
                        }
                    }
                }
            } else {
                // The same direct stream path as the fallback above, used when the chooser route
                // is not supported.
                String photoPath2 = getPhotoPath(i);
                if (photoPath2 != "") {
                    try {
                        this.wallpaperPending = true;
                        InputStream open = getResources().getAssets().open(photoPath2);
                        try {
                            WallpaperManager.getInstance(this).setStream(open);
                        } finally {
                            open.close();
                        }
                        getActivityTitleForAnalytics();
                    } catch (IOException e4) {
                        this.wallpaperPending = false;
                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    }
                }
            }
        }
    }

    /**
     * Opens the detail activity, which is loaded by class name, with the tapped position. If the
     * class cannot be found, nothing opens.
     */
    @Override
    public final void openDetail(int i) {
        try {
            Intent intent = new Intent(this, Class.forName("com.fentanex.rose.wallpapers.Gallery55185_Content"));
            // FLAG_ACTIVITY_CLEAR_TOP reuses an existing detail screen in the back stack instead of
            // stacking another.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("index_position", i);
            Navigator.startActivity(this, intent);
        } catch (ClassNotFoundException e) {
        }
    }

    /**
     * Also called during wallpaper setting, where its result is not used.
     */
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Gallery55185_activity_title);
    }

    protected String getActivityTypeForAnalytics() {
        return "Photo Index";
    }

    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    /**
     * The parent activity class names come from the activity_000_classes resource array.
     */
    public String[] getParentClassNamesArray() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    protected boolean isDetailActivity() {
        return false;
    }

    /**
     * Delegates to the shared static ParentChecker, using the "material" key.
     */
    protected boolean isParentReachable() {
        return parentChecker.isReachable(this, "material");
    }

    protected boolean isToolbarEnabled() {
        return true;
    }

    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Decodes the menu item built in onCreateContextMenu: the group picks the action and the item
     * id is the photo position. Groups 1 to 3 return true even when nothing was started; any other
     * group goes to the superclass.
     */
    public boolean onContextItemSelected(final MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        // A holder that is not bound reports no position, so such items go to the superclass
        // instead of indexing the photo arrays.
        if (itemId == RecyclerView.NO_POSITION) {
            return super.onContextItemSelected(menuItem);
        }
        switch (menuItem.getGroupId()) {
            case 1:
                if (wallpaperEnabled) {
                    this.permissionRequestCode = 2;
                    this.selectedPosition = itemId;
                    // If the permission is already granted, the wallpaper is applied at once. If a
                    // rationale is due, a dialog asks first; otherwise the permission is requested
                    // directly. The latter two continue in onRequestPermissionsResult.
                    if (ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                            ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 2);
                            break;
                        } else {
                            new AlertDialog.Builder(this).setMessage(getString(R.string.file_save_permission_request)).setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                public final void onClick(DialogInterface dialogInterface, int i) {
                                    // Only the positive button requests the permission.
                                    if (i == DialogInterface.BUTTON_POSITIVE) {
                                        ActivityCompat.requestPermissions(Gallery55185.this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, Gallery55185.this.permissionRequestCode);
                                    }
                                }
                            }).setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                                // The negative button's listener receives BUTTON_NEGATIVE, so this
                                // check does not pass on cancel and no request is made.
                                public final void onClick(DialogInterface dialogInterface, int i) {
                                    if (i == DialogInterface.BUTTON_POSITIVE) {
                                        ActivityCompat.requestPermissions(Gallery55185.this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, Gallery55185.this.permissionRequestCode);
                                    }
                                }
                            }).create().show();
                            break;
                        }
                    } else {
                        applyWallpaper(this.selectedPosition);
                        break;
                    }
                }
                break;
            case 2:
                break;
            case 3:
                if (shareEnabled) {
                    Intent photoShareIntent;
                    if (shareEnabled) {
                        // Sharing sends the asset through a content URI rather than a file copy,
                        // so no storage permission is needed for this path.
                        Intent sendIntent = new Intent("android.intent.action.SEND");
                        sendIntent.setType("image/jpeg");
                        String photoPath = getPhotoPath(itemId);
                        if (photoPath != "") {
                            // The URI is the FileAssetProvider authority followed by the full
                            // asset path from getPhotoPath.
                            sendIntent.putExtra("android.intent.extra.STREAM", Uri.parse("content://com.fentanex.rose.wallpapers.provider.FileAssetProvider/" + photoPath));
                            photoShareIntent = Intent.createChooser(sendIntent, getString(R.string.share_using));
                        } else {
                            photoShareIntent = null;
                        }
                    } else {
                        photoShareIntent = null;
                    }
                    if (photoShareIntent != null) {
                        startActivity(photoShareIntent);
                        break;
                    }
                }
                break;
            default:
                return super.onContextItemSelected(menuItem);
        }
        return true;
    }

    /**
     * Registers the wallpaper receiver first, paired with its removal in onDestroy. It then sizes
     * thumbnails, builds the layout manager and adapter, and loads the ad.
     */
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        registerReceiver(this.wallpaperReceiver, new IntentFilter("android.intent.action.WALLPAPER_CHANGED"));
        if (this.photoIndex == -1) {
            this.photoIndex = PhotoIndexHelper.resolveIndex(this);
        }
        setToolbarTitle(R.string.Gallery55185_activity_title);
        this.recyclerView = findViewById(R.id.recycler);
        if (this.recyclerView != null) {
            Display defaultDisplay = ((WindowManager) getSystemService("window")).getDefaultDisplay();
            // The thumbnail starts at a third of the shorter display side. The column count is
            // rounded up and then the size is recomputed to fill the width exactly. For example,
            // 1000 by 1800 gives min(333, 600) = 333; 1000/333 = 3, but 3.003 > 3, so there are 4
            // columns and thumbSize = 250. A 1080 by 1920 display gives 3 columns of 360.
            this.thumbSize = Math.min(defaultDisplay.getWidth() / 3, defaultDisplay.getHeight() / 3);
            this.columnCount = defaultDisplay.getWidth() / this.thumbSize;
            if (this.columnCount < (double) defaultDisplay.getWidth() / this.thumbSize) {
                this.columnCount++;
            }
            this.thumbSize = defaultDisplay.getWidth() / this.columnCount;
            this.recyclerView.setHasFixedSize(true);
            switch (this.layoutMode) {
                case 0:
                default:
                    this.layoutManager = new LinearLayoutManager(this);
                    break;
                case 1:
                    this.layoutManager = new GridLayoutManager(this, this.columnCount);
                    break;
            }
            this.recyclerView.setLayoutManager(this.layoutManager);
            this.photoAdapter = new PhotoAdapter(this, this.thumbSize, this);
            if (this.layoutMode == 1) {
                // The 4.0 spacing decoration is added only in grid mode.
                this.recyclerView.addItemDecoration(new GridSpacingDecoration(this, 4.0f));
            }
            this.recyclerView.setAdapter(this.photoAdapter);
        }
        // Fills the contentAdLayout view with an ad; onDelayedAdLoad repeats this.
        AdLoader.load(this, findViewById(R.id.contentAdLayout));
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    public void onDelayedAdLoad() {
        super.onDelayedAdLoad();
        AdLoader.load(this, findViewById(R.id.contentAdLayout));
    }

    /**
     * Unregisters the receiver registered in onCreate, so it is not left registered after the
     * activity is destroyed.
     */
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(this.wallpaperReceiver);
    }

    public boolean onOptionsItemSelected(MenuItem menuItem) {
        return super.onOptionsItemSelected(menuItem);
    }

    protected void onPause() {
        super.onPause();
    }

    /**
     * Code 2 is the wallpaper storage request; a grant applies the wallpaper to the position saved
     * in selectedPosition. Other codes go to the superclass.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 2:
                // On denial nothing happens and the selected position is simply left in place.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    applyWallpaper(this.selectedPosition);
                    return;
                }
                return;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                return;
        }
    }

    protected void onResume() {
        super.onResume();
    }

    protected void onStart() {
        super.onStart();
    }

    protected void onStop() {
        super.onStop();
    }

    /**
     * Supplies photo_index_main as this screen's content layout.
     */
    protected void setContentView() {
        setContentView(R.layout.photo_index_main);
    }
}
