/*
 * Robolectric tests on SDK 33 checking that the launcher intent opens MainActivity under the
 * splash theme from its manifest entry, that the activity then runs under the app theme, and that
 * every generated R id maps back to its type and name.
 */
package com.priravel.mindzan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.util.TypedValue;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 33)
public class MainActivityTest {

  @Test
  public void launcherStartsMainActivityFromSplashIntoAppTheme() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    PackageManager packageManager = app.getPackageManager();
    Intent intent = packageManager.getLaunchIntentForPackage(app.getPackageName());
    assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
    // The manifest still declares the splash theme, so any switch to the app theme has to happen
    // in onCreate.
    assertEquals(R.style.Theme_App_SplashScreen, packageManager.getActivityInfo(intent.getComponent(), 0).theme);

    MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    TypedValue value = new TypedValue();
    activity.getTheme().resolveAttribute(android.R.attr.windowBackground, value, true);
    // A window background other than the launcher background drawable shows the launched theme was
    // replaced.
    assertNotEquals(R.drawable.ic_launcher_background, value.resourceId);
    activity.getTheme().resolveAttribute(android.R.attr.colorPrimary, value, true);
    assertEquals(R.color.colorPrimary, value.resourceId);
    assertEquals(app.getString(R.string.app_name), activity.getTitle().toString());
  }

  @Test
  public void everyIdOfRResolvesToItsTypeAndName() throws Exception {
    Resources resources = RuntimeEnvironment.getApplication().getResources();
    for (Class<?> type : R.class.getDeclaredClasses()) {
      for (Field field : type.getFields()) {
        // R fields are static ints, so no instance is needed to read them.
        int id = field.getInt(null);
        assertEquals(type.getSimpleName(), resources.getResourceTypeName(id));
        // R turns dots in resource names into underscores, so Theme.App.SplashScreen must compare
        // equal to Theme_App_SplashScreen.
        assertEquals(field.getName(), resources.getResourceEntryName(id).replace('.', '_'));
      }
    }
  }
}
