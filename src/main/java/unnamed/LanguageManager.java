package unnamed;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

/** Applies a language code and keeps it, so every BaseActivity screen opens in it afterwards. */
public class LanguageManager {
    static final String KEY = "LOCALE_CODE";

    public static void setLocale(Context context, String code) {
        context.getSharedPreferences("Settings", Context.MODE_PRIVATE).edit().putString(KEY, code).commit();
        Locale locale = new Locale(code);
        Locale.setDefault(locale);
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.setLocale(locale);
        context.getResources().updateConfiguration(config, context.getResources().getDisplayMetrics());
    }

    /** The context in the kept locale, or the context itself when none is kept. */
    public static Context wrap(Context base) {
        String code = base.getSharedPreferences("Settings", Context.MODE_PRIVATE).getString(KEY, null);
        if (code == null) return base;
        Locale locale = new Locale(code);
        Locale.setDefault(locale);
        Configuration config = new Configuration(base.getResources().getConfiguration());
        config.setLocale(locale);
        return base.createConfigurationContext(config);
    }
}
