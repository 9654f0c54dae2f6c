/*
 * Checks under Robolectric that the package's launch intent resolves to MainActivity with the
 * label "app", and that the two themes split the work. Once created, the activity's theme supplies
 * colorPrimary but not the splash background, while the theme recorded for the activity in the
 * package info supplies that background.
 */
package pl.calvemex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
  private static int resourceOf(Resources.Theme theme, int attr) {
    // getResourceId yields 0 when the attribute is unset or holds no resource reference, so the
    // asserts below compare against 0 in that case.
    return theme.obtainStyledAttributes(new int[] {attr}).getResourceId(0, 0);
  }

  @Test
  public void launcherStartsMainActivityUnderTheSplashThenAppTheme() throws Exception {
    Context app = RuntimeEnvironment.getApplication();
    PackageManager pm = app.getPackageManager();
    assertEquals(MainActivity.class.getName(),
        pm.getLaunchIntentForPackage("pl.calvemex.app").getComponent().getClassName());
    assertEquals("app", app.getApplicationInfo().loadLabel(pm).toString());

    Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    int splash = android.R.attr.windowSplashScreenBackground;
    assertEquals(R.color.colorPrimary, resourceOf(activity.getTheme(), android.R.attr.colorPrimary));
    assertNotEquals(R.color.splashscreen_background, resourceOf(activity.getTheme(), splash));

    // activity.getTheme() was replaced in onCreate, so the declared launch theme is rebuilt on a
    // fresh theme from the activity's package info.
    Resources.Theme launch = app.getResources().newTheme();
    launch.applyStyle(pm.getActivityInfo(activity.getComponentName(), 0).getThemeResource(), true);
    assertEquals(R.color.splashscreen_background, resourceOf(launch, splash));
  }
}
