package com.example.mofajingling.utils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * Tab switching by hide/show: each fragment is added to its container once and kept; later calls
 * only show it and hide the other fragments in the same container.
 */
public class ActivityUtils {

    public static void addOrShowFragmentToActivity(FragmentManager fragmentManager, Fragment fragment, int frameId) {
        // Runs any add still queued by an earlier call, so isAdded() below is current and the
        // same fragment is never added twice.
        fragmentManager.executePendingTransactions();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        boolean changed = false;
        if (!fragment.isAdded()) {
            transaction.add(frameId, fragment);
            changed = true;
        } else if (fragment.isHidden()) {
            transaction.show(fragment);
            changed = true;
        }
        for (Fragment other : fragmentManager.getFragments()) {
            if (other != fragment && other.getId() == frameId && !other.isHidden()) {
                transaction.hide(other);
                changed = true;
            }
        }
        // A repeat call for the fragment already shown changes nothing.
        if (changed) {
            transaction.commit();
        }
    }
}
