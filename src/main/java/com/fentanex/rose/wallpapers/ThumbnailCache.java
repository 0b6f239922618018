/*
 * Holds one process-wide cache of thumbnail drawables, keyed by asset path. On a hit, load answers
 * from the map at once. On a miss, it queues a decode on a single background thread, which stores
 * the result and then posts the callback to the main looper. The map is shared by the caller's
 * thread and the decoder, and both sides guard it with this instance's monitor.
 */
package com.fentanex.rose.wallpapers;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The app's thumbnails, decoded from the assets off the main thread and kept once decoded. */
public final class ThumbnailCache {
    /**
     * Created on the first getInstance call and kept from then on.
     */
    private static ThumbnailCache instance;
    private final Context context;
    private final Map<String, BitmapDrawable> drawables = new HashMap<>();
    /**
     * One thread, so decodes run one at a time in the order load queued them.
     */
    private final ExecutorService decoder = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private ThumbnailCache(Context context) {
        this.context = context;
    }

    public static synchronized ThumbnailCache getInstance(Context context) {
        if (instance == null) {
            instance = new ThumbnailCache(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Returns the cached thumbnail at once, or null after it starts decoding the asset; the decoded
     * thumbnail is then cached and handed to the callback on the main thread.
     */
    public synchronized BitmapDrawable load(final String assetPath, final ThumbnailLoadCallback callback) {
        BitmapDrawable cached = drawables.get(assetPath);
        if (cached != null) {
            return cached;
        }
        decoder.execute(new Runnable() {
            public void run() {
                try (InputStream in = context.getAssets().open(assetPath)) {
                    // If the bytes can't be decoded, decodeStream gives null, and a drawable with
                    // no bitmap is still cached and delivered.
                    final BitmapDrawable drawable = new BitmapDrawable(context.getResources(), BitmapFactory.decodeStream(in));
                    synchronized (ThumbnailCache.this) {
                        drawables.put(assetPath, drawable);
                    }
                    mainHandler.post(new Runnable() {
                        public void run() {
                            callback.onLoaded(drawable);
                        }
                    });
                } catch (IOException e) {
                    // A failed open caches nothing and calls no callback, so the next load of the
                    // same path tries again.
                    e.printStackTrace();
                }
            }
        });
        return null;
    }
}
