/*
 * Robolectric tests for ImageCropperActivity and for the CropRegion geometry it uses. The activity
 * gets a URI string in the "path" extra, loads that image and publishes a CropSession as
 * imageLoader.bitmap. confirm writes the chosen region as a PNG under filesDir/pictureClocks,
 * stores its path as image_path in "Settings" and finishes with RESULT_OK. An unreadable image, a
 * cancel or a failed write instead finish with RESULT_CANCELED and store nothing. Loading and
 * saving complete later, so the tests poll with waitFor, while the last test calls CropRegion's
 * functions directly.
 */
package com.sollarex.display.alwayson.amoled.nightclock.aod.amoled

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import com.sollarex.display.alwayson.amoled.nightclock.aod.amoled.activities.ImageCropperActivity
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import unnamed.AspectRatio
import unnamed.CropRegion
import unnamed.CropSession

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ImageCropperTest {

  private fun start(path: String): ImageCropperActivity {
    val intent = Intent(RuntimeEnvironment.getApplication(), ImageCropperActivity::class.java).putExtra("path", path)
    return Robolectric.buildActivity(ImageCropperActivity::class.java, intent).setup().get()
  }

  /**
   * Polls what until it returns true or ms milliseconds pass; it returns quietly on timeout, so
   * the caller's next assertion or !! reports the failure.
   */
  private fun waitFor(ms: Long = 10000, what: () -> Boolean) {
    val end = System.currentTimeMillis() + ms
    // Each round drains the main looper, then sleeps 20 ms of real time so that work running off
    // the main thread can finish.
    while (!what() && System.currentTimeMillis() < end) { ShadowLooper.idleMainLooper(); Thread.sleep(20) }
  }

  @Test
  fun confirmSavesTheChosenRegionAsPngAndReturnsOk() {
    val app = RuntimeEnvironment.getApplication()
    val source = File(app.cacheDir, "photo.png")
    val bitmap = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888)
    bitmap.eraseColor(Color.RED)
    source.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    val activity = start(Uri.fromFile(source).toString())
    waitFor { activity.imageLoader.bitmap != null }
    val session = activity.imageLoader.bitmap!!
    // The region is in image pixels: 10 to 90 across and 10 to 50 down gives the 80 by 40 PNG
    // checked below.
    session.region = Rect(10f, 10f, 90f, 50f)
    session.confirm()
    waitFor { activity.isFinishing }
    assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    val saved = app.getSharedPreferences("Settings", Context.MODE_PRIVATE).getString("image_path", null)!!
    // The saved file must sit inside the app's pictureClocks folder.
    assertTrue(saved.startsWith(File(app.filesDir, "pictureClocks").absolutePath))
    val png = File(saved).inputStream().use { BitmapFactory.decodeStream(it) }
    assertEquals(80, png.width)
    assertEquals(40, png.height)
  }

  @Test
  fun unreadableImageCancelAndAFailedSaveReturnCanceled() {
    // A file URI with no file behind it ends the screen as cancelled.
    val missing = start("file:///nowhere/missing.png")
    waitFor { missing.isFinishing }
    assertEquals(Activity.RESULT_CANCELED, shadowOf(missing).resultCode)

    val app = RuntimeEnvironment.getApplication()
    val source = File(app.cacheDir, "kept.png")
    source.outputStream().use { Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
    // The confirmed crop can't be written: its folder is a file.
    File(app.filesDir, "pictureClocks").writeText("not a folder")
    // Runs the same check once ending with cancel and once with confirm, each on a fresh activity
    // over the same readable image.
    for (end in listOf<(CropSession) -> Unit>(CropSession::cancel, CropSession::confirm)) {
      val cancelled = start(Uri.fromFile(source).toString())
      waitFor { cancelled.imageLoader.bitmap != null }
      end(cancelled.imageLoader.bitmap!!)
      waitFor { cancelled.isFinishing }
      assertEquals(Activity.RESULT_CANCELED, shadowOf(cancelled).resultCode)
      // Neither a cancel nor a confirm whose write failed may leave an image_path behind.
      assertEquals(null, app.getSharedPreferences("Settings", Context.MODE_PRIVATE).getString("image_path", null))
    }
  }

  @Test
  fun aRecreatedScreenEndsTheOldCrop() {
    val app = RuntimeEnvironment.getApplication()
    val source = File(app.cacheDir, "photo.png")
    source.outputStream().use { Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
    val intent = Intent(app, ImageCropperActivity::class.java).putExtra("path", Uri.fromFile(source).toString())
    val controller = Robolectric.buildActivity(ImageCropperActivity::class.java, intent).setup()
    val old = controller.get()
    waitFor { old.imageLoader.bitmap != null }
    val oldSession = old.imageLoader.bitmap!!
    // recreate replaces the activity; the old session is kept so it can be confirmed after the new
    // screen has loaded.
    controller.recreate()
    waitFor { controller.get().imageLoader.bitmap != null }
    oldSession.confirm()
    // This wait is meant to run out, so it is capped at two seconds; afterwards the old screen
    // must not be finishing and nothing may be stored.
    waitFor(2000) { old.isFinishing }
    assertFalse(old.isFinishing)
    assertEquals(null, app.getSharedPreferences("Settings", Context.MODE_PRIVATE).getString("image_path", null))
  }

  @Test
  fun regionRulesKeepTheFrameInsideAndAtTheAspect() {
    val bounds = Rect(0f, 0f, 200f, 100f)
    // a move stops at the bounds
    assertEquals(Rect(150f, 0f, 200f, 50f), CropRegion.move(Rect(100f, 20f, 150f, 70f), Offset(500f, -500f), bounds))
    // a corner drag moves only its two sides, and not past the bounds
    assertEquals(Rect(0f, 10f, 150f, 70f), CropRegion.drag(Rect(20f, 20f, 150f, 70f), Offset(0f, 0f), Offset(-50f, -10f), bounds, null))
    // a frame never shrinks below the minimum size
    assertEquals(CropRegion.MIN_SIZE, CropRegion.drag(Rect(20f, 20f, 150f, 70f), Offset(1f, 1f), Offset(-500f, 0f), bounds, null).width, 0.01f)
    // with an aspect the other side follows the dragged one
    val square = CropRegion.drag(Rect(0f, 0f, 50f, 50f), Offset(1f, 1f), Offset(30f, 0f), bounds, AspectRatio(1, 1))
    assertEquals(square.width, square.height, 0.01f)
    assertEquals(80f, square.width, 0.01f)
    // the widest frame of the ratio, centred
    val wide = CropRegion.fit(bounds, AspectRatio(16, 9))
    assertEquals(100f, wide.height, 0.01f)
    assertEquals(177.78f, wide.width, 0.01f)
    assertEquals(100f, wide.center.x, 0.01f)
  }
}
