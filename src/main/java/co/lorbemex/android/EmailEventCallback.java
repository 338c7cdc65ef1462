/*
 * Receives the menu path for an EmailController and stores it. While the view is active, it builds
 * an event map from the menu name, id, path and user email and passes it to the view as an
 * email-clicked notification.
 */
package co.lorbemex.android;

import android.text.TextUtils;

import java.util.HashMap;

public final class EmailEventCallback implements UseCase.ResponseCallback {

    public final EmailController owner;

    @Override
    public final void onError() {
    }

    @Override
    public final void onSuccess(Object obj) {
        MenuPathHandler.MenuPathResult result = (MenuPathHandler.MenuPathResult) obj;
        EmailController owner = this.owner;
        owner.menuPath = result.path;
        if (owner.view.isActive()) {
            EmailController controller = this.owner;
            EmailView emailView = controller.view;
            UjetEventType menuEventType = UjetEventType.EmailClicked;
            // The menu id is sent as a string; for example, id 12 becomes "12".
            String menuId = String.valueOf(controller.menuId);
            String menuName = controller.menu.getName();
            String menuPath = controller.menuPath;
            String menuKey = controller.deviceConfig.userEmail;
            boolean hasAttachments = this.owner.attachmentCount() > 0;

            HashMap<String, Object> argsMap = new HashMap<>();
            EventParamsFactory.addCommonParams(argsMap);
            argsMap.put("menu_name", menuName);
            argsMap.put("menu_id", menuId);
            argsMap.put("menu_path", menuPath);
            // An empty or null user email leaves menu_key out of the map.
            if (!TextUtils.isEmpty(menuKey)) {
                argsMap.put("menu_key", menuKey);
            }
            argsMap.put("event_name", menuEventType.getValue());

            // The event type here is always EmailClicked, so has_attachments is never added on
            // this path.
            if (menuEventType == UjetEventType.EmailSubmitted) {
                argsMap.put("has_attachments", hasAttachments);
            }
            emailView.notifyEmailClicked(argsMap);
        }
    }

    public EmailEventCallback(EmailController owner) {
        this.owner = owner;
    }
}
