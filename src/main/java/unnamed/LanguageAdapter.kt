/*
 * Shows a list of LanguageItems in a RecyclerView, one white TextView row per item, built in code.
 * Binding sets the row's text to the item's name and adds a click listener that hands that item to
 * the OnLanguageClickListener given at construction.
 */
package unnamed

import android.content.Context
import android.graphics.Color
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** RecyclerView rows showing each language's name; a click reports the row's item. */
class LanguageAdapter(
    private val items: List<LanguageItem>,
    private val context: Context,
    private val listener: OnLanguageClickListener
) : RecyclerView.Adapter<LanguageAdapter.Holder>() {

    interface OnLanguageClickListener {
        fun onLanguageSelected(item: LanguageItem)
    }

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val text = TextView(context)
        text.setPadding(48, 36, 48, 36)
        text.textSize = 18f
        text.setTextColor(Color.WHITE)
        text.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return Holder(text)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.text.text = item.name
        // The listener is set again on each bind, so a recycled row reports the item it now shows,
        // not an earlier one.
        holder.text.setOnClickListener { listener.onLanguageSelected(item) }
    }

    override fun getItemCount(): Int = items.size
}
