/*
 * Serializable command that is given a Context and produces a SmartActionType state for a view.
 */
package co.lorbemex.android;

import android.content.Context;

import java.io.Serializable;

public abstract class ViewCommand implements Serializable {

    public abstract void attachContext(Context context);

    public abstract SmartActionType createState();
}
