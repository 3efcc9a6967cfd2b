/*
 * Builds a runtime permission request through chained calls, drops the permissions already
 * granted, and asks Android for the rest from the activity held in the static host field. The
 * request being asked is kept in a single static pending slot. onResult must be handed the
 * activity's permission results for the listener to hear of them. Only one request can be pending
 * at a time.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Asks Android for runtime permissions from the resumed BaseActivity and reports onGranted, or
 * onDenied with the permissions refused, to the listener. A non-empty rationale is shown first
 * when Android says one should be.
 */
public class PermissionRequest {
    static final int REQUEST_CODE = 4242;
    /**
     * Stays null until an activity sets it. While it is null, request returns at once and no
     * listener callback fires.
     */
    static Activity host;
    /**
     * There is a single slot, so a second request started before the first one's result arrives
     * overwrites it. The first listener is then never told.
     */
    private static PermissionRequest pending;

    private PermissionListener listener;
    /**
     * This starts empty, so without a rationale call no dialog is shown and Android is asked
     * directly.
     */
    private String rationale = "";
    private final List<String> permissions = new ArrayList<>();

    public static PermissionRequest instance() {
        return new PermissionRequest();
    }

    public PermissionRequest listener(PermissionListener listener) {
        this.listener = listener;
        return this;
    }

    public PermissionRequest rationale(String rationale) {
        this.rationale = rationale;
        return this;
    }

    public PermissionRequest permission(String... permissions) {
        // Permissions accumulate across calls, and duplicates are kept.
        this.permissions.addAll(Arrays.asList(permissions));
        return this;
    }

    public void request() {
        // Read once into a local, so the dialog's click handler asks from the same activity that
        // was checked here.
        Activity activity = host;
        if (activity == null) return;
        List<String> missing = new ArrayList<>();
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) missing.add(p);
        }
        // When nothing is missing, onGranted fires at once and nothing is asked or marked pending.
        // This is also the outcome when no permissions were added at all.
        if (missing.isEmpty()) {
            if (listener != null) listener.onGranted();
            return;
        }
        String[] asked = missing.toArray(new String[0]);
        boolean explain = false;
        // The rationale is shown if Android recommends one for any of the missing permissions, not
        // only for all of them.
        for (String p : asked) explain |= ActivityCompat.shouldShowRequestPermissionRationale(activity, p);
        // Set before the dialog or the request, so onResult can find this request when the result
        // arrives later.
        pending = this;
        if (explain && !rationale.isEmpty()) {
            new AlertDialog.Builder(activity).setMessage(rationale)
                    .setPositiveButton(android.R.string.ok, (d, w) -> ActivityCompat.requestPermissions(activity, asked, REQUEST_CODE))
                    .show();
        } else {
            ActivityCompat.requestPermissions(activity, asked, REQUEST_CODE);
        }
    }

    static void onResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results with another request code, or arriving when nothing is pending, are ignored.
        if (requestCode != REQUEST_CODE || pending == null) return;
        PermissionRequest request = pending;
        // Cleared before the listener runs, so a listener that starts a new request keeps its new
        // pending entry.
        pending = null;
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            // A permission with no matching grant entry counts as denied. For example, permissions
            // [A, B] with grantResults [GRANTED] reports B as denied.
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) denied.add(permissions[i]);
        }
        if (request.listener == null) return;
        if (denied.isEmpty()) request.listener.onGranted();
        else request.listener.onDenied(denied);
    }
}
