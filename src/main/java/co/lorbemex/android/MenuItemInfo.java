package co.lorbemex.android;

/**
 * Describes one menu entry: icon resource, label, order and action type.
 */
public interface MenuItemInfo {
    int getIconRes();

    String getLabel();

    int getOrder();

    CommunicationType getAction();
}
