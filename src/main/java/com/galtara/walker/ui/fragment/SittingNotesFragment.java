/*
 * Shows the notes for one walk or sitting, which arrives as JSON: a booked-task description, notes
 * about the current dog and the owner's tips grouped by tag. newInstance stores the JSON in the
 * arguments, onCreateView parses it into walk, and onViewCreated caches the binding's views in
 * fields. onActivityCreated then fills those views and starts up to two requests. In-home training
 * fetches schedule details through RxJava to show the training notes, while other types show the
 * walk's own note. Owner tips come back through requestListener and are sorted into four bulleted
 * lists.
 */
package com.galtara.walker.ui.fragment;

import android.os.Bundle;
import io.reactivex.android.schedulers.AndroidSchedulers;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.galtara.walker.R;
import com.galtara.walker.databinding.FragmentSittingNotesBinding;
import com.galtara.walker.model.Note;
import com.galtara.walker.model.Walk;
import com.galtara.walker.model.WalkNotes;
import com.galtara.walker.model.viewmodel.feedModel.ScheduleDetails;
import com.galtara.walker.rest.RequestListener;
import com.galtara.walker.view_model.BookedType;
import com.galtara.walker.view_model.BookedTypeKt;

import io.reactivex.disposables.Disposable;

import timber.log.Timber;

import io.reactivex.functions.Consumer;

import io.reactivex.schedulers.Schedulers;

@Instrumented
public class SittingNotesFragment extends BaseFragment {

    public static final String TAG = "SittingNotesFragment";

    /**
     * Argument key for the walk JSON written by newInstance and read in onCreateView.
     */
    private final static String BUNDLE_KEY_WALK = "BUNDLE_KEY_WALK";

    /**
     * These view fields are assigned in onViewCreated and read in onActivityCreated and the
     * request callbacks, which run after it.
     */
    private View notesLayout;
    private TextView notesText;
    private TextView labelTextView;
    private TextView notesTextView;
    private TextView numberOfDogsTextView;
    private TextView healthNotesTextView;
    private TextView sleepingNotesTextView;
    private TextView walkingNotesTextView;
    private TextView favoriteNotesTextView;

    /**
     * Filled only by requestListener once the owner's tips arrive.
     */
    private TextView tipsEmptyView;
    private View tipsContainer;
    private TextView tipsParkingView;
    private TextView tipsAccessView;
    private TextView tipsTriggersView;
    private TextView tipsGeneralView;

    /**
     * Null when there are no arguments, in which case onActivityCreated fills in nothing that
     * depends on the walk.
     */
    private Walk walk;
    private FragmentSittingNotesBinding binding;

    /**
     * Runs the request on the io scheduler and delivers on the main thread, and the subscription
     * goes to addDisposableOnStopOrDestory. doOnSubscribe shows the wait dialog, and both the
     * success and error paths dismiss it.
     */
    private void loadScheduleDetails(String scheduleId) {
        addDisposableOnStopOrDestory(
                apiClient.getScheduleDetails(scheduleId, null, null, null)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(new Consumer<Object>() {
                            // Shows the wait dialog once the request is subscribed
                            public void onSubscribed(Disposable disposable) {
                                showProgressDialog(R.string.wait);
                            }

                            @Override
                            public void accept(Object disposable) {
                                // accept receives the Disposable typed as Object, so it casts it
                                // and forwards it to onSubscribed.
                                onSubscribed((Disposable) disposable);
                            }
                        })
                        .subscribe(this::showTrainingNotes, this::onScheduleError));
    }

    /**
     * The dialog is dismissed before the checks, so it closes even when schedule, training or
     * details are missing. In that case notesTextView is left as it was.
     */
    private void showTrainingNotes(ScheduleDetails details) {
        this.dismissProgressDialog();
        if(details == null || details.getSchedule() == null || details.getSchedule().getTraining() == null)
            return;
        final String description = details.getSchedule().getTraining().getNotes();

        notesTextView.setVisibility(View.VISIBLE);
        notesTextView.setText(description);
    }

    /**
     * The failure is only logged; nothing is shown to the user beyond closing the dialog.
     */
    private void onScheduleError(Throwable throwable) {
        dismissProgressDialog();
        Timber.e(throwable);
    }

    /**
     * Ignored when detached or finishing; otherwise it behaves like pressing back.
     */
    private void onGotItClicked(View view) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        getActivity().onBackPressed();
    }

    /**
     * Handles the owner-tips request; errors are only logged at debug level.
     */
    private final RequestListener requestListener = new RequestListener() {
        @Override
        public void onError(Object obj) {
            Timber.d("Request error: " + obj);
        }

        @Override
        public void onSuccess(Object result) {
            // Returns early when isDying() reports true, so the views are not updated.
            if (isDying()) {
                return;
            }

            // Assumes the result is a WalkNotes; its notes list must be non-null for the size
            // check below.
            WalkNotes response = (WalkNotes) result;

            if (response != null) {
                // An empty list shows the empty label; tipsContainer keeps whatever visibility the
                // layout gives it.
                if (response.notes.size() == 0) {
                    tipsEmptyView.setVisibility(View.VISIBLE);
                } else {
                    tipsEmptyView.setVisibility(View.GONE);
                    tipsContainer.setVisibility(View.VISIBLE);

                    StringBuilder parkingData = new StringBuilder();
                    StringBuilder accessData = new StringBuilder();
                    StringBuilder triggersData = new StringBuilder();
                    StringBuilder generalData = new StringBuilder();

                    // Each note lands in at most one bucket, tested in the order parking, access,
                    // triggers, general. A tag matches if it equals the localized label or, once
                    // lowercased, the English word, and unmatched tags are dropped. matches needs
                    // the whole string to match, so "Parking" counts as parking but "parking lot"
                    // does not.
                    for (Note note : response.notes) {
                        if (note.attributes.tag.matches(getString(R.string.parking)) ||
                                note.attributes.tag.toLowerCase().matches("parking")) {
                            // Each entry gets a bullet and a newline. For example, notes "Use
                            // driveway" and "Street ok" give "• Use driveway\n• Street ok\n".
                            parkingData.append("\u2022 " + note.content + "\n");
                        } else if (note.attributes.tag.matches(getString(R.string.access)) ||
                                note.attributes.tag.toLowerCase().matches("access")) {
                            accessData.append("\u2022 " + note.content + "\n");
                        } else if (note.attributes.tag.matches(getString(R.string.triggers)) ||
                                note.attributes.tag.toLowerCase().matches("triggers")) {
                            triggersData.append("\u2022 " + note.content + "\n");
                        } else if (note.attributes.tag.matches(getString(R.string.general)) ||
                                note.attributes.tag.toLowerCase().matches("general")) {
                            generalData.append("\u2022 " + note.content + "\n");
                        }
                    }

                    // Buckets with no notes receive empty text.
                    tipsParkingView.setText(parkingData);
                    tipsAccessView.setText(accessData);
                    tipsTriggersView.setText(triggersData);
                    tipsGeneralView.setText(generalData);
                }
            }
        }
    };

    /**
     * The walk travels as JSON in the arguments, so it is still available when the fragment is
     * recreated.
     */
    public static SittingNotesFragment newInstance(String jsonWalkInfo) {
        SittingNotesFragment fragment = new SittingNotesFragment();

        final Bundle args = new Bundle();
        args.putString(BUNDLE_KEY_WALK, jsonWalkInfo);

        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The notes section is always shown with its heading, even before any walk data is read.
        notesLayout.setVisibility(View.VISIBLE);
        notesText.setVisibility(View.VISIBLE);
        notesText.setText(R.string.walk_note);
        notesTextView.setVisibility(View.VISIBLE);

        if (walk != null && walk.walkData != null) {
            // walkTypeId is unboxed and must be non-null. For in-home training the notes come from
            // the first coverable walk's schedule; with no coverable walks no request is made and
            // no note text is set.
            if (walk.walkData.walkTypeId.intValue() == BookedType.IN_HOME_TRAINING.getId()) {
                if (walk.walkData.coverableWalks != null &&
                        walk.walkData.coverableWalks.size() > 0) {
                    loadScheduleDetails(walk.walkData.coverableWalks.get(0).scheduleId);
                }
            } else {
                // For any other type, a null or empty note shows the notes_none string instead.
                notesTextView.setText((walk.walkData.note == null || walk.walkData.note.isEmpty()) ?
                        getString(R.string.notes_none) : walk.walkData.note);
            }

            FragmentActivity context = getActivity();

            if (context != null) {
                // This is 1 on first creation. On recreation it is the saved "numberOfDogs" value,
                // or 1 if that key was never stored.
                int numberOfDogs = savedInstanceState == null ? 1 : savedInstanceState.getInt("numberOfDogs", 1);

                // Maps the numeric type id to its BookedType, which drives the task description
                // with the dog count.
                BookedType bookedType = (BookedType) BookedType.Companion.fromValue(walk.walkData.walkTypeId);
                SpannableStringBuilder taskDescription = BookedTypeKt.getTaskDescription(bookedType, context, numberOfDogs);
                numberOfDogsTextView.setText(taskDescription);
            }

            // Requires walkType to be non-null, since its name is placed into the label format.
            labelTextView.setText(String.format(getString(R.string.important_sitting_notes), walk.walkData.walkType.name));

            // Each line formats one of the current dog's notes into its resource string, so
            // currentDog must be non-null. In-home training without sitting data hides the label
            // and all four lines; other types without sitting data keep their layout state.
            if (walk.walkData.sitting != null) {
                healthNotesTextView.setText(String.format(getString(R.string.health), walk.walkData.sitting.currentDog.healthNotes));
                sleepingNotesTextView.setText(String.format(getString(R.string.sleeping), walk.walkData.sitting.currentDog.sleepNotes));
                walkingNotesTextView.setText(String.format(getString(R.string.walking_s), walk.walkData.sitting.currentDog.walkTimesNotes));
                favoriteNotesTextView.setText(String.format(getString(R.string.favorites_other), walk.walkData.sitting.currentDog.favoriteNotes));
            } else if (walk.walkData.walkTypeId.intValue() == BookedType.IN_HOME_TRAINING.getId()) {
                labelTextView.setVisibility(View.GONE);
                healthNotesTextView.setVisibility(View.GONE);
                sleepingNotesTextView.setVisibility(View.GONE);
                walkingNotesTextView.setVisibility(View.GONE);
                favoriteNotesTextView.setVisibility(View.GONE);
            }

            // Tips are fetched only for a non-empty ownerId; the result arrives in
            // requestListener.
            if (walk.walkData.ownerId != null && !walk.walkData.ownerId.isEmpty()) {
                apiClient.getWalkNotes(walk.walkData.ownerId, requestListener);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentSittingNotesBinding.inflate(inflater, container, false);

        // Without arguments, walk stays null.
        if (getArguments() != null) {
            String jsonWalkInfo = getArguments().getString(BUNDLE_KEY_WALK);
            walk = new Gson().fromJson(jsonWalkInfo, Walk.class);
        }

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Copies the binding's views into fields that onActivityCreated and the callbacks use.
        notesLayout = binding.sittingNotesLayout;
        notesText = binding.sittingNotesText;

        labelTextView = binding.sittingNotesLabelTextview;
        notesTextView = binding.sittingNotesTextview;
        numberOfDogsTextView = binding.sittingNotesNumberOfDogsTextview;
        healthNotesTextView = binding.sittingHealthNotesTextview;
        sleepingNotesTextView = binding.sittingSleepingNotesTextview;
        walkingNotesTextView = binding.sittingWalkingNotesTextview;
        favoriteNotesTextView = binding.sittingFavoriteNotesTextview;

        // Tips
        tipsEmptyView = binding.walkNotesTipsEmpty;
        tipsContainer = binding.walkNotesTipsContainer;
        tipsParkingView = binding.walkNotesTipsParking;
        tipsAccessView = binding.walkNotesTipsAccess;
        tipsTriggersView = binding.walkNotesTipsTriggers;
        tipsGeneralView = binding.walkNotesTipsGeneral;

        binding.gotItButton.setOnClickListener(this::onGotItClicked);
    }
}
