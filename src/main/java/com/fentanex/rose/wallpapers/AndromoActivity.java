/*
 * Base for the app's screens, with a fixed startup order: the subclass's setContentView runs
 * first, then, if the subclass enables the toolbar, the layout's toolbar becomes the support
 * action bar and shows Up when isParentReachable says so. Pressing Up just finishes the screen.
 * ParentChecker judges reachability by trying to load the classes that the subclass names.
 */
package com.fentanex.rose.wallpapers;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

/**
 * The base of the app's screens: each sets its own content view, and gets the layout's Toolbar as
 * its action bar, with the Up arrow when its parent screen can be reached.
 */
public abstract class AndromoActivity extends AppCompatActivity {

    public static class ParentChecker {
        /** True when a class named in the activity's parent class names exists. */
        public boolean isReachable(AndromoActivity activity, String theme) {
            // Tries each name in order and stops at the first one that loads; a class that can't
            // be found is skipped, and an empty array gives false.
            for (String className : activity.getParentClassNamesArray()) {
                try {
                    Class.forName(className);
                    return true;
                } catch (ClassNotFoundException e) {
                }
            }
            return false;
        }
    }

    public abstract String[] getParentClassNamesArray();

    protected abstract boolean isParentReachable();

    protected abstract boolean isToolbarEnabled();

    protected abstract void setContentView();

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout must be set before the toolbar is looked up, or findViewById returns null.
        setContentView();
        if (isToolbarEnabled()) {
            setSupportActionBar(findViewById(R.id.toolbar));
            getSupportActionBar().setDisplayHomeAsUpEnabled(isParentReachable());
        }
    }

    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            // Finishing returns to whatever screen lies below in the back stack; the parent class
            // names play no part here.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    /** The ads' hook, for a screen that loads its ad after its content. */
    public void onDelayedAdLoad() {
    }

    protected void setToolbarTitle(int resId) {
        setTitle(resId);
    }
}
