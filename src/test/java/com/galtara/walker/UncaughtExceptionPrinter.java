package com.galtara.walker;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/**
 * Gives the test JVM the default handler for uncaught exceptions that a device always has, before
 * the first Application starts: Crashlytics hands every crash on to the handler it found at its
 * start, and with none it fails with a NullPointerException. The crash is printed, as the JVM does.
 * Surefire runs it as a listener (pom.xml).
 */
public class UncaughtExceptionPrinter extends RunListener {
  @Override
  public void testRunStarted(Description description) {
    Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
      System.err.print("Exception in thread \"" + thread.getName() + "\" ");
      e.printStackTrace();
    });
  }
}
