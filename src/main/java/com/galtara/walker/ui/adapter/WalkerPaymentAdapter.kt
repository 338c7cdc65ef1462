/*
 * Shows a list of walker payments in a RecyclerView, where an entry flagged scheduleDateListItem
 * becomes a single "scheduled for weekly payment" line and every other entry becomes a payment
 * row. getItemViewType maps each entry's flag to a ViewType ordinal, onCreateViewHolder turns that
 * ordinal back into one of two holders, and onBindViewHolder passes the entry to the matching
 * holder. The inner date holder reads the adapter's scheduleWeeklyValue at bind time.
 * setWeeklyValue does not notify, so a new value reaches rows on their next bind, such as the full
 * refresh that updatePaymentList triggers.
 */
package com.galtara.walker.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.request.RequestOptions
import com.galtara.walker.GlideApp
import com.galtara.walker.R
import com.galtara.walker.databinding.ItemEarningsDateBinding
import com.galtara.walker.databinding.ItemEarningsInstantPayBinding
import com.galtara.walker.model.WalkerPayment
import app.util2.formatCents
import app.util2.formatMonthDay
import app.util2.HtmlFormatter.joinMapped

class WalkerPaymentAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  /**
   * Ordinals of these constants are the view type ints; onCreateViewHolder indexes values() with
   * them, so both methods rely on the same declaration order.
   */
  enum class ViewType {
    DATE_ITEM,
    PAYMENT_ITEM
  }

  companion object {
    /**
     * Compared case-insensitively with transactionClass, together with type ADJUSTMENT, to mark
     * promoted-listing charges for special icon, name and service text.
     */
    const val SPONSORED_LISTING_FEE = "sponsored listing fee"
    const val ADJUSTMENT = "adjustment"
  }

  /**
   * Filled in place by updatePaymentList; assigning a new list directly sends no change
   * notification.
   */
  var paymentList: MutableList<WalkerPayment> = mutableListOf()
  /**
   * Empty until setWeeklyValue is called, and formatted into the date row's text whenever that row
   * binds.
   */
  var scheduleWeeklyValue: String = ""

  /**
   * Scans in list order and returns the position of the first entry flagged as a date row; a null
   * flag counts as not flagged, and an empty list or no match gives -1.
   */
  fun getDateItemPosition(): Int {
    for (items in paymentList) {
      if (items.scheduleDateListItem == true) {
        return paymentList.indexOf(items)
      }
    }
    return -1
  }

  override fun getItemCount(): Int {
    // Both branches give the list size, so an empty list yields 0.
    return if (paymentList.isEmpty()) 0 else paymentList.size
  }

  /**
   * A null scheduleDateListItem falls to PAYMENT_ITEM, matching the check in getDateItemPosition.
   */
  override fun getItemViewType(position: Int): Int =
    if (paymentList[position].scheduleDateListItem == true) {
      ViewType.DATE_ITEM.ordinal
    } else {
      ViewType.PAYMENT_ITEM.ordinal
    }


  /**
   * The holder's class, chosen from the view type, decides the bind call; the date holder takes no
   * entry because its text comes only from scheduleWeeklyValue.
   */
  override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
    val walkerPayment = paymentList[position]
    if (viewHolder is WalkerPaymentsItemViewHolder) {
      viewHolder.bind(walkerPayment)
    } else if (viewHolder is WalkerDateItemViewHolder) {
      viewHolder.bind()
    }
  }

  /**
   * viewType must be an ordinal returned by getItemViewType; the when covers both constants, so it
   * needs no else branch.
   */
  override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
    when (ViewType.values()[viewType]) {
      ViewType.PAYMENT_ITEM ->
        WalkerPaymentsItemViewHolder(
          ItemEarningsInstantPayBinding.inflate(
            LayoutInflater.from(viewGroup.context),
            viewGroup,
            false
          )
        )

      ViewType.DATE_ITEM ->
        WalkerDateItemViewHolder(
          ItemEarningsDateBinding.inflate(
            LayoutInflater.from(viewGroup.context),
            viewGroup,
            false
          )
        )
    }

  /**
   * Declared inner so showScheduledText can read the adapter's scheduleWeeklyValue.
   */
  inner class WalkerDateItemViewHolder(val v: ItemEarningsDateBinding) :
    RecyclerView.ViewHolder(v.root) {
    private fun showScheduledText() {
      v.earningDateTextView.text = itemView.context.resources.getString(
        R.string.scheduled_for_weekly_payment, scheduleWeeklyValue
      )
    }

    fun bind() {
      showScheduledText()
    }

  }

  /**
   * Nested rather than inner, so it uses only the passed WalkerPayment and no adapter state.
   */
  class WalkerPaymentsItemViewHolder(val v: ItemEarningsInstantPayBinding) :
    RecyclerView.ViewHolder(v.root) {

    /**
     * All three slots are hidden first so a recycled row drops earlier icons. Null dogs leave them
     * hidden, as do empty dogs with a null type. A type containing "Payment" (case-sensitive)
     * shows the green icon, a sponsored-listing adjustment shows the promoted badge, and any other
     * type shows the orange icon.
     */
    private fun bindEarningIcon(item: WalkerPayment) {
      v.earningDogIcon1.visibility = View.GONE
      v.earningDogIcon2.visibility = View.GONE
      v.earningDogIcon3.visibility = View.GONE
      if (item.dogs != null) {
        if (item.dogs.isEmpty()) {
          if (item.type != null) {
            if (item.type.contains("Payment")) {
              v.earningDogIcon1.visibility = View.VISIBLE
              v.earningDogIcon1.setImageDrawable(
                itemView.context.getDrawable(
                  R.drawable.ic_earning_money_green
                )
              )

            } else if (item.type.equals(ADJUSTMENT, true) &&
              item.transactionClass != null &&
              item.transactionClass.equals(
                SPONSORED_LISTING_FEE,
                true
              )
            ) {
              v.earningDogIcon1.visibility = View.VISIBLE
              v.earningDogIcon1.setImageDrawable(
                itemView.context.getDrawable(
                  R.drawable.ic_icon_promoted_badge
                )
              )

            } else {
              v.earningDogIcon1.visibility = View.VISIBLE
              v.earningDogIcon1.setImageDrawable(
                itemView.context.getDrawable(
                  R.drawable.ic_earning_money_orange
                )
              )

            }
          }
        } else if (item.dogs.size > 1) {
          // With several dogs, a dog without a picture leaves its slot hidden. Only the first
          // three slots exist, because bindDogImage ignores indices above 2.
          for (dogs in item.dogs) {
            if (dogs.picture != null && dogs.picture.isNotEmpty()) {
              bindDogImage(dogs.picture, item.dogs.indexOf(dogs))
            }
          }
        } else {
          // A single dog's slot is shown even when its picture is null or empty, since
          // loadDogImage then loads the placeholder; the several-dogs branch skips such dogs
          // instead.
          bindDogImage(item.dogs[0].picture, 0)
        }
      }
    }

    /**
     * The placeholder mipmap is both the fallback for a missing URL and the error image for a
     * failed load; both paths are circle-cropped.
     */
    private fun loadDogImage(dogImageUrl: String?, dogView: ImageView) {
      if (!dogImageUrl.isNullOrEmpty()) {
        GlideApp
          .with(itemView.context)
          .load(dogImageUrl!!)
          .error(R.mipmap.ic_dog)
          .apply(RequestOptions().circleCrop())
          .into(dogView)
      } else {
        GlideApp
          .with(itemView.context)
          .load(R.mipmap.ic_dog)
          .error(R.mipmap.ic_dog)
          .apply(RequestOptions().circleCrop())
          .into(dogView)
      }
    }

    private fun bindEarningDate(earningDate: String?) {
      v.earningDate.text = earningDate
    }

    /**
     * Index 0, 1 or 2 makes the matching slot visible before loading into it; any other index does
     * nothing.
     */
    private fun bindDogImage(dogImageUrl: String?, dogIndex: Int) {
      when (dogIndex) {
        0 -> {
          v.earningDogIcon1.visibility = View.VISIBLE
          loadDogImage(dogImageUrl, v.earningDogIcon1)
        }
        1 -> {
          v.earningDogIcon2.visibility = View.VISIBLE
          loadDogImage(dogImageUrl, v.earningDogIcon2)
        }
        2 -> {
          v.earningDogIcon3.visibility = View.VISIBLE
          loadDogImage(dogImageUrl, v.earningDogIcon3)
        }
        else -> {
        }
      }
    }

    /**
     * A sponsored-listing adjustment shows the promotion label and any other type shows the raw
     * type string. With dogs present, their names are joined with ", ". With null dogs, or empty
     * dogs and a null type, the text is not set.
     */
    private fun bindDogName(item: WalkerPayment) {
      if (item.dogs != null) {
        if (item.dogs.isEmpty()) {
          if (item.type != null) {
            if (item.type.equals(ADJUSTMENT, true) &&
              item.transactionClass != null &&
              item.transactionClass.equals(
                SPONSORED_LISTING_FEE,
                true
              )
            ) {
              v.earningDogName.text =
                itemView.context.getString(R.string.earning_profile_promotion)
            } else {
              v.earningDogName.text = item.type
            }
          }
        } else {
          v.earningDogName.text = joinMapped(item.dogs, ", ") {
            it.name
          }
        }
      }

    }

    /**
     * Null and empty both set an empty string, so a recycled row always loses the previous
     * breakdown.
     */
    private fun bindPaymentBreakdown(displayClass: String?) {
      if (displayClass != null && displayClass.isNotEmpty()) {
        v.earningPaymentBreakdown.text = displayClass
      } else {
        v.earningPaymentBreakdown.text = ""
      }
    }

    /**
     * Checked in order: a serviceType with at least one dog shows serviceType, and a serviceType
     * with a transactionClass shows transactionClass. With no dogs, a sponsored-listing adjustment
     * shows description, otherwise transactionClass. When nothing matches, the text is left as it
     * was.
     */
    private fun bindServiceType(item: WalkerPayment) {
      if (item.serviceType != null && item.dogs != null && item.dogs.isNotEmpty()) {
        v.earningServiceType.text = item.serviceType
      } else if (item.serviceType != null && item.transactionClass != null) {
        v.earningServiceType.text = item.transactionClass
      } else {
        if (item.dogs == null || item.dogs.isEmpty()) {
          if (item.type != null &&
            item.type.equals(
              ADJUSTMENT,
              true
            ) &&
            item.transactionClass != null &&
            item.transactionClass.equals(
              SPONSORED_LISTING_FEE,
              true
            )
          ) {
            v.earningServiceType.text = item.description
          } else if (item.transactionClass != null) {
            v.earningServiceType.text = item.transactionClass;
          }
        } else if (item.transactionClass != null) {
          v.earningServiceType.text = item.transactionClass;
        }
      }
    }


    // Negative totals are shown through their own format string, without the minus sign
    private fun bindTotal(total: String) {
      val paymentText: Int
      var newTotal = total
      // A total such as "-12.50" splits into "" and "12.50"; index 1 is kept and the negative
      // format string supplies the sign.
      if (total.contains("-")) {
        paymentText = R.string.negative_value_concat
        newTotal = total.split("-")[1]
      } else {
        paymentText = R.string.value_concat
      }
      v.earningTotal.text = itemView.resources.getString(paymentText, newTotal)
    }

    fun bind(item: WalkerPayment) {
      if (item.amount != null) {
        // The amount is converted to an Int before formatCents; a null amount leaves the total
        // text unset.
        bindTotal(formatCents(item.amount.toInt()))
      }
      if (item.displayDate != null) {
        bindEarningDate(item.displayDate.formatMonthDay())
      }
      // The icon step runs after the name and service steps and hides all three slots before
      // choosing which to show.
      bindDogName(item)
      bindServiceType(item)
      bindEarningIcon(item)
      bindPaymentBreakdown(item.displayClass)
    }
  }

  fun setWeeklyValue(weeklyValue: String){
    scheduleWeeklyValue = weeklyValue
  }

  /**
   * Replaces the contents of the existing list and then redraws every row with a full
   * notifyDataSetChanged.
   */
  fun updatePaymentList(payments: List<WalkerPayment>) {
    paymentList.clear()
    paymentList.addAll(payments)
    notifyDataSetChanged()
  }
}
