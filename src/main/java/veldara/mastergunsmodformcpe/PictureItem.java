/*
 * Holds one page's text and picture, built by ModelManager and read by PageFragment; the picture
 * is null when its asset failed to load.
 */
package veldara.mastergunsmodformcpe;

import android.graphics.Bitmap;

public class PictureItem {
    protected String text;
    protected Bitmap picture;

    public PictureItem(String text, Bitmap picture) {
        this.text = text;
        this.picture = picture;
    }

    public String getText() {
        return text;
    }

    public Bitmap getPicture() {
        return picture;
    }
}
