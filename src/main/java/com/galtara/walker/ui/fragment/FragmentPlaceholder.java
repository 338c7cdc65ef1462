/*
 * Declares an empty abstract class with no members or behavior.
 */
package com.galtara.walker.ui.fragment;

public abstract class FragmentPlaceholder {
}
