/*
 * Shows a cropping screen for the image named by the intent's "path" extra, waits on a background
 * coroutine for the user's crop, and saves the result as a PNG in app storage. The same crop state
 * feeds both the Compose cropper on screen and the cropImage call that waits for the outcome. On
 * success the PNG's absolute path is stored in the "Settings" preferences under "image_path" and
 * the screen closes with RESULT_OK. A cancel, a crop failure or a failed save closes it with
 * RESULT_CANCELED.
 */
package com.sollarex.display.alwayson.amoled.nightclock.aod.amoled.activities

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.lifecycleScope
import com.sollarex.display.alwayson.amoled.nightclock.aod.amoled.R
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.CropFailure
import unnamed.CropProperties
import unnamed.CropResult
import unnamed.CropStyle
import unnamed.ImageCropState
import unnamed.ImageCropper
import unnamed.cropImage
import unnamed.createImageCropState
import unnamed.toAndroidBitmap

class ImageCropperActivity : ComponentActivity() {
    /**
     * Lazy so the intent is read on first use inside onCreate, because an activity has no intent
     * attached while it is being constructed.
     */
    private val imagePath: String? by lazy { intent.getStringExtra("path") }
    /**
     * One state object links the two halves of onCreate: the composable below draws nothing while
     * its bitmap is null, and cropImage receives the same instance.
     */
    val imageLoader: ImageCropState = createImageCropState()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.compose_layout)
        val composeView = findViewById<ComposeView>(R.id.compose_view)
        // The composition is disposed when the view leaves the window, so the cropper does not
        // outlive this screen's view.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
        composeView.setContent {
            MaterialTheme {
                Column(modifier = Modifier.fillMaxSize()) {
                    imageLoader.bitmap?.let { imageBitmap ->
                        ImageCropper(
                            imageBitmap = imageBitmap,
                            cropProperties = CropProperties(
                                dismissOnBackPress = true,
                                dismissOnClickOutside = false,
                                usePlatformDefaultWidth = false
                            ),
                            cropStyle = CropStyle(guidelines = null, autoZoom = false)
                        )
                    }
                }
            }
        }
        // The crop call waits for the user and the bitmap is written to disk here, so both stay
        // off the main thread; only the preferences write and finish() switch back to Main. The
        // crop ends with this screen: a recreated screen starts its own.
        lifecycleScope.launch(Dispatchers.IO) {
            val path = Uri.parse(imagePath)
            val result = cropImage(imageLoader, path, this@ImageCropperActivity)
            when (result) {
                // Every branch ends by finishing the activity, either directly or through
                // saveImagePath.
                CropResult.Cancelled -> cancelAndFinish()
                is CropFailure -> cancelAndFinish()
                is CropResult.Success -> {
                    val savedPath = saveBitmap(this@ImageCropperActivity, result.bitmap.toAndroidBitmap())
                    withContext(Dispatchers.Main) {
                        // A failed save keeps the stored "image_path" and returns RESULT_CANCELED.
                        if (savedPath != null) saveImagePath(savedPath) else cancelAndFinish()
                    }
                }
            }
        }
    }

    /**
     * Writes the bitmap into filesDir/pictureClocks and returns its absolute path, or null after
     * any IOException; the caller treats null as a failed save.
     */
    private fun saveBitmap(context: Context, toAndroidBitmap: Bitmap): String? {
        val file = File(context.filesDir, "pictureClocks")
        if (!file.exists()) {
            // The result of mkdirs is not checked; if the folder still does not exist, opening the
            // stream below throws FileNotFoundException, which is an IOException, so the method
            // returns null.
            file.mkdirs()
        }
        // The millisecond timestamp gives saves made at different moments different names, such as
        // clock_image_<millis>.png, so earlier images are not overwritten.
        val fileName = "clock_image_${System.currentTimeMillis()}.png"
        val fileToSave = File(file, fileName)
        var fileOutputStream: FileOutputStream? = null
        try {
            fileOutputStream = FileOutputStream(fileToSave)
            // PNG is lossless and ignores the quality value of 100. compress reports a failed
            // write (a full disk, say) by returning false.
            if (!toAndroidBitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream)) throw IOException("PNG not written")
            fileOutputStream.flush()
            fileOutputStream.close()
            return fileToSave.absolutePath
        } catch (e: IOException) {
            e.printStackTrace()
            // On failure the stream is closed here and null is returned.
            try { fileOutputStream?.close() } catch (ignored: IOException) { }
        }
        return null
    }
    private fun saveImagePath(path: String) {
        val prefs = getSharedPreferences("Settings", MODE_PRIVATE)
        // commit writes synchronously, so the path is stored before RESULT_OK is set and the
        // screen finishes; its boolean result is not checked.
        prefs.edit().putString("image_path", path).commit()
        setResult(RESULT_OK)
        finish()
    }
    private fun cancelAndFinish() {
        setResult(RESULT_CANCELED)
        finish()
    }
}
