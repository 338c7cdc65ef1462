// Stand-in for Mapbox Search UI's SearchResultsView: a list of search suggestions and results; a tap
// on a row is handed to the SearchEngineUiAdapter.
package com.mapbox.search.ui.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

enum class DistanceUnitType {
    IMPERIAL,
    METRIC
}

enum class SearchMode {
    ONLINE,
    OFFLINE,
    AUTO
}

class CommonSearchViewConfiguration @JvmOverloads constructor(
    val distanceUnitType: DistanceUnitType = DistanceUnitType.METRIC
)

class SearchResultsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    class Configuration(val commonConfiguration: CommonSearchViewConfiguration)

    /** One row: its title, its second line and what a tap on it hands back. */
    class Item(val title: String, val subtitle: String?, val payload: Any)

    /**
     * This stub only stores the configuration and never reads its distance unit, since its rows
     * show no distance, unlike the Mapbox view's rows.
     */
    var configuration: Configuration? = null
        private set

    fun interface OnItemClick {
        fun onClick(payload: Any)
    }

    /** What a tap on a row does; set by the SearchEngineUiAdapter. */
    var onItemClick: OnItemClick? = null

    private val items = mutableListOf<Item>()

    init {
        layoutManager = LinearLayoutManager(context)
        adapter = Rows()
    }

    fun initialize(configuration: Configuration) {
        this.configuration = configuration
    }

    fun setItems(newItems: List<Item>) {
        items.clear()
        items.addAll(newItems)
        adapter?.notifyDataSetChanged()
    }

    fun getItems(): List<Item> = items.toList()

    private inner class Rows : RecyclerView.Adapter<ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val text = TextView(parent.context).apply {
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                val pad = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, resources.displayMetrics).toInt()
                setPadding(pad, pad, pad, pad)
            }
            return object : ViewHolder(text) {}
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val item = items[position]
            (holder.itemView as TextView).text = if (item.subtitle.isNullOrEmpty()) item.title else "${item.title}\n${item.subtitle}"
            holder.itemView.setOnClickListener { onItemClick?.onClick(item.payload) }
        }

        override fun getItemCount(): Int = items.size
    }
}
