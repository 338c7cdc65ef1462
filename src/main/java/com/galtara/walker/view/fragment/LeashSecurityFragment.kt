/*
 * Shows one page of text and an image whose resource ids arrive through the fragment's arguments.
 * newInstance stores the ids in a Bundle, and onActivityCreated reads them back into fields and
 * binds them to the views. The view binding exists only between onCreateView and onDestroyView.
 */
package com.galtara.walker.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.galtara.walker.databinding.FragmentLeashSecurityBinding
import com.galtara.walker.ui.fragment.BaseFragment

/** A page of leash security content. */
class LeashSecurityFragment : BaseFragment() {

  /**
   * Each id stays Int.MAX_VALUE when the fragment has no arguments bundle.
   */
  private var pageHeader = Int.MAX_VALUE
  private var pageSubtitle = Int.MAX_VALUE
  private var pageContent = Int.MAX_VALUE
  private var pageImage = Int.MAX_VALUE

  private var binding: FragmentLeashSecurityBinding? = null
  /**
   * Throws IllegalStateException when read outside the view's lifetime, while binding is null.
   */
  private val requireBinding get() = checkNotNull(binding)

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    binding = FragmentLeashSecurityBinding.inflate(inflater, container, false)
    return requireBinding.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Dropping the binding stops the fragment from holding views after its view is destroyed.
    binding = null
  }

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)

    // Bundle.getInt returns 0 for a key that is absent.
    arguments?.run {
      pageHeader = getInt("page_header")
      pageSubtitle = getInt("page_subtitle")
      pageContent = getInt("page_content")
      pageImage = getInt("page_image")
    }

    // The subtitle is read but not shown.
    requireBinding.leashSecurityHeader.text = getString(pageHeader)
    requireBinding.leashSecurityImage.setImageResource(pageImage)
    requireBinding.leashSecurityContent.text = getString(pageContent)
  }

  companion object {
    fun newInstance(pageHeader: Int, pageSubtitle: Int, pageContent: Int, pageImage: Int) =
      LeashSecurityFragment().apply {
        arguments = Bundle().apply {
          // These keys must match the ones read in onActivityCreated.
          putInt("page_header", pageHeader)
          putInt("page_subtitle", pageSubtitle)
          putInt("page_content", pageContent)
          putInt("page_image", pageImage)
        }
      }
  }

}
