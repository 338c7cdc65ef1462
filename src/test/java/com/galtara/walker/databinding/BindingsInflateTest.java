/*
 * Finds every generated view binding class in this package by listing the class-file directory
 * that holds ActivityLoginBinding, then inflates each one through its static inflate method in a
 * fresh activity and gives its root one measure and layout pass. Failures are collected rather
 * than thrown, so one run reports every broken binding at once, each reduced to its innermost
 * cause. The run ends by checking that a plain activity resolves a non-zero colorSurface, so
 * Material theme attributes are present.
 */
package com.galtara.walker.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.color.MaterialColors;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Each compiled binding class inflates its layout through its own static inflate and binds every
 * view it declares, under the app's Material theme.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BindingsInflateTest {

  @Test
  public void everyBindingInflatesItsLayout() throws Exception {
    List<String> failures = new ArrayList<>();
    List<Class<?>> bindings = bindingClasses();
    // An empty list means the directory listing found no bindings, which would otherwise let the
    // loop pass with nothing checked.
    assertTrue(bindings.size() > 0);
    for (Class<?> binding : bindings) {
      // A fresh activity each time: map fragments declared in several layouts share one id.
      AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
      LayoutInflater inflater = activity.getLayoutInflater();
      try {
        ViewBinding result;
        // Ordinary layouts get inflate(LayoutInflater); a null here means only the two-argument
        // form exists, so the binding needs a parent to inflate into.
        Method single = method(binding, LayoutInflater.class);
        if (single != null) {
          result = (ViewBinding) single.invoke(null, inflater);
        } else {
          // <merge> layouts inflate into their parent.
          ViewGroup parent = new ConstraintLayout(activity);
          result = (ViewBinding) binding.getMethod("inflate", LayoutInflater.class, ViewGroup.class)
              .invoke(null, inflater, parent);
        }
        View root = result.getRoot();
        // One layout pass at phone size, as a screen or row would get.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
      } catch (RuntimeException | InvocationTargetException e) {
        // Reflection wraps the binding's own exception in InvocationTargetException, so that is
        // unwrapped first; the loop then walks to the deepest cause and stops on a cause that
        // points to itself, so the report names the root error.
        Throwable cause = e instanceof InvocationTargetException ? e.getCause() : e;
        while (cause.getCause() != null && cause.getCause() != cause) {
          cause = cause.getCause();
        }
        failures.add(binding.getSimpleName() + ": " + cause);
      }
    }
    // The theme the screens run under is a Material one.
    AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    // The default 0 comes back when the attribute does not resolve, so a non-zero value shows the
    // theme defines colorSurface.
    assertTrue(MaterialColors.getColor(activity, com.google.android.material.R.attr.colorSurface, 0) != 0);
    assertEquals(String.join("\n", failures), 0, failures.size());
  }

  /**
   * Returns null instead of throwing when the class has no public inflate with exactly these
   * parameter types.
   */
  private static Method method(Class<?> c, Class<?>... params) {
    try {
      return c.getMethod("inflate", params);
    } catch (NoSuchMethodException e) {
      return null;
    }
  }

  private static List<Class<?>> bindingClasses() throws Exception {
    String pkg = BindingsInflateTest.class.getPackage().getName();
    // The directory is found from the resource URL of one known binding; turning that URL into a
    // File works only when test classes load from a directory rather than a jar.
    File dir = new File(BindingsInflateTest.class.getClassLoader()
        .getResource(ActivityLoginBinding.class.getName().replace('.', '/') + ".class").toURI())
        .getParentFile();
    List<Class<?>> out = new ArrayList<>();
    String[] names = dir.list();
    // File.list gives no set order, so sorting keeps the test order and the failure report the
    // same from run to run.
    java.util.Arrays.sort(names);
    for (String name : names) {
      // Strips the .class suffix to form the class name, e.g. ActivityLoginBinding.class becomes
      // com.galtara.walker.databinding.ActivityLoginBinding.
      if (name.endsWith("Binding.class")) {
        out.add(Class.forName(pkg + "." + name.substring(0, name.length() - ".class".length())));
      }
    }
    return out;
  }
}
