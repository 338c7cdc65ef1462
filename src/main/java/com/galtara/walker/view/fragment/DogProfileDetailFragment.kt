/*
 * Shows one dog's profile in a fragment. newInstance wraps the Dog with Parceler into the
 * arguments, and onViewCreated unwraps it before calling bindDog, which fills each view. Missing
 * values fall back to "not provided" strings. The binding exists only between onCreateView and
 * onDestroyView, so all view work happens inside that window. Notes longer than 80 characters
 * start truncated, and the read-more link toggles between the short and full text.
 */
package com.galtara.walker.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.image.loadScreenSizedImage
import app.image.ImageZoomAnimator
import app.image.setGone
import app.image.setInvisible
import com.galtara.walker.R
import com.galtara.walker.databinding.FragmentDogProfileDetailBinding
import com.galtara.walker.model.Dog
import com.galtara.walker.ui.fragment.BaseFragment
import com.galtara.walker.util.StringUtil
import org.parceler.Parcels
import timber.log.Timber
import java.util.Locale

class DogProfileDetailFragment : BaseFragment() {
    private lateinit var dog: Dog
    private lateinit var contextHelper: ImageZoomAnimator
    private var _binding: FragmentDogProfileDetailBinding? = null
    /**
     * The getter throws a NullPointerException if used before onCreateView or after onDestroyView,
     * because _binding is null then.
     */
    private val binding get() = _binding!!

    private fun toggleReadMore(notes: String?, view: View) {
        // The toggle's state is the label text itself: if it currently reads "read more" (ignoring
        // case), the notes expand and the label flips to "read less", otherwise they collapse.
        if (binding.readMoreTextView.text.toString().equals(getString(R.string.read_more), true)) {
            binding.readMoreTextView.setText(R.string.read_less)
            showNotes(notes, true)
        } else {
            binding.readMoreTextView.setText(R.string.read_more)
            showNotes(notes, false)
        }
    }

    private fun setInfoBullets(textView: TextView, infoList: List<String>?) {
        val bullets = StringBuilder()
        infoList?.forEach {
            // Each stored key is mapped to its display text through Dog's map, and a key missing
            // from the map is shown as is.
            val displayValue = Dog.getDogVariableToActualValueMap()[it] ?: it
            bullets.append("\n \u2022 $displayValue \n")
        }
        // The builder stays empty when the list is null or has no items, so a single "not
        // provided" bullet is shown instead.
        if (bullets.isEmpty()) {
            bullets.append("\n \u2022 " + getString(R.string.not_provided) + " \n")
        }
        textView.text = bullets
    }

    private fun showNotes(notes: String?, shouldShowAll: Boolean) {
        // With no notes, a placeholder is shown and the link is hidden. The spacer is made
        // invisible rather than gone, so it keeps its layout space.
        if (notes == null || notes.isEmpty()) {
            binding.dogWhatLikeNoteTextView.text = getString(R.string.pet_info_below)
            binding.readMoreTextView.setGone()
            binding.readMoreSpace.setInvisible()
            return
        }

        // Notes longer than 80 characters are truncated until "read more" is tapped
        if (notes.length > 80) {
            if (shouldShowAll) {
                binding.dogWhatLikeNoteTextView.text = notes
            } else {
                // For example, a 120-character note shows only characters 0 to 79 until it is
                // expanded.
                binding.dogWhatLikeNoteTextView.text = notes.subSequence(0, 80)
            }
        } else {
            // Short notes already show in full, so the link has no purpose and is hidden.
            binding.dogWhatLikeNoteTextView.text = notes
            binding.readMoreTextView.setGone()
            binding.readMoreSpace.setInvisible()
        }
    }

    private fun setTextOrNotProvided(textView: TextView, value: String?) {
        if (value.isNullOrEmpty()) {
            textView.text = getString(R.string.not_provided)
        } else {
            textView.text = value
        }
    }

    private fun bindDog() {
        // This returns early while the fragment is detached, before any getString call that needs
        // a context.
        if (context == null) {
            Timber.d("context == null")
            return
        }
        val imageUrl = StringUtil.encodeUrlFromString(StringUtil.opt(dog.imageURL))
        binding.dogPhotoImageView.loadScreenSizedImage(imageUrl, R.drawable.image_no_dog)

        setTextOrNotProvided(binding.dogNameTextView, dog.name)
        setTextOrNotProvided(binding.dogAgeTextView, dog.getDogBirthDateToDisplay(binding.root.context))

        setTextOrNotProvided(binding.dogWeightTextView, dog.getWeightById(binding.root.context))
        // An empty breed is replaced with a breed-specific message first, so the generic "not
        // provided" text never appears here.
        setTextOrNotProvided(binding.dogBreedTextView, if (dog.breed.isNullOrEmpty()) getString(R.string.breed_not_provided) else dog.breed)
        showNotes(dog.notes, false)
        setInfoBullets(binding.pupBehaviorOnWalkInfoTextView, dog.walkInfoList)

        setInfoBullets(binding.pupBehaviorWhenSomeoneEnterHomeInfoTextView, dog.homeInfoList)
        setTextOrNotProvided(binding.vetTextView, String.format(Locale.US, getString(R.string.spayed_neutered_with_value), dog.getSterileTypeByValue(binding.root.context)))
        binding.genderTextView.text = dog.getDogGenderToDisplay(binding.root.context)
        // The listener captures the notes as they are at bind time.
        setReadMoreListener(dog.notes)
    }

    private fun setReadMoreListener(notes: String?) {
        binding.readMoreTextView.setOnClickListener { toggleReadMore(notes, it) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentDogProfileDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This must run before bindDog, because dog is lateinit and reading it unset throws.
        dog = Parcels.unwrap(arguments?.getParcelable(ARG_DOG))
        contextHelper = ImageZoomAnimator(binding.root.context)
        bindDog()
    }

    companion object {
        @JvmStatic
        fun newInstance(dog: Dog) = DogProfileDetailFragment().apply {
            arguments = Bundle().apply {
                putParcelable(ARG_DOG, Parcels.wrap(dog))
            }
        }
    }
}
