/*
 * Loads bitmaps for ImageViews off the UI thread. displayImage serves a memory-cache hit at once;
 * otherwise it pushes a request onto a stack shared with one worker thread and shows a placeholder
 * icon. The worker pops the newest request, reads the image from the file cache or downloads it
 * into that cache, decodes it scaled down and stores it in memory. It posts the bitmap to the UI
 * thread only while the view's tag still equals the URL. queue.items is the monitor for both push
 * and notifyAll and for wait and pop.
 */
package com.cydarix.adventcalendar2014.discover;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.cydarix.adventcalendar2014.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.Stack;

import util.Utils;

public final class ImageLoader {

    // in-memory cache of decoded bitmaps, keyed by version and URL
    private Map<String, Bitmap> memoryCache = new ConcurrentHashMap<String, Bitmap>();
        
    /**
     * Folder for downloaded image files, named version, a dash and the URL's hash code.
     */
    private File cacheDir;

    ImageQueue queue = new ImageQueue();
    /**
     * Started lazily on the first cache miss in displayImage.
     */
    ImageWorker worker;
	
    public ImageLoader(Activity activity) {

    	worker = new ImageWorker();
    	// Runs one step below normal priority so the UI thread is favoured.
    	worker.setPriority(Thread.NORM_PRIORITY - 1);
    	
    	Utils.createCacheDir(activity);
    	cacheDir = new File(Utils.getCacheDirPath(activity));
    }
    
    private static Bitmap loadBitmap(ImageLoader loader, String imageUrl, long version) {
    	    	
		// With version 999 and a URL hash code of 12345 the file is named 999-12345.
		String filename = version + "-" + String.valueOf(imageUrl.hashCode());
		File f = new File(loader.cacheDir, filename);
		    	
		//from SD cache
		Bitmap b = decodeSampled(f);
		// A missing or undecodable file yields null, and the image is downloaded instead.
		if (b != null) return b;
		        
		//from web
		try {
			Bitmap bitmap = null;
			
			InputStream is = new URL(imageUrl).openStream();
			try {
			// Copies the download to the cache file in 1024-byte chunks; a read error is printed,
			// and the partial file is still closed and decoded.
			OutputStream os = new FileOutputStream(f);
		
		    byte[] bt = new byte[1024];
		    int i;
		    try {
			    while ((i = is.read(bt, 0, 1024)) != -1) {
			
				    os.write(bt, 0, i);
			    }  
		    }
		    catch (Exception ex) {
	
			    ex.printStackTrace();
		    }
	    
		    os.close();        
		    bitmap = decodeSampled(f);
		    
		    return bitmap;
			}
			finally {
				// Closes the download stream on every path out of the try.
				is.close();
			}
		}
		catch (Exception ex){

			ex.printStackTrace();
		   	// Any failure, such as a bad URL or a network error, returns null, and BitmapDisplayer
		   	// then shows the icon.
		   	return null;
		}
	}

	/**
	 * Reads the file twice: first for its bounds only, then to decode it at the chosen sample
	 * size.
	 */
	private static Bitmap decodeSampled(File f) {
		
	    try {
	        //Decode image size
	        BitmapFactory.Options o = new BitmapFactory.Options();
	        o.inJustDecodeBounds = true;
	        FileInputStream in = new FileInputStream(f);
	        BitmapFactory.decodeStream(in, null, o);
	        in.close();

	        int width = o.outWidth;
	    	int height = o.outHeight;
	    	
	        int sampleSize = 1;
	        // Adds one to sampleSize for each halving while both halves stay at least 57: for 400
	        // by 300, 200 by 150 gives 2, 100 by 75 gives 3, then 50 stops the loop.
	        while (((width / 2) >= 57) && ((height / 2) >= 57)) {
	    
	            width /= 2;
	            height /= 2;
	            sampleSize++;
	         }
	        
	        //Decode with inSampleSize
	        BitmapFactory.Options o2 = new BitmapFactory.Options();
	        o2.inSampleSize = sampleSize;
	        in = new FileInputStream(f);
	        Bitmap bitmap = BitmapFactory.decodeStream(in, null, o2);
	        in.close();
	        return bitmap;
	        
	    } 
	    catch (FileNotFoundException e) {}
	    catch (IOException e) {}
	    // Reached when the file is missing or cannot be read.
	    return null;
	}
    
    public final void displayImage(ImageView imageView, String imageUrl) {

        // The prefix matches the fixed version in ImageRequest, so hits are the bitmaps the worker
        // stored.
        if (memoryCache.containsKey("999" + "-" + imageUrl)) {
  
        	imageView.setImageBitmap(memoryCache.get("999" + "-" + imageUrl));
        }
        else {
        	
        	// Drops older pending requests for this view, so a reused view loads only its latest
        	// URL.
        	queue.cancelFor(imageView);
        	synchronized (queue.items) {
        		
        		queue.items.push(new ImageRequest(imageUrl, imageView));
        		// Wakes the worker if it is waiting in run.
        		queue.items.notifyAll();
        	}
        	
	        //start thread if it's not started yet
        	if (worker.getState() == Thread.State.NEW) {

        		worker.start();
        	}
      
        	// Placeholder until BitmapDisplayer sets the loaded bitmap.
        	imageView.setImageResource(R.drawable.icon);
        }
    }

    public final File getCacheDir() {
    	
    	return cacheDir;
    }

	/**
	 * The version is fixed at 999 and forms part of both the cache file name and the memory-cache
	 * key.
	 */
	private final class ImageRequest {
    	
    	public String url;
    	public long version;
        public ImageView view;

        public ImageRequest(String url, ImageView view) {
        	
            this.url = url;
            this.version = 999;
            this.view = view;
        }
    }
    
    /**
     * A stack, so the most recently requested image is loaded first.
     */
    final class ImageQueue {
    	
        private Stack<ImageRequest> items = new Stack<ImageRequest>();

        /**
         * Matches views by reference; the index advances only when nothing was removed, because a
         * removal shifts later items down.
         */
        public final void cancelFor(ImageView view) {
        	
            int i = 0;
            synchronized (items) {
            while (i < items.size()) {
            	
                if (items.get(i).view == view) {
                	
                    items.remove(i);
                }
                else {
                	
                    i++;
                }
            }
            }
        }
    }
    
    final class ImageWorker extends Thread {
    	
        @Override
    	public final void run() {
        	
            try {
                while (true) {
                	
                    // The size is checked again under the lock, so a push landing between the two
                    // checks is not missed by the wait.
                    if (queue.items.size() == 0) {
                    	
                    	synchronized (queue.items) {
                    	
                    		if (queue.items.size() == 0)
                    		queue.items.wait();
                    	}
                    }
                    if (queue.items.size() != 0) {
                    	
                        ImageRequest imageToLoad;
                        
                        synchronized (queue.items) {
                        	
                            // Re-checked under the lock because cancelFor may have emptied the
                            // stack since the check above.
                            if (queue.items.size() == 0) continue;
                            imageToLoad = queue.items.pop();
                        }
						Bitmap bmp = loadBitmap(ImageLoader.this, imageToLoad.url, imageToLoad.version);
						// a failed download is not kept, so the next display tries again
						if (bmp != null)
						memoryCache.put(imageToLoad.version + "-" + imageToLoad.url, bmp);
						// A view reused for another URL in the meantime is left alone; the bitmap
						// is still kept in the memory cache.
						if (imageToLoad.url.equals(imageToLoad.view.getTag())) {
							
							BitmapDisplayer bd = new BitmapDisplayer(bmp, imageToLoad.view);
							
							// The view's context is cast to Activity to reach runOnUiThread, since
							// views may be changed only on the UI thread.
							Activity activity = (Activity) imageToLoad.view.getContext();
							activity.runOnUiThread(bd);
						}
                    }
                    // interrupted() reads and clears the flag and ends the loop; an interrupt
                    // during wait ends the thread through the InterruptedException catch.
                    if (Thread.interrupted()) {
                    	
                        break;
                    }
                }
            }
            catch (InterruptedException e) {
            }
        }
    }

    /**
     * Runs on the UI thread; a null bitmap from a failed load falls back to the icon.
     */
    final class BitmapDisplayer implements Runnable {
    	
        Bitmap bitmap;
        ImageView imageView;

        public BitmapDisplayer(Bitmap b, ImageView imageView) { 	bitmap = b; this.imageView = imageView; }

        @Override
        public final void run() {
        	
            if(bitmap != null) {
            	
                imageView.setImageBitmap(bitmap);
            }
            else {
            	
                imageView.setImageResource(R.drawable.icon);
            }
        }
    }
}
