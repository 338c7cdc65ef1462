/*
 * Lets a walker write an intro message to a dog owner, then starts a chat channel with that owner
 * and hands the typed text on to the chat screen. The owner id and dog name come from the intent
 * built by createIntent. The walker's first name comes from the session, and these fill the hint
 * and the template. A text watcher enables the confirm button only once the text reaches 200
 * characters. Pressing confirm shows a progress dialog and asks the view model's start-chat live
 * data to start a chat. The observer registered in initViews dismisses the dialog, then either
 * saves the text and launches the chat screen or shows an error dialog.
 */
package com.galtara.walker.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.galtara.chatlibrary.manager.WAGChatLoggingSource
import com.galtara.chatlibrary.manager.WagChatLogging
import com.galtara.walker.R
import com.galtara.walker.databinding.ActivityWagIntroInfoWriteBinding
import com.galtara.walker.model.chat.viewmodel.WagWalkerChatClientViewModel
import com.galtara.walker.ui.activity.BaseActivity
import com.galtara.walker.ui.chat.ChatMessageActivity
import com.galtara.walker.util.ActionBarUtils
import java.util.Locale

class WagIntroInfoWriteActivity : BaseActivity() {
    private var ownerId: String? = null
    private var dogName: String? = null
    private var walkerFirstName: String? = null
    private lateinit var binding: ActivityWagIntroInfoWriteBinding
    private lateinit var walkerChatClientViewModel: WagWalkerChatClientViewModel
    private var chatChannelId: String = ""

    override fun onCreate(savedInstance: Bundle?) {
        super.onCreate(savedInstance)
        binding = ActivityWagIntroInfoWriteBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Clears the stored auto-send message on entry; it is written again only in the success
        // branch of the start-chat observer.
        persistentDataManager.saveAutoSendChatMessage("")
        ActionBarUtils.setupWithToolbar(this, getString(R.string.wag_intro), binding.toolbarInclude.toolbar).toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.background_white))
        intent?.apply {
            ownerId = getStringExtra(ARG_OWNER_ID)
            dogName = getStringExtra(ARG_DOG_NAME)
        }
        walkerFirstName = sessionManager.walker.firstName
        walkerChatClientViewModel = ViewModelProvider(this).get(WagWalkerChatClientViewModel::class.java)
        // Must run before initViews, because observeStartChat registers its observer only if
        // startChatLiveData is already non-null at that moment.
        walkerChatClientViewModel.setWagWalkerChatClientLiveData(apiClient, sessionManager)
        initViews()
    }

    private fun initViews() {
        // The hint is formatted with the walker's first name, then the dog name, in the same order
        // as the template used by the use-template button.
        binding.introInfoEditText.hint = String.format(Locale.US, getString(R.string.wag_intro_template_hint), walkerFirstName, dogName)
        observeStartChat()
        addIntroTextWatcher()
        setupUseTemplateListener()
        setupConfirmButtonListener()
        // Starts disabled because the field begins empty and the watcher only re-evaluates on
        // later text changes.
        updateConfirmButton(false)
    }

    private fun setupUseTemplateListener() {
        binding.useTemplateTextView.setOnClickListener {
            // The label itself holds the toggle state: while it reads use_template a click fills
            // in the template and switches to clear_template; any other label clears the field
            // instead.
            if (binding.useTemplateTextView.text == getString(R.string.use_template)) {
                binding.useTemplateTextView.setText(R.string.clear_template)
                val template = String.format(Locale.US, getString(R.string.wag_intro_template), walkerFirstName, dogName)
                with(binding.introInfoEditText) {
                    setText(template)
                    setSelection(template.length) // place cursor to the end of string
                }
            } else {
                with(binding.useTemplateTextView) {
                    setText(R.string.use_template)
                }
                with(binding.introInfoEditText) {
                    // Emptying the field also fires the watcher, which disables the confirm button
                    // and keeps the label at use_template.
                    setText("")
                    setSelection(0)
                }
            }
        }
    }

    private fun setupConfirmButtonListener() = binding.confirmIntroButton.setOnClickListener {
        // A local copy allows the smart cast to non-null; with no owner id extra, the click does
        // nothing and no dialog appears.
        val ownerId = ownerId
        if (ownerId != null) {
            // This dialog is dismissed only inside the start-chat observer, whatever the result.
            showProgressDialog(R.string.wait)
            val startChatLiveData = walkerChatClientViewModel.startChatLiveData
            startChatLiveData?.startChat(ownerId)
        }
    }

    private fun addIntroTextWatcher() {
        binding.introInfoEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Elvis binds tighter than >=, so a null text counts as length 0; e.g. 199
                // characters keeps the button disabled and 200 enables it.
                if (s?.length ?: 0 >= 200) {
                    updateConfirmButton(true)
                } else {
                    updateConfirmButton(false)
                }
                // Resets the label whenever the field becomes empty, whether the user typed it
                // away or the clear action ran, so the next click fills the template again.
                if (s.isNullOrEmpty()) {
                    binding.useTemplateTextView.setText(R.string.use_template)
                }
            }
        })
    }

    /**
     * Sets the enabled state together with matching colours: white text on the green states
     * background when enabled, c2 text on the disabled background otherwise.
     */
    private fun updateConfirmButton(isEnabled: Boolean) {
        binding.confirmIntroButton.isEnabled = isEnabled
        if (isEnabled) {
            with(binding.confirmIntroButton) {
                setTextColor(ContextCompat.getColor(context, R.color.font_white))
                setBackgroundResource(R.drawable.states_rectangle_radius_green)
            }
        } else {
            with(binding.confirmIntroButton) {
                setTextColor(ContextCompat.getColor(context, R.color.c2))
                setBackgroundResource(R.drawable.btn_green_with_lighter_gray_disable)
            }
        }
    }

    private fun observeStartChat() {
        if (walkerChatClientViewModel.startChatLiveData != null) {
            // The observer is bound to this activity's lifecycle and runs for each start-chat
            // result it delivers.
            walkerChatClientViewModel.startChatLiveData?.observe(this) { startChatResponse ->
                dismissProgressDialog()
                // Success needs a response with an empty message and a non-null chat channel; any
                // other result goes to the error branch, which acts only when the live data
                // carries an error.
                if (startChatResponse != null && TextUtils.isEmpty(startChatResponse.message) && startChatResponse.chatChannel != null) {
                    chatChannelId = startChatResponse.chatChannel.channelId ?: ""
                    // Only the first dog is passed to the chat screen; it is null when the list is
                    // null or empty.
                    val dog = if (startChatResponse.chatChannel.dogs?.isNotEmpty() == true) startChatResponse.chatChannel.dogs[0] else null
                    val walkTypeDescription = startChatResponse.chatChannel.walkTypeDescription ?: ""
                    // A missing activeChat flag is treated as an active chat.
                    val isActiveChat = startChatResponse.chatChannel.activeChat ?: true
                    val reportingId = startChatResponse.chatChannel.reportingId
                    // The typed intro is stored as the auto-send message before the chat screen is
                    // launched.
                    persistentDataManager.saveAutoSendChatMessage(binding.introInfoEditText.text.toString())
                    WagChatLogging.logSuccess(
                        WAGChatLoggingSource.TWILIO,
                        "WagIntroWriteActivity",
                        "startChatLiveDataObserver",
                        "",
                        "Wag Intro Success"
                    )
                    ChatMessageActivity.launchChat(
                        this,
                        chatChannelId,
                        startChatResponse.chatChannel.ownerId ?: "",
                        startChatResponse.chatChannel.ownerName,
                        dog,
                        startChatResponse.chatChannel.walkStatus,
                        walkTypeDescription,
                        startChatResponse.chatChannel.walkId.toString(),
                        startChatResponse.chatChannel.walkTypeId.toString(),
                        isActiveChat,
                        reportingId ?: ""
                    )
                    // user won't be able to go back to this screen
                    finish()
                } else if (walkerChatClientViewModel.startChatLiveData?.error != null) {
                    // The error's string form is compared with one exact sentence: the
                    // forced-close case shows a chat-ended dialog, and every other error shows
                    // chat-unavailable.
                    when (walkerChatClientViewModel.startChatLiveData?.error?.toString()) {
                        "Chat channel could not be created because it is in a forced close state" -> {
                            WagChatLogging.logError(
                                WAGChatLoggingSource.TWILIO,
                                "WagIntroWriteActivity",
                                "startChatLiveDataObserver",
                                "Chat channel could not be created because it is in a forced close state",
                                "Chat channel could not be created because it is in a forced close state"
                            )
                            showErrorAlertDialog(
                                getString(R.string.chat_ended),
                                getString(R.string.chat_help_section)
                            ) { dialog, _ -> dialog.dismiss() }
                        }

                        else -> {
                            WagChatLogging.logError(
                                WAGChatLoggingSource.TWILIO,
                                "WagIntroWriteActivity",
                                "startChatLiveDataObserver",
                                "Chat Unavailable",
                                "Wag Intro Failure"
                            )
                            showErrorAlertDialog(
                                getString(R.string.chat_unavailable),
                                getString(R.string.chat_customer_help)
                            ) { dialog, _ -> dialog.dismiss() }
                        }
                    }
                }
            }
        }
    }

    companion object {
        private const val ARG_OWNER_ID = "ARG_OWNER_ID"
        private const val ARG_DOG_NAME = "ARG_DOG_NAME"

        @JvmStatic
        fun createIntent(context: Context, ownerId: String, dogName: String): Intent {
            val intent = Intent(context, WagIntroInfoWriteActivity::class.java)
            intent.putExtra(ARG_OWNER_ID, ownerId)
            intent.putExtra(ARG_DOG_NAME, dogName)
            return intent
        }
    }
}
