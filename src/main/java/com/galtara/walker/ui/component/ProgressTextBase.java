/*
 * Declares an empty abstract base class with no fields or methods.
 */
package com.galtara.walker.ui.component;

public abstract class ProgressTextBase {
}
