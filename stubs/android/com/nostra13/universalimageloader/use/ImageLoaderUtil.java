// Stands in for the ImageLoaderUtil helper that came with Universal Image Loader's "use" package:
// a small working replacement written for this project, on the real UIL 1.9.5.
package com.nostra13.universalimageloader.use;

import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class ImageLoaderUtil {

    public static void init(Context context) {
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(context));
    }
}
