/*
 * Stand-in for the youth Banner library's image loader (com.youth.banner.loader.ImageLoader).
 * Banner asks createImageView for one view per page and displayImage to put the page's image
 * (whatever object the app gave to setImages) into it.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    /**
     * Shows the image described by path (a url, a file path, a resource id, a bean... as the app
     * gave it) in imageView.
     */
    public abstract void displayImage(Context context, Object path, ImageView imageView);

    /**
     * Creates the view of one page; a plain ImageView that fills the page.
     */
    public ImageView createImageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }
}
