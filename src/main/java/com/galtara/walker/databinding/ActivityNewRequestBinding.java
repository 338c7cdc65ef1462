/*
 * Wraps the view tree of the activity_new_request layout and exposes its root ConstraintLayout and
 * 49 named child views as final public fields, so callers reach each view without repeating
 * lookups. Control runs one way: either inflate method turns the layout resource into a view tree
 * and passes it to bind, or a caller hands an existing tree straight to bind. bind resolves every
 * child by resource id in a fixed order and builds the object only when all of them are found;
 * otherwise it throws, naming the first id it could not find. Nothing is reassigned after
 * construction, so every field keeps pointing at the view present when bind ran.
 */
package com.galtara.walker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtara.walker.R;
import com.galtara.walker.ui.component.RecyclerViewEmptySupport;

public final class ActivityNewRequestBinding implements ViewBinding {

    /**
     * Private and exposed only through getRoot. It holds the rootView passed to bind after the
     * cast to ConstraintLayout, so it is the same object that inflate produced or that the caller
     * supplied.
     */
    private final ConstraintLayout rootLayout;

    /**
     * Declared as Button, so the view with this id must be a Button or a subclass of it; a
     * different widget type makes the assignment in bind throw ClassCastException instead of
     * yielding null. It is the first id bind checks, so if it is absent no other lookup runs.
     */
    @NonNull
    public final Button acceptButton;

    /**
     * Barrier is a ConstraintLayout helper whose position follows the views it references. bind
     * requires it to exist like any visible view, so removing it from the layout makes bind throw
     * even though it draws nothing itself.
     */
    @NonNull
    public final Barrier addOnBarrier;

    /**
     * Required like every other field: if the layout loses this id, bind throws and names it, and
     * no binding is returned.
     */
    @NonNull
    public final LinearLayout bottomLinearLayout;

    /**
     * Views nested inside this container are reachable through it at runtime, but bind checks only
     * the ids that have their own field here; children without a field are never looked up.
     */
    @NonNull
    public final LinearLayout buttonsContainer;

    /**
     * Typed as ImageView, so any ImageView subclass with this id also satisfies the assignment in
     * bind.
     */
    @NonNull
    public final ImageView calendarIconImageView;

    /**
     * Typed only as TextView. Button extends TextView, so a Button with this id would also pass;
     * the check in bind follows the type hierarchy, not the exact class.
     */
    @NonNull
    public final TextView changeRequestedBanner;

    /**
     * Seventh lookup in bind. If only this id were missing, the six lookups before it succeed and
     * the exception message ends with id/chatButton.
     */
    @NonNull
    public final Button chatButton;

    @NonNull
    public final Button declineButton;

    /**
     * One of many TextView fields; because they share a type, mixing two of them up in the
     * constructor's argument list would still compile, so order matters there.
     */
    @NonNull
    public final TextView detailAddonsTextView;

    /**
     * A ConstraintLayout nested inside the root ConstraintLayout. Holding it as a field gives
     * callers the container as a whole, separate from the TextView inside it that has its own
     * field.
     */
    @NonNull
    public final ConstraintLayout detailAddonsView;

    @NonNull
    public final ImageView detailChatIcon;

    @NonNull
    public final TextView detailNotesFromCaregiver;

    @NonNull
    public final TextView detailPayAmount;

    @NonNull
    public final TextView detailWalkedBeforeTextView;

    @NonNull
    public final TextView detailWhenDateEnd;

    @NonNull
    public final TextView detailWhenDateStart;

    @NonNull
    public final TextView detailWhenDateTo;

    @NonNull
    public final TextView detailWhenDurationText;

    @NonNull
    public final TextView detailWhenOvernightTimeEnd;

    @NonNull
    public final TextView detailWhenOvernightTimeStart;

    @NonNull
    public final TextView detailWhenText;

    @NonNull
    public final Barrier detailWhenTextBarrier;

    @NonNull
    public final TextView detailWhenTimeEnd;

    @NonNull
    public final TextView detailWhenTimeStart;

    /**
     * Declared as plain View, so bind only checks that some view carries this id; callers needing
     * methods of a specific widget must cast it themselves.
     */
    @NonNull
    public final View detailWhereMapOverlay;

    @NonNull
    public final TextView detailWhereText;

    @NonNull
    public final TextView detailWhoBreed;

    @NonNull
    public final ImageView detailWhoIcon;

    @NonNull
    public final ImageView detailWhoImage;

    @NonNull
    public final TextView detailWhoName;

    @NonNull
    public final Barrier detailsWhereTextBarrier;

    @NonNull
    public final ImageView dropDownImageView;

    /**
     * The view with this id must be a RecyclerViewEmptySupport or a subclass of it; a plain
     * RecyclerView with this id fails the cast in bind.
     */
    @NonNull
    public final RecyclerViewEmptySupport lineItemsRecyclerView;

    /**
     * Typed as NestedScrollView; the other fields are still looked up from rootView, not through
     * this view, so whether they sit inside it does not affect bind.
     */
    @NonNull
    public final NestedScrollView mainNestedScrollView;

    @NonNull
    public final TextView noteDescriptionTextView;

    @NonNull
    public final LinearLayout noteFromPetParentLinearLayout;

    /**
     * Typed as the base RecyclerView, unlike lineItemsRecyclerView, so any RecyclerView subclass
     * with this id binds here.
     */
    @NonNull
    public final RecyclerView noteInfoRecyclerView;

    @NonNull
    public final TextView noteTitleTextView;

    @NonNull
    public final Barrier notesBarrier;

    /**
     * A second nested ConstraintLayout field; like detailAddonsView it must be that class or a
     * subclass, not merely some ViewGroup.
     */
    @NonNull
    public final ConstraintLayout overNightDateTimeConstraintLayout;

    @NonNull
    public final LinearLayout payoutInfo;

    @NonNull
    public final TextView repeatDaysInfoTextView;

    @NonNull
    public final TextView serviceDetails;

    @NonNull
    public final TextView serviceDetailsHeader;

    @NonNull
    public final ConstraintLayout taskDetails;

    @NonNull
    public final TextView timeSelectionButton;

    /**
     * Declared as plain View, so any widget type with this id passes bind; only its presence is
     * checked.
     */
    @NonNull
    public final View topBorder;

    @NonNull
    public final TextView totalPayoutTextView;

    /**
     * Last id in bind's chain; only after this lookup succeeds is the constructor reached, so a
     * missing barrier here still rejects a tree where every other view was found.
     */
    @NonNull
    public final Barrier trainingNoteBarrier;

    /**
     * Delegates with no parent and attachToParent false, so the root's layout parameters are not
     * resolved against any container and the returned root is detached; the caller is responsible
     * for placing binding.getRoot() into a window or parent.
     */
    @NonNull
    public static ActivityNewRequestBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false. With attachToParent true and a null
     * parent, parent.addView throws NullPointerException before bind ever runs.
     */
    @NonNull
    public static ActivityNewRequestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, even when attachToParent is true. parent is
        // passed here only so the root receives layout parameters built by that parent; attaching
        // is done by hand on the following lines.
        View root = inflater.inflate(R.layout.activity_new_request, parent, false);
        // Adding happens before bind, so if bind throws because a view is missing, the inflated
        // tree has already been added to parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // All validation lives in bind; inflate adds no checks of its own, so both inflate
        // overloads fail in the same way on a layout that lacks a required id.
        return bind(root);
    }

    /**
     * Narrows ViewBinding's View return type to ConstraintLayout, so callers can use
     * ConstraintLayout methods without casting; every call returns the same instance.
     */
    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * Arguments are positional and many share a type, such as the TextView ones. Swapping two
     * same-typed arguments compiles without error but binds each field to the other view, so this
     * parameter order and the argument order at the call in bind must stay matched.
     */
    private ActivityNewRequestBinding(ConstraintLayout rootLayout, Button acceptButton, Barrier addOnBarrier, LinearLayout bottomLinearLayout, LinearLayout buttonsContainer, ImageView calendarIconImageView, TextView changeRequestedBanner, Button chatButton, Button declineButton, TextView detailAddonsTextView, ConstraintLayout detailAddonsView, ImageView detailChatIcon, TextView detailNotesFromCaregiver, TextView detailPayAmount, TextView detailWalkedBeforeTextView, TextView detailWhenDateEnd, TextView detailWhenDateStart, TextView detailWhenDateTo, TextView detailWhenDurationText, TextView detailWhenOvernightTimeEnd, TextView detailWhenOvernightTimeStart, TextView detailWhenText, Barrier detailWhenTextBarrier, TextView detailWhenTimeEnd, TextView detailWhenTimeStart, View detailWhereMapOverlay, TextView detailWhereText, TextView detailWhoBreed, ImageView detailWhoIcon, ImageView detailWhoImage, TextView detailWhoName, Barrier detailsWhereTextBarrier, ImageView dropDownImageView, RecyclerViewEmptySupport lineItemsRecyclerView, NestedScrollView mainNestedScrollView, TextView noteDescriptionTextView, LinearLayout noteFromPetParentLinearLayout, RecyclerView noteInfoRecyclerView, TextView noteTitleTextView, Barrier notesBarrier, ConstraintLayout overNightDateTimeConstraintLayout, LinearLayout payoutInfo, TextView repeatDaysInfoTextView, TextView serviceDetails, TextView serviceDetailsHeader, ConstraintLayout taskDetails, TextView timeSelectionButton, View topBorder, TextView totalPayoutTextView, Barrier trainingNoteBarrier) {
        // Plain assignments with no checks; bind has already ensured each argument is non-null,
        // and the fields are final, so they cannot be repointed later.
        this.rootLayout = rootLayout;
        this.acceptButton = acceptButton;
        this.addOnBarrier = addOnBarrier;
        this.bottomLinearLayout = bottomLinearLayout;
        this.buttonsContainer = buttonsContainer;
        this.calendarIconImageView = calendarIconImageView;
        this.changeRequestedBanner = changeRequestedBanner;
        this.chatButton = chatButton;
        this.declineButton = declineButton;
        this.detailAddonsTextView = detailAddonsTextView;
        this.detailAddonsView = detailAddonsView;
        this.detailChatIcon = detailChatIcon;
        this.detailNotesFromCaregiver = detailNotesFromCaregiver;
        this.detailPayAmount = detailPayAmount;
        this.detailWalkedBeforeTextView = detailWalkedBeforeTextView;
        this.detailWhenDateEnd = detailWhenDateEnd;
        this.detailWhenDateStart = detailWhenDateStart;
        this.detailWhenDateTo = detailWhenDateTo;
        this.detailWhenDurationText = detailWhenDurationText;
        this.detailWhenOvernightTimeEnd = detailWhenOvernightTimeEnd;
        this.detailWhenOvernightTimeStart = detailWhenOvernightTimeStart;
        this.detailWhenText = detailWhenText;
        this.detailWhenTextBarrier = detailWhenTextBarrier;
        this.detailWhenTimeEnd = detailWhenTimeEnd;
        this.detailWhenTimeStart = detailWhenTimeStart;
        this.detailWhereMapOverlay = detailWhereMapOverlay;
        this.detailWhereText = detailWhereText;
        this.detailWhoBreed = detailWhoBreed;
        this.detailWhoIcon = detailWhoIcon;
        this.detailWhoImage = detailWhoImage;
        this.detailWhoName = detailWhoName;
        this.detailsWhereTextBarrier = detailsWhereTextBarrier;
        this.dropDownImageView = dropDownImageView;
        this.lineItemsRecyclerView = lineItemsRecyclerView;
        this.mainNestedScrollView = mainNestedScrollView;
        this.noteDescriptionTextView = noteDescriptionTextView;
        this.noteFromPetParentLinearLayout = noteFromPetParentLinearLayout;
        this.noteInfoRecyclerView = noteInfoRecyclerView;
        this.noteTitleTextView = noteTitleTextView;
        this.notesBarrier = notesBarrier;
        this.overNightDateTimeConstraintLayout = overNightDateTimeConstraintLayout;
        this.payoutInfo = payoutInfo;
        this.repeatDaysInfoTextView = repeatDaysInfoTextView;
        this.serviceDetails = serviceDetails;
        this.serviceDetailsHeader = serviceDetailsHeader;
        this.taskDetails = taskDetails;
        this.timeSelectionButton = timeSelectionButton;
        this.topBorder = topBorder;
        this.totalPayoutTextView = totalPayoutTextView;
        this.trainingNoteBarrier = trainingNoteBarrier;
    }

    /**
     * Works on any tree whose root is a ConstraintLayout and that contains every id below; it
     * inflates nothing, so it also fits a tree inflated elsewhere. Each lookup sits inside the
     * previous one's null check, so the search stops at the first missing view and control falls
     * out of all the blocks to the throw at the end.
     */
    @NonNull
    public static ActivityNewRequestBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress. It is declared outside the nested blocks so
        // that, when any lookup returns null, the throw after them still knows which id failed.
        int id;
        {
            // Ids are tried in ascending name order, the same order as the fields and the
            // constructor parameters, which keeps the three lists easy to compare when one
            // changes.
            id = R.id.acceptButton;
            // findChildViewById returns a generic view type, and the cast to Button happens at
            // this assignment: a view of the wrong type throws ClassCastException right here,
            // while a missing view gives null and skips every later lookup.
            Button acceptButton = ViewBindings.findChildViewById(rootView, id);
            if (acceptButton != null) {
                id = R.id.addOnBarrier;
                // Barriers are looked up like any other view, so the same null check applies to
                // them.
                Barrier addOnBarrier = ViewBindings.findChildViewById(rootView, id);
                if (addOnBarrier != null) {
                    id = R.id.bottomLinearLayout;
                    LinearLayout bottomLinearLayout = ViewBindings.findChildViewById(rootView, id);
                    if (bottomLinearLayout != null) {
                        id = R.id.buttonsContainer;
                        LinearLayout buttonsContainer = ViewBindings.findChildViewById(rootView, id);
                        if (buttonsContainer != null) {
                            id = R.id.calendarIconImageView;
                            ImageView calendarIconImageView = ViewBindings.findChildViewById(rootView, id);
                            if (calendarIconImageView != null) {
                                id = R.id.changeRequestedBanner;
                                TextView changeRequestedBanner = ViewBindings.findChildViewById(rootView, id);
                                if (changeRequestedBanner != null) {
                                    id = R.id.chatButton;
                                    Button chatButton = ViewBindings.findChildViewById(rootView, id);
                                    if (chatButton != null) {
                                        id = R.id.declineButton;
                                        // If both chatButton and declineButton were missing, only
                                        // chatButton would be reported, because its null check
                                        // fails first and this lookup never runs.
                                        Button declineButton = ViewBindings.findChildViewById(rootView, id);
                                        if (declineButton != null) {
                                            id = R.id.detailAddonsTextView;
                                            TextView detailAddonsTextView = ViewBindings.findChildViewById(rootView, id);
                                            if (detailAddonsTextView != null) {
                                                id = R.id.detailAddonsView;
                                                // Each lookup starts again from rootView and
                                                // searches the subtree under each of its children,
                                                // so a view nested inside another container is still
                                                // found without first going through that container.
                                                ConstraintLayout detailAddonsView = ViewBindings.findChildViewById(rootView, id);
                                                if (detailAddonsView != null) {
                                                    id = R.id.detailChatIcon;
                                                    ImageView detailChatIcon = ViewBindings.findChildViewById(rootView, id);
                                                    if (detailChatIcon != null) {
                                                        id = R.id.detailNotesFromCaregiver;
                                                        TextView detailNotesFromCaregiver = ViewBindings.findChildViewById(rootView, id);
                                                        if (detailNotesFromCaregiver != null) {
                                                            id = R.id.detailPayAmount;
                                                            TextView detailPayAmount = ViewBindings.findChildViewById(rootView, id);
                                                            if (detailPayAmount != null) {
                                                                id = R.id.detailWalkedBeforeTextView;
                                                                TextView detailWalkedBeforeTextView = ViewBindings.findChildViewById(rootView, id);
                                                                if (detailWalkedBeforeTextView != null) {
                                                                    id = R.id.detailWhenDateEnd;
                                                                    TextView detailWhenDateEnd = ViewBindings.findChildViewById(rootView, id);
                                                                    if (detailWhenDateEnd != null) {
                                                                        id = R.id.detailWhenDateStart;
                                                                        TextView detailWhenDateStart = ViewBindings.findChildViewById(rootView, id);
                                                                        if (detailWhenDateStart != null) {
                                                                            id = R.id.detailWhenDateTo;
                                                                            TextView detailWhenDateTo = ViewBindings.findChildViewById(rootView, id);
                                                                            if (detailWhenDateTo != null) {
                                                                                id = R.id.detailWhenDurationText;
                                                                                TextView detailWhenDurationText = ViewBindings.findChildViewById(rootView, id);
                                                                                if (detailWhenDurationText != null) {
                                                                                    id = R.id.detailWhenOvernightTimeEnd;
                                                                                    TextView detailWhenOvernightTimeEnd = ViewBindings.findChildViewById(rootView, id);
                                                                                    if (detailWhenOvernightTimeEnd != null) {
                                                                                        id = R.id.detailWhenOvernightTimeStart;
                                                                                        TextView detailWhenOvernightTimeStart = ViewBindings.findChildViewById(rootView, id);
                                                                                        if (detailWhenOvernightTimeStart != null) {
                                                                                            id = R.id.detailWhenText;
                                                                                            TextView detailWhenText = ViewBindings.findChildViewById(rootView, id);
                                                                                            if (detailWhenText != null) {
                                                                                                id = R.id.detailWhenTextBarrier;
                                                                                                // A layout that drops this barrier fails here even
                                                                                                // when every visible view before it was found.
                                                                                                Barrier detailWhenTextBarrier = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (detailWhenTextBarrier != null) {
                                                                                                    id = R.id.detailWhenTimeEnd;
                                                                                                    TextView detailWhenTimeEnd = ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (detailWhenTimeEnd != null) {
                                                                                                        id = R.id.detailWhenTimeStart;
                                                                                                        TextView detailWhenTimeStart = ViewBindings.findChildViewById(rootView, id);
                                                                                                        if (detailWhenTimeStart != null) {
                                                                                                            id = R.id.detailWhereMapOverlay;
                                                                                                            // Declared as View, so this step checks only that
                                                                                                            // the id exists; any widget type passes.
                                                                                                            View detailWhereMapOverlay = ViewBindings.findChildViewById(rootView, id);
                                                                                                            if (detailWhereMapOverlay != null) {
                                                                                                                id = R.id.detailWhereText;
                                                                                                                TextView detailWhereText = ViewBindings.findChildViewById(rootView, id);
                                                                                                                if (detailWhereText != null) {
                                                                                                                    id = R.id.detailWhoBreed;
                                                                                                                    TextView detailWhoBreed = ViewBindings.findChildViewById(rootView, id);
                                                                                                                    if (detailWhoBreed != null) {
                                                                                                                        id = R.id.detailWhoIcon;
                                                                                                                        ImageView detailWhoIcon = ViewBindings.findChildViewById(rootView, id);
                                                                                                                        if (detailWhoIcon != null) {
                                                                                                                            id = R.id.detailWhoImage;
                                                                                                                            ImageView detailWhoImage = ViewBindings.findChildViewById(rootView, id);
                                                                                                                            if (detailWhoImage != null) {
                                                                                                                                id = R.id.detailWhoName;
                                                                                                                                TextView detailWhoName = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                if (detailWhoName != null) {
                                                                                                                                    id = R.id.detailsWhereTextBarrier;
                                                                                                                                    Barrier detailsWhereTextBarrier = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                    if (detailsWhereTextBarrier != null) {
                                                                                                                                        id = R.id.dropDownImageView;
                                                                                                                                        ImageView dropDownImageView = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                        if (dropDownImageView != null) {
                                                                                                                                            id = R.id.lineItemsRecyclerView;
                                                                                                                                            // The target type here is RecyclerViewEmptySupport;
                                                                                                                                            // a view with this id that is not that class or a
                                                                                                                                            // subclass fails the assignment cast.
                                                                                                                                            RecyclerViewEmptySupport lineItemsRecyclerView = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                            if (lineItemsRecyclerView != null) {
                                                                                                                                                id = R.id.mainNestedScrollView;
                                                                                                                                                // Found by id from rootView like every other view,
                                                                                                                                                // not through any container bound earlier.
                                                                                                                                                NestedScrollView mainNestedScrollView = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                if (mainNestedScrollView != null) {
                                                                                                                                                    id = R.id.noteDescriptionTextView;
                                                                                                                                                    TextView noteDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                    if (noteDescriptionTextView != null) {
                                                                                                                                                        id = R.id.noteFromPetParentLinearLayout;
                                                                                                                                                        LinearLayout noteFromPetParentLinearLayout = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                        if (noteFromPetParentLinearLayout != null) {
                                                                                                                                                            id = R.id.noteInfoRecyclerView;
                                                                                                                                                            // A plain RecyclerView lookup, looser than the
                                                                                                                                                            // RecyclerViewEmptySupport one above: any
                                                                                                                                                            // RecyclerView subclass passes here.
                                                                                                                                                            RecyclerView noteInfoRecyclerView = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                            if (noteInfoRecyclerView != null) {
                                                                                                                                                                id = R.id.noteTitleTextView;
                                                                                                                                                                TextView noteTitleTextView = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                if (noteTitleTextView != null) {
                                                                                                                                                                    id = R.id.notesBarrier;
                                                                                                                                                                    Barrier notesBarrier = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                    if (notesBarrier != null) {
                                                                                                                                                                        id = R.id.overNightDateTimeConstraintLayout;
                                                                                                                                                                        // Must be a ConstraintLayout; a different container
                                                                                                                                                                        // type with this id throws ClassCastException at
                                                                                                                                                                        // this assignment.
                                                                                                                                                                        ConstraintLayout overNightDateTimeConstraintLayout = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                        if (overNightDateTimeConstraintLayout != null) {
                                                                                                                                                                            id = R.id.payoutInfo;
                                                                                                                                                                            LinearLayout payoutInfo = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                            if (payoutInfo != null) {
                                                                                                                                                                                id = R.id.repeatDaysInfoTextView;
                                                                                                                                                                                TextView repeatDaysInfoTextView = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                if (repeatDaysInfoTextView != null) {
                                                                                                                                                                                    id = R.id.serviceDetails;
                                                                                                                                                                                    TextView serviceDetails = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                    if (serviceDetails != null) {
                                                                                                                                                                                        id = R.id.serviceDetailsHeader;
                                                                                                                                                                                        TextView serviceDetailsHeader = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                        if (serviceDetailsHeader != null) {
                                                                                                                                                                                            id = R.id.taskDetails;
                                                                                                                                                                                            ConstraintLayout taskDetails = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                            if (taskDetails != null) {
                                                                                                                                                                                                id = R.id.timeSelectionButton;
                                                                                                                                                                                                TextView timeSelectionButton = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                if (timeSelectionButton != null) {
                                                                                                                                                                                                    id = R.id.topBorder;
                                                                                                                                                                                                    View topBorder = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                    if (topBorder != null) {
                                                                                                                                                                                                        id = R.id.totalPayoutTextView;
                                                                                                                                                                                                        TextView totalPayoutTextView = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                        if (totalPayoutTextView != null) {
                                                                                                                                                                                                            id = R.id.trainingNoteBarrier;
                                                                                                                                                                                                            // Final lookup; a null here still reaches the throw
                                                                                                                                                                                                            // below, with id set to this barrier's id.
                                                                                                                                                                                                            Barrier trainingNoteBarrier = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                            if (trainingNoteBarrier != null) {
                                                                                                                                                                                                                // Reached only when all 49 lookups returned
                                                                                                                                                                                                                // non-null. The cast of rootView to ConstraintLayout
                                                                                                                                                                                                                // is the only check on the root itself and runs
                                                                                                                                                                                                                // after every child lookup, so a root of another
                                                                                                                                                                                                                // type throws ClassCastException here rather than
                                                                                                                                                                                                                // the missing-view exception.
                                                                                                                                                                                                                return new ActivityNewRequestBinding((ConstraintLayout) rootView, acceptButton, addOnBarrier, bottomLinearLayout, buttonsContainer, calendarIconImageView, changeRequestedBanner, chatButton, declineButton, detailAddonsTextView, detailAddonsView, detailChatIcon, detailNotesFromCaregiver, detailPayAmount, detailWalkedBeforeTextView, detailWhenDateEnd, detailWhenDateStart, detailWhenDateTo, detailWhenDurationText, detailWhenOvernightTimeEnd, detailWhenOvernightTimeStart, detailWhenText, detailWhenTextBarrier, detailWhenTimeEnd, detailWhenTimeStart, detailWhereMapOverlay, detailWhereText, detailWhoBreed, detailWhoIcon, detailWhoImage, detailWhoName, detailsWhereTextBarrier, dropDownImageView, lineItemsRecyclerView, mainNestedScrollView, noteDescriptionTextView, noteFromPetParentLinearLayout, noteInfoRecyclerView, noteTitleTextView, notesBarrier, overNightDateTimeConstraintLayout, payoutInfo, repeatDaysInfoTextView, serviceDetails, serviceDetailsHeader, taskDetails, timeSelectionButton, topBorder, totalPayoutTextView, trainingNoteBarrier);
                                                                                                                                                                                                            }
                                                                                                                                                                                                        }
                                                                                                                                                                                                    }
                                                                                                                                                                                                }
                                                                                                                                                                                            }
                                                                                                                                                                                        }
                                                                                                                                                                                    }
                                                                                                                                                                                }
                                                                                                                                                                            }
                                                                                                                                                                        }
                                                                                                                                                                    }
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached after any failed lookup. getResourceName turns the numeric id into a readable
        // name in the form package:type/entry, so a missing chatButton yields a message ending in
        // id/chatButton; no partial binding is ever returned.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
