package unnamed;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

/** Applies a language code and keeps it, so every BaseActivity screen opens in it afterwards. */
public class LanguageManager {
    static final String KEY = "LOCALE_CODE";

    public static void setLocale(Context context, String code) {
        // commit writes before returning, so wrap calls made afterwards read the new code.
        context.getSharedPreferences("Settings", Context.MODE_PRIVATE).edit().putString(KEY, code).commit();
        // Applies to this context's resources at once. Contexts made later get the language
        // through wrap.
        context.getResources().updateConfiguration(configFor(context, code), context.getResources().getDisplayMetrics());
    }

    /** The context in the kept locale, or the context itself when none is kept. */
    public static Context wrap(Context base) {
        String code = base.getSharedPreferences("Settings", Context.MODE_PRIVATE).getString(KEY, null);
        // With no stored code, the context keeps its current locale.
        if (code == null) return base;
        return base.createConfigurationContext(configFor(base, code));
    }

    /** The context's configuration in the code's locale, which also becomes the default. */
    private static Configuration configFor(Context context, String code) {
        // The code is taken as a language alone, like "fr". A tag such as "pt-BR" is not split
        // into language and region.
        Locale locale = new Locale(code);
        // Also changes the JVM default locale, which affects formatting across the whole process.
        Locale.setDefault(locale);
        // A copy, so the context's own configuration is not changed here.
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.setLocale(locale);
        return config;
    }
}
