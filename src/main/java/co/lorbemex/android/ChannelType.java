/*
 * Enumerates contact channels, from none through call, chat, email and voicemail to redirection
 * and deflection options.
 */
package co.lorbemex.android;

public enum ChannelType {

    ChannelNone,
    ChannelCall,
    ChannelChat,
    ChannelEmail,
    ChannelPstnCall,
    ChannelVoiceMail,
    ChannelScheduleCall,
    ChannelRedirectionMessage,
    ChannelRedirectionWebsite,
    ChannelRedirectionPhoneCall,
    ChannelRedirectionVoiceMail,
    ChannelExternalDeflectionLinks

}
