/*
 * Shows a title, an image and a description, all read from the arguments that newInstance builds.
 * The colors are stored as color resource ids and resolved through ContextCompat. When an HTML
 * body name is given, it is looked up as a string resource of that name, and its formatted text
 * replaces the plain body. After the first layout, a one-shot listener sets a guideline view's top
 * margin to the bottom of the image, which places the description below it.
 */
package com.galtara.walker.view.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver

import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

import app.util2.HtmlFormatter

import com.galtara.walker.R
import com.galtara.walker.databinding.FragmentTitleImageAndDescriptionBinding
import com.galtara.walker.ui.fragment.BaseFragment

class CommonTitleImageAndDescriptionFragment : BaseFragment() {

    /**
     * These fields are filled from the arguments in populateViews and are only read there.
     */
    private var drawableRes: Int = 0
    private var title: String? = null
    private var body: String? = null
    private var htmlBody: String? = null

    private var _binding: FragmentTitleImageAndDescriptionBinding? = null
    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!
    /**
     * These are color resource ids, not color values, and are passed to ContextCompat.getColor.
     */
    private var textColor: Int = R.color.white
    private var titleColor: Int = R.color.white

    private fun populateViews() {
        arguments?.let {
            drawableRes = it.getInt(BUNDLE_KEY_DRAWABLE)
            title = it.getString(BUNDLE_KEY_TITLE)
            titleColor = it.getInt(BUNDLE_KEY_TITLE_COLOR)
            textColor = it.getInt(BUNDLE_KEY_TEXT_COLOR)
            body = it.getString(BUNDLE_KEY_BODY)
            htmlBody = it.getString(BUNDLE_KEY_HTML_BODY)
            binding.titleTextView.text = title
            binding.commonImageView.setImageResource(drawableRes)
            binding.descriptionTextView.text = body
            // htmlBody is a resource name, not markup. For example, "about_html" is resolved to
            // the string resource of that name in the app's package, and the plain body set just
            // above is then overwritten.
            htmlBody?.let { fileName ->
                activity?.packageName?.let { packageName ->
                    val resId = resources.getIdentifier(fileName, "string", packageName)
                    binding.descriptionTextView.text = HtmlFormatter.fromHtml(getString(resId))
                }
            }
            context?.let { context: Context ->
                binding.titleTextView.setTextColor(ContextCompat.getColor(context, titleColor))
                binding.descriptionTextView.setTextColor(ContextCompat.getColor(context, textColor))
            }

            // The image's size and position are known only after layout, so the margin is computed
            // in a global layout callback.
            binding.commonImageView.viewTreeObserver.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    binding.commonImageView?.let { commonImageView ->
                        val commonImageHeight = commonImageView.height
                        // The image bottom is the container top plus the image top plus the image
                        // height. For example, 100 + 20 + 300 gives a top margin of 420.
                        val commonImageY = binding.imageContainerFrameLayout.top + commonImageView.top + commonImageHeight
                        (binding.descriptionGuideLineView.layoutParams as ViewGroup.MarginLayoutParams).topMargin = commonImageY
                        binding.descriptionGuideLineView.requestLayout()
                        // The listener removes itself so it runs only once. Without this, every
                        // later layout pass would reset the margin and request another layout.
                        commonImageView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    }
                }
            })
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentTitleImageAndDescriptionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        populateViews()
    }

    companion object {

        /**
         * These keys are shared by newInstance, which writes them, and populateViews, which reads
         * them.
         */
        const val BUNDLE_KEY_DRAWABLE = "drawable"
        const val BUNDLE_KEY_TITLE = "title"
        const val BUNDLE_KEY_BODY = "body"
        const val BUNDLE_KEY_HTML_BODY = "BUNDLE_KEY_HTML_BODY"
        const val BUNDLE_KEY_TITLE_COLOR = "titleColor"
        const val BUNDLE_KEY_TEXT_COLOR = "textColor"

        @JvmStatic
        fun newInstance(
            @DrawableRes drawableRes : Int,
            title: String,
            body: String,
            titleColor: Int = R.color.white,
            textColor: Int = R.color.white,
            htmlBody: String? = null): CommonTitleImageAndDescriptionFragment {

            val fragment = CommonTitleImageAndDescriptionFragment()
            val bundle = Bundle()
            bundle.putInt(BUNDLE_KEY_DRAWABLE, drawableRes)
            bundle.putString(BUNDLE_KEY_TITLE, title)
            bundle.putString(BUNDLE_KEY_BODY, body)
            bundle.putInt(BUNDLE_KEY_TITLE_COLOR, titleColor)
            bundle.putInt(BUNDLE_KEY_TEXT_COLOR, textColor)

            // The key is written only for a non-null htmlBody. Otherwise getString returns null
            // and the plain body stays in place.
            htmlBody?.let {
                bundle.putString(BUNDLE_KEY_HTML_BODY, it)
            }

            fragment.arguments = bundle
            return fragment
        }
    }
}
