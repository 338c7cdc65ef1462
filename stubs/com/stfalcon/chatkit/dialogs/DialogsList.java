// Stand-in for ChatKit's DialogsList: a vertical RecyclerView of a DialogsListAdapter.
package com.stfalcon.chatkit.dialogs;

import android.content.Context;
import android.util.AttributeSet;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.stfalcon.chatkit.commons.models.IDialog;

public class DialogsList extends RecyclerView {
    public DialogsList(Context context) {
        this(context, null);
    }

    /**
     * ChatKit's dialog style attributes are ignored here, unlike in the library, which applies
     * them to the rows.
     */
    public DialogsList(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
    }

    public <DIALOG extends IDialog> void setAdapter(DialogsListAdapter<DIALOG> adapter) {
        super.setAdapter(adapter);
    }
}
