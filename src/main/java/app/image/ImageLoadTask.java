/*
 * Fetches and decodes images from one or more URLs on a background thread, then passes the
 * URL-to-bitmap map to a listener on the main thread. Callers build the task and call start once.
 * doInBackground fills the bitmaps map, and onPostExecute hands that same map on.
 */
package app.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ImageLoadTask extends AsyncTask {
    public Map<String, Bitmap> bitmaps;
    public BitmapLoadListener listener;
    public ArrayList<String> urls;


    public ImageLoadTask(Context context, String url, BitmapLoadListener listener) {
        new WeakReference(context);
        this.listener = listener;
        this.bitmaps = new HashMap();
        this.urls = new ArrayList();
        this.urls.add(url);
    }

    /**
     * The list is stored as given, not copied.
     */
    public ImageLoadTask(Context context, ArrayList<String> urls, BitmapLoadListener listener) {
        new WeakReference(context);
        this.listener = listener;
        this.bitmaps = new HashMap();
        this.urls = urls;
    }

    public void start() {
        execute(new Void[0]);
    }

    @Override
    public Object doInBackground(Object[] params) {
        for (int i = 0; i < this.urls.size(); i++) {
            try {
                // URLs already in the map are skipped, so a URL listed twice is fetched only once,
                // while a URL that failed earlier is tried again.
                if (!this.bitmaps.containsKey(this.urls.get(i))) {
                    InputStream in = (InputStream) new URL(this.urls.get(i)).getContent();
                    try {
                        // decodeStream returns null for data it cannot decode, and that null is
                        // still stored under the URL.
                        this.bitmaps.put(this.urls.get(i), BitmapFactory.decodeStream(in));
                    } finally {
                        in.close();
                    }
                }
            } catch (Exception e) {
                // A failing URL is logged and left out of the map, and the loop goes on with the
                // remaining URLs.
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    public void onPostExecute(Object result) {
        super.onPostExecute(result);
        this.listener.onBitmapsLoaded(this.bitmaps);
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
    }

}
