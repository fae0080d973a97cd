/*
 * Finds generated view-binding classes by listing the compiled class files of three packages, then
 * calls each class's static inflate(LayoutInflater) by reflection. Failures are collected instead
 * of thrown, so one run reports every broken layout at once.
 */
package com.c25k.reboot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.fragment.app.FragmentActivity;


import org.robolectric.Robolectric;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/** Every view-binding class in the build finds all of its views in the layout it inflates. */
@RunWith(RobolectricTestRunner.class)
public class LayoutBindingsTest {

    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        // Under the manifest's RunningApp, which configures the achievements library the views read.
        // A FragmentActivity: activity_achievements holds its NavHostFragment by android:name.
        Context context = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // An AppCompat theme lets AppCompat widgets in the layouts resolve their theme attributes.
        context.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
        LayoutInflater inflater = LayoutInflater.from(context);
        List<String> failures = new ArrayList<>();
        List<String> bindings = bindingClasses();
        for (String name : bindings) {
            // getMethod sits outside the try, so a class without a one-argument inflate aborts the
            // test rather than being listed as a failure.
            Method inflate = Class.forName(name).getMethod("inflate", LayoutInflater.class);
            try {
                inflate.invoke(null, inflater);
            } catch (Exception e) {
                // invoke wraps whatever inflate throws in InvocationTargetException; the cause is
                // the real inflation error.
                Throwable cause = e.getCause() != null ? e.getCause() : e;
                failures.add(name + ": " + cause);
            }
        }
        // Guards against a wrong or empty class path, which would otherwise pass with no failures.
        assertTrue("no binding classes found", bindings.size() > 50);
        assertEquals(new ArrayList<String>(), failures);
    }

    private static List<String> bindingClasses() {
        List<String> names = new ArrayList<>();
        // Resolved against the working directory of the test run.
        File root = new File("target/classes");
        for (String pkg : new String[] {"com/c25k/reboot/databinding", "com/cytelix/achievements/databinding",
                "com/cytelix/rmr/databinding"}) {
            // list() returns null for a directory that does not exist, which is treated as empty.
            String[] files = new File(root, pkg).list();
            for (String f : files == null ? new String[0] : files) {
                // Matching the "Binding.class" suffix skips nested or anonymous classes such as
                // "FooBinding$1.class".
                if (f.endsWith("Binding.class")) {
                    // For example, "com/c25k/reboot/databinding" and "ActivityMainBinding.class"
                    // give com.c25k.reboot.databinding.ActivityMainBinding.
                    names.add(pkg.replace('/', '.') + "." + f.substring(0, f.length() - ".class".length()));
                }
            }
        }
        return names;
    }
}
