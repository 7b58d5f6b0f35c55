/*
 * Robolectric tests of the built app that share only the application from RuntimeEnvironment and
 * need no call order. One test starts whatever activity the manifest names as launcher and checks
 * the privacy dialog it shows, then that accepting closes it. Another checks that the installed
 * package info matches BuildConfig and the app_name label. The last maps every generated resource
 * id in both R classes back to its type and name, then inflates all com.g.gysdk layouts into one
 * parent and finds each com.g.gysdk id there.
 */
package com.solsavik.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Looper;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StoreTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void startShowsThePrivacyPromptUntilAccepted() throws Exception {
        // The activity class is taken from the launch intent rather than named, so the test
        // follows whichever class the manifest declares; setup() drives it through create, start
        // and resume.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup();
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        String title = shadowOf(prompt).getTitle().toString();
        String message = ((TextView) prompt.findViewById(android.R.id.message)).getText().toString();
        Button accept = prompt.getButton(AlertDialog.BUTTON_POSITIVE);
        // Printed only for a person to read; the assertions below do the checking.
        System.out.println(title + "\n" + message + "\n[" + accept.getText() + "]");

        assertTrue(prompt.isShowing());
        assertEquals(app.getString(R.string.dcloud_privacy_prompt_title), title);
        assertEquals(app.getString(R.string.dcloud_privacy_prompt_message), message);
        assertEquals(app.getString(R.string.dcloud_privacy_prompt_accept_button_text), accept.getText().toString());
        accept.performClick();
        // The dialog's dismissal is delivered through the main looper's queue, so the looper must
        // be idled before isShowing can turn false.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(prompt.isShowing());
    }

    @Test
    public void packageCarriesTheBuildIdentity() throws Exception {
        PackageManager pm = app.getPackageManager();
        PackageInfo info = pm.getPackageInfo(BuildConfig.APPLICATION_ID, 0);
        assertEquals(BuildConfig.APPLICATION_ID, info.packageName);
        // The int VERSION_CODE widens to long to match getLongVersionCode.
        assertEquals(BuildConfig.VERSION_CODE, info.getLongVersionCode());
        assertEquals(BuildConfig.VERSION_NAME, info.versionName);
        assertEquals(app.getString(R.string.app_name), info.applicationInfo.loadLabel(pm).toString());
    }

    @Test
    public void everyIdResolvesToItsTypeAndName() throws Exception {
        Resources resources = app.getResources();
        for (Class<?> r : new Class<?>[] {R.class, com.g.gysdk.R.class}) {
            for (Class<?> type : r.getClasses()) {
                // styleable holds int arrays and attribute indices, not resource ids, so getInt
                // would fail or compare meaningless values.
                if (type.getSimpleName().equals("styleable")) continue;
                for (Field field : type.getFields()) {
                    int id = field.getInt(null);
                    // For example, a field string/app_name must resolve back to type "string" and
                    // entry "app_name".
                    assertEquals(type.getSimpleName() + "/" + field.getName(),
                            resources.getResourceTypeName(id) + "/" + resources.getResourceEntryName(id));
                }
            }
        }
        // Each inflate attaches its views to this one parent, so all library layouts end up in a
        // single tree.
        FrameLayout screen = new FrameLayout(app);
        for (Field field : com.g.gysdk.R.layout.class.getFields()) {
            LayoutInflater.from(app).inflate(field.getInt(null), screen);
        }
        for (Field field : com.g.gysdk.R.id.class.getFields()) {
            // The field name is the failure message, so an id that no library layout declares is
            // reported by name.
            assertNotNull(field.getName(), screen.findViewById(field.getInt(null)));
        }
    }
}
