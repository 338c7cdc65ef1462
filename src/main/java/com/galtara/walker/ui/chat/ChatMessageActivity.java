/*
 * Runs the chat screen for one conversation on top of BaseChatMessagesActivity. onCreate builds
 * the ChatKit message list, wires the text input and attachment button, and starts observing the
 * reporting and block-pet-parent view models. Conversation callbacks drive loading: once
 * synchronization reaches ALL the chat is loaded, and each added message refreshes the list. The
 * options menu leads to help, calling the owner, reporting and blocking; reporting and blocking go
 * through view models whose LiveData results return to the observers registered in onCreate. Video
 * taps fetch a temporary URL through VideoUrlCallbackListener, and image taps open
 * SingleImageGalleryActivity.
 */
package com.galtara.walker.ui.chat;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.stfalcon.chatkit.messages.MessageHolders;
import com.stfalcon.chatkit.messages.MessageInput;
import com.stfalcon.chatkit.messages.MessagesListAdapter;
import com.twilio.conversations.Conversation;
import com.twilio.conversations.Message;
import com.twilio.conversations.Participant;
import com.galtara.walker.R;
import com.galtara.walker.model.Dog;
import com.galtara.walker.model.chat.DogsItem;
import com.galtara.walker.model.chat.MessageItem;
import com.galtara.walker.model.chat.VideoMessageItem;
import com.galtara.walker.model.reporting.ReportingQuestionnaire;
import com.galtara.walker.model.viewmodel.ReportingViewModel;
import com.galtara.walker.ui.activity.DrawerActivity;
import com.galtara.walker.ui.chat.viewholder.IncomingVideoMessageViewHolder;
import com.galtara.walker.ui.chat.viewholder.OutcomingVideoMessageViewHolder;
import com.galtara.walker.util.ActionBarUtils;
import com.galtara.walker.util.BlockPetParentUtil;
import com.galtara.walker.util.NetworkUtil;
import com.galtara.walker.util.WagHelpUtilKt;
import com.galtara.walker.view.activity.DogProfileDetailActivity;
import com.galtara.walker.view.fragment.dialogfragment.ReportingBottomSheetDialog;
import com.galtara.walker.view_model.BookedType;
import com.galtara.walker.view_model.PastServicesViewModel;
import com.galtara.walker.view_model.PastServicesViewModelFactory;
import com.galtara.walker.view_model.WalkerLiveWalkViewModel;

import pub.devrel.easypermissions.EasyPermissions;

import java.util.List;

import app.image.ImageViewUtils;
import app.image.PhotoCapture;

public class ChatMessageActivity
        extends BaseChatMessagesActivity
        implements MessageInput.InputListener,
        MessageInput.AttachmentsListener {

    /**
     * Define the video content type
     */
    public static final byte CONTENT_TYPE_VIDEO = 1;

    private WalkerLiveWalkViewModel liveWalkViewModel;
    /**
     * Read by ReportingItemClickListener through getReportingViewModel, since the field is
     * private.
     */
    private ReportingViewModel reportingViewModel;
    /**
     * Built with PastServicesViewModelFactory so it gets apiClientKotlin; its block result is
     * observed in observeBlockPetParentLiveData.
     */
    private PastServicesViewModel pastServicesViewModel;

    /**
     * Package-level accessor so ReportingItemClickListener, in the same package, can send answers
     * through this activity's reporting view model.
     */
    static ReportingViewModel getReportingViewModel(ChatMessageActivity activity) {
        return activity.reportingViewModel;
    }

    /**
     * Limits the text of the input field on the chat screen to 500 characters
     */
    private void setupInputLengthLimit() {
        binding.input.getInputEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // not used
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // onTextChanged reports that count characters replaced before characters, so added
                // is the net growth; added equals count only for a pure insertion with nothing
                // replaced.
                int added = count - before;
                // A single insertion of more than 500 characters, such as a large paste, keeps
                // just the first 500 characters of the whole text and puts the cursor at the end.
                if (added == count && added > 500) {
                    binding.input.getInputEditText().setText(s.subSequence(0, 500));
                    binding.input.getInputEditText().setSelection(500);
                } else if (s.length() > 500) {
                    // Otherwise any text over 500 drops added characters from the end; for
                    // example, typing one character into a 500-character text gives length 501 and
                    // added 1, so the first 500 characters are kept.
                    int cursorPreviousPos = binding.input.getInputEditText().getSelectionStart();
                    // setText calls this watcher again, but the shortened text is no longer over
                    // 500, so neither branch runs a second time.
                    binding.input.getInputEditText().setText(s.subSequence(0, s.length() - added));
                    // If the old cursor now lies past the end it moves back by added; otherwise it
                    // stays where it was.
                    int newPos = (cursorPreviousPos > binding.input.getInputEditText().length()) ? cursorPreviousPos - added : cursorPreviousPos;
                    binding.input.getInputEditText().setSelection(newPos);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Not needed
            }
        });
    }

    private void observeBlockPetParentLiveData() {
        // The observer is tied to this activity's lifecycle, so updates stop once it is destroyed.
        pastServicesViewModel.getBlockPetParentLiveData().observe(this, this::handleBlockPetParentChange);
    }

    private void clearChatCacheIfNeeded() {
        // One-shot flag: it is reset after the history is cleared, so later synchronizations keep
        // the cached messages.
        if (BlockPetParentUtil.INSTANCE.getClearChatCache()) {
            sessionManager.getMessageHistory().clear();
            BlockPetParentUtil.INSTANCE.setClearChatCache(false);
        }
    }

    private void setupMessagesAdapter() {
        // This activity is the load-more listener, so it receives ChatKit's callbacks when the
        // user scrolls toward older messages.
        if (getMessagesAdapter() != null) {
            getMessagesAdapter().setLoadMoreListener(this);
            binding.messagesList.setAdapter(getMessagesAdapter());
        }
    }

    private void handleBlockPetParentChange(Boolean isBlocked) {
        // Null and false are ignored; only a confirmed block sets the global chat-block flag and
        // opens the messages screen of DrawerActivity.
        if (isBlocked != null && isBlocked) {
            BlockPetParentUtil.INSTANCE.setBlockPetParentChat(true);
            Intent intent = DrawerActivity.createIntent(this, DrawerActivity.FragmentEnum.MESSAGES);
            this.startActivity(intent);
        }
    }

    @Override
    public void onCancelVideoRequest(@Nullable Conversation conversation, @Nullable String message, @Nullable String action) {
        // Not needed
    }

    private void onMessageItemClicked(MessageItem data) {
        // Video handling needs both a VideoMessageItem and the video feature flag; with the flag
        // off, a video item falls through to the image check like any other message.
        if (data instanceof VideoMessageItem && persistentDataManager.getPCGVideoMessages()) {
            timber.log.Timber.d("Video Message Clickevent");
            VideoMessageItem videoMessageItem = (VideoMessageItem) data;
            // The temporary URL arrives asynchronously, and VideoUrlCallbackListener then opens it
            // in an external player.
            videoMessageItem.getVideoMedia().getTemporaryContentUrl(new VideoUrlCallbackListener(ChatMessageActivity.this));
        } else if (data.getImage() != null && !TextUtils.isEmpty(data.getImage().getUrl())) {
            // Only messages with a non-empty image URL open the full-screen gallery; plain text
            // taps do nothing.
            Intent intent = SingleImageGalleryActivity.newInstance(ChatMessageActivity.this, data.getImage().getUrl());
            startActivity(intent);
        }
    }

    private void showReportQuestionnaire(List<ReportingQuestionnaire> questionnaires) {
        // Only the first questionnaire is shown; an empty list shows no sheet.
        if (questionnaires.size() > 0) {
            ReportingBottomSheetDialog reportingBottomSheetDialog = ReportingBottomSheetDialog.Companion.newInstance(questionnaires.get(0), new ReportingItemClickListener(this));
            reportingBottomSheetDialog.show(getSupportFragmentManager(), "ReportingBottomSheetDialog");
        }
    }

    private void showReportAnsweredResult(Boolean result) {
        // False shows nothing; true shows the thank-you alert.
        if (result) {
            showAlertDialog(getString(R.string.thank_you),
                    getString(R.string.thanks_for_your_report));
        }
    }

    private void openDogProfile(View v) {
        // Without a dog there is no profile to open, so the tap is ignored.
        if (getDog() != null) {
            Intent intent = DogProfileDetailActivity.createIntent(this, getDog());
            startActivity(intent);
        }
    }

    private void blockPetParentConfirmed(DialogInterface dialog, int which) {
        String ownerId = getOwnerId();
        // With no owner id the dialog stays open and no block request is sent; the result of a
        // sent request comes back through getBlockPetParentLiveData.
        if (this.persistentDataManager != null && ownerId != null) {
            pastServicesViewModel.blockPetParent(persistentDataManager.getUserId(), ownerId);
            dialog.dismiss();
        }
    }

    /**
     * Static method that calls launchBaseChat in base activity.
     */
    public static void launchChat(
            @NonNull Context sourceActivity,
            @NonNull String conversationId,
            @NonNull String receiverId,
            @Nullable String walkId,
            @Nullable DogsItem dog,
            @Nullable String walkerId,
            @NonNull String phoneNumber,
            @NonNull String walkTimeId,
            @NonNull String walkTypeId,
            boolean autoChat,
            @NonNull String reportingId) {
        // Converts the DogsItem with Dog.getDog and passes reportingId before autoChat, following
        // launchBaseChat's parameter order rather than this method's.
        BaseChatMessagesActivity.Companion.launchBaseChat(sourceActivity,
                conversationId,
                receiverId,
                walkId,
                Dog.getDog(dog),
                walkerId,
                phoneNumber,
                walkTimeId,
                walkTypeId,
                reportingId,
                autoChat);
    }

    private static void dismissDialog(DialogInterface dialog, int witch) {
        dialog.dismiss();
    }

    private void refreshMessagesAdapter() {
        // Redraws every row so the list reflects data changed while the screen was paused; skipped
        // when no adapter exists.
        if (getMessagesAdapter() != null) {
            getMessagesAdapter().notifyDataSetChanged();
        }
    }

    private void observeReportingViewModel() {
        // Both observers feed the reporting flow: the questions fetched by submitReportQuestions
        // and the answer sent by ReportingItemClickListener.
        if (reportingViewModel != null) {
            reportingViewModel.getReportQuestionnaire().observe(this, this::showReportQuestionnaire);
            reportingViewModel.getReportAnsweredSuccessful().observe(this, this::showReportAnsweredResult);
        }
    }

    private void setupOptionsMenu(Menu menu, boolean showOwnerCall) {
        // Both menu resources inflate into the same menu, so items from either can be looked up by
        // id below.
        this.getMenuInflater().inflate(R.menu.menu_chat_message, menu);
        this.getMenuInflater().inflate(R.menu.report_menu, menu);

        // The colour resource ints go into HTML font tags, and Html.fromHtml turns each title into
        // styled text; the block item uses red, the others blue.
        String colorBegin = "<font color='" + ContextCompat.getColor(this, R.color.blue) + "'>";
        String colorRedBegin = "<font color='" + ContextCompat.getColor(this, R.color.red) + "'>";
        String colorEnd = "</font>";

        MenuItem helpCenteritem = menu.findItem(R.id.menu_help_center);
        String helpLabel = helpCenteritem.getTitle().toString();
        menu.findItem(R.id.menu_help_center).setTitle(Html.fromHtml(colorBegin + helpLabel + colorEnd));

        // When hidden, the call-owner item keeps its plain title and is only made invisible.
        if (showOwnerCall) {
            MenuItem callOwneritem = menu.findItem(R.id.menu_call_owner);
            String callOwnerLabel = callOwneritem.getTitle().toString();
            menu.findItem(R.id.menu_call_owner).setVisible(true).setTitle(Html.fromHtml(colorBegin + callOwnerLabel + colorEnd));
        } else {
            menu.findItem(R.id.menu_call_owner).setVisible(false);
        }

        MenuItem addReportItem = menu.findItem(R.id.menu_add_report);
        String addReportLabel = addReportItem.getTitle().toString();
        menu.findItem(R.id.menu_add_report).setTitle(Html.fromHtml(colorBegin + addReportLabel + colorEnd));

        MenuItem blockPetParentItem = menu.findItem(R.id.menu_block_pet_parent);
        String blockPetParentLabel = blockPetParentItem.getTitle().toString();
        menu.findItem(R.id.menu_block_pet_parent).setTitle(Html.fromHtml(colorRedBegin + blockPetParentLabel + colorEnd));
    }

    private void initViewModels() {
        // A ViewModelProvider scoped to this activity returns the same instances after a
        // configuration change.
        liveWalkViewModel = new ViewModelProvider(this).get(WalkerLiveWalkViewModel.class);
        reportingViewModel = new ViewModelProvider(this).get(ReportingViewModel.class);
        pastServicesViewModel = new ViewModelProvider(this, new PastServicesViewModelFactory(apiClientKotlin)).get(PastServicesViewModel.class);
    }

    private void showBlockPetParentDialog() {
        // Confirm runs blockPetParentConfirmed; cancel only dismisses the dialog.
        showAlertDialog(getString(R.string.block_pet_parent_chat, getOwnerName()),
                getString(R.string.pp_block_message_chat_body),
                getString(R.string.block), this::blockPetParentConfirmed,
                getString(R.string.cancel), (dialog, witch) -> ChatMessageActivity.dismissDialog(dialog, witch));
    }

    private void setupMenu(Menu menu) {
        // The call-owner item is shown for any walk type id other than "0" and "3", compared
        // without case; a null id also shows it, since equalsIgnoreCase on a literal returns false
        // for null.
        boolean isVetQaWalkType = !"0".equalsIgnoreCase(getWalkTypeId())
                && !"3".equalsIgnoreCase(getWalkTypeId());

        setupOptionsMenu(menu, isVetQaWalkType);
    }

    private void submitReportQuestions() {
        String reportingId = getReportingId();
        // Without a reporting id no request is made; the questions arrive later through
        // getReportQuestionnaire and showReportQuestionnaire.
        if (!TextUtils.isEmpty(reportingId)) {
            reportingViewModel.getReportQuestions(reportingId, persistentDataManager.getUserId(), apiClientKotlin);
        }
    }

    @Override
    public void loadChat() {
        // Called from onSynchronizationChanged once the conversation is fully synchronized.
        this.setUpChatMessages();
    }

    @Override
    public void onAddAttachments() {
        PhotoCapture.Companion companion = PhotoCapture.Companion;
        // If hasPermissions fails for the capture permissions, requestPermissions gets the capture request code.
        // onPermissionsGranted re-enters this method only for that same code, so both must use it.
        if (EasyPermissions.hasPermissions(this, companion.getCapturePermissions())) {
            // The permissions are already held, so the base activity's media submission flow
            // starts straight away.
            this.onSubmitMediaMessage(this);
        } else {
            EasyPermissions.requestPermissions(this, this.getString(R.string.camera_and_file_access_required), companion.getCaptureRequestCode(), companion.getCapturePermissions());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // View models must exist before the observers registered at the end of onCreate.
        initViewModels();
        ContentChecker contentChecker = new ContentChecker();
        MessageHolders messageHolders = new MessageHolders();
        messageHolders.setIncomingTextLayout(R.layout.item_incoming_text_message)
                .setOutcomingTextLayout(R.layout.item_outcoming_text_message)
                .setIncomingImageLayout(R.layout.item_incoming_image_message)
                .setOutcomingImageLayout(R.layout.item_outcoming_image_message);

        // Add support for video playing if feature flag is enabled
        if (persistentDataManager.getPCGVideoMessages()) {
            // Video view holders are registered only when the video flag is on; the ContentChecker
            // passed with them decides which messages use this content type.
            messageHolders.registerContentType(
                    CONTENT_TYPE_VIDEO,
                    IncomingVideoMessageViewHolder.class,
                    R.layout.item_custom_incoming_video_message,
                    OutcomingVideoMessageViewHolder.class,
                    R.layout.item_custom_outcoming_video_message,
                    contentChecker
            );
        }

        // The sender id lets ChatKit place this user's messages on the outgoing side.
        MessagesListAdapter<MessageItem> adapter = new MessagesListAdapter<>(this.getSenderId(), messageHolders, getImageLoader());
        adapter.setOnMessageClickListener(this::onMessageItemClicked);
        setMessagesAdapter(adapter);

        setupToolbar();
        setupMessagesAdapter();

        // This activity handles both text submission through onSubmit and the attachment button
        // through onAddAttachments.
        binding.input.setInputListener(this);
        binding.input.setAttachmentsListener(this);

        setupInputLengthLimit();
        observeReportingViewModel();
        observeBlockPetParentLiveData();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // VET_QA walk types get the base menu; every other type gets this screen's own menu.
        if (!String.valueOf(BookedType.VET_QA.getId()).equalsIgnoreCase(getWalkTypeId())) {
            setupMenu(menu);
            return true;
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        return super.onMenuOpened(featureId, menu);
    }

    @Override
    public void onMessageAdded(Message message) {
        super.refreshOnNewMessage(message);
        timber.log.Timber.d("new message received");
    }

    @Override
    public void onMessageDeleted(Message message) {
        // Not used
    }

    @Override
    public void onMessageUpdated(Message message, Message.UpdateReason reason) {
        // Not used
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_view_live_walk: {
                // View live walk only shows a toast.
                Toast.makeText(getApplicationContext(), "View Live Walk Selected", Toast.LENGTH_LONG).show();
                return true;
            }
            // Help center and add report both open the same help screen.
            case R.id.menu_help_center:
            case R.id.menu_add_report:
                WagHelpUtilKt.startHelpActivity(this);
                return true;
            case R.id.menu_call_owner: {
                fetchOwnerContactNumberAndCall();
                return true;
            }
            case R.id.action_report: {
                // Starts fetching report questions; the bottom sheet appears when they arrive.
                submitReportQuestions();
                return true;
            }
            case R.id.menu_block_pet_parent: {
                showBlockPetParentDialog();
                return true;
            }
            default: {
                return super.onOptionsItemSelected(item);
            }
        }
    }

    @Override
    public void onParticipantAdded(Participant participant) {
        // Not used
    }

    @Override
    public void onParticipantDeleted(Participant participant) {
        // Not used
    }

    @Override
    public void onParticipantUpdated(Participant participant, Participant.UpdateReason reason) {
        // Not used
    }

    @Override
    public void onPermissionsDenied(int requestCode, @androidx.annotation.NonNull List<String> list) {
        // Not used
    }

    @Override
    public void onPermissionsGranted(int requestCode, @androidx.annotation.NonNull List<String> list) {
        // Other request codes are ignored. The retry re-checks permissions before opening the
        // picker, and runs only while the system can still ask for a missing one.
        String[] capture = PhotoCapture.Companion.getCapturePermissions();
        if (requestCode == PhotoCapture.Companion.getCaptureRequestCode()
                && (EasyPermissions.hasPermissions(this, capture) || EasyPermissions.somePermissionDenied(this, capture))) {
            this.onAddAttachments();
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        // Not used
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @androidx.annotation.NonNull String[] permissions, @androidx.annotation.NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions dispatches the result to onPermissionsGranted or onPermissionsDenied on
        // this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshMessagesAdapter();
    }

    @Override
    public boolean onSubmit(CharSequence input) {
        // When offline the message is not sent and the snackbar explains why; returning false
        // tells MessageInput to keep the typed text instead of clearing it.
        if (NetworkUtil.Companion.isNetworkAvailable(this)) {
            super.onSubmitMessage(input);
        } else {
            showSnackBar(getString(R.string.error_connection), true, getString(R.string.OK), -2);
            return false;
        }

        return true;
    }

    @Override
    public void onSynchronizationChanged(Conversation conversation) {
        timber.log.Timber.d("check onSynchronizationChanged: %s", conversation.getSynchronizationStatus().getValue());
        // Lower synchronization states are only logged; once ALL is reached, each such callback
        // clears the cache if flagged and reloads the chat.
        if (conversation.getSynchronizationStatus().isAtLeast(Conversation.SynchronizationStatus.ALL)) {
            // Clearing must come before loadChat so the reload does not show the stale history.
            clearChatCacheIfNeeded();
            loadChat();
        }
    }

    @Override
    public void onTypingEnded(Conversation conversation, Participant participant) {
        // Not used
    }

    @Override
    public void onTypingStarted(Conversation conversation, Participant participant) {
        // Not used
    }

    /**
     * Sets up the profile image on the toolbar.
     *
     * @param profile The profile url
     */
    @Override
    public void setupProfileOnToolbar(@Nullable String profile) {
        ActionBarUtils.WagActionBarViewHolderViewBinding toolbarViewHolder = this.getToolbarViewHolder();
        if (toolbarViewHolder != null) {
            ImageView imageHeader = toolbarViewHolder.getProfileImageView();
            if (imageHeader != null) {
                imageHeader.setVisibility(View.VISIBLE);

                // With a null profile URL the image is still made visible and clickable, but no
                // new picture is loaded.
                if (profile != null) {
                    ImageViewUtils.setCircularImageUrl(imageHeader, profile, R.mipmap.default_user);
                }

                // Tapping the avatar opens the dog profile when a dog is set.
                imageHeader.setOnClickListener(v -> openDogProfile(v));
            }
        }
    }
}
