/*
 * Static helpers that swap fragments inside R.id.fragment_container. The two replace methods act
 * only when the source fragment is added and has a FragmentManager. They commit with state loss
 * allowed, so they can run after state has been saved. Fragments whose class name starts with the
 * SDK package prefix count as the SDK's own: hasNoUjetFragments tests for them, and
 * replaceRootFragment removes them before installing a root fragment.
 */
package co.lorbemex.android;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

public final class FragmentNavigator {
    public static void replaceFragment(@NonNull BaseFragment fromFragment, @NonNull BaseFragment toFragment, @Nullable String tag) {
        FragmentManager fm = fromFragment.getFragmentManager();
        // A detached fromFragment makes this a silent no-op; the back stack entry is named after
        // the old fragment's tag, which may be null.
        if (fromFragment.isAdded() && fm != null) {
            fm.beginTransaction()
                    .replace(R.id.fragment_container, toFragment, tag)
                    .addToBackStack(fromFragment.getTag())
                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                    .commitAllowingStateLoss();
        }
    }

    public static void replaceFragmentClearingBackStack(@NonNull BaseFragment fromFragment, @NonNull BaseFragment toFragment, @Nullable String tag) {
        FragmentManager fm = fromFragment.getFragmentManager();
        if (fromFragment.isAdded() && fm != null) {
            // Popping inclusively from the id of the first entry empties the whole back stack
            // synchronously, before the new transaction is built; with zero entries nothing is
            // popped.
            if (fm.getBackStackEntryCount() > 0) {
                FragmentManager.BackStackEntry entry = fm.getBackStackEntryAt(0);
                fm.popBackStackImmediate(entry.getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
            }

            fm.beginTransaction()
                    .replace(R.id.fragment_container, toFragment, tag)
                    .addToBackStack(null)
                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                    .commitAllowingStateLoss();
        }
    }

    /**
     * An empty fragment list returns true.
     */
    public static boolean hasNoUjetFragments(@NonNull AppCompatActivity activity) {
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            // A prefix match counts any fragment in co.lorbemex.android or its subpackages.
            if (fragment.getClass().getName().startsWith("co.lorbemex.android.")) {
                return false;
            }
        }
        return true;
    }

    /**
     * Replaces all Ujet fragments with a root fragment.
     *
     * @param activity activity
     * @param rootFragment fragment
     * @param tag tag
     */
    public static void replaceRootFragment(@NonNull AppCompatActivity activity, BaseFragment rootFragment, String tag) {
        FragmentManager fm = activity.getSupportFragmentManager();
        // A fragment already registered under tag means the root is in place, so the method
        // returns without touching the stack.
        Fragment existingFragment = fm.findFragmentByTag(tag);
        if (existingFragment != null) {
            return;
        }
        FragmentTransaction transaction = fm.beginTransaction();
        for (Fragment fragment : fm.getFragments()) {
            if (fragment.getClass().getName().startsWith("co.lorbemex.android.")) {
                transaction.remove(fragment);
            }
        }
        // Removal and replacement are two transactions committed in that order. On a destroyed
        // manager neither is committed, and the removal transaction that was built is discarded.
        if (!fm.isDestroyed()) {
            transaction.commitAllowingStateLoss();
            fm.beginTransaction()
                    .replace(R.id.fragment_container, rootFragment, tag)
                    .addToBackStack(null)
                    .commitAllowingStateLoss();
        }
    }
}
