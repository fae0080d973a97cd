/*
 * Caches downloaded images as PNG files in a private app directory named after the app name
 * string, with each file named after the last path segment of its URL. loadAndSaveBitmap first
 * tries to decode the cached file. When there is none, or it cannot be decoded, it has Glide
 * preload the image and writes the decoded bitmap from the request listener. saveBitmapToFile and
 * loadBitmap build the filename the same way, and they must keep doing so or cached files will
 * never be found.
 */
package com.c25k.reboot.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.c25k.reboot.R;
import com.c25k.reboot.RunningApp;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class UtilsImage {
    private static final String TAG = UtilsImage.class.getSimpleName();

    private static File getFolder(Context context) {
        // getDir creates the directory when it does not exist yet.
        return context.getApplicationContext().getDir(context.getString(R.string.app_name), Context.MODE_PRIVATE);
    }

    /**
     * Starts a Glide request only when no cached file exists or it fails to decode. Saving happens
     * in onResourceReady.
     */
    public static void loadAndSaveBitmap(final String imageUrl) {
        // Decodes any cached file on the calling thread before deciding whether a download is
        // needed.
        Bitmap bitmap = loadBitmap(RunningApp.getApp(), imageUrl);
        if (bitmap == null) {
            // preload fetches and decodes the image into Glide's cache without a view target, so
            // onResourceReady is the only place the bitmap is written to disk.
            Glide.with(RunningApp.getApp())
                    .applyDefaultRequestOptions(new RequestOptions()
                            .placeholder(0))
                    .asBitmap().load(imageUrl)
                    .listener(new RequestListener<Bitmap>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                            // Returning false leaves failure handling to Glide; nothing is saved,
                            // and the next call tries the download again.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                            if (resource != null) {
                                saveBitmapToFile(RunningApp.getApp(), imageUrl, resource);
                                LogService.log(TAG, "bundle page downloaded " + imageUrl);
                            }

                            return false;
                        }

                    })
                    .preload();
        }
    }

    private static void saveBitmapToFile(Context context, String imageUrl, Bitmap bitmap) {
        File folder = getFolder(context);
        // Takes the text after the last slash, so "a/b/page1.jpg" becomes the file
        // "page1.jpg.png". A URL with no slash uses the whole string, and any query string stays
        // in the name.
        String fileTitle = imageUrl.substring(imageUrl.lastIndexOf("/") + 1, imageUrl.length());
        String filename = folder.getPath() + File.separator + fileTitle + ".png";
        File file = new File(filename);

        try (FileOutputStream out = new FileOutputStream(file)) {

            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            // PNG is lossless, so the quality argument has no effect. The whole encoded image is
            // held in memory before it is written.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);

            out.write(byteArrayOutputStream.toByteArray());
            out.flush();
        } catch (IOException e) {
            LogService.log(TAG, e.getLocalizedMessage());
        }

    }

    private static Bitmap loadBitmap(Context context, String imageUrl) {
        File folder = getFolder(context);

        String fileTitle = imageUrl.substring(imageUrl.lastIndexOf("/") + 1, imageUrl.length());
        String filename = folder.getPath() + File.separator + fileTitle + ".png";
        File file = new File(filename);

        Bitmap bitmap = null;
        if (file.exists()) {
            // decodeFile returns null for a file it cannot decode, which makes loadAndSaveBitmap
            // download the image again.
            bitmap = BitmapFactory.decodeFile(file.getPath());
        }

        return bitmap;
    }
}
