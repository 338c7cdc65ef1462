/*
 * Shows a list of strings in a ListView padded with EMPTY_ROWS_COUNT blank rows at each end, so
 * the first and last items can scroll to the middle. Positions come in two forms: adapter rows,
 * which count the leading blanks, and item indices, which do not; converting between them adds or
 * subtracts EMPTY_ROWS_COUNT. When scrolling stops or an item is tapped, the adapter's selected
 * row is updated so that row is drawn larger, and the listener is given the item index.
 */
package co.lorbemex.android.ui.picker

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.BaseAdapter
import android.widget.ListView
import android.widget.TextView

/**
 * The scrolling column of a [Picker]: its items between two empty rows above and below, so that
 * any item can sit in the middle; the middle item is the selected one.
 */
class PickerListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ListView(context, attrs) {

    /**
     * which is the value given to setItems and is passed back unchanged; position is an item
     * index.
     */
    interface PickerUIItemClickListener {
        fun onItemClickItemPickerUI(which: Int, position: Int, item: String?)

        fun onCenterItemChanged(position: Int)
    }

    var pickerUIAdapter: PickerAdapter? = null
        private set

    private var listener: PickerUIItemClickListener? = null
    private var which = 0
    /**
     * -1 means no saved position. Set before setItems after a configuration change, it holds an
     * adapter row and wins over the position setItems is given.
     */
    private var lastPositionBeforeConfigChanged = -1

    /**
     * Index of the item in the middle of the list, in the caller's items (without empty rows).
     */
    val itemInListCenter: Int
        get() {
            // The middle visible row minus the leading blanks, clamped to the item range. E.g.
            // with rows 3 to 7 visible, the middle is 5 and the item is 3; with no items the
            // result is 0.
            val middle = firstVisiblePosition + (lastVisiblePosition - firstVisiblePosition) / 2
            val count = pickerUIAdapter?.items?.size ?: 0
            return (middle - EMPTY_ROWS_COUNT).coerceIn(0, maxOf(count - 1, 0))
        }

    init {
        isVerticalScrollBarEnabled = false
        divider = null
        setOnItemClickListener { _, _, position, _ ->
            val index = position - EMPTY_ROWS_COUNT
            val items = pickerUIAdapter?.items ?: return@setOnItemClickListener
            if (index in items.indices) {
                selectListItem(index)
                listener?.onItemClickItemPickerUI(which, index, items[index])
            }
        }
        setOnScrollListener(object : OnScrollListener {
            override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {
                // The selection follows the middle only when scrolling comes to rest, not while it
                // is still moving.
                if (scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
                    val center = itemInListCenter
                    // The blanks are added back because the adapter keeps its selection as an
                    // adapter row.
                    pickerUIAdapter?.handleSelectEvent(center + EMPTY_ROWS_COUNT)
                    listener?.onCenterItemChanged(center)
                }
            }

            override fun onScroll(view: AbsListView, first: Int, visible: Int, total: Int) {
            }
        })
    }

    fun setItems(context: Context, items: List<String?>, which: Int, position: Int) {
        this.which = which
        val adapter = PickerAdapter(context, items)
        pickerUIAdapter = adapter
        setAdapter(adapter)
        // A saved position is an adapter row, so the blanks are subtracted; e.g. a saved 5 with 10
        // items selects item 3. It is used once and then cleared.
        val selected = if (lastPositionBeforeConfigChanged >= 0) lastPositionBeforeConfigChanged - EMPTY_ROWS_COUNT else position
        lastPositionBeforeConfigChanged = -1
        // Clamping keeps the selection inside the list; with no items, index 0 is used.
        selectListItem(selected.coerceIn(0, maxOf(items.size - 1, 0)))
    }

    /**
     * setSelection puts adapter row index at the top, so with five rows on screen the middle row
     * is index + 2, which is this item. E.g. for item 3, rows 3 to 7 are shown and row 5 is in the
     * middle.
     */
    private fun selectListItem(index: Int) {
        pickerUIAdapter?.handleSelectEvent(index + EMPTY_ROWS_COUNT)
        setSelection(index)
    }

    fun setOnClickItemPickerUIListener(listener: PickerUIItemClickListener) {
        this.listener = listener
    }

    fun setLastPositionBeforeConfigChanged(position: Int) {
        lastPositionBeforeConfigChanged = position
    }

    /**
     * Rows: two empty ones, the items, two empty ones. The selected row is drawn larger and in the
     * centre colour.
     */
    class PickerAdapter(private val context: Context, val items: List<String?>) : BaseAdapter() {
        private var typeface: Typeface? = null
        private var colorTextCenter = 0
        private var colorTextNoCenter = 0
        /**
         * An adapter row; the default is the first item's row.
         */
        private var selectedRow = EMPTY_ROWS_COUNT

        fun setTypeFace(typeface: Typeface?) {
            this.typeface = typeface
            notifyDataSetChanged()
        }

        fun setColorTextCenter(color: Int) {
            colorTextCenter = color
            notifyDataSetChanged()
        }

        fun setColorTextNoCenter(color: Int) {
            colorTextNoCenter = color
            notifyDataSetChanged()
        }

        fun handleSelectEvent(row: Int) {
            selectedRow = row
            notifyDataSetChanged()
        }

        /**
         * E.g. 10 items give 14 rows, of which rows 0-1 and 12-13 are blank.
         */
        override fun getCount(): Int = items.size + EMPTY_ROWS_COUNT * 2

        /**
         * getOrNull gives null for the blank rows at either end.
         */
        override fun getItem(position: Int): String? = items.getOrNull(position - EMPTY_ROWS_COUNT)

        override fun getItemId(position: Int): Long = position.toLong()

        /**
         * Blank rows, and any items that are null, cannot be clicked.
         */
        override fun isEnabled(position: Int): Boolean = getItem(position) != null

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            // A recycled TextView is reused; a new one gets 12dp of padding converted to pixels.
            val view = convertView as? TextView ?: TextView(context).apply {
                gravity = Gravity.CENTER
                val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, resources.displayMetrics).toInt()
                setPadding(padding, padding, padding, padding)
            }
            view.text = getItem(position) ?: ""
            typeface?.let { view.typeface = it }
            val selected = position == selectedRow
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, if (selected) 20f else 16f)
            val color = if (selected) colorTextCenter else colorTextNoCenter
            // A colour of 0 counts as unset and leaves the TextView's current colour in place.
            if (color != 0) view.setTextColor(color)
            return view
        }
    }

    companion object {
        /**
         * Number of blank rows added at each end of the list.
         */
        const val EMPTY_ROWS_COUNT = 2
    }
}
