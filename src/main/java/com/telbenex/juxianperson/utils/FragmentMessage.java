package com.telbenex.juxianperson.utils;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.telbenex.juxianperson.R;

/**
 * Fragment 切换。The activity's layout holds a container R.id.fl_container. Each fragment class
 * is created once, added under its class name as tag, and then only shown or hidden, so that a
 * tab keeps its state when the user comes back to it.
 */
public class FragmentMessage {

    private FragmentMessage() {
    }

    /**
     * Shows the fragment of the given class in R.id.fl_container and hides every other fragment
     * there. Returns the shown fragment.
     */
    public static Fragment toggleFragment(FragmentActivity activity, Class<? extends Fragment> clazz) {
        FragmentManager manager = activity.getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        String tag = clazz.getName();
        Fragment target = manager.findFragmentByTag(tag);
        for (Fragment fragment : manager.getFragments()) {
            if (fragment != target && fragment.getId() == R.id.fl_container && !fragment.isHidden()) {
                transaction.hide(fragment);
            }
        }
        if (target == null) {
            try {
                target = clazz.newInstance();
            } catch (InstantiationException e) {
                throw new RuntimeException("cannot create " + tag, e);
            } catch (IllegalAccessException e) {
                throw new RuntimeException("cannot create " + tag, e);
            }
            transaction.add(R.id.fl_container, target, tag);
        } else {
            transaction.show(target);
        }
        transaction.commitAllowingStateLoss();
        return target;
    }
}
