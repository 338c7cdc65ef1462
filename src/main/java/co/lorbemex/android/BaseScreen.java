/*
 * An abstract ViewCommand that declares no members of its own.
 */
package co.lorbemex.android;

public abstract class BaseScreen extends ViewCommand {

}
