/*
 * A singleton image loader. load tags the view with the address, serves the image from the memory
 * cache or shows a placeholder, then downloads it on one of three pool threads. The result is
 * cached and posted back to the main thread, where it is set only if the view still carries the
 * same address. fetch reads the whole body, reads the image bounds first and decodes at a
 * power-of-two reduction.
 */
package com.lanmetro.prophet.common.widget.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.LruCache;
import android.widget.ImageView;

import com.lanmetro.prophet.R;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads images from their addresses off the main thread, with a placeholder while loading or
 * after a failure, and keeps recent ones in memory.
 */
public class ImageLoader {
    private static final ImageLoader INSTANCE = new ImageLoader();
    /** Longest side an image is decoded to. */
    private static final int MAX_SIDE = 1024;
    /**
     * Three threads, so at most three downloads run at once and the rest wait in the queue.
     */
    private final ExecutorService executor = Executors.newFixedThreadPool(3);
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * The limit is 8 MiB counted in bitmap bytes, since sizeOf returns each bitmap's byte count;
     * the least recently used bitmaps are dropped first.
     */
    private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(8 * 1024 * 1024) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };

    private ImageLoader() {
    }

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    /**
     * It sets images on the view directly, so it must be called on the main thread.
     */
    public void load(Context context, final String url, final ImageView view) {
        // A list row reused for another item must not get the image of the earlier one.
        view.setTag(R.id.common_image_url, url);
        // An empty or null address skips the cache, because LruCache does not accept null keys.
        Bitmap cached = TextUtils.isEmpty(url) ? null : cache.get(url);
        if (cached != null) {
            view.setImageBitmap(cached);
            return;
        }
        view.setImageResource(R.drawable.common_image_placeholder);
        if (TextUtils.isEmpty(url)) {
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = fetch(url);
                // A failed fetch leaves the placeholder and caches nothing, so the next load tries
                // again.
                if (bitmap == null) {
                    return;
                }
                cache.put(url, bitmap);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A later load on the same view changes its tag, so a late result for the
                        // old address is dropped here; it stays in the cache all the same.
                        if (url.equals(view.getTag(R.id.common_image_url))) {
                            view.setImageBitmap(bitmap);
                        }
                    }
                });
            }
        });
    }

    private static Bitmap fetch(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            // Any status other than 200 is treated as a failure and gives null.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int count;
            // The whole body is read into memory first, because it is decoded twice.
            while ((count = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, count);
            }
            in.close();
            byte[] data = bytes.toByteArray();
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only the width and height and makes no bitmap.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(data, 0, data.length, options);
            int sample = 1;
            // The sample doubles until the longer side fits: 3000 by 2000 gives 3000, 1500, then
            // 750 at sample 4, a bitmap of about 750 by 500 that uses 1,500,000 bytes at four
            // bytes a pixel, so about five such images fit in the cache.
            while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
                sample *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sample;
            // Bytes that are not an image leave the bounds unusable, and this decode then returns
            // null.
            return BitmapFactory.decodeByteArray(data, 0, data.length, options);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
