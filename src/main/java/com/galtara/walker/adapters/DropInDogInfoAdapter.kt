/*
 * Lists dogs in a RecyclerView, one row for each entry of the list given at construction. Each row
 * shows the dog's name and a circular avatar with a grey placeholder. Tapping a row starts
 * DogProfileDetailActivity for that dog, using the row view's context.
 */
package com.galtara.walker.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.image.loadCircularImageWithBorder
import com.galtara.walker.R
import com.galtara.walker.databinding.ItemDropInDogInfoBinding
import com.galtara.walker.model.Dog
import com.galtara.walker.view.activity.DogProfileDetailActivity

class DropInDogInfoAdapter(private val dogList: List<Dog>)
    : androidx.recyclerview.widget.RecyclerView.Adapter<DropInDogInfoAdapter.ViewHolder>() {

    inner class ViewHolder(private var binding: ItemDropInDogInfoBinding)
        : RecyclerView.ViewHolder(binding.root) {

        /**
         * Gives read access to the private binding.
         */
        val itemBinding: ItemDropInDogInfoBinding
            get() = binding

        private fun openDogProfile(dog: Dog, view: View) {
            view.context.startActivity(DogProfileDetailActivity.createIntent(view.context, dog))
        }

        fun bind(position: Int, dog: Dog) = with(binding) {
            nameTextView.text = dog.name

            this.dogProfileImageView.loadCircularImageWithBorder(
                dog.imageURL, R.drawable.ic_avatar_dog_circle_grey, R.color.background_white, R.color.background_white)

            // The listener captures this bind's dog, so a recycled holder opens the dog it
            // currently shows.
            mainView.setOnClickListener { openDogProfile(dog, it) }
        }
    }

    public override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        viewHolder.bind(position, dogList[position])
    }

    /**
     * The second argument is the view type under RecyclerView's contract and is ignored, since
     * every row uses the same layout.
     */
    public override fun onCreateViewHolder(viewGroup: ViewGroup, position: Int): ViewHolder {
        // attachToParent is false because RecyclerView attaches the row itself.
        return ViewHolder(ItemDropInDogInfoBinding.inflate(LayoutInflater.from(viewGroup.context),
            viewGroup, false))
    }

    override fun getItemCount(): Int {
        return dogList.size
    }
}
