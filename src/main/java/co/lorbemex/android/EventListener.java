package co.lorbemex.android;

/**
 * A listener to receive {@link GetMenus.MenuResponse} events.
 */
public interface EventListener {

    void onEvent(GetMenus.MenuResponse response);
}
