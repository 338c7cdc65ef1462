/*
 * An empty abstract class with no members, so it cannot be instantiated.
 */
package com.galtara.walker.helper;

public abstract class SessionUtils {
}
