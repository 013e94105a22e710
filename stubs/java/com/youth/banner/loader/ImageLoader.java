// Stand-in for Banner 1.4's ImageLoader (com.youth.banner.loader, not served here): makes the
// ImageView of each banner page and loads an image into it; subclasses do the loading.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }

    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
