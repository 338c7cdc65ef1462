/*
 * Shows a walker's dynamic prices as an editable list and saves the changes. The fragment starts
 * the fetch through its view model when the view is created. processApiResponse drops the digital
 * training groups and hands the rest to DynamicPriceMainViewAdapter, passing itself as the
 * PricingItemClicked callback. Edits come back through setUpdatedPriceItem and
 * setUpdatedSubPriceItem, which store cent amounts in selectedItems, rebuild the shared request
 * and remember the edited model objects. verifyError styles the input and sets range-error flags
 * on those same objects, and the save button reads the flags and amounts before it posts.
 */
package com.galtara.walker.ui.activity.dynamicpricing

import android.content.Context
import app.image.hideKeyboard
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputEditText
import com.google.gson.GsonBuilder
import com.galtara.walker.R
import com.galtara.walker.databinding.DynamicPricingBinding
import com.galtara.walker.model.dynamicpricing.ComponentGroupsItem
import com.galtara.walker.model.dynamicpricing.ComponentsItem
import com.galtara.walker.model.dynamicpricing.DynamicPricingRequest
import com.galtara.walker.model.dynamicpricing.DynamicPricingResponse
import com.galtara.walker.model.dynamicpricing.MainComponent
import com.galtara.walker.model.dynamicpricing.SubComponentsItem
import com.galtara.walker.model.viewmodel.DynamicPricingViewModel
import com.galtara.walker.ui.activity.DrawerActivity
import com.galtara.walker.ui.adapter.dynamicpricing.DynamicPriceMainViewAdapter
import com.galtara.walker.ui.adapter.dynamicpricing.PricingItemClicked
import com.galtara.walker.ui.fragment.BaseFragment
import timber.log.Timber
import kotlin.ranges.ClosedFloatingPointRange
import kotlin.math.ceil
import kotlin.math.roundToInt

/**
 * Edit state lives in fields for as long as the view exists; onDestroyView clears the three lists
 * and the binding.
 */
class DynamicPricingFragment : BaseFragment(), PricingItemClicked {
	
	// MARK: Properties ************************************************************************************************
	
	private var binding: DynamicPricingBinding? = null
	
	/**
	 * Null until the first edit; after that it is rebuilt around selectedItems on every edit and
	 * is the payload posted on save.
	 */
	private var request: DynamicPricingRequest? = null
	
	/**
	 * Holds one ComponentsItem per edited id, type and field; a repeated edit removes the old
	 * entry and appends a new one, so that component moves to the end.
	 */
	private val selectedItems = arrayListOf<ComponentsItem>()
	
	/**
	 * Kept in step with the RecyclerView's adapter so that a second response reuses it rather than
	 * building a new one.
	 */
	private var adapter: DynamicPriceMainViewAdapter? = null
	
	private var selectedMainComponent: MainComponent? = null
	
	private var selectedSubComponent: SubComponentsItem? = null
	
	/**
	 * Distinct model objects edited since the view was created; the save button checks their
	 * hasRangeError flags.
	 */
	private val editedMainComponents = arrayListOf<MainComponent>()
	
	/**
	 * Sub component counterpart of editedMainComponents, read by the save button the same way.
	 */
	private val editedSubComponents = arrayListOf<SubComponentsItem>()
	
	private val viewModel: DynamicPricingViewModel by viewModels()
	
	// MARK: View ******************************************************************************************************
	
	/**
	 * Checks the entered price against the allowed range and marks the input field accordingly
	 */
	override fun verifyError(
		dynamicPriceItem: ComponentGroupsItem,
		textInputEditText: TextInputEditText,
		range: ClosedFloatingPointRange<Double>,
		priceEntered: Double,
		rangeWarning: ImageView,
		position: Int,
	) {
		// Passes the group's main component, which may be null; in that case no flags are set, but
		// the field is still styled.
		this.applyRangeValidation(
			dynamicPriceItem.mainComponent,
			priceEntered,
			range,
			textInputEditText,
			rangeWarning,
			dynamicPriceItem,
			position)
	}
	
	/**
	 * Overload for a sub component row, routed to applySubRangeValidation with the item passed as
	 * both the flagged item and dynamicPriceItem.
	 */
	override fun verifyError(
		dynamicPriceItem: SubComponentsItem,
		textInputEditText: TextInputEditText,
		range: ClosedFloatingPointRange<Double>,
		priceEntered: Double,
		rangeWarning: ImageView,
		position: Int,
	) {
		this.applySubRangeValidation(
			dynamicPriceItem,
			priceEntered,
			range,
			textInputEditText,
			rangeWarning,
			dynamicPriceItem,
			position)
	}
	
	/**
	 * When a new price is set this method takes in the received information and puts it into a componentsItem that is
	 * added to the dynamicPricingRequest, which is sent to the api when the save button is pushed
	 */
	private fun addMainComponentItem(
		ownersPriceDouble: Double,
		dynamicPriceItem: ComponentGroupsItem,
	) {
		// Rounds to the nearest cent, like addSubComponentItem: 12.341 becomes 1234.1 and then
		// 1234 cents.
		val ownersPriceInCents = ownersPriceDouble.times(100).roundToInt()
		// Stores the rounded amount on the model, then reads it back so the request carries the
		// same value; with a null main component, every value below is null.
		dynamicPriceItem.mainComponent?.amountInCents = ownersPriceInCents
		val amountInCents = dynamicPriceItem.mainComponent?.amountInCents
		val field = dynamicPriceItem.mainComponent?.field
		val id = dynamicPriceItem.mainComponent?.id
		val type = dynamicPriceItem.mainComponent?.type
		
		val updatedItem = ComponentsItem(amountInCents, field, id, type)
		// Each edit replaces any earlier entry for the same component, so the request holds one
		// entry per field.
		selectedItems.removeAll { it.id == id && it.type == type && it.field == field }
		selectedItems.add(updatedItem)
		
		// The condition always holds right after an add, so the request is rebuilt on every call,
		// with the session walker's id as an Int, or null when there is no session or walker.
		if (selectedItems.isNotEmpty() || request == null) {
			request = DynamicPricingRequest(selectedItems, sessionManager?.walker?.id?.toInt())
		}
	}
	
	/**
	 * Same steps as addMainComponentItem, but the sub item is non-null, so its amount is always
	 * stored.
	 */
	private fun addSubComponentItem(
		ownersPriceDouble: Double,
		dynamicPriceSubItem: SubComponentsItem,
	) {
		// Rounds to the nearest cent, so 12.341 becomes 1234 cents, as the main component path does.
		dynamicPriceSubItem.amountInCents = ownersPriceDouble.times(100).roundToInt()
		val amountInCents = dynamicPriceSubItem.amountInCents
		val field = dynamicPriceSubItem.field
		val id = dynamicPriceSubItem.id
		val type = dynamicPriceSubItem.type
		
		val updatedItem = ComponentsItem(amountInCents, field, id, type)
		// Same key as the main path, so a main entry and a sub entry replace each other only when
		// id, type and field all match.
		selectedItems.removeAll { it.id == id && it.type == type && it.field == field }
		selectedItems.add(updatedItem)
		
		if (selectedItems.isNotEmpty() || request == null) {
			request = DynamicPricingRequest(selectedItems, sessionManager?.walker?.id?.toInt())
		}
	}
	
	/**
	 * Renders a pricing response; a null or unsuccessful one shows the same generic error dialog
	 * and leaves the list as it was.
	 */
	private fun processApiResponse(response: DynamicPricingResponse?) {
		dismissProgressDialog()
		
		if (response == null) {
			showErrorAlertDialog(
				getString(R.string.error_title),
				getString(R.string.error_body, "show your pricing")
			)
			return
		}
		
		if (response?.success == true) {
			Timber.d("processApiResponse we had a successful response")
			// Digital training groups are left out of the list
			val componentGroupsItems = response.data?.componentGroups?.filter { dynamicPricingItem ->
				dynamicPricingItem?.walkTypeId != DIGITAL_TRAINING
			}
			
			// Runs only while the view exists, because binding is null after onDestroyView.
			binding?.dynamicPricingItems?.apply {
				// Set once; later responses keep the existing layout manager.
				if (layoutManager == null) {
					layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
				}
				
				// Inside apply, adapter is the RecyclerView's own property, so this copies
				// whatever is attached into the field, which is null on the first response.
				this@DynamicPricingFragment.adapter = adapter as DynamicPriceMainViewAdapter?
				if (this@DynamicPricingFragment.adapter == null) {
					this@DynamicPricingFragment.adapter = DynamicPriceMainViewAdapter(requireContext(),
						componentGroupsItems as List<ComponentGroupsItem>,
						this@DynamicPricingFragment)
					// Lets up to one view per group stay cached off screen instead of being
					// rebound.
					setItemViewCacheSize(componentGroupsItems.size)
					adapter = this@DynamicPricingFragment.adapter
				} else {
					val items = componentGroupsItems as List<ComponentGroupsItem>
					// Later responses swap the new list into the existing adapter and redraw every
					// row.
					this@DynamicPricingFragment.adapter?.apply { dynamicPriceItems = items; notifyDataSetChanged() }
					setItemViewCacheSize(items.size)
				}
			}
		} else {
			Timber.d("dynamic pricing response: ${response?.success}")
			showErrorAlertDialog(
				getString(R.string.error_title),
				getString(R.string.error_body, "show your pricing")
			)
		}
	}
	
	// MARK: Function **************************************************************************************************
	
	private fun observeViewModel() {
		// The Pair's Boolean adds the success dialog; the response in first is rendered either
		// way.
		viewModel.dynamicPricingResponseLiveData.observe(viewLifecycleOwner) { response: Pair<DynamicPricingResponse?, Boolean> ->
			dismissProgressDialog()
			if (response.second) {
				showAlertDialog(
					"Prices updated",
					"Your prices have been successfully updated!",
				)
			}
			processApiResponse(response.first)
		}
		
		// The view model's error text fills the generic error body.
		viewModel.dynamicPricingResponseErrorLiveData.observe(viewLifecycleOwner) { error: String? ->
			dismissProgressDialog()
			showErrorAlertDialog(
				getString(R.string.error_title),
				getString(R.string.error_body, error)
			)
		}
	}
	
	/**
	 * Shows the price warning snackbar anchored to the given view, and hides the save button while
	 * the snackbar is shown, restoring it on dismissal.
	 */
	private fun showPriceWarning(
		rangeWarning: View,
		displaySaveActionOnSnackBar: Boolean = false,
	) {
		val snackWarningMessage = getString(R.string.price_warning_message)
		val snackWarning = Snackbar.make(rangeWarning, snackWarningMessage, Snackbar.LENGTH_LONG)
		val snackWarningTextView =
			snackWarning.view.findViewById<TextView>(R.id.snackbar_text)!!
		// Lets the warning message wrap to as many as four lines.
		snackWarningTextView.maxLines = 4
		
		snackWarning.addCallback(object : Snackbar.Callback() {
			override fun onDismissed(snackbar: Snackbar, event: Int) {
				super.onDismissed(snackbar, event)
				binding?.dynamicPricingSave?.visibility = View.VISIBLE
			}
			
			override fun onShown(snackbar: Snackbar) {
				super.onShown(snackbar)
				binding?.dynamicPricingSave?.visibility = View.GONE
			}
		})
		snackWarning.show()
		
		// Only the save button passes true; this action posts the current request as it is,
		// without the positive-amount check the normal save path runs.
		if (displaySaveActionOnSnackBar) {
			snackWarning.setAction(getString(R.string.save_anyway)) {
				if (request != null) {
					showProgressDialog(R.string.wait)
					request?.let {
						viewModel.postDynamicPricing(dynamicPricingRequest = it)
					}
				}
			}
		}
	}
	
	/**
	 * The range test is inclusive at both ends: for 10.0..50.0, an entry of 50.0 passes and 50.01
	 * fails.
	 */
	private fun applyRangeValidation(
		mainComponent: MainComponent?,
		ownersPriceDouble: Double,
		range: ClosedFloatingPointRange<Double>,
		et: TextInputEditText,
		rangeWarning: ImageView,
		dynamicPriceItem: ComponentGroupsItem,
		position: Int,
	) {
		if (!range.contains(ownersPriceDouble)) {
			et.background = et.context.getDrawable(R.drawable.border_red_rounded_withpadding_pricing)
			et.compoundDrawablePadding = 2
			rangeWarning.visibility = View.VISIBLE
			// The flag lives on the model item so the save button can read it later through
			// editedMainComponents.
			mainComponent?.hasRangeError = true
			mainComponent?.rangeErrorPosition = position
			Timber.d("set error")
			// The listener is set again on each failing check; a tap hides the keyboard and shows
			// the warning with no save action.
			rangeWarning.setOnClickListener {
				activity?.let { it.hideKeyboard() }
				showPriceWarning(rangeWarning)
			}
		} else {
			// Restores the gray border and puts the dollar icon back at the start of the field.
			et.background = et.context.getDrawable(R.drawable.border_gray_rounded_withpadding_pricing)
			et.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_dollar_currency, 0, 0, 0)
			mainComponent?.hasRangeError = false
			// The position is recorded on success too, while the sub path leaves it as it was.
			mainComponent?.rangeErrorPosition = position
			rangeWarning.visibility = View.GONE
		}
	}
	
	/**
	 * Sub component twin of applyRangeValidation; when called from verifyError, dynamicPriceItem
	 * is the same object as subComponentsItem.
	 */
	private fun applySubRangeValidation(
		subComponentsItem: SubComponentsItem?,
		ownersPriceDouble: Double,
		range: ClosedFloatingPointRange<Double>,
		et: TextInputEditText,
		rangeWarning: ImageView,
		dynamicPriceItem: SubComponentsItem,
		position: Int,
	) {
		if (!range.contains(ownersPriceDouble)) {
			et.background = et.context.getDrawable(R.drawable.border_red_rounded_withpadding_pricing)
			et.compoundDrawablePadding = 2
			rangeWarning.visibility = View.VISIBLE
			// Same as applyRangeValidation, but the flag is read through editedSubComponents.
			subComponentsItem?.hasRangeError = true
			subComponentsItem?.rangeErrorPosition = position
			Timber.d("set error")
			rangeWarning.setOnClickListener {
				activity?.let { it.hideKeyboard() }
				showPriceWarning(rangeWarning)
			}
		} else {
			et.background = et.context.getDrawable(R.drawable.border_gray_rounded_withpadding_pricing)
			et.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_dollar_currency, 0, 0, 0)
			subComponentsItem?.hasRangeError = false
			rangeWarning.visibility = View.GONE
		}
	}
	
	/**
	 * Logs the request as pretty JSON, then returns true only if every entry's amount is above
	 * zero, with a null amount counted as zero: amounts 1500 and 0 give false, and an empty list
	 * gives true.
	 */
	private fun hasPositiveAmounts(request: DynamicPricingRequest?): Boolean {
		val gson = GsonBuilder().setPrettyPrinting().create()
		Timber.d("Dynamic Pricing Request: ${gson.toJson(request)}")
		
		// A null request or a null component list fails the check.
		val components = request?.components ?: return false
		components.forEach {
			if ((it?.amountInCents ?: 0) <= 0) {
				return false
			}
		}
		
		return true
	}
	
	// MARK: Setup ******************************************************************************************************
	
	companion object {
		/**
		 * walkTypeId of the groups that processApiResponse leaves out of the list.
		 */
		const val DIGITAL_TRAINING = 24
		
		/**
		 * Returns nothing; it starts a DrawerActivity set to this screen from the given context.
		 */
		fun newInstance(context: Context) {
			val intent = DrawerActivity.createIntent(context, DrawerActivity.FragmentEnum.DYNAMIC_PRICING)
			ContextCompat.startActivity(context, intent, null)
		}
	}
	
	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		// Asks the host to rebuild its menu so that onPrepareOptionsMenu runs for this screen.
		activity?.invalidateOptionsMenu()
		binding = DynamicPricingBinding.inflate(inflater, container, false)
		setHasOptionsMenu(true)
		return binding?.root
	}
	
	override fun onDestroyView() {
		super.onDestroyView()
		// Clears the edit lists and flags with the view, so a recreated view starts with no
		// remembered edits.
		selectedItems.clear()
		editedMainComponents.clear()
		editedSubComponents.clear()
		binding = null
	}
	
	override fun onPrepareOptionsMenu(menu: Menu) {
		super.onPrepareOptionsMenu(menu)
		// Only a DrawerActivity host gets maninNavigation called.
		if (activity is DrawerActivity) {
			(activity as DrawerActivity?)?.maninNavigation()
			Timber.d("onPrepareOptionsMenu called")
		}
	}
	
	override fun onStop() {
		super.onStop()
		
		// Hides the keyboard whenever the screen stops.
		activity?.let {
			it.hideKeyboard()
		}
	}
	
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		
		// Observation is set up before the fetch is requested.
		observeViewModel()
		
		// With no walker loaded, the nullable id becomes the text "null" through toString.
		viewModel.getDynamicPricing(walkerId = sessionManager?.walker?.id.toString())
		
		// There are three outcomes: any range flag shows the warning with a save-anyway action;
		// otherwise a request with all amounts positive is posted; a request with any zero or
		// missing amount shows an error. Before any edit, request is null and a tap does nothing.
		binding?.dynamicPricingSave?.setOnClickListener {
			// Every edited main and sub component is checked for range errors here, through the
			// flags the validation set on those model objects.
			if (editedMainComponents.any { it.hasRangeError == true } || editedSubComponents.any { it.hasRangeError == true }) {
				showPriceWarning(it, true)
			} else if (request != null && hasPositiveAmounts(request)) {
				request?.let {
					showProgressDialog(R.string.wait)
					viewModel.postDynamicPricing(dynamicPricingRequest = it)
				}
			} else if (request != null && !hasPositiveAmounts(request)) {
				showErrorAlertDialog(
					getString(R.string.error_title),
					getString(R.string.cannot_set_prices_that_have_negative_values)
				)
			}
		}
	}
	
	// MARK: Implementations *********************************************************************************************
	
	override fun setUpdatedPriceItem(
		dynamicPriceItem: ComponentGroupsItem,
		ownersPrice: Double,
		priceEntered: Double,
		range: ClosedFloatingPointRange<Double>,
		position: Int,
	) {
		// Both branches add the price to the request, so out-of-range prices are still sent; only
		// the flag and the stored position differ.
		if (range.contains(priceEntered)) {
			dynamicPriceItem.mainComponent?.hasRangeError = false
			addMainComponentItem(ownersPrice, dynamicPriceItem)
		} else {
			dynamicPriceItem.mainComponent?.hasRangeError = true
			dynamicPriceItem.mainComponent?.rangeErrorPosition = position
			addMainComponentItem(ownersPrice, dynamicPriceItem)
		}
		// Kept with the edited components so the save button can check this item's range error.
		selectedMainComponent = dynamicPriceItem.mainComponent
		// Compares by identity, not equals, so each model object is listed once.
		dynamicPriceItem.mainComponent?.let { c -> if (editedMainComponents.none { it === c }) editedMainComponents.add(c) }
	}
	
	override fun setUpdatedSubPriceItem(
		dynamicPriceSubItem: SubComponentsItem,
		ownersPrice: Double,
		priceEntered: Double,
		range: ClosedFloatingPointRange<Double>,
		position: Int,
	) {
		// Mirrors setUpdatedPriceItem for a sub component row.
		if (range.contains(priceEntered)) {
			dynamicPriceSubItem.hasRangeError = false
			addSubComponentItem(ownersPrice, dynamicPriceSubItem)
		} else {
			dynamicPriceSubItem.hasRangeError = true
			dynamicPriceSubItem.rangeErrorPosition = position
			addSubComponentItem(ownersPrice, dynamicPriceSubItem)
		}
		selectedSubComponent = dynamicPriceSubItem
		if (editedSubComponents.none { it === dynamicPriceSubItem }) editedSubComponents.add(dynamicPriceSubItem)
	}
	
	/**
	 * PricingItemClicked callback that makes the save button visible again.
	 */
	override fun showSaveButton() {
		binding?.dynamicPricingSave?.visibility = View.VISIBLE
	}
	
}
