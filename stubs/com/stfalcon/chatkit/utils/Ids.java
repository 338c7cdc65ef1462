// Part of the ChatKit stand-in: finds the views of an item layout by their id names, as ChatKit's
// own layouts name them (the app's layouts define those ids).
package com.stfalcon.chatkit.utils;

import android.view.View;

public final class Ids {
    private Ids() {
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T find(View root, String name) {
        int id = root.getResources().getIdentifier(name, "id", root.getContext().getPackageName());
        return id == 0 ? null : (T) root.findViewById(id);
    }
}
