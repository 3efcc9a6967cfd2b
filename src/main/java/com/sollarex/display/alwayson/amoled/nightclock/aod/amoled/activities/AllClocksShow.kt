/*
 * Shows one clock preset chosen by the "clockNumber" intent extra, lets the user recolor, preview
 * or apply it, and hosts a native banner ad. onCreate binds views, applies the preset to the Clock
 * view, starts the native ad load and routes each floating-menu action to settings, the
 * full-screen viewer, the color picker or the apply flow. Applying needs READ_PHONE_STATE; once
 * granted, a premium dialog leads to loading and showing a rewarded ad, and only the dismissal of
 * that ad stores CLOCK_NUMBER and the "mainService" flag. The preferences, nativeAd, rewardedAd
 * and the progress dialog are shared across these callbacks, and onDestroy releases the last
 * three.
 */
package com.sollarex.display.alwayson.amoled.nightclock.aod.amoled.activities

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.app.ProgressDialog
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import android.widget.Toast
import com.airbnb.lottie.LottieAnimationView
import com.sollarex.display.alwayson.amoled.nightclock.aod.amoled.R
import com.arbelkilani.clock.Clock
import com.bumptech.glide.Glide
import com.github.clans.fab.FloatingActionMenu
import com.google.android.gms.ads.nativead.NativeAdView
import androidx.core.app.ActivityCompat
import unnamed.AdError
import unnamed.AdLoader
import unnamed.AdRequest
import unnamed.BaseActivity
import unnamed.ClockThemeApplier
import unnamed.ColorPickerBuilder
import unnamed.ColorPickerOptions
import com.bumptech.glide.load.DataSource
import unnamed.DrawableHelper
import unnamed.FullScreenContentCallback
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.load.engine.GlideException
import unnamed.LoadAdError
import unnamed.NativeAdData
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia
import androidx.activity.result.PickVisualMediaRequest
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import androidx.core.content.res.ResourcesCompat
import unnamed.RewardedAd
import unnamed.RewardedAdLoadCallback
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.target.Target

/**
 * Keeps its state in fields because the ad, dialog and picker callbacks run after the method that
 * started them has returned.
 */
class AllClocksShow : BaseActivity() {
  /**
   * The "Settings" preferences, set in onCreate and later dereferenced with !!, so any method that
   * reads them must run after onCreate.
   */
  var preferences: SharedPreferences? = null
  /**
   * Every menu action handler closes this menu before doing its work.
   */
  lateinit var menu: FloatingActionMenu
  /**
   * Reassigned to whatever applyPreset returns, both in onCreate and after a color is chosen;
   * hidden for numbers above 200.
   */
  var clockView: Clock? = null
  lateinit var mainImage: ImageView
  lateinit var gifLayout: FrameLayout
  lateinit var gifClock: ImageView
  var premiumLogo: LottieAnimationView? = null
  /**
   * Selects the branch in updateClockDisplay, is passed to the viewer as "clockNum", and is saved
   * as CLOCK_NUMBER after a rewarded ad is dismissed.
   */
  var clockNumber = 1
  /**
   * The native ad currently shown; it is destroyed when a newer one replaces it and in onDestroy.
   */
  private var nativeAd: NativeAdData? = null
  /**
   * Holds a value only from onAdLoaded until the ad's dismiss or show-failure callback, or until
   * onDestroy.
   */
  private var rewardedAd: RewardedAd? = null
  /**
   * Held in a field so onDestroy can dismiss the non-cancellable progress dialog if the load has
   * not answered yet.
   */
  private var rewardedProgress: ProgressDialog? = null

  /**
   * The order matters: the layout must be set before findViewById, and preferences and clockNumber
   * must be ready before applyPreset and updateClockDisplay read them.
   */
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_all_clock_show)
    preferences = getSharedPreferences("Settings", MODE_PRIVATE)
    menu = findViewById(R.id.menu)
    mainImage = findViewById(R.id.mainImage)
    gifClock = findViewById(R.id.gifClock)
    gifLayout = findViewById(R.id.gifLayout)
    premiumLogo = findViewById(R.id.premiumLogo)
    // A missing extra gives 1, which is in neither range that updateClockDisplay handles, so only
    // the Clock view shows.
    clockNumber = intent.getIntExtra("clockNumber", 1)
    clockView = findViewById(R.id.clock)
    clockView = ClockThemeApplier().applyPreset(clockView, this, clockNumber)
    // An empty NativeAdView fills the placeholder at once; showNativeAdInPlaceholder later removes
    // it and inserts a freshly inflated view bound to the loaded ad.
    val adPlaceholder = findViewById<FrameLayout>(R.id.fl_adplaceholder)
    val adview = layoutInflater.inflate(R.layout.ad_unified_banner, null) as NativeAdView
    adPlaceholder.addView(adview)
    // The ad loads asynchronously, and its result arrives through the forNativeAd callback set up
    // in loadNativeAd.
    loadNativeAd(this, getString(R.string.admob_native_setting))
    premiumLogo?.visibility = View.VISIBLE
    updateClockDisplay(clockNumber)
    // Each handler receives this activity as instance; the view argument is passed but not read.
    findViewById<View>(R.id.settings_action).setOnClickListener { openSettings(this, it) }
    findViewById<View>(R.id.view_action).setOnClickListener { openClockViewer(this, it) }
    findViewById<View>(R.id.color_action).setOnClickListener { openColorPicker(this, it) }
    findViewById<View>(R.id.apply_action).setOnClickListener { onApplyClick(this, it) }
    findViewById<View>(R.id.applyClock).setOnClickListener { onApplyClockClick(this, it) }
  }

  private fun openSettings(instance: AllClocksShow, view: View) {
    instance.menu.close(false)
    instance.startActivity(Intent(instance, MainSettings::class.java))
  }

  /**
   * The preset goes to AmoledScreen under the key "clockNum", not "clockNumber".
   */
  private fun openClockViewer(instance: AllClocksShow, view: View) {
    instance.menu.close(false)
    val intent = Intent(instance, AmoledScreen::class.java)
    intent.putExtra("clockNum", instance.clockNumber)
    instance.startActivity(intent)
  }

  /**
   * Unlike the other actions, this one closes the menu with animation (true) before showing the
   * picker.
   */
  private fun openColorPicker(instance: AllClocksShow, view: View) {
    instance.menu.close(true)
    instance.showColorPicker()
  }

  /**
   * Without READ_PHONE_STATE only the rationale dialog appears and the premium flow does not
   * start; the user has to tap again after granting.
   */
  private fun onApplyClick(instance: AllClocksShow, view: View) {
    instance.menu.close(false)
    if (!instance.hasPhonePermission()) {
      instance.showPermissionRationale()
      return
    }
    instance.showPremiumDialog()
  }

  /**
   * Same permission gate and premium flow as onApplyClick, bound to the separate applyClock view.
   */
  private fun onApplyClockClick(instance: AllClocksShow, view: View) {
    instance.menu.close(false)
    if (!instance.hasPhonePermission()) {
      instance.showPermissionRationale()
      return
    }
    instance.showPremiumDialog()
  }

  /**
   * Registered in a field initializer, which runs during construction and so before the activity
   * is started, as registerForActivityResult requires.
   */
  private val imagePickerLauncher =
          registerForActivityResult(PickVisualMedia()) { uri ->
            if (uri != null) {
              val intent = Intent(this, ImageCropperActivity::class.java)
              intent.putExtra("path", uri.toString())
              // The cropper's answer comes back in onActivityResult under request code 10.
              startActivityForResult(intent, 10)
            }
          }

  /**
   * Writes "mainService" = true before the dialog shows, so the flag is stored even if the user
   * closes it at once.
   */
  fun showAppliedDialog() {
    preferences!!.edit().putBoolean("mainService", true).apply()
    val dialog = Dialog(this)
    dialog.setContentView(R.layout.applied_layout)
    // The width fills the screen while the height wraps the applied_layout content.
    dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    dialog.setCancelable(true)
    val close = dialog.findViewById<ImageView>(R.id.closeDialog)
    val theme = dialog.findViewById<TextView>(R.id.okey)
    // The close icon and the "okey" text both only dismiss the dialog.
    close.setOnClickListener { dialog.dismiss() }
    theme.setOnClickListener { dialog.dismiss() }
    dialog.show()
  }

  /**
   * True only when DrawableHelper.checkSelfPermission returns PERMISSION_GRANTED for
   * READ_PHONE_STATE.
   */
  fun hasPhonePermission(): Boolean {
    return DrawableHelper.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED
  }

  /**
   * The picker always starts at white, whatever color is stored; the selection listener only logs,
   * so nothing is saved until the positive button is pressed.
   */
  fun showColorPicker() {
    ColorPickerBuilder.with(this)
            .setTitle(getString(R.string.choose_color))
            .initialColor(Color.WHITE)
            .wheelType(ColorPickerOptions.ColorShape.FLOWER)
            .density(8)
            .setOnColorSelectedListener { selectedColor -> Log.i("onColorSelected", "onColorSelected: $selectedColor") }
            .setPositiveButton(getString(R.string.ok)) { _, selectedColor, _ ->
              val editor = preferences!!.edit()
              // Cancel saves nothing; only this button stores VALUES_COLOR.
              editor.putInt("VALUES_COLOR", selectedColor)
              editor.apply()
              // SharedPreferences.apply updates the in-memory values at once, so the new
              // VALUES_COLOR can already be read when applyPreset runs with this activity.
              clockView = ClockThemeApplier().applyPreset(clockView, this, clockNumber)
            }
            .setNegativeButton(getString(R.string.cancel)) { _, _ -> }
            .build()
            .show()
  }

  // 61..70: static images, 201..206: animated GIFs, 1000: image picked by the user
  fun updateClockDisplay(clockNumber: Int) {
    // Values 61..99 enter the image branch, but only 61..70 load anything; for example 75 makes
    // mainImage visible with no image, and 1..60 or 100..200 change no view.
    @Suppress("DEPRECATION")
    if (clockNumber > 60 && clockNumber < 100) {
      // This branch leaves clockView's visibility untouched, so the Clock view stays visible
      // beside the image.
      mainImage.visibility = View.VISIBLE
      when (clockNumber) {
        // Each case hands Glide a drawable already decoded by ResourcesCompat; thumbnail(0.5f)
        // requests a half-size preview of the same load first.
        61 ->
                Glide.with(this)
                        .load(ResourcesCompat.getDrawable(resources, R.drawable.image1, null))
                        .thumbnail(0.5f)
                        .into(mainImage)
        62 ->
                Glide.with(this)
                        .load(ResourcesCompat.getDrawable(resources, R.drawable.image2, null))
                        .thumbnail(0.5f)
                        .into(mainImage)
        63 ->
                Glide.with(this)
                        .load(ResourcesCompat.getDrawable(resources, R.drawable.image3, null))
                        .thumbnail(0.5f)
                        .into(mainImage)
        64 ->
                Glide.with(this)
                        .load(ResourcesCompat.getDrawable(resources, R.drawable.image4, null))
                        .thumbnail(0.5f)
                        .into(mainImage)
        65 ->
                Glide.with(this)
                        .load(ResourcesCompat.getDrawable(resources, R.drawable.image5, null))
                        .thumbnail(0.5f)
                        .into(mainImage)
        66 ->
                Glide.with(this)
                        .load(ResourcesCompat.getDrawable(resources, R.drawable.image6, null))
                        .thumbnail(0.5f)
                        .into(mainImage)
        67 ->
                Glide.with(this)
                        .load(ResourcesCompat.getDrawable(resources, R.drawable.image7, null))
                        .thumbnail(0.5f)
                        .into(mainImage)
        68 ->
                Glide.with(this)
                        .load(ResourcesCompat.getDrawable(resources, R.drawable.image8, null))
                        .thumbnail(0.5f)
                        .into(mainImage)
        69 ->
                Glide.with(this)
                        .load(ResourcesCompat.getDrawable(resources, R.drawable.image9, null))
                        .thumbnail(0.5f)
                        .into(mainImage)
        70 ->
                Glide.with(this)
                        .load(ResourcesCompat.getDrawable(resources, R.drawable.image10, null))
                        .thumbnail(0.5f)
                        .into(mainImage)
      }
    } else if (clockNumber > 200) {
      // Hides both the static image and the Clock view; a value above 200 other than 1000 or
      // 201..206 leaves the shown container empty.
      mainImage.visibility = View.GONE
      clockView!!.visibility = View.GONE
      gifLayout.visibility = View.VISIBLE
      when (clockNumber) {
        1000 -> {
          // Shows the saved "image_path" with 14 px rounded corners; a null path or a failed load
          // shows the gallery drawable instead.
          Glide.with(this)
                  .load(preferences!!.getString("image_path", null))
                  .apply(RequestOptions.bitmapTransform(RoundedCorners(14)))
                  .error(R.drawable.gallery)
                  .into(gifClock)
          // Tapping the container opens the image-only picker, whose result runs through the
          // cropper and ends in onActivityResult reloading gifClock.
          gifLayout.setOnClickListener { imagePickerLauncher.launch(PickVisualMediaRequest(PickVisualMedia.ImageOnly)) }
        }

        // Each GIF case below repeats this listener and differs only in the raw resource it loads.
        201 ->
                Glide.with(this)
                        .asGif()
                        .load(R.raw.gif1)
                        .listener(
                                object : RequestListener<GifDrawable> {
                                  // Returning false leaves the failure to Glide's normal handling;
                                  // no error drawable is set for the GIFs.
                                  override fun onLoadFailed(e: GlideException?, model: Any, target: Target<GifDrawable>, isFirstResource: Boolean): Boolean = false

                                  override fun onResourceReady(resource: GifDrawable, model: Any, target: Target<GifDrawable>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                                    // Plays two loops and stops; a tap restarts it only when it is
                                    // not running, so taps during playback are ignored.
                                    resource.setLoopCount(2)
                                    gifClock.setOnClickListener {
                                      if (!resource.isRunning) {
                                        resource.start()
                                      }
                                    }
                                    // Returning false lets Glide still put the drawable into
                                    // gifClock.
                                    return false
                                  }
                                }
                        )
                        .into(gifClock)

        // Same as 201, with gif2.
        202 ->
                Glide.with(this)
                        .asGif()
                        .load(R.raw.gif2)
                        .listener(
                                object : RequestListener<GifDrawable> {
                                  override fun onLoadFailed(e: GlideException?, model: Any, target: Target<GifDrawable>, isFirstResource: Boolean): Boolean = false

                                  override fun onResourceReady(resource: GifDrawable, model: Any, target: Target<GifDrawable>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                                    resource.setLoopCount(2)
                                    gifClock.setOnClickListener {
                                      if (!resource.isRunning) {
                                        resource.start()
                                      }
                                    }
                                    return false
                                  }
                                }
                        )
                        .into(gifClock)

        // Same as 201, with gif3.
        203 ->
                Glide.with(this)
                        .asGif()
                        .load(R.raw.gif3)
                        .listener(
                                object : RequestListener<GifDrawable> {
                                  override fun onLoadFailed(e: GlideException?, model: Any, target: Target<GifDrawable>, isFirstResource: Boolean): Boolean = false

                                  override fun onResourceReady(resource: GifDrawable, model: Any, target: Target<GifDrawable>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                                    resource.setLoopCount(2)
                                    gifClock.setOnClickListener {
                                      if (!resource.isRunning) {
                                        resource.start()
                                      }
                                    }
                                    return false
                                  }
                                }
                        )
                        .into(gifClock)

        // Same as 201, with gif4.
        204 ->
                Glide.with(this)
                        .asGif()
                        .load(R.raw.gif4)
                        .listener(
                                object : RequestListener<GifDrawable> {
                                  override fun onLoadFailed(e: GlideException?, model: Any, target: Target<GifDrawable>, isFirstResource: Boolean): Boolean = false

                                  override fun onResourceReady(resource: GifDrawable, model: Any, target: Target<GifDrawable>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                                    resource.setLoopCount(2)
                                    gifClock.setOnClickListener {
                                      if (!resource.isRunning) {
                                        resource.start()
                                      }
                                    }
                                    return false
                                  }
                                }
                        )
                        .into(gifClock)

        // Same as 201, with gif5.
        205 ->
                Glide.with(this)
                        .asGif()
                        .load(R.raw.gif5)
                        .listener(
                                object : RequestListener<GifDrawable> {
                                  override fun onLoadFailed(e: GlideException?, model: Any, target: Target<GifDrawable>, isFirstResource: Boolean): Boolean = false

                                  override fun onResourceReady(resource: GifDrawable, model: Any, target: Target<GifDrawable>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                                    resource.setLoopCount(2)
                                    gifClock.setOnClickListener {
                                      if (!resource.isRunning) {
                                        resource.start()
                                      }
                                    }
                                    return false
                                  }
                                }
                        )
                        .into(gifClock)

        // Same as 201, with gif6.
        206 ->
                Glide.with(this)
                        .asGif()
                        .load(R.raw.gif6)
                        .listener(
                                object : RequestListener<GifDrawable> {
                                  override fun onLoadFailed(e: GlideException?, model: Any, target: Target<GifDrawable>, isFirstResource: Boolean): Boolean = false

                                  override fun onResourceReady(resource: GifDrawable, model: Any, target: Target<GifDrawable>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                                    resource.setLoopCount(2)
                                    gifClock.setOnClickListener {
                                      if (!resource.isRunning) {
                                        resource.start()
                                      }
                                    }
                                    return false
                                  }
                                }
                        )
                        .into(gifClock)
      }
    }
  }

  /**
   * adUnitId is forced with !!, so a null id throws here rather than later.
   */
  fun loadNativeAd(activity: Activity, adUnitId: String?) {
    val builder = AdLoader.Builder(activity, adUnitId!!)
    
    // Every delivered native ad is passed on together with this activity.
    builder.forNativeAd { nativeAd -> showNativeAdInPlaceholder(activity, this@AllClocksShow, nativeAd) }
    
    val adLoader: AdLoader = builder.build()
    adLoader.loadAd(AdRequest.Builder().build())
  }

  private fun showNativeAdInPlaceholder(activity: Activity, instance: AllClocksShow, nativeAdData: NativeAdData) {
        // An ad that arrives while the activity is destroyed, finishing or being recreated is
        // destroyed at once instead of being displayed.
        if (!activity.isDestroyed && !activity.isFinishing && !activity.isChangingConfigurations) {
          // The previous ad is destroyed before the new one takes its place, so at most one ad is
          // held.
          instance.nativeAd?.destroy()
          instance.nativeAd = nativeAdData

          val flAdPlaceholder = activity.findViewById<FrameLayout>(R.id.fl_adplaceholder)
          flAdPlaceholder.visibility = View.VISIBLE
          val adView = activity.layoutInflater.inflate(R.layout.ad_unified_banner, null) as NativeAdView
          
          // Clears the placeholder, including the empty view added in onCreate, so only the newly
          // bound view remains.
          flAdPlaceholder.removeAllViews()
          flAdPlaceholder.addView(adView)
          instance.bindNativeAdView(nativeAdData, adView)
        } else {
          nativeAdData.destroy()
        }
      }

  /**
   * Registers each asset view on the NativeAdView first, then fills it or hides it when its asset
   * is null.
   */
  fun bindNativeAdView(nativeAdData: NativeAdData, adView: NativeAdView) {
    adView.setHeadlineView(adView.findViewById(R.id.ad_headline))
    adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action))
    adView.setIconView(adView.findViewById(R.id.ad_app_icon))
    adView.setStarRatingView(adView.findViewById(R.id.ad_stars))
    adView.setBodyView(adView.findViewById(R.id.ad_body))

    (adView.headlineView as TextView).text = nativeAdData.getHeadline()

    if (nativeAdData.getCallToAction() == null) {
      // INVISIBLE keeps the button's space in the layout; only the icon uses GONE and collapses.
      adView.callToActionView.visibility = View.INVISIBLE
    } else {
      adView.callToActionView.visibility = View.VISIBLE
      (adView.callToActionView as Button).text = nativeAdData.getCallToAction()
    }

    if (nativeAdData.getIcon() == null) {
      adView.iconView.visibility = View.GONE
    } else {
      (adView.iconView as ImageView).setImageDrawable(nativeAdData.getIcon()!!.getDrawable())
      adView.iconView.visibility = View.VISIBLE
    }

    if (nativeAdData.getStarRating() == null) {
      adView.starRatingView.visibility = View.INVISIBLE
    } else {
      (adView.starRatingView as RatingBar?)?.rating = nativeAdData.getStarRating()!!.toFloat()
      adView.starRatingView.visibility = View.VISIBLE
    }

    if (nativeAdData.getBody() == null) {
      adView.bodyView.visibility = View.INVISIBLE
    } else {
      adView.bodyView.visibility = View.VISIBLE
      (adView.bodyView as TextView).text = nativeAdData.getBody()
    }

    // Called last, after every asset view has been registered and filled.
    adView.setNativeAd(nativeAdData)
  }

  /**
   * "Yes" dismisses and starts the rewarded ad load; "cancel" only dismisses.
   */
  fun showPremiumDialog() {
    val inflater = LayoutInflater.from(this)
    val dialogView = inflater.inflate(R.layout.premium_layout, null)
    val dialogBuilder = AlertDialog.Builder(this)
    dialogBuilder.setView(dialogView)
    dialogBuilder.setCancelable(true)
    val alertDialog = dialogBuilder.create()
    // A transparent window background lets premium_layout's own background show without the
    // default dialog frame.
    alertDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    val yes = dialogView.findViewById<TextView>(R.id.yes)
    val cancel = dialogView.findViewById<TextView>(R.id.cancel)
    yes.setOnClickListener {
      alertDialog.dismiss()
      loadRewardedAd()
    }
    cancel.setOnClickListener { alertDialog.dismiss() }
    alertDialog.show()
  }

  fun loadRewardedAd() {
    // The dialog cannot be cancelled, so it stays up until one of the load callbacks or onDestroy
    // dismisses it.
    val progressDialog = ProgressDialog(this)
    // Also stored in the field so onDestroy can reach it; the callbacks use the local reference.
    rewardedProgress = progressDialog
    progressDialog.setTitle("Loading Rewarded Ad")
    progressDialog.setMessage("Please wait...")
    progressDialog.setCancelable(false)
    progressDialog.show()
    // Loads asynchronously; exactly one of the two callbacks below is expected to answer.
    RewardedAd.load(
      this,
      getString(R.string.admob_rewarded),
      AdRequest.Builder().build(),
      object : RewardedAdLoadCallback() {
        override fun onAdFailedToLoad(loadAdError: LoadAdError) {
          // The load callback may fire after the activity is gone; returning early avoids touching
          // a dead window, and onDestroy has already dismissed the progress dialog.
          if (isDestroyed || isFinishing || isChangingConfigurations) return
          // runOnUiThread puts the dismiss and the Toast on the main thread; any exception is only
          // printed.
          runOnUiThread {
            try {
              progressDialog.dismiss()
              Toast.makeText(this@AllClocksShow, "Failed to load Ad", Toast.LENGTH_SHORT).show()
            } catch (e: Exception) {
              e.printStackTrace()
            }
          }
        }

        // The ad is shown as soon as it loads, with no further tap needed.
        override fun onAdLoaded(ad: RewardedAd) {
          if (isDestroyed || isFinishing || isChangingConfigurations) return
          rewardedAd = ad
          progressDialog.dismiss()
          showRewardedAd()
        }
      }
    )
  }

  /**
   * Does nothing when no ad is held; the content callback is set before show so it catches
   * dismissal.
   */
  fun showRewardedAd() {
    rewardedAd?.let { ad ->
      ad.setFullScreenContentCallback(
              object : FullScreenContentCallback() {
                override fun onAdClicked() {}

                // Completes the apply flow: drops the ad, shows the applied dialog (which stores
                // "mainService") and saves the current preset as CLOCK_NUMBER.
                override fun onAdDismissedFullScreenContent() {
                  rewardedAd = null
                  showAppliedDialog()
                  val editor = preferences!!.edit()
                  editor.putInt("CLOCK_NUMBER", clockNumber)
                  editor.apply()
                }

                // A failed show drops the ad and saves nothing, without any message to the user.
                override fun onAdFailedToShowFullScreenContent(adError: AdError) { rewardedAd = null }

                override fun onAdShowedFullScreenContent() {}

                override fun onAdImpression() {}
              }
      )

      // The reward listener is empty, so saving depends only on the dismiss callback above.
      ad.show(this@AllClocksShow) { }
    }
  }

  /**
   * Back cannot dismiss this dialog; "allow" requests READ_PHONE_STATE with request code 1, and
   * "no" only closes it.
   */
  fun showPermissionRationale() {
    val builder = AlertDialog.Builder(this)
    builder.setTitle(getString(R.string.permission_required))
    builder.setMessage(getString(R.string.permission_required_desc))
    builder.setCancelable(false)
    builder.setPositiveButton(getString(R.string.allow)) { d, _ ->
      d.cancel()
      ActivityCompat.requestPermissions(
        this,
        arrayOf(Manifest.permission.READ_PHONE_STATE),
        1
      )
    }
    builder.setNegativeButton(getString(R.string.no)) { d, _ -> d.cancel() }
    val dialog = builder.create()
    dialog.show()
  }

  /**
   * Releases the native ad, closes a still-open progress dialog and drops the rewarded ad, while
   * late load callbacks return early through their isDestroyed checks.
   */
  override fun onDestroy() {
    super.onDestroy()
    nativeAd?.destroy()
    rewardedProgress?.dismiss()
    rewardedAd = null
  }

  /**
   * Code 10 with RESULT_OK means the cropper finished; the image shown is read from the
   * "image_path" preference, not from data.
   */
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    if (requestCode == 10 && resultCode == RESULT_OK) {
      Glide.with(this)
              .load(preferences?.getString("image_path", null))
              .apply(RequestOptions.bitmapTransform(RoundedCorners(14)))
              .error(R.drawable.gallery)
              .into(gifClock)
    }
  }
}
