/*
 * Loads images from URLs into ImageViews on one background thread, using an in-memory map and a
 * file cache keyed by variant and URL hash. display and displayWithProgress serve map hits at once
 * and otherwise queue a request. enqueue drops older requests for the same view and starts the
 * dispatch thread on first use. The thread polls the queue, reads the file cache or downloads into
 * it, stores the bitmap in the map, and posts a BitmapDisplayer to the UI thread only if the
 * view's tag still equals the request URL. cancel detaches the thread and interrupts it.
 */
package app.download;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import util.Utils;

public final class ImageLoader {
    /**
     * Also acts as the thread's stop signal: the running thread exits once this field no longer
     * refers to it.
     */
    DispatchThread dispatchThread;
    RequestQueue requestQueue;
    /**
     * Keys have the form variant-hash, so variant 2 and a URL whose hashCode is -123 give
     * "2--123". The same string names the file in cacheDir.
     */
    private Map<String, Bitmap> bitmapCache;
    private Activity activity;
    private File cacheDir;

    public ImageLoader(Activity contextActivity) {
        requestQueue = new RequestQueue();
        // The worker thread fills it while the UI thread reads it.
        bitmapCache = Collections.synchronizedMap(new HashMap<String, Bitmap>());
        dispatchThread = new DispatchThread();
        activity = contextActivity;
        // Priority 4 sits just below Thread.NORM_PRIORITY, which is 5.
        dispatchThread.setPriority(4);
        // When no cache path exists yet, the directory is requested, but cacheDir stays null for
        // now: the first load requests it again and keeps it.
        if (Utils.getCacheDirPath(activity) != null) {
            cacheDir = new File(Utils.getCacheDirPath(activity));
        } else {
            cacheDir = null;
            Utils.createCacheDir(activity);
        }
    }

    /**
     * Static and given the loader, so it reads the loader's cacheDir and may set it. It tries the
     * cached file first; on a miss it streams the URL into that file and then decodes the file. It
     * returns null when neither source gives a bitmap, for example after a network error or when
     * decoding runs out of memory.
     */
    static Bitmap loadBitmap(ImageLoader loader, String url, int variant) {
        Bitmap decodedBitmap = null;
        Bitmap bm;
        InputStream inputStream = null;
        OutputStream out = null;
        String filename = String.valueOf(variant) + "-" + String.valueOf(url.hashCode());
        if (loader.cacheDir == null) {
            loader.cacheDir = Utils.createCacheDir(loader.activity);
        }

        File f = new File(loader.cacheDir, filename);
        try {
            // A missing file and an out-of-memory decode both count as a miss and fall through to
            // the download.
            decodedBitmap = BitmapFactory.decodeStream(new FileInputStream(f), null, null);
        } catch (FileNotFoundException | OutOfMemoryError ignored) {
            bm = null;
        }

        if (decodedBitmap != null) {
            bm = decodedBitmap;
        } else {
            try {
                inputStream = new URL(url).openStream();
                out = new FileOutputStream(f);
                try {
                    byte[] buf = new byte[1024];
                    while (true) {
                        int len = inputStream.read(buf, 0, buf.length);
                        if (len == -1) {
                            break;
                        }
                        out.write(buf, 0, len);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                out.close();
                try {
                    decodedBitmap = BitmapFactory.decodeStream(new FileInputStream(f), null, null);
                } catch (FileNotFoundException | OutOfMemoryError ignored) {
                }
                bm = decodedBitmap;
            } catch (Exception e) {
                e.printStackTrace();
                bm = null;
            }
        }
        return bm;
    }

    /**
     * Scales by the display's scaledDensity on both axes, so a 100×50 bitmap at scale 2.0 becomes
     * 200×100. Running out of memory, or a null bitmap or context, yields null instead of
     * throwing.
     */
    private static Bitmap scaleBitmap(Bitmap bitmap, Activity context) {
        Bitmap scaledBitmap;
        try {
            DisplayMetrics metrics = new DisplayMetrics();
            context.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            int originalWidth = bitmap.getWidth();
            int originalHeight = bitmap.getHeight();
            float scale = metrics.scaledDensity;
            Matrix mat = new Matrix();
            mat.postScale(scale, scale);
            scaledBitmap =
                    Bitmap.createBitmap(bitmap, 0, 0, originalWidth, originalHeight, mat, true);
        } catch (OutOfMemoryError | NullPointerException e) {
            scaledBitmap = null;
        }

        return scaledBitmap;
    }

    private void enqueue(String url, int variant, ImageView imageView,
            ProgressBar progressBarToHide) {
        ImageRequest request = new ImageRequest(url, variant, imageView, progressBarToHide);
        // Removing, offering and notifying all happen under the queue's lock, the same lock the
        // dispatch thread waits on. This keeps the wake-up from being lost and leaves each view
        // with at most one pending request, the newest.
        synchronized (requestQueue.requests) {
            requestQueue.removeRequestsFor(imageView);
            requestQueue.requests.offer(request);
            requestQueue.requests.notifyAll();
        }

        // Starts the thread only on first use; a thread that has already been started cannot be
        // started again.
        if (dispatchThread.getState() == Thread.State.NEW) {
            dispatchThread.start();
        }
    }

    /**
     * Cached images are shown unscaled; misses are queued with no progress bar, so
     * BitmapDisplayer will not scale them.
     */
    public final void display(int variant, String url, ImageView imageView) {
        // A null URL hides the view instead of queueing a request.
        if (url == null) {
            Log.w("ImageLoader", "URL null");
            imageView.setVisibility(View.GONE);
            return;
        }

        if (bitmapCache.containsKey(String.valueOf(variant) + "-" + String.valueOf(url.hashCode()))) {
            imageView.setImageBitmap(
                    bitmapCache.get(String.valueOf(variant) + "-" + String.valueOf(url.hashCode())));
            imageView.setVisibility(View.VISIBLE);
        } else {
            enqueue(url, variant, imageView, null);
        }
    }

    /**
     * Cache hits are scaled here before they are shown, and a failed scale hides the image. Misses
     * pass the progress bar on, so BitmapDisplayer scales them and hides the bar. The activity
     * parameter shadows the field and is used only for scaling.
     */
    public final void displayWithProgress(int variant, String url, ImageView imageView,
            ProgressBar progressBarToHide, Activity activity) {
        // For a null URL, both the view and the bar are hidden.
        if (url == null) {
            Log.w("ImageLoader", "URL null");
            imageView.setVisibility(View.GONE);
            progressBarToHide.setVisibility(View.GONE);
            return;
        }

        if (bitmapCache.containsKey(String.valueOf(variant) + "-" + String.valueOf(url.hashCode()))) {
            Bitmap bitmap = bitmapCache.get(
                    String.valueOf(variant) + "-" + String.valueOf(url.hashCode()));
            Bitmap scaledBitmap = scaleBitmap(bitmap, activity);
            if (scaledBitmap != null) {
                imageView.setImageBitmap(scaledBitmap);
                imageView.setVisibility(View.VISIBLE);
                progressBarToHide.setVisibility(View.GONE);
                return;
            } else {
                imageView.setVisibility(View.GONE);
                progressBarToHide.setVisibility(View.GONE);
                return;
            }
        } else {
            enqueue(url, variant, imageView, progressBarToHide);
            return;
        }
    }

    /**
     * Clearing the field before interrupting makes the thread's identity check fail on its next
     * pass, so the thread stops even when the interrupt does not end a wait.
     */
    public final void cancel() {
        if (dispatchThread != null) {
            DispatchThread thread = dispatchThread;
            dispatchThread = null;
            thread.interrupt();
        }
    }

    private final class ImageRequest {
        public ImageView view;
        public ProgressBar progressBar;
        public String url;
        public int variant;

        public ImageRequest(String url, int variant, ImageView imageView,
                ProgressBar progressBarToHide) {
            this.url = url;
            this.variant = variant;
            view = imageView;
            progressBar = progressBarToHide;
        }
    }

    final class RequestQueue {
        private LinkedList<ImageRequest> requests;

        public RequestQueue() {
            requests = new LinkedList<>();
        }

        /**
         * Compares views by identity. The index only advances when nothing is removed, so adjacent
         * matches are all removed. The caller holds the requests lock.
         */
        public final void removeRequestsFor(ImageView filterView) {
            int i = 0;
            while (i < requests.size()) {
                if (requests.get(i).view == filterView) {
                    requests.remove(i);
                } else {
                    i++;
                }
            }
        }
    }

    /**
     * Runs on the UI thread. A progress bar marks a request from displayWithProgress: the bar is
     * hidden and the bitmap is scaled. Without a bar the bitmap is shown as it was loaded. A null
     * bitmap, or a failed scale, hides the view.
     */
    final class BitmapDisplayer implements Runnable {
        Bitmap bitmap;
        ProgressBar progressBar;
        ImageView view;

        public BitmapDisplayer(Bitmap bitmap, ImageView view, ProgressBar progressBar) {
            this.bitmap = bitmap;
            this.view = view;
            this.progressBar = progressBar;
        }

        @Override
        public final void run() {
            if (bitmap != null) {
                view.setVisibility(View.VISIBLE);
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                    bitmap = scaleBitmap(bitmap, (Activity) view.getContext());
                }

                if (bitmap != null) {
                    view.setImageBitmap(bitmap);
                } else {
                    view.setVisibility(View.GONE);
                }
            } else {
                view.setVisibility(View.GONE);
            }
        }
    }

    final class DispatchThread extends Thread {
        @Override
        public final void run() {
            ImageRequest request;
            try {
                do {
                    // Exits once cancel has cleared the field; this is checked at the top of each
                    // pass.
                    if (Thread.currentThread() != dispatchThread) {
                        return;
                    }
                    // This size check is unlocked; both branches recheck or poll under the lock.
                    if (requestQueue.requests.size() == 0) {
                        synchronized (requestQueue.requests) {
                            // Checked again under the lock, or a request offered since the check
                            // above would wait for the next one.
                            if (requestQueue.requests.size() == 0) {
                            // Woken by enqueue's notifyAll. An interrupt here throws
                            // InterruptedException and ends the thread.
                            requestQueue.requests.wait();
                            }
                        }
                    } else {
                        synchronized (requestQueue.requests) {
                            request = requestQueue.requests.poll();
                        }
                        if (request != null) {
                            // Download and decoding run outside the lock, so enqueue is not
                            // blocked in the meantime.
                            Bitmap bm = loadBitmap(ImageLoader.this, request.url, request.variant);
                            if (bm != null) {
                                // Cached even when the view has moved on, so a later display call
                                // for the same URL is a hit.
                                bitmapCache.put(String.valueOf(request.variant) + "-" + String.valueOf(
                                        request.url.hashCode()), bm);
                                // The view's tag has to hold the URL the view currently wants. A
                                // view retagged with another URL does not get this bitmap, and
                                // neither does a view with no tag.
                                if (request.view.getTag() != null && ((String) request.view.getTag()).equals(
                                        request.url)) {
                                    ((Activity) request.view.getContext()).runOnUiThread(
                                            new BitmapDisplayer(bm, request.view, request.progressBar));
                                }
                            }
                        }
                    }
                } while (!interrupted());
            } catch (InterruptedException e) {
            }
        }
    }
}
