// Stand-in for com.youth.banner.loader.ImageLoader of the youth banner library (not served by any
// registry here): the app subclasses it to load each banner image into the page's ImageView.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
