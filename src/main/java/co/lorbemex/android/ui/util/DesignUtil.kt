/*
 * Groups Android UI helpers: conversions between dp, sp and pixels, theme color lookup, builders
 * for drawables and color state lists, drawable-to-bitmap conversion, and font loading. Most
 * helpers read from the passed Context's resources or display metrics and return a new object
 * without keeping anything. The one piece of shared state is the font cache. findFont both reads
 * and fills it, so a font found once is returned from memory on later calls for as long as this
 * object lives.
 */
package co.lorbemex.android.ui.util

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.WindowManager

import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.DimenRes
import androidx.core.content.res.ResourcesCompat

import java.io.File

import kotlin.math.roundToInt

internal object DesignUtil {
    // Size of the bitmap created for a ColorDrawable
    private const val COLOR_DRAWABLE_DIMENSION = 2
    /**
     * Four bytes per pixel with alpha. Every bitmap that getBitmapFromDrawable draws is created
     * with this config.
     */
    private val BITMAP_CONFIG = Bitmap.Config.ARGB_8888
    /**
     * Keys are either a bare file name (asset and default-font hits) or a full res/font path. A
     * cached null value still counts as a hit, because lookups test containsKey rather than the
     * value.
     */
    private val cachedFontMap = HashMap<String, Typeface?>()

    @JvmStatic
    fun dpToPx(
        context: Context,
        dp: Float
    ): Float {
        // Multiplies by displayMetrics.density. For example, 16 dp at density 2.0 gives 32.0 px.
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, dp,
            context.resources.displayMetrics
        )
    }

    @JvmStatic
    fun dpToPx(
        context: Context,
        dp: Int
    ): Float {
        // Widens the Int to Float, so callers can pass whole-number literals such as 120.
        return dpToPx(
            context,
            dp.toFloat()
        )
    }

    @JvmStatic
    @ColorInt
    fun resolveColor(
        context: Context,
        @AttrRes attr: Int
    ): Int {
        // With a fallback of 0, an attribute the theme does not define resolves to fully
        // transparent black.
        return resolveColor(context, attr, 0)
    }

    @ColorInt
    fun resolveColor(
        context: Context,
        @AttrRes attr: Int,
        @ColorInt fallback: Int
    ): Int {
        // Builds a one-entry TypedArray for the attribute in the current theme, so index 0 below
        // is that attribute.
        val array = context.theme.obtainStyledAttributes(intArrayOf(attr))
        try {
            return array.getColor(0, fallback)
        } finally {
            // Sits in finally so the TypedArray is recycled even when getColor throws.
            array.recycle()
        }
    }

    @JvmStatic
    fun createRoundedRectangleDrawable(
        color: Int,
        strokeColor: Int,
        strokeWidth: Int,
        cornerRadiusPx: Float
    ): Drawable {
        val drawable = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            setColor(color)
            setStroke(
                strokeWidth,
                strokeColor
            )
            this.cornerRadius = cornerRadiusPx
        }
        return drawable
    }

    @JvmStatic
    fun findFont(context: Context, fontPath: String, defaultFontPath: String?): Typeface? {
        // An empty path returns the system default typeface at once, and the cache is not touched.
        if (fontPath.isEmpty()) {
            return Typeface.DEFAULT
        }

        // Only the default font's bare file name is used, as a cache key. It is empty when no
        // default is given.
        val uiConfigFontName = if (defaultFontPath.isNullOrEmpty()) {
            ""
        } else File(defaultFontPath).name

        // Strips directories, so "a/b/Foo.ttf" becomes "Foo.ttf". Most cache keys and asset
        // lookups use this name.
        val styleFontName = File(fontPath).getName()

        // StyleFont
        if (cachedFontMap.containsKey(styleFontName)) {
            // Checked by bare name first, so two paths ending in the same file name share one
            // cached typeface.
            return cachedFontMap[styleFontName]
        }

        if (cachedFontMap.containsKey(fontPath)) {
            // Only the res/font branch stores full-path keys.
            return cachedFontMap[fontPath]
        }

        // Any exception from listing or opening assets is swallowed, and the res/font lookup runs
        // next.
        try {
            val assetManager = context.resources.assets

            // Find Font : check hidden file in assets
            if (assetManager.list("")?.toList()?.contains(fontPath) == true) {
                // The root asset listing is matched against the full fontPath, while the asset is
                // opened by its bare name.
                val tf = Typeface.createFromAsset(context.assets, styleFontName)
                cachedFontMap[styleFontName] = tf
                return tf
            }

            // Find Font : check normal file in assets/fonts
            if (assetManager.list("fonts")?.toList()?.contains(styleFontName) == true) {
                // Searches assets/fonts by bare name. For example, "x/Foo.ttf" opens
                // "fonts/Foo.ttf".
                val tf = Typeface.createFromAsset(context.assets,
                        String.format("fonts/%s", styleFontName))
                cachedFontMap[styleFontName] = tf
                return tf
            }

            // Find Font : check normal file in assets/iconfonts
            if (assetManager.list("iconfonts")?.toList()?.contains(styleFontName) == true) {
                // Same lookup as for fonts, but in assets/iconfonts.
                val tf = Typeface.createFromAsset(context.assets,
                        String.format("iconfonts/%s", styleFontName))
                cachedFontMap[styleFontName] = tf
                return tf
            }

            // Find Font : check hidden file in assets
            if (defaultFontPath != null && !defaultFontPath.isEmpty()) {
                // The default font is cached under its own bare name, not the requested one. A
                // later call for the same missing font therefore repeats every lookup.
                if (assetManager.list("")?.toList()?.contains(defaultFontPath) == true) {
                    val tf = Typeface.createFromAsset(context.assets, defaultFontPath)
                    cachedFontMap[uiConfigFontName] = tf
                    return tf
                }
            }
        } catch (e: Exception) {
        }

        // Look up fonts stored under res/font
        try {
            // The resource name is the text before the first dot. "res/font/my_font.ttf" gives
            // "my_font", and "a.b.ttf" would give "a".
            if (fontPath.startsWith("res/font/")) {
                val fontName = styleFontName.substring(0, styleFontName.indexOf("."))
                val fontId = context.resources.getIdentifier(fontName, "font", context.packageName)
                // getIdentifier returns 0 when no font resource has that name.
                if (fontId > 0) {
                    val tf = ResourcesCompat.getFont(context, fontId)
                    cachedFontMap[fontPath] = tf
                    return tf
                }
            }
        } catch (e: Exception) {
        }

        // Reached when every lookup fails or throws.
        return Typeface.DEFAULT
    }

    @JvmStatic
    fun getBitmapFromDrawable(drawable: Drawable?): Bitmap? {
        if (drawable == null) {
            // Null in gives null out.
            return null
        }
        return if (drawable is BitmapDrawable) {
            // Returns the drawable's own bitmap rather than drawing a new one.
            drawable.bitmap
        } else try {
            // A ColorDrawable reports no intrinsic size, so a fixed 2x2 bitmap is enough to hold
            // its single color.
            val bitmap: Bitmap = if (drawable is ColorDrawable) {
                Bitmap.createBitmap(COLOR_DRAWABLE_DIMENSION,
                        COLOR_DRAWABLE_DIMENSION, BITMAP_CONFIG)
            } else {
                // An intrinsic width or height of zero or less makes createBitmap throw. The catch
                // below then returns null.
                Bitmap.createBitmap(
                        drawable.intrinsicWidth,
                        drawable.intrinsicHeight, BITMAP_CONFIG
                )
            }
            val canvas = Canvas(bitmap)
            // Changes the bounds of the passed drawable so it fills the whole bitmap.
            drawable.setBounds(0, 0, canvas.width,
                    canvas.height)
            drawable.draw(canvas)
            bitmap
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    @JvmStatic
    fun getColor(
        context: Context,
        id: Int
    ): Int {
        return context.getColor(id)
    }

    @JvmStatic
    fun getColorStateList(defaultColor: Int, focusColor: Int): ColorStateList {
        // The first matching row wins. Pressed or focused gives focusColor even when disabled, and
        // otherwise enabled gives defaultColor.
        val states = arrayOf(
                intArrayOf(android.R.attr.state_pressed),
                intArrayOf(android.R.attr.state_focused),
                intArrayOf(android.R.attr.state_enabled)
        )

        val colors = intArrayOf(
                focusColor,
                focusColor,
                defaultColor
        )
        return ColorStateList(states, colors)
    }

    @JvmStatic
    fun getDisplayMetrics(context: Context): DisplayMetrics {
        val metrics = DisplayMetrics()
        val applicationContext = context.applicationContext
        // Reads the metrics of the default display through the application context's window
        // manager.
        val windowManager = applicationContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        windowManager.defaultDisplay.getMetrics(metrics)
        return metrics
    }

    @JvmStatic
    fun getStateListDrawable(normalDrawable: Drawable, focusDrawable: Drawable): StateListDrawable {
        // Uses the same state order as getColorStateList, so pressed and focused both show
        // focusDrawable.
        val drawable = StateListDrawable().apply {
            addState(intArrayOf(android.R.attr.state_pressed), focusDrawable)
            addState(intArrayOf(android.R.attr.state_focused), focusDrawable)
            addState(intArrayOf(android.R.attr.state_enabled), normalDrawable)
        }
        return drawable
    }

    @JvmStatic
    fun pxToSp(
        context: Context,
        px: Float
    ): Int {
        // scaledDensity includes the user's font scale. With scaledDensity 3.0, 42 px gives 14 sp.
        val scaledDensity = context.resources.displayMetrics.scaledDensity
        return (px / scaledDensity).roundToInt()
    }

    @JvmStatic
    fun spToPx(context: Context, sp: Float): Int {
        val scaledDensity = context.resources.displayMetrics.scaledDensity
        // With scaledDensity 2.625, 14 sp is 36.75 px, which rounds to 37.
        return (sp * scaledDensity).roundToInt()
    }

    fun getDimensionPixelSize(context: Context, @DimenRes dimensionRes: Int): Int {
        // Converts to whole pixels. A nonzero size is never rounded down to 0.
        return context.resources.getDimensionPixelSize(dimensionRes)
    }
}
