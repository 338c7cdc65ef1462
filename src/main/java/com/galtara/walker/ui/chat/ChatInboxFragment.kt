/*
 * Shows the walker's chat channels in a ChatKit dialogs list and opens a chat screen when a row is
 * tapped. Rows handed in through initChatInboxItems appear as soon as the view exists. A view
 * model then fetches the inbox and replaces them when a response arrives. showItems is the single
 * path by which rows reach the adapter, and it swaps the list for an empty-state layout when there
 * are none. The binding exists only between onCreateView and onDestroyView, so callbacks that may
 * arrive later read it null-safely.
 */
package com.galtara.walker.ui.chat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import app.image.loadCircularUrlImage
import app.image.setGone
import app.image.setVisible
import com.stfalcon.chatkit.commons.ImageLoader
import com.stfalcon.chatkit.dialogs.DialogsListAdapter
import com.galtara.walker.R
import com.galtara.walker.databinding.FragmentChatInboxBinding
import com.galtara.walker.model.chat.ChatInboxItem
import com.galtara.walker.model.chat.ChatInboxResponse
import com.galtara.walker.model.chat.viewmodel.WagWalkerChatClientViewModel
import com.galtara.walker.ui.chat.viewholder.ChatInboxViewHolder
import com.galtara.walker.ui.fragment.BaseFragment

/**
 * The walker's chats with pet parents, one row per channel; a row opens its chat.
 */
class ChatInboxFragment : BaseFragment() {
    private var binding: FragmentChatInboxBinding? = null
    private var chatInboxItems: List<ChatInboxItem> = emptyList()
    /**
     * Held by the fragment rather than the view, so the adapter and its rows outlast a destroyed
     * view; each new view attaches it again in onViewCreated. Every avatar URL is drawn as a
     * circle.
     */
    private val dialogsAdapter = DialogsListAdapter<ChatInboxItem>(
        R.layout.item_chat_inbox,
        ChatInboxViewHolder::class.java,
        ImageLoader { view: ImageView, url: String?, _: Any? -> view.loadCircularUrlImage(url) }
    )

    /**
     * Only stores the rows, with null kept as empty; they reach the screen at the next
     * onViewCreated, or when showItems runs.
     */
    fun initChatInboxItems(items: List<ChatInboxItem>?) {
        chatInboxItems = items ?: emptyList()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentChatInboxBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.dialogsList.setAdapter(dialogsAdapter)
        dialogsAdapter.setOnDialogClickListener { openChat(it) }
        // Shows the stored rows at once, so the list is not blank while the fetch below runs.
        showItems(chatInboxItems)

        val chatViewModel = ViewModelProvider(this).get(WagWalkerChatClientViewModel::class.java)
        // Done before walkerChatInboxLiveData is read; if that is still null, no observer is added
        // and no fetch starts.
        chatViewModel.setWagWalkerChatClientLiveData(apiClient, sessionManager)
        // The observer is tied to viewLifecycleOwner, so it stops with the view and a rebuilt view
        // adds its own.
        chatViewModel.walkerChatInboxLiveData?.let { inbox ->
            inbox.observe(viewLifecycleOwner) { onInboxLoaded(it) }
            // The spinner shows until onInboxLoaded hides it.
            binding!!.progressBar.setVisible()
            inbox.getChatInbox()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped so the destroyed view hierarchy is not kept; later code uses binding?. or
        // returns when it is null.
        binding = null
    }

    private fun onInboxLoaded(response: ChatInboxResponse?) {
        // Hidden on every response, including a null one.
        binding?.progressBar?.setGone()
        // A failed load keeps the rows already shown.
        response?.let { showItems(it.chatChannels ?: emptyList()) }
    }

    private fun showItems(items: List<ChatInboxItem>) {
        chatInboxItems = items
        // The stored rows and the adapter are updated even without a view; only the visibility
        // switch below needs the binding.
        dialogsAdapter.setItems(items)
        val b = binding ?: return
        // An empty list hides the list and shows the empty-state layout; any rows reverse that.
        if (items.isEmpty()) {
            b.dialogsList.setGone()
            b.emptyChatInboxConstraintLayout.setVisible()
        } else {
            b.dialogsList.setVisible()
            b.emptyChatInboxConstraintLayout.setGone()
        }
    }

    private fun openChat(item: ChatInboxItem) {
        // A row without a channel id ignores the tap.
        val channelId = item.channelId ?: return
        // Missing values get defaults here: an empty description or type id, the first dog only,
        // and an active chat when activeChat is null.
        ChatMessageActivity.launchChat(
            requireContext(),
            channelId,
            item.ownerId.toString(),
            item.ownerName,
            item.dogs?.firstOrNull(),
            item.walkStatus,
            item.walkTypeDescription ?: "",
            item.walkId.toString(),
            item.walkTypeId?.toString() ?: "",
            item.activeChat ?: true,
            item.reportingId.toString()
        )
    }
}
