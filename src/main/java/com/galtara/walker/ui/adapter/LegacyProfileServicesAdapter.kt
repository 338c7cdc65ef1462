/*
 * Shows a walker's services, each row an icon loaded by Glide and a text label. The list is given
 * to the constructor and read by position on every bind; reassigning services does not by itself
 * redraw the rows.
 */
package com.galtara.walker.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galtara.walker.GlideApp
import com.galtara.walker.R
import com.galtara.walker.model.NewWalkerProfileResponse
import com.galtara.walker.util.ViewUtil

class LegacyProfileServicesAdapter(var services: List<NewWalkerProfileResponse.WalkerService>)
    : RecyclerView.Adapter<LegacyProfileServicesAdapter.LegacyProfileServicesViewHolder>() {

    override fun onBindViewHolder(legacyProfileServicesViewHolder: LegacyProfileServicesViewHolder, position: Int) {
        legacyProfileServicesViewHolder.bind(services[position], position)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): LegacyProfileServicesViewHolder {
        return LegacyProfileServicesViewHolder(
                LayoutInflater
                        .from(viewGroup.context)
                        .inflate(R.layout.item_new_walker_profile_services, viewGroup, false)
        )
    }

    override fun getItemCount(): Int {
        return services.size
    }

    /**
     * Looks up its views by id on every bind; the !! makes a layout without those ids throw at
     * bind time.
     */
    class LegacyProfileServicesViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(walkerService: NewWalkerProfileResponse.WalkerService, position: Int) {
            val serviceImageView = itemView.findViewById<ImageView>(R.id.service_imageView)!!
            // The icon is requested at 36dp square, converted to pixels for the device, with no
            // fade-in animation.
            GlideApp
                    .with(itemView.context)
                    .load(walkerService.image)
                    .override(ViewUtil.convertDpToPixel(36f), ViewUtil.convertDpToPixel(36f))
                    .dontAnimate()
                    .into(serviceImageView)

            itemView.findViewById<TextView>(R.id.service_label_textView)!!.text = walkerService.label
        }
    }
}
