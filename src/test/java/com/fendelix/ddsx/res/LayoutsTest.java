/*
 * Checks that every layout file in the app's resource folder resolves to a layout id and inflates
 * into a FrameLayout under the app theme, failing with the file's name when a layout cannot be
 * found or inflated.
 */
package com.fendelix.ddsx.res;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.fendelix.ddsx.AppTestRunner;
import com.fendelix.ddsx.R;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

@RunWith(AppTestRunner.class)
public class LayoutsTest {
    /** Every layout under src/main/res/layout inflates, with its custom views, in the app's theme. */
    @Test
    public void everyLayoutInflates() {
        // Wrapping the application in AppTheme lets layouts and their custom views resolve the
        // theme attributes they reference.
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        // The path is relative to the working directory, so the test has to run from the module
        // root; File.list() returns null for a missing folder, and the next line would then throw.
        String[] names = new File("src/main/res/layout").list();
        // A floor on the count catches a wrong folder that holds only a few files.
        assertTrue(names.length > 80);
        for (String name : names) {
            // The resource name is the file name without .xml, so for example a file foo_bar.xml
            // is looked up as layout foo_bar; getIdentifier returns 0 when no such resource
            // exists.
            int id = context.getResources().getIdentifier(name.replace(".xml", ""), "layout", context.getPackageName());
            assertNotEquals(name, 0, id);
            FrameLayout parent = new FrameLayout(context);
            try {
                LayoutInflater.from(context).inflate(id, parent, true);
            } catch (RuntimeException e) {
                // Rethrowing as an AssertionError named after the file shows which layout broke
                // and keeps the cause.
                throw new AssertionError(name, e);
            }
            // With attachToRoot true the inflated tree is added to parent, so at least one child
            // proves the layout produced views.
            assertTrue(name, parent.getChildCount() > 0);
        }
    }
}
