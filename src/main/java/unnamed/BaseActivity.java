package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of every screen: opens in the locale kept by LanguageManager and hands runtime permission
 * answers to PermissionRequest.
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LanguageManager.wrap(newBase));
    }

    @Override
    protected void onResume() {
        super.onResume();
        PermissionRequest.host = this;
    }

    @Override
    protected void onPause() {
        if (PermissionRequest.host == this) PermissionRequest.host = null;
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionRequest.onResult(requestCode, permissions, grantResults);
    }
}
