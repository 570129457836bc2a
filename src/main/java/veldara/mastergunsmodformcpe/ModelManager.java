/*
 * Process-wide list of picture items, built once from app assets: each image in the pics asset
 * folder is paired by position with an entry of the texts string array. The first getInstance call
 * decodes every picture on the calling thread. Later calls return the same list, which the pager
 * and page fragments read by index.
 */
package veldara.mastergunsmodformcpe;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class ModelManager {
    protected static ModelManager instance;

    protected AssetManager assets;
    protected Context context;
    protected List<PictureItem> items;

    protected ModelManager(Context context) {
        this.items = new ArrayList<PictureItem>();
        this.context = context;
        this.assets = context.getAssets();

        items.clear();

        try {
            String[] pictures = assets.list("pics");
            String[] text = this.context.getResources().getStringArray(R.array.texts);

            // Items beyond the shorter list are ignored, e.g. 6 images and 5 texts give 5 items.
            int count = Math.min(pictures.length, text.length);

            for (int i = 0; i < count; i++) {
                String curText = text[i];
                // A picture that fails to load is stored as null rather than skipped, so items
                // stay aligned with texts.
                Bitmap curPicture = loadBitmap("pics/" + pictures[i]);

                items.add(new PictureItem(curText, curPicture));
            }
        } catch (IOException ex) {
            // A failure to list the folder leaves the list empty, so getCount returns 0.
            Log.e("ModelManager.java", "Error while init", ex);
        }
    }

    /**
     * Returns null, after logging, when the asset cannot be opened or read; decodeStream also
     * yields null for data it cannot decode.
     */
    protected Bitmap loadBitmap(String fileName) {
        Bitmap result = null;

        try {
            InputStream inputStream = assets.open(fileName);
            result = BitmapFactory.decodeStream(inputStream);
            inputStream.close();
        } catch (IOException ex) {
            Log.e("ModelManager.java", "Error while reading picture from " + fileName, ex);
        }

        return result;
    }

    public static ModelManager getInstance(Context context) {
        if (instance == null) {
            instance = new ModelManager(context.getApplicationContext());
        }

        return instance;
    }

    /**
     * An out-of-range index returns null instead of throwing.
     */
    public PictureItem getItem(int index) {
        return (index >=0 && index < items.size()) ? items.get(index) : null;
    }

    public int getCount() {
        return items.size();
    }
}
