/*
 * Renders a list of booked services in a RecyclerView and routes taps on each row to the right
 * screen or callback. Until setContent supplies a list, the adapter reports a single row of view
 * type 0, which inflates a loading layout. Once a list is set, every row is type 1 and is bound
 * from a Walk.WalkData item: time, duration, date header, dog avatars, status, price and a colored
 * service pill all come from the item's flags and dates, and rows with an extended length are
 * highlighted. Row taps go to AdapterCallback.handleWalkerAdapterClick, while this class's own
 * handleWalkerAdapterClick picks an activity or callback from the booked type and the cancelled,
 * completed and engaged flags. The same list is shared by binding, add, remove and the
 * recurring-walk counts passed on taps.
 */
package com.galtara.walker.ui.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.image.ImageViewUtils;
import app.util2.CurrencyUtilsKt;

import com.google.android.material.card.MaterialCardView;
import com.galtara.walker.R;
import com.galtara.walker.model.Walk;
import com.galtara.walker.model.viewmodel.specialty.services.SpecialtyServicesData;
import com.galtara.walker.ui.activity.BaseActivity;
import com.galtara.walker.ui.activity.SittingReportCardActivity;
import com.galtara.walker.ui.activity.TrainingActivity;
import com.galtara.walker.util.BundleUtil;
import com.galtara.walker.util.DateUtil;
import com.galtara.walker.util.SortUtil;
import com.galtara.walker.util.SpecialtyServicesMapperUtilKt;
import com.galtara.walker.util.StringUtil;
import com.galtara.walker.view.activity.DropInVisitActivity;
import com.galtara.walker.view.activity.OvernightActivity;
import com.galtara.walker.view.activity.specialty.services.CustomServiceInProgressActivity;
import com.galtara.walker.view_model.BookedType;
import com.galtara.walker.view_model.BookedTypeKt;
import com.galtara.walker.view_model.TaskType;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public class WalkAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Host-side hooks. Row taps call handleWalkerAdapterClick, and this adapter's own
     * handleWalkerAdapterClick calls checkForWalkInProgress, launchOnMyWayFragment and
     * resubmitReportCard.
     */
    public interface AdapterCallback {
        void handleWalkerAdapterClick(View view, BookedType walkType, Walk.WalkData walkData, Context context);
        void checkForWalkInProgress(@NonNull String walkId, boolean isMeetAndGreet, boolean isBookingStart, int walkTypeId, @NonNull Date date, @NonNull String id, @NonNull Date repeatIdentifier, int extendedLength);
        void launchOnMyWayFragment(@NonNull String id, boolean isMeetAndGreet, boolean isUpcoming, long walkStartTime, int repeatWalkStartCounter, @NonNull HashSet<String> repeatWalksWeekdays);
        void onTooEarly();
        void resubmitReportCard(String reportCardId);
    }

    /**
     * Set once in the constructor; receives row taps and the actions chosen in
     * handleWalkerAdapterClick.
     */
    private final AdapterCallback callback;

    /**
     * Holds the loading view most recently inflated by onCreateViewHolder for view type 0; it
     * stays null until a loading row has been created.
     */
    private View loadingView;

    /**
     * Raw list of Walk.WalkData items. Null means still loading: getItemCount then reports one
     * loading row, and add and remove do nothing.
     */
    private List walks;

    /**
     * Captured once at construction, so the today label follows the time the adapter was created,
     * not the time of binding.
     */
    private final Date today;

    /**
     * One calendar day after today, also fixed at construction; getDayLabel compares against it.
     */
    private final Date tomorrow;

    private final HashSet pendingIds = new HashSet<>();

    /**
     * Looks up every view of one booked row once per inflation, so binding does not repeat
     * findViewById.
     */
    public static class WalkViewHolder extends RecyclerView.ViewHolder {
        public View backgroundView;
        public View foregroundView;
        public View walksCardView;
        public View deleteIndicatorView;
        TextView walkDateView;
        ImageView dogImage1View;
        ImageView dogImage2View;
        ImageView dogImage3View;
        TextView timeLabelView;
        TextView timeView;
        TextView durationView;
        TextView dogNameView;
        TextView ownerNameView;
        TextView serviceTypeView;
        TextView priceView;
        TextView statusView;

        public WalkViewHolder(View view) {
            super(view);
            backgroundView = view.findViewById(R.id.backgroundView);
            foregroundView = view.findViewById(R.id.foregroundView);
            walksCardView = view.findViewById(R.id.walksCardView);
            deleteIndicatorView = view.findViewById(R.id.deleteIndicatorView);
            walkDateView = view.findViewById(R.id.walk_date);
            dogImage1View = view.findViewById(R.id.dogImage1ImageView);
            dogImage2View = view.findViewById(R.id.dogImage2ImageView);
            dogImage3View = view.findViewById(R.id.dogImage3ImageView);
            timeLabelView = view.findViewById(R.id.timeLabelTextView);
            timeView = view.findViewById(R.id.timeTextView);
            durationView = view.findViewById(R.id.durationTextView);
            dogNameView = view.findViewById(R.id.dogNameTextView);
            ownerNameView = view.findViewById(R.id.ownerNameTextView);
            serviceTypeView = view.findViewById(R.id.serviceTypeTextView);
            priceView = view.findViewById(R.id.priceTextView);
            statusView = view.findViewById(R.id.statusTextView);

        }
    }

    /**
     * Holder for the loading row. onBindViewHolder returns early for it, so it keeps no view
     * references.
     */
    private static class LoadingViewHolder extends RecyclerView.ViewHolder {

        public LoadingViewHolder(View view) {
            super(view);
        }
    }

    public WalkAdapter(AdapterCallback callback) {
        this.callback = callback;

        // set today's and tomorrow dates
        Calendar calendar = Calendar.getInstance();
        today = calendar.getTime();
        // Adding one to Calendar.DATE rolls over month and year boundaries, so tomorrow is always
        // the next calendar day.
        calendar.add(Calendar.DATE, 1);
        tomorrow = calendar.getTime();
    }

    /**
     * Inserts at pos and animates only that row. While walks is null the call is ignored, and pos
     * must be between 0 and size or List.add throws IndexOutOfBoundsException.
     */
    public void add(Walk.WalkData WalkData, int pos) {
        if (walks != null) {
            walks.add(pos, WalkData);
            notifyItemInserted(pos);
        }
    }

    @Override
    public int getItemCount() {
        // With no list yet, one row is reported so the loading view shows. An empty list gives
        // zero rows, not the loading row.
        return walks == null ? 1 : walks.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is the loading row and type 1 a booked row; onCreateViewHolder and
        // onBindViewHolder rely on these same two values.
        return this.walks == null ? 0 : 1;
    }

    public View getLoading() {
        return loadingView;
    }

    @Nullable
    public List<Walk.WalkData> getWalks() {
        return walks;
    }

    /**
     * Picks what a tap does from the booked type and the status flags, each compared to 1. For
     * care and training types, a finished item opens the sitting report card only when it is
     * completed with no report card; an engaged item opens the drop-in, overnight or training
     * screen with request code 3000; anything else launches the on-my-way flow. Other types go to
     * the specialty in-progress screen, checkForWalkInProgress or report card resubmission. The
     * context must be a BaseActivity, because it is cast for navigation.
     */
    public void handleWalkerAdapterClick(@NonNull View view, @NonNull BookedType walkType, @NonNull Walk.WalkData walkData, @NonNull Context context) {
        if (BookedTypeKt.isCare(walkType) || walkType.isTraining()) {
            // Only the engaged-only state reaches the else-if chain below. Cancelled or completed
            // items take the first branch and do nothing unless a report card is pending.
            if ((walkData.isCancelled == 1) || (walkData.isCompleted == 1) || (walkData.isEngaged == 1)) {
                if ((walkData.isCancelled == 1) || (walkData.isCompleted == 1)) {
                    if ((walkData.isReportCardSubmitted == 0) && (walkData.isCompleted == 1)) {
                        // Dates go into the bundle as month name and day in the device locale; a
                        // null start or end date is left out of the bundle.
                        DateFormat format = new SimpleDateFormat("MMMM dd", Locale.getDefault());
                        Bundle bundle = new Bundle();
                        bundle.putString("id", walkData.walkId);
                        bundle.putString("owner_id", walkData.ownerId);
                        Date startDate = walkData.startDate;
                        if (startDate != null) {
                            bundle.putString("startdate", format.format(startDate));
                        }

                        Date endDate = walkData.endDate;
                        if (endDate != null) {
                            bundle.putString("enddate", format.format(endDate));
                        }

                        // The display name is derived from walkTypeId using the tapped view's
                        // context, not the context passed in.
                        bundle.putString("walktype", BookedTypeKt.getBookedTypeFullName(view.getContext(), walkData.walkTypeId));

                        ((BaseActivity) context).navigationManager.startActivity(context, SittingReportCardActivity.class, bundle);
                    }
                } else if (walkType.isDropIn()) {
                    ((BaseActivity) context).startActivityForResult(DropInVisitActivity.createIntent(context, walkData.walkId), 3000);
                } else if (walkType.isOvernight()) {
                    ((BaseActivity) context).startActivityForResult(OvernightActivity.createIntent(context, walkData.walkId, walkType == BookedType.MEET), 3000);
                } else {
                    ((BaseActivity) context).navigationManager.startActivityForResult(context, TrainingActivity.class, BundleUtil.getWalkAndMeetBundle(walkData.walkId, false, walkData.walkTypeId), 3000);
                }
            } else {
                // Reached when the item is neither cancelled, completed nor engaged; startDate
                // must be non-null here. The recurring count and weekday set come from SortUtil
                // using scheduleId and the adapter's current list, so they depend on which items
                // are loaded.
                this.callback.launchOnMyWayFragment(walkData.walkId, walkType == BookedType.MEET, true, walkData.startDate.getTime(), SortUtil.countRecurringWalks(walkData.scheduleId, walkData.date, walks), SortUtil.getWeekDaySet(walkData.scheduleId, walks));
            }
        } else {
            // A specialty service that is engaged but neither cancelled nor completed goes
            // straight to its in-progress screen. Specialty items in any other state fall through
            // to the generic handling below.
            if (walkData.walkTypeId == TaskType.SPECIALITY_SERVICES.getId() && ((walkData.isEngaged == 1) && !((walkData.isCancelled == 1) || (walkData.isCompleted == 1)))) {
                ((BaseActivity) context).startActivityForResult(CustomServiceInProgressActivity.createIntent(context, walkData.walkId), 3000);
            } else {
                if ((walkData.isCancelled == 1) || (walkData.isCompleted == 1) || (walkData.isEngaged == 1)) {
                    // Engaged but not finished: checkForWalkInProgress is told the booking already
                    // started (true), unlike the untouched case further down.
                    if ((walkData.isCancelled != 1) && (walkData.isCompleted != 1)) {
                        this.callback.checkForWalkInProgress(walkData.walkId, walkType == BookedType.MEET, true, walkData.walkTypeId, walkData.startDate, walkData.scheduleId, walkData.date, walkData.extendedLength);
                    } else if ((walkData.isReportCardSubmitted == 0) && (walkData.isCompleted == 1)) {
                        // The custom service name is stored in SpecialtyServicesData before
                        // resubmitReportCard is called. A cancelled item that was never completed
                        // matches neither branch, so its tap does nothing.
                        this.applyCustomServiceName(walkData.walkTypeId, walkData.allowedCustomService);
                        this.callback.resubmitReportCard(walkData.walkId);
                    }
                } else {
                    // No status flag is set, so the same check runs with isBookingStart false.
                    this.callback.checkForWalkInProgress(walkData.walkId, walkType == BookedType.MEET, false, walkData.walkTypeId, walkData.startDate, walkData.scheduleId, walkData.date,  walkData.extendedLength);
                }
            }
        }
    }

    /**
     * Binds a booked row in a fixed order: time and duration, the vet QA override, avatars,
     * status, click handler, date header, names, price and service pill, then the extended-length
     * override and highlight. Later steps overwrite text set by earlier ones.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {

        // Loading rows have nothing to bind.
        if (viewHolder.getItemViewType() == 0) {
            return;
        }

        final WalkViewHolder holder = (WalkViewHolder) viewHolder;
        final Context context = holder.foregroundView.getContext();

        Walk.WalkData walkData = (Walk.WalkData) walks.get(position);
        // Unknown type ids fall back to BookedType.NONE, so the is*() checks below need no null
        // check.
        BookedType walkType = (BookedType) BookedType.Companion.fromValue(walkData.walkTypeId);
        if (walkType == null) {
            walkType = BookedType.NONE;
        }
        // In progress means started and neither cancelled nor completed; the same rule is
        // recomputed for the previous row when deciding whether to hide the date header.
        final boolean walkInProgress = walkData.isStarted == 1 && walkData.isCancelled != 1 && walkData.isCompleted != 1;

        // get duration
        long duration = (walkData.endDate.getTime() - walkData.startDate.getTime())
                + (walkData.endTime.getTime() - walkData.startTime.getTime());
        // The span is the day difference plus the time difference, and each unit is truncated. For
        // example, 1 day plus 30 minutes gives 1470 minutes, 24 hours and 1 day, while 90 minutes
        // gives 1 hour and 0 days. All four of startDate, endDate, startTime and endTime must be
        // non-null.
        long durationInMinutes = TimeUnit.MILLISECONDS.toMinutes(duration);
        long durationInHours = TimeUnit.MILLISECONDS.toHours(duration);
        long durationInDays = TimeUnit.MILLISECONDS.toDays(duration);

        // A positive extendedLength replaces the duration text at the end of binding and turns on
        // the highlight.
        int extendedLength = walkData.extendedLength;

        // an overnight visit without duration is shown as 3 hours
        if (durationInDays <= 0 && durationInHours <= 0 && durationInMinutes <= 0 &&
                walkType.isOvernight()) {
            // Only hours are forced to 3; minutes and days stay at zero or below. The hours branch
            // below then shows 3, because 3 > 1.
            durationInHours = 3;

        }

        // set time label, time, and duration
        if (walkInProgress) {
            // In progress shows the end time labelled as until; a span longer than one day
            // switches to the end date, with the end time in the duration slot.
            holder.timeLabelView.setVisibility(View.VISIBLE);
            holder.timeLabelView.setText(R.string.until_exclamation);
            holder.timeView.setText(DateUtil.getTime(walkData.endTime));

            // The thresholds are strict: exactly one day (24 hours) falls to the hours branch and
            // shows 24, and exactly one hour (60 minutes) falls to the minutes branch and shows
            // 60.
            if (durationInDays > 1) {
                holder.timeLabelView.setText(R.string.ends_at_exclamation);
                holder.timeView.setText(DateUtil.getDateDisplayFormatted(walkData.endDate));
                holder.durationView.setText(DateUtil.getTime(walkData.endTime));
            } else if (durationInHours > 1) {
                holder.durationView.setText(String.format(context.getString(R.string.dynamic_hours), durationInHours));
            } else {
                holder.durationView.setText(String.format(context.getString(R.string.dynamic_min), durationInMinutes));
            }
        } else {
            // Not in progress: the label is hidden and the start time is shown; the duration uses
            // the same strict thresholds, with whole days shown as nights.
            holder.timeLabelView.setVisibility(View.GONE);
            holder.timeView.setText(DateUtil.getTime(walkData.startTime));

            if (durationInDays > 1) {
                holder.durationView.setText(String.format(context.getString(R.string.dynamic_nights), durationInDays));
            } else if (durationInHours > 1) {
                holder.durationView.setText(String.format(context.getString(R.string.dynamic_hours), durationInHours));
            } else {
                holder.durationView.setText(String.format(context.getString(R.string.dynamic_min), durationInMinutes));
            }
        }

        // Vet QA overrides whatever the branches above set and always shows its end date and end
        // time, whether or not it is in progress.
        if (walkType.isVetQA()) {
            holder.timeLabelView.setVisibility(View.VISIBLE);
            holder.timeLabelView.setText(R.string.ends_at_exclamation);

            holder.timeView.setText(DateUtil.getDateDisplayFormatted(walkData.endDate));
            holder.durationView.setText(DateUtil.getTime(walkData.endTime));

        }

        // dog avatars
        holder.dogImage2View.setVisibility(View.GONE);
        // The extra avatars start hidden on each bind and are shown only as needed. Dogs are
        // placed in reverse order: with three dogs, the first goes into dogImage3View and the
        // third into dogImage1View. Lists of four or more dogs match no branch here.
        holder.dogImage3View.setVisibility(View.GONE);
        // Vet QA always shows a grey placeholder avatar and ignores the dog list.
        if (walkType.isVetQA()) {
            holder.dogImage1View.setImageResource(R.drawable.ic_avatar_dog_circle_grey);
        } else if (walkData.dogList != null && !walkData.dogList.isEmpty()) {
            if (walkData.dogList.size() == 1) {
                // Null image URLs pass through StringUtil.opt before encoding, and
                // R.drawable.dog_profile is the fallback image.
                String encodedUrl = StringUtil.encodeUrlFromString(StringUtil.opt(walkData.dogList.get(0).imageURL));
                ImageViewUtils.setCircularImageUrl(holder.dogImage1View, encodedUrl, R.drawable.dog_profile);
            } else if (walkData.dogList.size() == 2) {
                holder.dogImage2View.setVisibility(View.VISIBLE);

                String encodedUrl = StringUtil.encodeUrlFromString(StringUtil.opt(walkData.dogList.get(0).imageURL));
                ImageViewUtils.setCircularImageUrl(holder.dogImage2View, encodedUrl, R.drawable.dog_profile);

                encodedUrl = StringUtil.encodeUrlFromString(StringUtil.opt(walkData.dogList.get(1).imageURL));
                ImageViewUtils.setCircularImageUrl(holder.dogImage1View, encodedUrl, R.drawable.dog_profile);
            } else if (walkData.dogList.size() == 3) {
                holder.dogImage2View.setVisibility(View.VISIBLE);
                holder.dogImage3View.setVisibility(View.VISIBLE);

                String encodedUrl = StringUtil.encodeUrlFromString(StringUtil.opt(walkData.dogList.get(0).imageURL));
                ImageViewUtils.setCircularImageUrl(holder.dogImage3View, encodedUrl, R.drawable.dog_profile);

                encodedUrl = StringUtil.encodeUrlFromString(StringUtil.opt(walkData.dogList.get(1).imageURL));
                ImageViewUtils.setCircularImageUrl(holder.dogImage2View, encodedUrl, R.drawable.dog_profile);

                encodedUrl = StringUtil.encodeUrlFromString(StringUtil.opt(walkData.dogList.get(2).imageURL));
                ImageViewUtils.setCircularImageUrl(holder.dogImage1View, encodedUrl, R.drawable.dog_profile);
            }
        }

        // The delete indicator is reset on each bind and turned back on below only for cancelled
        // items.
        holder.deleteIndicatorView.setVisibility(View.GONE);

        // show status text
        if ((walkData.isCompleted == 1) && (walkData.isReportCardSubmitted == 0)) {
            holder.statusView.setVisibility(View.VISIBLE);
            holder.statusView.setTextColor(ContextCompat.getColor(context, R.color.wagDsmDaycare1));
            holder.statusView.setText(R.string.exclamation_report_card);
        } else if (walkData.isCancelled == 1) {
            holder.statusView.setVisibility(View.VISIBLE);
            holder.statusView.setTextColor(ContextCompat.getColor(context, R.color.wagDsmRed5));
            holder.statusView.setText(R.string.exclamation_cancelled);
            holder.deleteIndicatorView.setVisibility(View.VISIBLE);
        } else {
            holder.statusView.setVisibility(View.GONE);
        }

        // set click listener
        final BookedType clickedType = walkType;
        // The listener captures a final copy of walkType and the walkData object bound now, so a
        // tap reports this item until the row is bound again.
        holder.walksCardView.setOnClickListener(view -> {
            onWalkClicked(clickedType, walkData, context, view);
        });

        // walk date
        if (walkInProgress) {
            // In-progress rows replace the date header with an in-progress banner.
            holder.walkDateView.setText(R.string.in_progress);
            holder.walkDateView.setBackgroundColor(ContextCompat.getColor(context, R.color.background_green));
            holder.walkDateView.setTextColor(ContextCompat.getColor(context, R.color.font_white));
        } else {
            // Shows month and weekday, followed by a today or tomorrow suffix when the date
            // matches the days fixed at construction.
            holder.walkDateView.setText(DateUtil.getMonthAndWeekDay(walkData.date) + getDayLabel(context, walkData.date));
            holder.walkDateView.setBackgroundColor(ContextCompat.getColor(context, R.color.wagDsmGrey5));
            holder.walkDateView.setTextColor(ContextCompat.getColor(context, R.color.c1));
        }
        // Made visible before the check below, since a recycled holder may have had it hidden.
        holder.walkDateView.setVisibility(View.VISIBLE);

        // hide walk date if it's same day as previous
        if (position > 0) {
            // The header is hidden when both this row and the previous one are in progress, or
            // when the previous row is not in progress and falls on the same day. A row that is
            // not in progress and follows an in-progress row keeps its header, because the
            // previous row showed the banner instead of a date.
            Walk.WalkData previousWalkData = (Walk.WalkData) walks.get(position - 1);
            Date previousDate = previousWalkData.date;

            boolean previousInProgress = previousWalkData.isStarted == 1 && previousWalkData.isCancelled != 1 && previousWalkData.isCompleted != 1;

            // if this and previous walks are in progress OR previous walk is not in progress and date is same day
            if ((previousInProgress && walkInProgress)
                    || (!previousInProgress && DateUtil.isSameDay(walkData.date, previousDate))) {
                holder.walkDateView.setVisibility(View.GONE);
            }
        }

        // vet QA shows no dog name
        if (walkType.isVetQA()) {
            // Vet QA rows leave the dog name blank.
            holder.dogNameView.setText("");
        } else {
            holder.dogNameView.setText(walkData.dogName);
        }

        holder.ownerNameView.setText(walkData.ownerFirstName);

        // vet QA shows the plain price
        Number payout = CurrencyUtilsKt.parseNumber(walkData.payout);
        // A payout that cannot be parsed gives null and is treated as 0.0, which hides the price,
        // as zero or negative payouts do.
        double price = payout != null ? payout.doubleValue() : 0.0;
        if (price > 0) {
            // The payout goes through the tip-message format string; for vet QA it is replaced by
            // the two-digit-fraction price format.
            String message = String.format(context.getString(R.string.walker_payout_tip_message), price);
            if (walkType.isVetQA()) {
                message = String.format(context.getString(R.string.price_2_digits_fraction), price);
            }
            holder.priceView.setText(message);
            holder.priceView.setVisibility(View.VISIBLE);
        } else {
            holder.priceView.setVisibility(View.GONE);
        }

        // The pill is styled after the text fields; its branch order decides which style wins for
        // a type that matches several is*() checks.
        applyPillStyle(holder, context, walkData, walkType);

        if (extendedLength > 0) {
            setDuration(holder, context, durationInMinutes, extendedLength);
        }

        // Runs for every bound row, so a row without an extended length has its highlight and
        // recyclability reset.
        updateHighlight(holder, extendedLength);
    }

    /**
     * Type 0 inflates the loading layout and remembers it in loadingView; any other type inflates
     * a booked row.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            loadingView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_loading, parent, false);
            return new LoadingViewHolder(loadingView);
        }

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.booked_walk_item_view, parent, false);
        return new WalkViewHolder(view);
    }

    /**
     * Picks the minutes value for the duration text. onBindViewHolder calls this only with a
     * positive extendedLength, so the extended length is the value shown.
     */
    private void setDuration(WalkAdapter.WalkViewHolder holder, Context context, long durationInMinutes, int extendedLength) {
        if(extendedLength > 0){
            setDurationText(holder, context, extendedLength );
        }else{
            setDurationText(holder, context, durationInMinutes);
        }
    }

    /**
     * With an extended length, the holder is made non-recyclable, the card is checked and
     * activated, and a fade-in plays; only a later bind with no extended length makes the holder
     * recyclable again. Without one, the holder becomes recyclable and the duration's compound
     * drawable and the card's activation are cleared.
     */
    private void updateHighlight(WalkAdapter.WalkViewHolder holder, int extendedLength) {
        if(extendedLength > 0){

            holder.setIsRecyclable(false);
            // update highlight
            if (holder.walksCardView instanceof MaterialCardView) {
                ((MaterialCardView) holder.walksCardView).setChecked(true);
                holder.walksCardView.setActivated(true);
                // With repeat count 1 and RESTART mode, the alpha 0 to 1 fade plays twice, each
                // pass 500 ms after a 100 ms start offset.
                Animation fadeOut = new AlphaAnimation(0f, 1.0f);
                fadeOut.setDuration(500);
                fadeOut.setStartOffset(100);
                fadeOut.setRepeatMode(Animation.RESTART);
                fadeOut.setRepeatCount(1);

                holder.walksCardView.startAnimation(fadeOut);
                fadeOut.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }
                    @Override
                    public void onAnimationEnd(Animation animation) {

                        // When the animation ends, translation is reset and the checked and
                        // activated states are cleared, undoing the highlight; the holder stays
                        // non-recyclable.
                        holder.walksCardView.animate()
                                .translationX(0)
                                .translationY(0);
                        ((MaterialCardView) holder.walksCardView).setChecked(false);
                        holder.walksCardView.setActivated(false);
                    }
                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }
        } else {

            holder.setIsRecyclable(true);
            holder.durationView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            holder.walksCardView.setActivated(false);
        }
    }

    /**
     * Row taps go to the host callback, not directly to this adapter's handleWalkerAdapterClick.
     */
    private void onWalkClicked(BookedType walkType, Walk.WalkData walkData, Context context, View view) {
        callback.handleWalkerAdapterClick(view, walkType, walkData, context);
    }

    /**
     * Finds the item by its walkData using List.indexOf, which relies on WalkData equality. An
     * item not in the list, or a call while loading, changes nothing.
     */
    public void remove(Walk Walk) {
        if (walks != null) {
            final int position = walks.indexOf(Walk.walkData);
            if (position >= 0) {
                walks.remove(position);
                notifyItemRemoved(position);
            }
        }
    }

    /**
     * Empties the previous list object before switching to the new one, then rebinds all rows.
     * Passing null returns the adapter to the single loading row.
     */
    public void setContent(List<Walk.WalkData> walks) {
        if (this.walks != null) {
            this.walks.clear();
        }
        this.walks = walks;
        notifyDataSetChanged();
    }

    /**
     * Always uses the minutes format string, whatever the origin of the value.
     */
    private void setDurationText(WalkViewHolder holder, Context context, long durationInMinutes) {

        holder.durationView.setText(String.format(context.getString(R.string.dynamic_min), durationInMinutes));

    }

    /**
     * Returns an empty string for any date other than the captured today or tomorrow; both checks
     * use DateUtil.isSameDay.
     */
    private String getDayLabel(Context context, Date walkDate) {
        String dayLabel = "";

        // set today and tomorrow
        if (DateUtil.isSameDay(today, walkDate)) {
            dayLabel = " (" + context.getString(R.string.walk_today) + ")";
        } else if (DateUtil.isSameDay(tomorrow, walkDate)) {
            dayLabel = " (" + context.getString(R.string.walk_tomorrow) + ")";
        }

        return dayLabel;
    }

    /**
     * The checks run in a fixed order and the first matching type wins. Each branch sets text,
     * text color, background and start drawable, except that specialty services are handed to
     * applyCategoryBackground and any other type gets a generic service pill.
     */
    private void applyPillStyle(WalkViewHolder holder, Context context, Walk.WalkData walkData, BookedType walkType) {
        if (walkType.isWalk()) {
            holder.serviceTypeView.setText(R.string.walk);
            holder.serviceTypeView.setTextColor(ContextCompat.getColor(context, R.color.wag_purple));

            holder.serviceTypeView.setBackgroundResource(R.drawable.border_purple_1dp);

            int imgId = R.drawable.ic_pill_icon_walk;
            // Recurring items swap the walk icon for the repeat-walk icon.
            if (walkData.isRecurring == 1) {
                imgId = R.drawable.ic_pill_icon_repeat_walk;
            }

            holder.serviceTypeView.setCompoundDrawablesWithIntrinsicBounds(imgId, 0, 0, 0);
        } else if (walkType.isMeetAndGreet()) {
            holder.serviceTypeView.setText(R.string.meet_and_greet);
            holder.serviceTypeView.setTextColor(ContextCompat.getColor(context, R.color.wag_purple));
            holder.serviceTypeView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_pill_icon_meet_and_greet, 0, 0, 0);
            holder.serviceTypeView.setBackgroundResource(R.drawable.border_purple_1dp);
        } else if (walkType.isOvernight()) {
            holder.serviceTypeView.setText(walkType.isSitting() ? R.string.sitting : R.string.boarding);
            holder.serviceTypeView.setTextColor(ContextCompat.getColor(context, R.color.booked_walk_cell_sitting_text_color));
            holder.serviceTypeView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_pill_icon_overnight, 0, 0, 0);
            holder.serviceTypeView.setBackgroundResource(R.drawable.border_booked_walk_sitting_pill);
        } else if (walkType.isDropIn()) {
            // Drop-in variants are told apart by comparing task types with the deluxe and regular
            // drop-in constants; other drop-in types get the generic label.
            if (BookedType.DELUXE_DROP_IN.getTaskType() == walkType.getTaskType()) {
                holder.serviceTypeView.setText(R.string.deluxe_drop_in);
            } else if (BookedType.DROP_IN.getTaskType() == walkType.getTaskType()) {
                holder.serviceTypeView.setText(R.string.express_drop_in);
            } else {
                holder.serviceTypeView.setText(R.string.drop_in);
            }
            holder.serviceTypeView.setTextColor(ContextCompat.getColor(context, R.color.wagDsmBlue3));
            holder.serviceTypeView.setBackgroundResource(R.drawable.border_blue3);

            int imgId = R.drawable.ic_pill_icon_drop_in;
            if (walkData.isRecurring == 1) {
                imgId = R.drawable.ic_pill_icon_repeat_drop_in;
            }

            holder.serviceTypeView.setCompoundDrawablesWithIntrinsicBounds(imgId, 0, 0, 0);
        } else if(walkType.isInHomeTraining()){
            holder.serviceTypeView.setText(R.string.training);
            holder.serviceTypeView.setTextColor(ContextCompat.getColor(context, R.color.wagDsmBlue6));
            holder.serviceTypeView.setBackgroundResource(R.drawable.border_blue6);
            holder.serviceTypeView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_pill_icon_training, 0, 0, 0);
        } else if (walkType.isVetQA()){
            holder.serviceTypeView.setText(R.string.vet_qa);
            holder.serviceTypeView.setTextColor(ContextCompat.getColor(context, R.color.wagDsmPurple1));
            holder.serviceTypeView.setBackgroundResource(R.drawable.border_wag_dsm_purple1_1dp);
            holder.serviceTypeView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_pill_icon_vet_qa, 0, 0, 0);
        } else if (walkData.walkTypeId == TaskType.SPECIALITY_SERVICES.getId()) {
            applyCategoryBackground(holder, walkData.allowedCustomService, TaskType.SPECIALITY_SERVICES.getId());
        } else {
            holder.serviceTypeView.setText(R.string.service);
            holder.serviceTypeView.setTextColor(ContextCompat.getColor(context, R.color.wag_purple));

            holder.serviceTypeView.setBackgroundResource(R.drawable.border_purple_1dp);

            int imgId = R.drawable.ic_pill_icon_walk;
            holder.serviceTypeView.setCompoundDrawablesWithIntrinsicBounds(imgId, 0, 0, 0);
        }
    }

    /**
     * Specialty pills have no text or icon; only the background shows the category. The category
     * string is matched against each TaskType's branded display text, and the first match wins, in
     * the order grooming, excursion, misc, transportation. When none matches, no background is set
     * and the view keeps the one it already had.
     */
    private void applyCategoryBackground(WalkViewHolder holder, String encryptedCustomServiceType, int walkTypeId) {
        holder.serviceTypeView.setText("");
        holder.serviceTypeView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);


        String specialtyServiceCategory = SpecialtyServicesMapperUtilKt.getDisplayCategoryForSpecialtyCustomServiceType(walkTypeId, encryptedCustomServiceType, SpecialtyServicesData.INSTANCE.getAllowedCustomServiceItems());

        Timber.d("specialtyServiceCategory: "+specialtyServiceCategory);
        // The mapper's result must be non-null, since it is lowercased directly. Both sides use
        // the default locale, which makes the substring match case-insensitive.
        if(specialtyServiceCategory.toLowerCase().contains(TaskType.SPECIALTY_SERVICES_GROOMING.getBrandedDisplay().toLowerCase())){
            holder.serviceTypeView.setBackgroundResource(R.drawable.pill_grooming);
        } else if(specialtyServiceCategory.toLowerCase().contains(TaskType.EXCURSION.getBrandedDisplay().toLowerCase())) {
            holder.serviceTypeView.setBackgroundResource(R.drawable.pill_excursion);
        } else if(specialtyServiceCategory.toLowerCase().contains(TaskType.MISC.getBrandedDisplay().toLowerCase())){
            holder.serviceTypeView.setBackgroundResource(R.drawable.pill_miscellaneous);
        } else if(specialtyServiceCategory.toLowerCase().contains(TaskType.TRANSPORTATION.getBrandedDisplay().toLowerCase())){
            holder.serviceTypeView.setBackgroundResource(R.drawable.pill_transportation);
        }
    }

    /**
     * Stores the custom service's display name in the shared SpecialtyServicesData singleton. It
     * does so only for specialty services with a non-empty custom service value, and walkTypeId is
     * unboxed for the comparison, so a null id would throw NullPointerException.
     */
    private void applyCustomServiceName(Integer walkTypeId, String encryptedCustomServiceType) {
        if((walkTypeId == TaskType.SPECIALITY_SERVICES.getId()) && !TextUtils.isEmpty(encryptedCustomServiceType)){

            SpecialtyServicesData.INSTANCE.setCustomServiceName(SpecialtyServicesMapperUtilKt.getDisplayNameForSpecialtyCustomServiceType(walkTypeId, encryptedCustomServiceType, SpecialtyServicesData.INSTANCE.getAllowedCustomServiceItems()));
        }
    }
}
