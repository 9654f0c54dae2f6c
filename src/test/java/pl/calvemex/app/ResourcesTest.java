/*
 * Checks the generated R constants against the resource table, under Robolectric. It confirms each
 * id's type and entry name, reads sample values by id and by name, matches raw resources byte for
 * byte to the .ttf files found under node_modules, and loads every drawable and mipmap. The name
 * lookups go through the shared res field and the package "pl.calvemex.app".
 */
package pl.calvemex.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.res.Resources;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
  private final Resources res = RuntimeEnvironment.getApplication().getResources();

  private int byName(String name, String type) {
    // getIdentifier returns 0 when no resource matches, so a missing name fails later at the read
    // that uses it.
    return res.getIdentifier(name, type, "pl.calvemex.app");
  }

  @Test
  public void everyIdResolvesToTheResourceOfItsTypeAndName() throws Exception {
    for (Class<?> type : R.class.getDeclaredClasses()) {
      for (Field field : type.getFields()) {
        int id = field.getInt(null);
        // Style entries use dots where their R fields use underscores, so a field like
        // Theme_App_SplashScreen is compared with the entry Theme.App.SplashScreen.
        String name = type == R.style.class ? field.getName().replace('_', '.') : field.getName();
        assertEquals(type.getSimpleName(), res.getResourceTypeName(id));
        assertEquals(name, res.getResourceEntryName(id));
      }
    }
  }

  @Test
  public void valuesReadThroughRAndByName() {
    assertEquals("app", res.getString(R.string.app_name));
    assertEquals("localhost", res.getString(R.string.react_native_dev_server_ip));
    assertEquals(0xff0000ff, res.getColor(R.color.colorPrimary, null));
    assertEquals(0xffffffff, res.getColor(R.color.splashscreen_background, null));
    assertEquals(R.integer.react_native_dev_server_port, byName("react_native_dev_server_port", "integer"));
    assertEquals(8081, res.getInteger(byName("react_native_dev_server_port", "integer")));
    assertEquals("contain", res.getString(byName("expo_splash_screen_resize_mode", "string")));
    assertEquals("false", res.getString(byName("expo_splash_screen_status_bar_translucent", "string")));
  }

  @Test
  public void everyRawFontIsTheTrueTypeFileOfItsPackage() throws Exception {
    int fonts = 0;
    // The method reference turns the path stream into an Iterable so a for-each loop can walk it;
    // paths are relative to the working directory.
    for (Path font : (Iterable<Path>) Files.walk(Paths.get("node_modules"))::iterator) {
      if (!font.toString().endsWith(".ttf")) continue;
      // For example, node_modules/pkg/Fonts/Icon.ttf loses ".ttf", becomes lowercase, turns
      // slashes into underscores and gets the prefix, giving __node_modules_pkg_fonts_icon; the
      // regex drops any other characters such as '-' or '.'.
      String name = "__" + font.toString().replace(".ttf", "").toLowerCase().replace('/', '_')
          .replaceAll("[^a-z0-9_]", "");
      byte[] bytes = res.openRawResource(byName(name, "raw")).readAllBytes();
      // A TrueType file starts with the big-endian sfnt version 0x00010000.
      assertEquals(0x00010000, ByteBuffer.wrap(bytes).getInt());
      assertArrayEquals(name, Files.readAllBytes(font), bytes);
      fonts++;
    }
    // The matched fonts must number exactly one less than the fields in R.raw.
    assertEquals(R.raw.class.getFields().length - 1, fonts);
  }

  @Test
  public void everyDrawableAndMipmapLoads() throws Exception {
    for (Class<?> type : new Class<?>[] {R.drawable.class, R.mipmap.class}) {
      for (Field field : type.getFields()) {
        int width = res.getDrawable(field.getInt(null), null).getIntrinsicWidth();
        // A width above 1 is required exactly when the name contains "_reactnavigation_"; all
        // other drawables and mipmaps must report 1 or less, such as -1 for no intrinsic size.
        assertEquals(field.getName(), field.getName().contains("_reactnavigation_"), width > 1);
      }
    }
  }
}
