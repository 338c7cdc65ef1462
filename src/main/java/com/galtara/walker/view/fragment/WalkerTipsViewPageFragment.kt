/*
 * Lists a walk's parking, access, triggers and general tips, each section under its own title, and
 * shows a no-tips message when every list is empty. The data object is wrapped into the arguments
 * by newInstance and unwrapped in onActivityCreated. That callback runs after onCreateView, so
 * tipsBinding is already set when the views are filled. Each list then goes through addTipViews,
 * which either inflates one row per tip into the section's container or hides the title and
 * container together. The binding is cleared in onDestroyView.
 */
package com.galtara.walker.view.fragment

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.galtara.walker.R
import com.galtara.walker.databinding.FragmentViewpageWalkTipsBinding
import com.galtara.walker.model.htgi.WalkNotesAndAccessObject
import com.galtara.walker.ui.fragment.BaseFragment
import org.parceler.Parcels
import java.util.ArrayList

class WalkerTipsViewPageFragment : BaseFragment() {

    /**
     * Set only when arguments exist. Without them, the with block below throws.
     */
    private lateinit var walkNotesAndAccess: WalkNotesAndAccessObject

    private var binding: FragmentViewpageWalkTipsBinding? = null

    private val tipsBinding
        get() = binding!!


    /**
     * The binding must already exist here, because every step below writes into views from
     * onCreateView.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        arguments?.let {
            walkNotesAndAccess =
                Parcels.unwrap(it.getParcelable<Parcelable>("walk_access_notes")) as WalkNotesAndAccessObject

        }

        with(walkNotesAndAccess) {
            // The no-tips message shows only when every tips section, general included, is empty.
            if (parkingTips.isEmpty() && accessTips.isEmpty() && triggersTips.isEmpty() &&
                generalTips.isEmpty()
            ) {
                tipsBinding.walkTipsNoTips.visibility = View.VISIBLE
            } else
                tipsBinding.walkTipsNoTips.visibility = View.GONE
        }


        // Each section is shown or hidden on its own, so a walk with only access tips displays
        // only that title and list.
        walkNotesAndAccess.parkingTips.addTipViews(
            tipsBinding.walkTipParkingTitleTextView,
            tipsBinding.parkingTipsLinearLayout
        )
        walkNotesAndAccess.accessTips.addTipViews(
            tipsBinding.walkTipAccessTitleTextView,
            tipsBinding.accessTipsLinearLayout
        )
        walkNotesAndAccess.triggersTips.addTipViews(
            tipsBinding.walkTipTriggersTitleTextView,
            tipsBinding.triggersTipsLinearLayout
        )
        walkNotesAndAccess.generalTips.addTipViews(
            tipsBinding.walkTipOtherTitleTextView,
            tipsBinding.generalTipsLinearLayout
        )


    }

    /**
     * Rows are appended to whatever the container already holds. They do not replace it.
     */
    private fun ArrayList<String>.addTipViews(titleTextView: TextView, tipsListView: LinearLayout) {

        if (this.isNotEmpty()) {
            titleTextView.visibility = View.VISIBLE
            tipsListView.visibility = View.VISIBLE
            // One row is created per tip, in list order, so three parking tips give three rows.
            for (i in 0 until size) {
                // The row is inflated without a parent and then attached by addView below.
                val view = LayoutInflater.from(context)
                    .inflate(R.layout.tips_simple_list_layout, null)

                val tipsTextView = view.findViewById<TextView>(R.id.listItemTextView)
                // If the row layout lacks listItemTextView, the safe call skips the text and the
                // row is still added.
                tipsTextView?.text = get(i)
                tipsListView.addView(view)
            }

        } else {
            titleTextView.visibility = View.GONE
            tipsListView.visibility = View.GONE
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = FragmentViewpageWalkTipsBinding.inflate(inflater, container, false)
        return tipsBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    companion object {
        /**
         * Uses the same "walk_access_notes" key that onActivityCreated reads, wrapping the object
         * with Parceler.
         */
        fun newInstance(walkNotesAndAccess: WalkNotesAndAccessObject): WalkerTipsViewPageFragment =
            WalkerTipsViewPageFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(
                        "walk_access_notes",
                        Parcels.wrap(walkNotesAndAccess)
                    )
                }
            }
    }
}
