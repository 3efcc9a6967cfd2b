/*
 * Lets the user pick the app language from a fixed list shown in a RecyclerView. Each LanguageItem
 * pairs a display name with a language code, and the adapter reports a tap through
 * onLanguageSelected, which this activity implements. A selection first goes through AdHelper's
 * interstitial, whose callback applies the locale, opens PermissionActivity and clears the task.
 * The display name is also saved under "LANGUAGE" in the "Settings" preferences, the same file the
 * crop screen writes "image_path" to.
 */
package com.sollarex.display.alwayson.amoled.nightclock.aod.amoled.activities

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sollarex.display.alwayson.amoled.nightclock.aod.amoled.R
import unnamed.AdHelper
import unnamed.BaseActivity
import unnamed.LanguageAdapter
import unnamed.LanguageItem
import unnamed.LanguageManager

class LanguageActivity : BaseActivity(), LanguageAdapter.OnLanguageClickListener {
    /**
     * Assigned in onCreate before the adapter exists, so it is set by the time any tap reaches
     * onLanguageSelected.
     */
    lateinit var sharedPreferences: SharedPreferences
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_language)
        val sharedPref = getSharedPreferences("Settings", android.content.Context.MODE_PRIVATE)
        sharedPreferences = sharedPref
        val recyclerView = findViewById<RecyclerView>(R.id.languageRecyclerView)
        val items = ArrayList<LanguageItem>()

        // English comes first and the rest follow in alphabetical order of their English names;
        // the list is shown in this order.
        items.add(LanguageItem("English", "en"))

        //  Add all languages here
        items.add(LanguageItem("Afrikaans", "af"))
        items.add(LanguageItem("Albanian", "sq"))
        items.add(LanguageItem("Amharic", "am"))
        items.add(LanguageItem("Arabic", "ar"))
        items.add(LanguageItem("Armenian", "hy"))
        items.add(LanguageItem("Azerbaijani", "az"))
        items.add(LanguageItem("Bengali", "bn"))
        items.add(LanguageItem("Bulgarian", "bg"))
        items.add(LanguageItem("Catalan", "ca"))
        items.add(LanguageItem("Chinese", "zh"))
        items.add(LanguageItem("Croatian", "hr"))
        items.add(LanguageItem("Czech", "cs"))
        items.add(LanguageItem("Danish", "da"))
        items.add(LanguageItem("Dutch", "nl"))
        items.add(LanguageItem("Estonian", "et"))
        items.add(LanguageItem("Filipino", "fil"))
        items.add(LanguageItem("Finnish", "fi"))
        items.add(LanguageItem("French", "fr"))
        items.add(LanguageItem("German", "de"))
        items.add(LanguageItem("Greek", "el"))
        items.add(LanguageItem("Gujarati", "gu"))
        items.add(LanguageItem("Hawaiian", "haw"))
        items.add(LanguageItem("Hindi", "hi"))
        items.add(LanguageItem("Hungarian", "hu"))
        items.add(LanguageItem("Icelandic", "is"))
        // "in" is the older ISO code for Indonesian that java.util.Locale has long used in place
        // of "id".
        items.add(LanguageItem("Indonesian", "in"))
        items.add(LanguageItem("Iranian", "ira"))
        items.add(LanguageItem("Irish", "ga"))
        items.add(LanguageItem("Italian", "it"))
        items.add(LanguageItem("Japanese", "ja"))
        items.add(LanguageItem("Javanese", "jv"))
        items.add(LanguageItem("Khmer", "km"))
        items.add(LanguageItem("Korean", "ko"))
        items.add(LanguageItem("Kurdish", "ku"))
        items.add(LanguageItem("Latin", "la"))
        items.add(LanguageItem("Latvian", "lv"))
        items.add(LanguageItem("Lithuanian", "lt"))
        items.add(LanguageItem("Malay", "ms"))
        items.add(LanguageItem("Malayalam", "ml"))
        items.add(LanguageItem("Marathi", "mr"))
        items.add(LanguageItem("Nepali", "ne"))
        items.add(LanguageItem("Norwegian", "no"))
        items.add(LanguageItem("Persian", "fa"))
        items.add(LanguageItem("Polish", "pl"))
        items.add(LanguageItem("Portuguese", "pt"))
        items.add(LanguageItem("Punjabi", "pa"))
        items.add(LanguageItem("Romanian", "ro"))
        items.add(LanguageItem("Romansh", "rm"))
        items.add(LanguageItem("Russian", "ru"))
        items.add(LanguageItem("Serbian", "sr"))
        items.add(LanguageItem("Sindhi", "sd"))
        items.add(LanguageItem("Slovak", "sk"))
        items.add(LanguageItem("Somali", "so"))
        items.add(LanguageItem("Spanish", "es"))
        items.add(LanguageItem("Swahili", "sw"))
        items.add(LanguageItem("Swedish", "sv"))
        items.add(LanguageItem("Tamil", "ta"))
        items.add(LanguageItem("Thai", "th"))
        items.add(LanguageItem("Turkish", "tr"))
        items.add(LanguageItem("Ukrainian", "uk"))
        items.add(LanguageItem("Urdu", "ur"))
        items.add(LanguageItem("Zulu", "zu"))
        // The activity is passed for both remaining arguments; as an OnLanguageClickListener it is
        // where the adapter reports taps.
        val adapter =
            LanguageAdapter(items,this, this)
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(this)
    }

    fun applyLanguage(language: String) {
        // The locale change and navigation are handed over as a callback, so they run only when
        // AdHelper invokes it, which need not be before this method returns.
        AdHelper.showInterstitial(this) {
            LanguageManager.setLocale(this, language)
            startActivity(Intent(this, PermissionActivity::class.java))
            // Finishes this activity and every activity below it in the task with the same
            // affinity, so screens built under the old locale do not stay in the back stack.
            finishAffinity()
        }
    }
    override fun onLanguageSelected(item: LanguageItem) {
        applyLanguage(item.code)
        // Stores the display name, such as "French", not the code "fr"; apply writes
        // asynchronously, and this line runs as soon as applyLanguage returns, possibly before the
        // interstitial callback has run.
        sharedPreferences.edit().putString("LANGUAGE", item.name).apply()
    }

}
