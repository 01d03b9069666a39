/*
 * Prints what the launched screen shows, for reading by hand; it asserts nothing. It resolves the
 * launcher activity through the package manager and builds it with Robolectric against the server
 * AppTestBase starts. It then settles for about 800 ms so replies can arrive, and walks the view
 * tree printing each visible non-empty text.
 */
package com.obveria.xinfupinyonghu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The start command of the README (not part of the suite): starts the server stand-in, launches the
 * launcher activity the manifest names under Robolectric and prints what the screen shows.
 */
public class StartApp extends AppTestBase {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // asSubclass throws ClassCastException if the launcher class is not an Activity.
        Class<? extends Activity> type = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, launch).setup().get();
        settle();
        System.out.println("== " + type.getSimpleName() + ": " + ((TextView) activity.findViewById(R.id.window_head_name)).getText());
        print(activity.getWindow().getDecorView(), "");
    }

    /**
     * Depth-first walk; an INVISIBLE or GONE view hides its whole subtree.
     */
    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        // List rows are printed by asking the adapter for a new view of every item, so rows off
        // screen are printed too. Each level of nested list adds another "  - " to the indent.
        if (view instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) view;
            for (int i = 0; i < list.getCount(); i++) {
                View row = list.getAdapter().getView(i, null, list);
                print(row, indent + "  - ");
            }
        } else if (view instanceof ViewGroup) {
            // Plain groups pass their indent on unchanged.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
