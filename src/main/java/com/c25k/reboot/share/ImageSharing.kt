/*
 * Sharing runs on the caller's thread in three steps: draw the view, write the PNG, start the
 * chooser. Every share overwrites the same file name, so the receiving app reads whatever was
 * written last.
 */
package com.c25k.reboot.share

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Environment
import android.view.View
import androidx.core.content.FileProvider
import com.c25k.reboot.BuildConfig
import com.c25k.reboot.R
import java.io.File
import java.io.FileOutputStream

/**
 * Shares what the share layout shows: the view is drawn into a PNG in the app's pictures folder
 * (served by the app's FileProvider) and handed to a share chooser with the text.
 */
object ImageSharing {

    private const val FILE_NAME = "share_workout.png"

    fun share(activity: Activity, view: View, text: String) {
        // If there is no external files folder, getExternalFilesDir returns null and the method
        // returns without sharing.
        val file = saveImage(activity, renderView(view)) ?: return
        // The authority must match the app's declared provider. The read-grant flag lets the
        // chosen app open the content URI.
        val uri = FileProvider.getUriForFile(activity, BuildConfig.APPLICATION_ID + ".provider", file)
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "image/png"
            putExtra(Intent.EXTRA_STREAM, uri)
            putExtra(Intent.EXTRA_TEXT, text)
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.features_share_chooser)))
    }

    private fun renderView(view: View): Bitmap {
        // createBitmap throws on a width or height of zero, for example when the view is not laid
        // out yet. coerceAtLeast(1) turns that case into a 1×1 image instead.
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return bitmap
    }

    private fun saveImage(activity: Activity, bitmap: Bitmap): File? {
        val folder = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: return null
        val file = File(folder, FILE_NAME)
        // `use` closes the stream even if compress throws. PNG is lossless, so the quality value
        // of 100 is ignored.
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }
}
