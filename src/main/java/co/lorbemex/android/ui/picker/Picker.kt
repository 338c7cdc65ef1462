/*
 * A RelativeLayout that inflates a picker layout with a scrolling PickerListView, a hidden panel
 * and two separators, and drives the list's items, colors and selection. setSettings is the main
 * entry point: it stores a PickerSettings, pushes its colors and items to the list, shows the
 * panel and selects the stored position. Click and centering events from the list pass through an
 * internal listener that records the position and updates accessibility text before forwarding to
 * the PickerItemClickListener. Settings, panel visibility and the centered item are saved into a
 * Bundle and replayed through setSettings on restore. setOnClickItemPickerListener must be called
 * before the list emits events, or those callbacks throw.
 */
package co.lorbemex.android.ui.picker

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Typeface
import android.os.Bundle
import android.os.Parcelable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.LocaleSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import co.lorbemex.android.commons.util.AccessibilityUtil
import co.lorbemex.android.ui.R
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import java.util.Locale

@Instrumented
class Picker : RelativeLayout {

    /**
     * Bound in createView and left null in edit mode, so every use is null-safe and becomes a
     * no-op there.
     */
    private var pickerListView: PickerListView? = null
    private var hiddenPanelView: View? = null

    private var topSeparator: View? = null
    private var bottomSeparator: View? = null

    /**
     * Last settings passed to setSettings; their items and position feed the accessibility text,
     * and they are written to the saved state.
     */
    private var pickerUISettings: PickerSettings? = null

    private var pickerListener: PickerItemClickListener? = null

    /**
     * Resolved color values; getAttributes fills them from XML, and the setColorText methods
     * overwrite them, so they stay 0 when no attributes are given.
     */
    private var colorTextCenterListView = 0
    private var colorTextNoCenterListView = 0
    private var backgroundColorPanel = 0
    private var separatorColor = 0

    /**
     * Announcement in onInitializeAccessibilityNodeInfo happens only while this view holds
     * accessibility focus; clearResources releases it.
     */
    private var nextView: View? = null
    /**
     * Index into pickerUISettings.items, not an adapter row; showPanelPicker adds EMPTY_ROWS_COUNT
     * to it when selecting in the adapter.
     */
    private var position = 0

    /**
     * Baseline description captured in setSettings; announcedContent limits the announcement to
     * once per click.
     */
    private var previousPickerViewContent: String? = null
    private var announcedContent = false

    /**
     * Without attributes no colors or entries are read, so the color fields keep their 0 defaults
     * until setSettings runs.
     */
    constructor(context: Context) : super(context) {
        if (isInEditMode) {
            createEditModeView()
        } else {
            createView(null)
        }
    }

    /**
     * createView must come first, because getAttributes may call setItems, which needs
     * pickerListView bound.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        if (isInEditMode) {
            createEditModeView()
        } else {
            createView(attrs)
            getAttributes(attrs)
        }
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        if (isInEditMode) {
            createEditModeView()
        } else {
            createView(attrs)
            getAttributes(attrs)
        }
    }

    /**
     * Inflates only, binding no child views, so all later calls fall through their null checks.
     */
    private fun createEditModeView() {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.ujet_picker, this, true)
    }

    /**
     * Inflates the layout and binds its child views.
     */
    private fun createView(attrs: AttributeSet?) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.ujet_picker, this, true)

        hiddenPanelView = view.findViewById(R.id.hidden_panel)
        pickerListView = view.findViewById<View>(R.id.picker_ui_listview) as PickerListView

        val screenHeight = context.resources.displayMetrics.heightPixels
        val listViewHeight = resources.getDimensionPixelSize(R.dimen.ujet_picker_height)
        // Example: a 1920 px screen and a 100 px dimension give screenCenter 960 and
        // paddingTopList 960 - 300 = 660, applied as top 960 and bottom 660.
        val screenCenter = screenHeight / 2
        val paddingTopList = screenCenter - listViewHeight * 3

        // Initial padding is applied only when AccessibilityUtil.isBackButtonClicked() returns
        // false.
        if (!AccessibilityUtil.isBackButtonClicked()) {
            pickerListView?.setPadding(0, screenCenter, 0, paddingTopList)
        }

        topSeparator = view.findViewById(R.id.tv_top_separator)
        bottomSeparator = view.findViewById(R.id.tv_bottom_separator)

        // In portrait, recompute the padding once the view has been laid out
        if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            setPickerListViewPadding()
        }
    }

    /**
     * Reads colors from the UjetPickerUI styleable with library color defaults, then loads any
     * entries array; any exception is logged and the view stays usable, and recycle always runs.
     */
    private fun getAttributes(attrs: AttributeSet) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.UjetPickerUI, 0, 0)

        try {
            backgroundColorPanel = typedArray.getColor(
                R.styleable.UjetPickerUI_backgroundColor,
                ContextCompat.getColor(context, R.color.ujet_background)
            )

            colorTextCenterListView = typedArray.getColor(
                R.styleable.UjetPickerUI_textCenterColor,
                ContextCompat.getColor(context, R.color.ujet_primary)
            )

            colorTextNoCenterListView = typedArray.getColor(
                R.styleable.UjetPickerUI_textNoCenterColor,
                ContextCompat.getColor(context, R.color.ujet_disabled)
            )

            // -1 means no entries attribute was set, so the list stays empty.
            val entryResource = typedArray.getResourceId(R.styleable.UjetPickerUI_entries, -1)
            if (entryResource != -1) {
                val keys = resources.getStringArray(entryResource)
                // Colors are read above because setItems re-applies the stored colors right after
                // setting the items.
                setItems(context, keys.asList())
            }
        } catch (e: Exception) {
            LogInstrumentation.e(LOG_TAG, "Error while creating the view PickerUI: " + e.message)
        } finally {
            typedArray.recycle()
        }
    }

    fun setNestedScrollable(scrollableEnabled: Boolean) {
        pickerListView?.isNestedScrollingEnabled = scrollableEnabled
    }

    /**
     * Sets PickerUI's items.
     */
    private fun setItems(context: Context, items: List<String>) {
        // Centers on the middle item: 5 items give position 2, 4 items give 2, and an empty list
        // gives 0.
        setItems(context, items, 0, items.size / 2)
    }

    /**
     * Sets PickerUI's items.
     */
    private fun setItems(context: Context, items: List<String?>?, position: Int) {
        // A null list is ignored, leaving the current items in place.
        if (items == null) {
            return
        }

        setItems(context, items, 0, position)
    }

    /**
     * The overloads above always pass 0 for which; items.toList() hands the list view a new list
     * rather than the caller's.
     */
    private fun setItems(context: Context, items: List<String?>, which: Int, position: Int) {
        pickerListView?.setItems(
            context,
            items.toList(),
            which,
            position
        )

        setTextColorsListView()
    }

    /**
     * Passes the stored colors back through setColorTextCenter and setColorTextNoCenter, so a
     * value that is not a resource id falls back to itself.
     */
    private fun setTextColorsListView() {
        setColorTextCenter(colorTextCenterListView)
        setColorTextNoCenter(colorTextNoCenterListView)
    }

    /**
     * Once the view has been laid out, pads the list so that its middle row is centered.
     */
    fun setPickerListViewPadding() {
        // The listener removes itself after its first call, so the padding is computed once per
        // call; for example, a 600 px picker and a 200 px list give 200 px top and bottom.
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val heightListWithoutPadding = resources
                    .getDimensionPixelSize(R.dimen.ujet_picker_height)
                val heightPicker = height
                val paddingSize = (heightPicker - heightListWithoutPadding) / 2

                pickerListView?.setPadding(0, paddingSize, 0, paddingSize)
                viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
    }

    /**
     * Replaces any earlier listener; the inner listener reads pickerListener at event time, so
     * passing null makes later list events throw IllegalStateException.
     */
    fun setOnClickItemPickerListener(listener: PickerItemClickListener?) {
        pickerListener = listener
        pickerListView?.setOnClickItemPickerUIListener(object : PickerListView.PickerUIItemClickListener {
            override fun onItemClickItemPickerUI(which: Int, position: Int, item: String?) {
                if (pickerListener == null) {
                    throw IllegalStateException(
                        "You must assign a valid PickerUI.PickerUIItemClickListener first!"
                    )
                }

                // Position is stored and announcedContent reset before the accessibility text is
                // rebuilt, so the next node-info pass can announce the new item.
                this@Picker.position = position
                announcedContent = false
                setFocusedPickerItemContent()

                // Events with a null item update the accessibility text but are not forwarded.
                if (pickerListener != null && item != null) {
                    pickerListener!!.onItemClickPicker(which, position, item)
                }
            }

            override fun onCenterItemChanged(position: Int) {
                if (pickerListener == null) {
                    throw IllegalStateException(
                        "You must assign a valid PickerUI.PickerUIItemClickListener first!"
                    )
                }

                pickerListener?.onCenterItemChanged(position)
            }
        })
    }

    /**
     * Sets this view's description once, only when nextView exists and has accessibility focus,
     * the content differs from the baseline taken in setSettings, and it has not yet been
     * announced since the last click.
     */
    override fun onInitializeAccessibilityNodeInfo(info: AccessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(info)
        val currentPickerViewContent = getFocusedPickerViewContent()
        val isLoaded = currentPickerViewContent != previousPickerViewContent
        if (nextView != null && nextView!!.isAccessibilityFocused && isLoaded && !announcedContent) {
            contentDescription = currentPickerViewContent
            announcedContent = (true)
        }
    }

    /**
     * Example: items A, B, C at position 1 give "B picker item adjustable 2 of 3 use two fingers
     * to swipe up or down to adjust"; returns an empty string when there are no settings or the
     * item is null.
     */
    private fun getFocusedPickerViewContent(): String {
        val content = pickerUISettings?.items?.get(position)
        if (content != null) {
            return (content
                + " picker item adjustable "
                + (position + 1)
                + " of "
                + pickerUISettings?.items?.size
                + " use two fingers to swipe up or down to adjust")
        }

        return ""
    }

    /**
     * Builds "item n of size" on the list view and sends TYPE_VIEW_SELECTED so accessibility
     * services read the new text; nothing happens when the item is null.
     */
    private fun setFocusedPickerItemContent() {
        val content = pickerUISettings?.items?.get(position)
        val action = pickerListener?.getLanguageCode(content)

        if (content != null) {
            var description: CharSequence = content + " " + (position + 1) + " of " + pickerUISettings?.items?.size

            pickerListView?.apply {
                if (!action.isNullOrEmpty()) {
                    val localeSpan = LocaleSpan(Locale.forLanguageTag(action))
                    val spannable = SpannableString(description)
                    // The span covers only the item text, so for "French 2 of 3" with tag "fr"
                    // only the first 6 characters carry the French locale.
                    spannable.setSpan(localeSpan, 0, content.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                    description = spannable
                }
                contentDescription = description
            }
            pickerListView?.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_SELECTED)
        }
    }

    fun setTypeFace(tf: Typeface?) {
        pickerListView?.pickerUIAdapter?.setTypeFace(tf)
    }

    /**
     * Only stores the value; showPanelPicker applies it through setBackgroundPanel.
     */
    private fun setBackgroundColorPanel(backgroundColor: Int) {
        backgroundColorPanel = backgroundColor
    }

    /**
     * Applies the panel background color, resolving it as a color resource when possible.
     */
    private fun setBackgroundPanel() {
        // The value is tried first as a color resource id and, if no such resource exists, used as
        // a raw color, so settings may carry either.
        val color = try {
            ContextCompat.getColor(context, backgroundColorPanel)
        } catch (e: Resources.NotFoundException) {
            backgroundColorPanel
        }
        hiddenPanelView?.setBackgroundColor(color)
    }

    /**
     * Sets the colors named to the center element of listview item
     *
     * @param colorTextCenterListView
     */
    fun setColorTextCenter(colorTextCenterListView: Int) {
        // Returns without storing the color when the list is not bound, as in edit mode.
        if (pickerListView == null) {
            return
        }

        this.colorTextCenterListView = try {
            ContextCompat.getColor(context, colorTextCenterListView)
        } catch (e: Resources.NotFoundException) {
            colorTextCenterListView
        }

        pickerListView?.pickerUIAdapter?.setColorTextCenter(this.colorTextCenterListView)
    }

    /**
     * Sets the colors named to the elements no center of listview item
     *
     * @param colorTextNoCenterListView
     */
    fun setColorTextNoCenter(colorTextNoCenterListView: Int) {
        if (pickerListView == null) {
            return
        }

        this.colorTextNoCenterListView = try {
            ContextCompat.getColor(context, colorTextNoCenterListView)
        } catch (e: Resources.NotFoundException) {
            colorTextNoCenterListView
        }

        pickerListView?.pickerUIAdapter?.setColorTextNoCenter(this.colorTextNoCenterListView)
    }

    /**
     * Sets the entries models to list of pickerUI.
     *
     * @param pickerUISettings is entity of pickerUI.
     */
    fun setSettings(pickerUISettings: PickerSettings, view: View?) {
        // Order matters: colors are stored before setItems re-applies them, the background is
        // stored before showPanelPicker paints it, and position is set before showPanelPicker
        // selects it.
        this.pickerUISettings = pickerUISettings

        setColorTextCenter(pickerUISettings.colorTextCenter)
        setColorTextNoCenter(pickerUISettings.colorTextNoCenter)
        setItems(context, pickerUISettings.items, pickerUISettings.position)
        setBackgroundColorPanel(pickerUISettings.backgroundColor)

        // The same settings position serves as the centered item passed to the list and as the
        // index for accessibility text.
        position = pickerUISettings.position

        showPanelPicker()
        setSeparatorColor(pickerUISettings.separatorColor)

        // Passing null for view disables announcements until setSettings is called again with a
        // view.
        this.nextView = view
        previousPickerViewContent = getFocusedPickerViewContent()
        contentDescription = previousPickerViewContent
    }

    /**
     * Shows the panel and selects the current position.
     */
    private fun showPanelPicker() {
        // The adapter is told row position + EMPTY_ROWS_COUNT, so position 0 maps to adapter row
        // 2, while setSelection receives the raw position.
        hiddenPanelView?.apply {
            visibility = VISIBLE
        }
        setBackgroundPanel()
        pickerListView?.pickerUIAdapter?.handleSelectEvent(position + EMPTY_ROWS_COUNT)
        pickerListView?.setSelection(position)
    }

    /**
     * Saved as stateIsPanelShown in onSaveInstanceState.
     */
    private val isPanelShown: Boolean
        /**
         * Return state of PickerUI (hide or show)
         */
        get() = hiddenPanelView?.visibility == VISIBLE

    /**
     * Only Bundles are unpacked; if the nested "instanceState" cannot be read, the whole bundle
     * goes to the superclass unchanged.
     */
    override fun onRestoreInstanceState(state: Parcelable) {
        if (state is Bundle) {
            var pickerInstanceState: Parcelable?
            try {
                pickerInstanceState = state.getParcelable("instanceState")
            } catch (e: Exception) {
                super.onRestoreInstanceState(state)
                return
            }
            try {
                val pickerSettings =
                    state.getParcelable<Parcelable>("stateSettings") as PickerSettings?
                if (pickerSettings != null) {
                    // The saved centered item replaces the stored settings position, and the list
                    // gets it plus 2, so a centered item of 3 becomes 5.
                    pickerSettings.position = (state.getInt("statePosition", 0))
                    pickerListView?.setLastPositionBeforeConfigChanged(
                        pickerSettings.position + 2
                    )

                    // Replays all settings through setSettings with no nextView, so restored
                    // pickers make no focus-gated announcement.
                    setSettings(pickerSettings, null)
                }

                if (state.getBoolean("stateIsPanelShown")) {
                    viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            viewTreeObserver.removeOnGlobalLayoutListener(this)
                        }
                    })
                }
            } catch (e: Exception) {
            }
            // The superclass receives the nested state it produced, not the wrapping Bundle;
            // exceptions in the block above are swallowed, so this still runs.
            super.onRestoreInstanceState(pickerInstanceState)
        } else {
            super.onRestoreInstanceState(state)
        }
    }

    /**
     * Keys must match those read in onRestoreInstanceState; statePosition is the list's centered
     * item, or 0 when the list is not bound.
     */
    override fun onSaveInstanceState(): Parcelable {
        val bundle = Bundle()
        bundle.putParcelable("instanceState", super.onSaveInstanceState())
        bundle.putParcelable("stateSettings", pickerUISettings)
        bundle.putBoolean("stateIsPanelShown", isPanelShown)
        bundle.putInt("statePosition", pickerListView?.itemInListCenter ?: 0)
        return bundle
    }

    /**
     * Uses the same resource-or-raw-color resolution as the other color setters and paints both
     * separators.
     */
    fun setSeparatorColor(separatorColor: Int) {
        this.separatorColor = try {
            ContextCompat.getColor(context, separatorColor)
        } catch (e: Resources.NotFoundException) {
            separatorColor
        }

        topSeparator?.setBackgroundColor(this.separatorColor)
        bottomSeparator?.setBackgroundColor(this.separatorColor)
    }

    /**
     * Dropping nextView stops the focus-gated announcement in onInitializeAccessibilityNodeInfo.
     */
    fun clearResources() {
        nextView = null
    }

    /**
     * Interface definition for a callback to be invoked when a item in entry list is clicked
     * and when a center item has changed.
     */
    interface PickerItemClickListener {
        /**
         * Called when a item in the entry list is clicked.
         *
         * @param which       The which position of clicked item.
         * @param position    the position of entry list.
         * @param valueResult content of which position.
         */
        fun onItemClickPicker(which: Int, position: Int, valueResult: String)

        /**
         * Method to get the language code of string entries
         *
         * @param languageName the string we need to find the language code for
         * @return the language code of the string entry
         */
        fun getLanguageCode(languageName: String?): String?

        /**
         * Called when the center item has changed.
         *
         * @param position the position of center item.
         */
        fun onCenterItemChanged(position: Int)
    }

    companion object {
        private val LOG_TAG = Picker::class.java.simpleName

        /**
         * Offset between item positions and adapter rows used in showPanelPicker.
         */
        private const val EMPTY_ROWS_COUNT = 2
    }
}
