/*
 * Fragment that shows a single message with an exit menu. onCreateView inflates and styles the
 * layout and sets the action bar title from the "title" argument, or shows a greeting. It renders
 * the "message" argument as linkified template text, a clickable email or plain text. Choosing
 * exit finishes the host activity.
 */
package co.lorbemex.android

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import co.lorbemex.android.ui.style.UjetViewStyler

class UjetMessageFragment : BaseFragment() {
    @Deprecated("Deprecated in Java")
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clearing first removes items added earlier, so exit is the only item this menu holds.
        menu.clear()
        inflater.inflate(R.menu.ujet_menu_exit, menu)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Without a host activity, no view is created.
        if (activity == null) {
            return null
        }

        val parent = inflater.inflate(R.layout.ujet_fragment_message, container, false)

        val messageView = parent.findViewById<TextView>(R.id.message)

        UjetViewStyler.styleFragmentBackground(ujetStyle(), parent)
        UjetViewStyler.stylePrimaryText(ujetStyle(), messageView)

        val title = arguments?.getString("title", null)
        if (title.isNullOrEmpty()) {
            showGreetingTitle()
        } else {
            (activity as ActionBarHost?)?.supportActionBar?.title = title
        }

        getString(R.string.ujet_menu_disabled)
        val modeMessage: String? = arguments?.getString("message")

        // binding message to the view
        if (!modeMessage.isNullOrEmpty()) {
            // Template links become clickable spans, which need LinkMovementMethod to receive
            // taps. A message that validates as an email is linked through ClickableLinkHelper,
            // and anything else is set as plain text. An empty message leaves the layout's text
            // unchanged.
            if (TextLinkifier.isLinkTemplate(modeMessage)) {
                messageView.text = TextLinkifier.linkify(activity!!, modeMessage, "manual_redirection")
                messageView.isClickable = true
                messageView.movementMethod = LinkMovementMethod.getInstance()
            } else {
                if (EmailValidator.isValid(modeMessage)) {
                    ClickableLinkHelper.setLinkedText(messageView, modeMessage, "manual_redirection")
                } else {
                    messageView.text = modeMessage
                }
            }
        }

        // Turns on the options callbacks so the exit item is shown and handled.
        setHasOptionsMenu(true)
        return parent
    }


    @Deprecated("Deprecated in Java")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.ujet_menu_item_exit) {
            // Exit finishes the host activity and consumes the event; other items go to the
            // superclass.
            activity?.finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
