/*
 * Handles a loaded menu for an EmailController. It marks the menu loaded, stores the menu and its
 * id, and fills the email address into an active view. It then starts loading the menu path with
 * EmailEventCallback as the follow-up, and sets the smart-action flag when a pre-session setting
 * exists. Errors are ignored, so the controller's menuLoaded flag stays unset.
 */
package co.lorbemex.android;

import co.lorbemex.android.clean.entity.menu.Channels;
import co.lorbemex.android.clean.entity.psa.PreSessionSmartActionSetting;
import co.lorbemex.android.internal.DependencyProvider;

public final class ChannelsLoadCallback implements UseCase.ResponseCallback<ShowMenuAction.ShowMenuResult> {

    public final EmailController owner;

    public ChannelsLoadCallback(EmailController owner) {
        this.owner = owner;
    }

    @Override
    public final void onError() {
    }

    @Override
    public final void onSuccess(ShowMenuAction.ShowMenuResult showMenuResult) {
        EmailController owner = this.owner;
        owner.menuLoaded = true;
        owner.menuId = (owner.menu = showMenuResult.menu).getId();
        // A menu without channels is treated as an empty Channels object, so the channel lookups
        // that follow do not work on null.
        Channels channels = this.owner.menu.channelsOrNull() != null ? this.owner.menu.channelsOrNull() : new Channels();
        // True only when exactly one channel is enabled and showing a single channel is not enabled.
        this.owner.isSingleChannelMode = channels.getEnabledChannels(null).size() == 1 && !DependencyProvider.INSTANCE.getConfiguration().isShowSingleChannelEnabled();
        EmailChannel emailChannel = channels.getEmailChannel();
        if (this.owner.view.isActive()) {
            String emailAddress = emailChannel != null ? emailChannel.getEmail() : null;
            if (emailAddress != null) {
                this.owner.view.setEmailAddress(emailAddress);
            }
        }
        EmailController controller = this.owner;
        // The menu path request runs whether or not the view is active, because EmailEventCallback
        // checks the view itself.
        controller.useCaseHandler.executeWithCallback(controller.menuPathHandler, new MenuPathHandler.MenuPathParams(this.owner.menu.getId(),
                this.owner.deviceConfig.userEmail), new EmailEventCallback(this.owner));
        PreSessionSmartActionSetting setting = this.owner.menu.getSdkMenuSetting().getPreSessionSmartActionSetting();
        if (setting != null) {
            EmailController target = this.owner;
            target.smartAction = setting.isSmartActionEnabled(target.menu, channels.getEmailChannel());
        }
    }
}
