/*
 * Empty abstract class: no members, nothing for subclasses to inherit.
 */
package com.galtara.walker.util;

public abstract class UtilBase {
}
