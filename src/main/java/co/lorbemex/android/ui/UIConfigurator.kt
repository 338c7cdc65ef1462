/*
 * Registers a UjetUI implementation with EntryPointFactory when the module is configured, and that
 * implementation turns a JSON string of chat style settings into a ChatStyles object. Control runs
 * from configure into registerEntryPoint, which receives an anonymous UjetUI whose only method,
 * buildChatStylesFromJson, is what callers use afterwards. That method parses the string into a
 * UjetStyles object and reads its chat section. It maps each subsection into a domain style object
 * and assembles them into one ChatStyles. Visibility flags default to true when absent, while
 * every other missing setting passes through as null inside style objects that are still built.
 */
package co.lorbemex.android.ui

import androidx.annotation.Keep
import co.lorbemex.android.commons.libs.uson.Uson
import co.lorbemex.android.modulemanager.Configurable
import co.lorbemex.android.modulemanager.EntryPointFactory
import co.lorbemex.android.modulemanager.common.ui.domain.AgentMessageStyle
import co.lorbemex.android.modulemanager.common.ui.domain.BackButtonStyle
import co.lorbemex.android.modulemanager.common.ui.domain.BorderStyle
import co.lorbemex.android.modulemanager.common.ui.domain.ButtonStyle
import co.lorbemex.android.modulemanager.common.ui.domain.ChatHeaderStyle
import co.lorbemex.android.modulemanager.common.ui.domain.ChatInputBarStyle
import co.lorbemex.android.modulemanager.common.ui.domain.ChatInputFieldStyle
import co.lorbemex.android.modulemanager.common.ui.domain.ChatStyles
import co.lorbemex.android.modulemanager.common.ui.domain.ConsumerMessageStyle
import co.lorbemex.android.modulemanager.common.ui.domain.ContentCardStyle
import co.lorbemex.android.modulemanager.common.ui.domain.DividerStyle
import co.lorbemex.android.modulemanager.common.ui.domain.EndButtonStyle
import co.lorbemex.android.modulemanager.common.ui.domain.FontStyle
import co.lorbemex.android.modulemanager.common.ui.domain.IconStyle
import co.lorbemex.android.modulemanager.common.ui.domain.ImageStyle
import co.lorbemex.android.modulemanager.common.ui.domain.SendButtonStyle
import co.lorbemex.android.modulemanager.common.ui.domain.SystemMessageStyle
import co.lorbemex.android.modulemanager.common.ui.domain.TextStyle
import co.lorbemex.android.modulemanager.common.ui.domain.TimeStampStyle
import co.lorbemex.android.modulemanager.entrypoints.ui.UjetUI
import co.lorbemex.android.ui.domain.UjetStyles

@Keep
class UIConfigurator : Configurable {
    /**
     * Each call creates a new anonymous UjetUI object and hands it to EntryPointFactory under the
     * UjetUI class key, so the converter below is only registered by this class once configure has
     * run.
     */
    override fun configure(configurationsMap: Map<String, Any?>) {

        // The registered object holds no state of its own, so every call to
        // buildChatStylesFromJson parses its input from scratch.
        EntryPointFactory.registerEntryPoint(
            UjetUI::class.java, object : UjetUI {

                // Returns null in three cases: the input is null, parsing yields null, or the
                // parsed object has no chat section. Otherwise it returns a ChatStyles whose nine
                // parts are never null, though their fields may be. For example, if the parsed
                // chat has only a back button with visible false, the result holds
                // BackButtonStyle(false, null). All the other parts keep null fields, and their
                // icon and button visible flags are true.
                override fun buildChatStylesFromJson(chatStylesJson: String?): ChatStyles? {
                    // Starts as null and is assigned only inside the chat block further down, so
                    // any early exit leaves null as the result.
                    var chatStyles: ChatStyles? = null

                    // A null input skips parsing entirely. Inside the block the parameter itself
                    // is used rather than it, which works because the non-null check smart-casts
                    // it.
                    chatStylesJson?.let {
                        // A fresh Uson instance is created on every call, with no caching. No try
                        // or catch wraps this call, so anything fromJson throws propagates to
                        // whoever called buildChatStylesFromJson.
                        val chatStylesUson = Uson().fromJson(chatStylesJson, UjetStyles::class.java)

                        // Everything below runs only when the parsed object has a chat section.
                        // The back button's visible flag becomes true when either backButton or
                        // its visible value is missing, while its image stays null in that case.
                        chatStylesUson?.chat?.let { chat ->

                            val backButtonStyle = BackButtonStyle(
                                chat.backButton?.visible ?: true,
                                chat.backButton?.image
                            )
                            // Unlike the visible flags, messageTrayVisible and agentIconVisible
                            // get no default here, so a missing value reaches ChatHeaderStyle as
                            // null. The FontStyle and DividerStyle are still constructed when the
                            // header is absent, with all their fields null.
                            val chatHeaderStyle = ChatHeaderStyle(
                                chat.header?.textContent,
                                FontStyle(

                                    chat.header?.font?.colorReference,
                                    chat.header?.font?.style,
                                    chat.header?.font?.family,
                                    chat.header?.font?.size

                                ),
                                chat.header?.messageTrayVisible,
                                chat.header?.agentIconVisible,
                                DividerStyle(
                                    chat.header?.divider?.color,
                                    chat.header?.divider?.width
                                )
                            )
                            // The end chat button falls back to visible true, matching the back
                            // button. Its font is read field by field from endChatButton.font in
                            // the order colorReference, style, family, size, the same order every
                            // FontStyle in this method uses.
                            val endButtonStyle = EndButtonStyle(
                                chat.endChatButton?.visible ?: true,
                                FontStyle(
                                    chat.endChatButton?.font?.colorReference,
                                    chat.endChatButton?.font?.style,
                                    chat.endChatButton?.font?.family,
                                    chat.endChatButton?.font?.size

                                )
                            )
                            // System messages take background colour, corner radius, border, font,
                            // and then a button style. That button style nests its own BorderStyle
                            // and FontStyle read from systemMessages.buttonStyle. Every nested
                            // object is built even when systemMessages is missing, so
                            // SystemMessageStyle always holds non-null border, font and button
                            // objects.
                            val systemMessageStyle = SystemMessageStyle(
                                chat.systemMessages?.backgroundColor,
                                chat.systemMessages?.cornerRadius,
                                BorderStyle(
                                    chat.systemMessages?.border?.color,
                                    chat.systemMessages?.border?.width
                                ),
                                FontStyle(
                                    chat.systemMessages?.font?.colorReference,
                                    chat.systemMessages?.font?.style,
                                    chat.systemMessages?.font?.family,
                                    chat.systemMessages?.font?.size

                                ),
                                ButtonStyle(
                                    chat.systemMessages?.buttonStyle?.backgroundColor,
                                    chat.systemMessages?.buttonStyle?.cornerRadius,
                                    BorderStyle(
                                        chat.systemMessages?.buttonStyle?.border?.color,
                                        chat.systemMessages?.buttonStyle?.border?.width
                                    ),
                                    FontStyle(
                                        chat.systemMessages?.buttonStyle?.font?.colorReference,
                                        chat.systemMessages?.buttonStyle?.font?.style,
                                        chat.systemMessages?.buttonStyle?.font?.family,
                                        chat.systemMessages?.buttonStyle?.font?.size,

                                        )
                                )
                            )
                            // Timestamps carry only a font, so TimeStampStyle wraps a single
                            // FontStyle built from timeStamps.font.
                            val timestampStyle = TimeStampStyle(
                                FontStyle(
                                    chat.timeStamps?.font?.colorReference,
                                    chat.timeStamps?.font?.style,
                                    chat.timeStamps?.font?.family,
                                    chat.timeStamps?.font?.size

                                )
                            )
                            // Agent bubbles follow the shape colour, radius, border, font, icon.
                            // The icon is built with four arguments, and its visible flag defaults
                            // to true. Its icon, size and position remain null when they are not
                            // set.
                            val agentMessageStyle = AgentMessageStyle(
                                chat.agentMessageBubbles?.backgroundColor,
                                chat.agentMessageBubbles?.cornerRadius,
                                BorderStyle(
                                    chat.agentMessageBubbles?.border?.color,
                                    chat.agentMessageBubbles?.border?.width
                                ),
                                FontStyle(
                                    chat.agentMessageBubbles?.font?.colorReference,
                                    chat.agentMessageBubbles?.font?.style,
                                    chat.agentMessageBubbles?.font?.family,
                                    chat.agentMessageBubbles?.font?.size

                                ),
                                IconStyle(
                                    chat.agentMessageBubbles?.icon?.visible ?: true,
                                    chat.agentMessageBubbles?.icon?.icon,
                                    chat.agentMessageBubbles?.icon?.size,
                                    chat.agentMessageBubbles?.icon?.position
                                )
                            )
                            // Uses the same argument shape and defaults as the agent bubble
                            // mapping above, reading from consumerMessageBubbles instead. A field
                            // added to one bubble type therefore needs matching handling here to
                            // keep both consistent.
                            val consumerMessageStyle = ConsumerMessageStyle(
                                chat.consumerMessageBubbles?.backgroundColor,
                                chat.consumerMessageBubbles?.cornerRadius,
                                BorderStyle(
                                    chat.consumerMessageBubbles?.border?.color,
                                    chat.consumerMessageBubbles?.border?.width
                                ),
                                FontStyle(
                                    chat.consumerMessageBubbles?.font?.colorReference,
                                    chat.consumerMessageBubbles?.font?.style,
                                    chat.consumerMessageBubbles?.font?.family,
                                    chat.consumerMessageBubbles?.font?.size

                                ),
                                IconStyle(
                                    chat.consumerMessageBubbles?.icon?.visible ?: true,
                                    chat.consumerMessageBubbles?.icon?.icon,
                                    chat.consumerMessageBubbles?.icon?.size,
                                    chat.consumerMessageBubbles?.icon?.position
                                )
                            )
                            // Arguments are positional in this order: background colour, input
                            // field, top border, camera icon, cobrowse icon, escalate icon, send
                            // button. Each of the three icon styles here passes only visible, icon
                            // and size, with no position argument, unlike the bubble icons. The
                            // send button defaults to visible true, and its image and textColor
                            // pass through unchanged.
                            val userInputBarStyles = ChatInputBarStyle(
                                chat.userInputBar?.backgroundColor,
                                ChatInputFieldStyle(
                                    chat.userInputBar?.inputField?.cornerRadius,
                                    chat.userInputBar?.inputField?.cursorColor,
                                    chat.userInputBar?.inputField?.placeholderText,
                                    FontStyle(
                                        chat.userInputBar?.inputField?.font?.colorReference,
                                        chat.userInputBar?.inputField?.font?.style,
                                        chat.userInputBar?.inputField?.font?.family,
                                        chat.userInputBar?.inputField?.font?.size

                                    ),
                                    BorderStyle(
                                        chat.userInputBar?.inputField?.border?.color,
                                        chat.userInputBar?.inputField?.border?.width
                                    )
                                ),
                                BorderStyle(
                                    chat.userInputBar?.topBorder?.color,
                                    chat.userInputBar?.topBorder?.width
                                ),
                                IconStyle(
                                    chat.userInputBar?.cameraIcon?.visible ?: true,
                                    chat.userInputBar?.cameraIcon?.icon,
                                    chat.userInputBar?.cameraIcon?.size
                                ),
                                IconStyle(
                                    chat.userInputBar?.cobrowseIcon?.visible ?: true,
                                    chat.userInputBar?.cobrowseIcon?.icon,
                                    chat.userInputBar?.cobrowseIcon?.size
                                ),
                                IconStyle(
                                    chat.userInputBar?.escalateIcon?.visible ?: true,
                                    chat.userInputBar?.escalateIcon?.icon,
                                    chat.userInputBar?.escalateIcon?.size
                                ),
                                SendButtonStyle(
                                    chat.userInputBar?.sendButton?.visible ?: true,
                                    chat.userInputBar?.sendButton?.image,
                                    chat.userInputBar?.sendButton?.textColor
                                )
                            )
                            // The content card passes font before border, which is the reverse of
                            // the message and button styles. It then passes title, subtitle and
                            // body as TextStyle objects, an ImageStyle holding only the image
                            // height, and primary and secondary ButtonStyle objects. Because the
                            // arguments are positional, the order must match ContentCardStyle's
                            // constructor.
                            val contentCardStyle = ContentCardStyle(
                                chat.contentCard?.backgroundColor,
                                chat.contentCard?.cornerRadius,
                                FontStyle(
                                    chat.contentCard?.font?.colorReference,
                                    chat.contentCard?.font?.style,
                                    chat.contentCard?.font?.family,
                                    chat.contentCard?.font?.size
                                ),
                                BorderStyle(
                                    chat.contentCard?.border?.color,
                                    chat.contentCard?.border?.width
                                ),
                                TextStyle(
                                    FontStyle(
                                        chat.contentCard?.title?.font?.colorReference,
                                        chat.contentCard?.title?.font?.style,
                                        chat.contentCard?.title?.font?.family,
                                        chat.contentCard?.title?.font?.size

                                    )
                                ),
                                TextStyle(
                                    FontStyle(
                                        chat.contentCard?.subtitle?.font?.colorReference,
                                        chat.contentCard?.subtitle?.font?.style,
                                        chat.contentCard?.subtitle?.font?.family,
                                        chat.contentCard?.subtitle?.font?.size

                                    )
                                ),
                                TextStyle(
                                    FontStyle(
                                        chat.contentCard?.body?.font?.colorReference,
                                        chat.contentCard?.body?.font?.style,
                                        chat.contentCard?.body?.font?.family,
                                        chat.contentCard?.body?.font?.size

                                    )
                                ),
                                ImageStyle(
                                    chat.contentCard?.image?.height

                                ),
                                ButtonStyle(
                                    chat.contentCard?.primaryButton?.backgroundColor,
                                    chat.contentCard?.primaryButton?.cornerRadius,
                                    BorderStyle(
                                        chat.contentCard?.primaryButton?.border?.color,
                                        chat.contentCard?.primaryButton?.border?.width

                                    ),
                                    FontStyle(
                                        chat.contentCard?.primaryButton?.font?.colorReference,
                                        chat.contentCard?.primaryButton?.font?.style,
                                        chat.contentCard?.primaryButton?.font?.family,
                                        chat.contentCard?.primaryButton?.font?.size,
                                    )
                                ),
                                ButtonStyle(
                                    chat.contentCard?.secondaryButton?.backgroundColor,
                                    chat.contentCard?.secondaryButton?.cornerRadius,
                                    BorderStyle(
                                        chat.contentCard?.secondaryButton?.border?.color,
                                        chat.contentCard?.secondaryButton?.border?.width

                                    ),
                                    FontStyle(
                                        chat.contentCard?.secondaryButton?.font?.colorReference,
                                        chat.contentCard?.secondaryButton?.font?.style,
                                        chat.contentCard?.secondaryButton?.font?.family,
                                        chat.contentCard?.secondaryButton?.font?.size
                                    )
                                ),

                                )

                            // Assigned only when a chat section was present. The nine parts are
                            // passed positionally in the order back button, header, end button,
                            // system messages, timestamps, agent bubbles, consumer bubbles, input
                            // bar, content card.
                            chatStyles = ChatStyles(
                                backButtonStyle,
                                chatHeaderStyle,
                                endButtonStyle,
                                systemMessageStyle,
                                timestampStyle,
                                agentMessageStyle,
                                consumerMessageStyle,
                                userInputBarStyles,
                                contentCardStyle
                            )
                        }

                    }

                    // Holds either the assembled ChatStyles or the initial null when any earlier
                    // step had nothing to map.
                    return chatStyles
                }
            })
    }
}
