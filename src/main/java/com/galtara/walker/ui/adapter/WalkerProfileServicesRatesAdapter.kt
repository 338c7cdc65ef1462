/*
 * Feeds a RecyclerView with a walker's service rates, alternating between two row layouts by
 * position. getItemViewType picks the layout, onCreateViewHolder inflates the matching binding and
 * holder, and onBindViewHolder hands each rate to that holder through the shared
 * WalkerServiceRateBinder interface. Both holders fill their three views the same way: the rate
 * label, the price text and an icon loaded with Glide.
 */
package com.galtara.walker.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galtara.walker.GlideApp
import com.galtara.walker.databinding.ItemNewWalkerProfileRateBinding
import com.galtara.walker.databinding.ItemNewWalkerProfileRateInvertedBinding
import com.galtara.walker.model.NewWalkerProfileResponse
import com.galtara.walker.util.ViewUtil

class WalkerProfileServicesRatesAdapter(
    serviceRates: List<NewWalkerProfileResponse.WalkerServiceRate>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Read on every count and bind. Assigning a new list calls no notify method, so the caller has
     * to refresh the adapter itself after replacing it.
     */
    var serviceRates = serviceRates

    private val normalViewType = 1

    private val invertedViewType = 2

    override fun getItemCount(): Int {
        return serviceRates.size
    }

    override fun getItemViewType(position: Int): Int {
        // Even positions get the inverted layout and odd ones get the normal layout, so rows 0, 1
        // and 2 come out inverted, normal, inverted.
        return if (position % 2 == 0) invertedViewType else normalViewType
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        (viewHolder as WalkerServiceRateBinder).bind(serviceRates[position], position)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Only viewType 1 gets the normal layout. Any other value falls through to the inverted
        // one.
        val viewHolder = if (viewType == normalViewType) {
            val binding = ItemNewWalkerProfileRateBinding.inflate(
                LayoutInflater.from(viewGroup.context),
                viewGroup,
                false
            )
            WalkerProfileRateViewHolder(binding)
        } else {
            val binding = ItemNewWalkerProfileRateInvertedBinding.inflate(
                LayoutInflater.from(viewGroup.context),
                viewGroup,
                false
            )
            WalkerProfileRateInvertedViewHolder(binding)
        }

        return viewHolder
    }

    class WalkerProfileRateViewHolder(val itemBinding: ItemNewWalkerProfileRateBinding) :
        RecyclerView.ViewHolder(itemBinding.root), WalkerServiceRateBinder {
        override fun bind(
            walkerService: NewWalkerProfileResponse.WalkerServiceRate,
            position: Int
        ) {

            val serviceRateTextView: TextView = itemBinding.serviceRateTextView
            val servicePriceTextView: TextView = itemBinding.servicePriceTextView
            val serviceImageView: ImageView = itemBinding.serviceImageView

            serviceRateTextView.text = walkerService.label
            servicePriceTextView.text = walkerService.price

            // The icon is requested at 36 dp square, converted to pixels, and Glide's transition
            // animation is turned off so the image appears at once.
            GlideApp.with(itemView.context)
                .load(walkerService.icon)
                .override(
                    ViewUtil.convertDpToPixel(36F),
                    ViewUtil.convertDpToPixel(36F)
                )
                .dontAnimate()
                .into(serviceImageView)
        }
    }


    class WalkerProfileRateInvertedViewHolder(val itemBinding: ItemNewWalkerProfileRateInvertedBinding) :
        RecyclerView.ViewHolder(itemBinding.root), WalkerServiceRateBinder {
        override fun bind(
            walkerService: NewWalkerProfileResponse.WalkerServiceRate,
            position: Int
        ) {

            val serviceRateTextView: TextView = itemBinding.serviceRateTextView
            val servicePriceTextView: TextView = itemBinding.servicePriceTextView
            val serviceImageView: ImageView = itemBinding.serviceImageView

            serviceRateTextView.text = walkerService.label
            servicePriceTextView.text = walkerService.price

            // Same loading as the normal holder: 36 dp square in pixels, with no transition.
            GlideApp.with(itemView.context)
                .load(walkerService.icon)
                .override(
                    ViewUtil.convertDpToPixel(36F),
                    ViewUtil.convertDpToPixel(36F)
                )
                .dontAnimate()
                .into(serviceImageView)
        }
    }
}
