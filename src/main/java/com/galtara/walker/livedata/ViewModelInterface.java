/*
 * A contract for objects that keep a settable error value of any type.
 */
package com.galtara.walker.livedata;

public interface ViewModelInterface {

    Object getError();

    void setError(Object messageID);
}
