/*
 * Gates entry to the Splash screen on two permissions, reading phone state and drawing over other
 * apps, and also offers the notification listener settings as an optional third grant. onCreate
 * skips straight to Splash when both required grants already hold; otherwise it shows three
 * permission buttons and a continue button. Each permission button only starts a request or opens
 * a settings screen. onResume runs again when the user comes back, so it re-reads every grant,
 * repaints the buttons and decides whether continuing is offered. The fields overlayGranted and
 * phoneGranted carry that decision from the checks to the continue button.
 */
package com.sollarex.display.alwayson.amoled.nightclock.aod.amoled.activities

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.TextView

import com.sollarex.display.alwayson.amoled.nightclock.aod.amoled.R

import unnamed.BaseActivity
import unnamed.DrawableHelper
import unnamed.NotificationListeners
import unnamed.PermissionListener
import unnamed.PermissionRequest

class PermissionActivity : BaseActivity() {
    lateinit var callBtn: TextView
    lateinit var overBtn: TextView
    lateinit var notiBtn: TextView
    lateinit var nextBtn: TextView
    /**
     * Set only by onResume; both must be true before the continue button is enabled.
     */
    var overlayGranted = false
    var phoneGranted = false

    /**
     * Runs when the phone state request succeeds and marks the call button as allowed at once,
     * without waiting for the next onResume.
     */
    val permissionListener = object : PermissionListener {
        override fun onGranted() {
            callBtn.setBackgroundResource(R.drawable.cutsm_bg_ad)
            callBtn.text = getString(R.string.allowed)
        }

        override fun onDenied(deniedPermissions: MutableList<String>) {}
    }

    private fun requestPhoneStatePermission(activity: PermissionActivity, view: View) {
        PermissionRequest.instance()
            .listener(permissionListener)
            .rationale("").permission(Manifest.permission.READ_PHONE_STATE)
            .request()
    }


    /**
     * Opens the system overlay settings page for this package only when the grant is missing;
     * onResume picks up the outcome when the user returns.
     */
    private fun requestOverlayPermission(activity: PermissionActivity, view: View) {
        if (!canDrawOverlays(activity)) {
            val intent = Intent(
                Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + activity.packageName)
            )
            activity.startActivityForResult(intent, 0)
        }
    }

    private fun openNotificationListenerSettings(activity: PermissionActivity, view: View) {
        // If the settings screen cannot be started, the error is printed and otherwise ignored, so
        // the button stays as it was.
        try {
            val intent = Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS)
            activity.startActivityForResult(intent, 1)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun continueToSplash(activity: PermissionActivity, view: View) {
        activity.startActivity(Intent(activity, Splash::class.java))
        // Finishing removes this screen from the back stack, so Back from Splash does not return
        // here.
        activity.finish()
    }

    fun canDrawOverlays(context: Context?): Boolean {
        // Before Android 6.0 (API 23), overlay access came with the install and
        // Settings.canDrawOverlays does not exist, so the check reports true.
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            true
        } else Settings.canDrawOverlays(context)
    }

    fun isNotificationListenerEnabled(context: Context): Boolean {
        val packageNames = NotificationListeners.enabledPackages(context)
        return packageNames.contains(context.packageName)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The notification listener is not part of this shortcut; only the two required grants are
        // checked.
        if (canDrawOverlays(this) && hasPhoneStatePermission()) {
            startActivity(Intent(this, Splash::class.java))
            finish()
            // Returning right after finish() leaves the layout and lateinit views untouched; a
            // finish() inside onCreate also means onResume does not run, so those views are never
            // read uninitialised.
            return
        }
        setContentView(R.layout.activity_permission)
        callBtn = findViewById(R.id.callBtn)
        overBtn = findViewById(R.id.overlayBtn)
        notiBtn = findViewById(R.id.notiBtn)
        nextBtn = findViewById(R.id.continueBtn)

        callBtn.setOnClickListener { view ->
            requestPhoneStatePermission(
                this,
                view
            )
        }
        overBtn.setOnClickListener {
            requestOverlayPermission(
                this,
                it
            )
        }
        notiBtn.setOnClickListener {
            openNotificationListenerSettings(
                this,
                it
            )
        }
    }

    override fun onResume() {
        super.onResume()

        // A checkPermission result of 0 counts as granted, the same test hasPhoneStatePermission
        // uses.
        when {
            DrawableHelper.checkPermission(this, Manifest.permission.READ_PHONE_STATE) == 0 -> {
                callBtn.setBackgroundResource(R.drawable.cutsm_bg_ad)
                callBtn.text = getString(R.string.allowed)
                phoneGranted = true
            }

            else -> {
                callBtn.setBackgroundResource(R.drawable.cutum_back_ad)
                phoneGranted = false
            }
        }
        when {
            canDrawOverlays(this) -> {
                overBtn.setBackgroundResource(R.drawable.cutsm_bg_ad)
                overBtn.text = getString(R.string.allowed)
                overlayGranted = true
            }

            else -> {
                overBtn.setBackgroundResource(R.drawable.cutum_back_ad)
                overlayGranted = false
            }
        }
        when {
            isNotificationListenerEnabled(this) -> {
                notiBtn.setBackgroundResource(R.drawable.cutsm_bg_ad)
                notiBtn.text = getString(R.string.allowed)
            }

            else -> {
                notiBtn.setBackgroundResource(R.drawable.cutum_back_ad)
            }
        }
        when {
            // Continuing needs both required grants; the notification listener state plays no
            // part.
            overlayGranted && phoneGranted -> {
                nextBtn.setBackgroundResource(R.drawable.cutum_back_ad)
                nextBtn.isEnabled = true
            }

            else -> {
                nextBtn.setBackgroundResource(R.drawable.cutsm_bg_ad)
            }
        }
        // Reassigned on every resume, which just replaces the earlier listener with the same
        // action.
        nextBtn.setOnClickListener {
            continueToSplash(this, it)
        }
    }

    fun hasPhoneStatePermission(): Boolean {
        return when {
            DrawableHelper.checkPermission(this, Manifest.permission.READ_PHONE_STATE) == 0 -> {
                return true
            }

            else -> false
        }
    }
}
