/*
 * Inflates every generated view binding class found in the compiled output folder into a throwaway
 * FrameLayout with the app theme. It collects each failure instead of stopping at the first one.
 * At the end it checks that the expected number of bindings was seen and that none failed, listing
 * the failures in the assertion message.
 */
package in.lannedor.deliveryflyking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.view.ContextThemeWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import androidx.viewbinding.ViewBinding;
import in.lannedor.deliveryflyking.activities.R;

/** Every binding inflates its own layout: a layout that lacks a view the binding looks up fails here. */
@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {

    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        // The path is relative to the working directory, so the test needs the build's class
        // output; list returns null if the folder is absent, which the next assert catches.
        String[] names = new File("target/classes/in/lannedor/deliveryflyking/activities/databinding").list();
        assertNotNull(names);
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        List<String> failed = new ArrayList<>();
        int count = 0;
        for (String name : names) {
            // Only top-level binding class files count; inner classes and any other file in the
            // folder are passed over.
            if (!name.endsWith("Binding.class")) continue;
            Class<?> type = Class.forName("in.lannedor.deliveryflyking.activities.databinding." + name.replace(".class", ""));
            Method inflate = type.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
            count++;
            try {
                // The static inflate is called with attachToParent false, so the parent only
                // supplies layout params.
                ViewBinding binding = (ViewBinding) inflate.invoke(null, inflater, new FrameLayout(inflater.getContext()), false);
                assertNotNull(binding.getRoot());
            } catch (InvocationTargetException e) {
                // The cause is unwrapped from the reflection wrapper, so the message shows the
                // binding's own error, such as a view it could not find.
                failed.add(type.getSimpleName() + ": " + e.getCause());
            }
        }
        // A fixed count: adding or removing a layout that has a binding means changing this
        // number.
        assertEquals(175, count);
        assertEquals(String.join("\n", failed), 0, failed.size());
    }
}
