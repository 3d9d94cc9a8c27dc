/*
 * Checks three packaged wallpaper apps: each app's generated R class must match its packaged
 * resources, and launching each app must open MainActivity with the expected title and the bundled
 * index page. AppRunner picks the apk from each test's @Config packageName, so that annotation and
 * the package string passed to the helper must agree. The start checks go through Launch, which
 * fires the package's launch intent.
 */
package wallpapers.hd;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.res.Resources;

import java.io.IOException;
import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(AppRunner.class)
public class AppsTest {

    private static final String GRIEZMANN = "wallpapers.hd.antoine.griezmann";
    private static final String BLACK = "wallpapers.hd.black.wallpapers";
    private static final String AQUAMAN = "wallpapers.hd.aquaman.arthur.curry";

    @Test @Config(packageName = GRIEZMANN)
    public void griezmannResources() throws Exception {
        assertRNamesResources(GRIEZMANN);
    }

    @Test @Config(packageName = BLACK)
    public void blackResources() throws Exception {
        assertRNamesResources(BLACK);
    }

    @Test @Config(packageName = AQUAMAN)
    public void aquamanResources() throws Exception {
        assertRNamesResources(AQUAMAN);
    }

    @Test @Config(packageName = GRIEZMANN)
    public void griezmannStarts() throws Exception {
        assertStarts(GRIEZMANN, "Antoine Griezmann");
    }

    @Test @Config(packageName = BLACK)
    public void blackStarts() throws Exception {
        assertStarts(BLACK, "Black Wallpapers");
    }

    @Test @Config(packageName = AQUAMAN)
    public void aquamanStarts() throws Exception {
        assertStarts(AQUAMAN, "Aquaman Arthur Curry");
    }

    /** Each constant of the app's R, and each attr of a styleable through its index, names a resource of that type and name. */
    private static void assertRNamesResources(String app) throws Exception {
        Resources resources = RuntimeEnvironment.getApplication().getResources();
        for (Class<?> type : Class.forName(app + ".R").getClasses()) {
            for (Field field : type.getFields()) {
                // Outside styleable, each field holds a resource id, so the type and name that the
                // id resolves to must spell back the nested class and field names.
                if (!type.getSimpleName().equals("styleable")) {
                    assertEquals(type.getSimpleName() + "/" + field.getName(), name(resources, field.getInt(null)));
                } else if (field.getType() == int.class) {
                    // The split stops at the first underscore, so attr names may keep theirs:
                    // Foo_bar_baz gives styleable Foo and attr bar_baz.
                    String[] styleableAndAttr = field.getName().split("_", 2);
                    int[] attrs = (int[]) type.getField(styleableAndAttr[0]).get(null);
                    assertEquals("attr/" + styleableAndAttr[1], name(resources, attrs[field.getInt(null)]));
                }
            }
        }
    }

    /** The resource's type and name as R spells them. */
    private static String name(Resources resources, int id) {
        // R turns dots in resource names into underscores, so the entry name is converted the same
        // way before comparing.
        return resources.getResourceTypeName(id) + "/" + resources.getResourceEntryName(id).replace('.', '_');
    }

    private static void assertStarts(String app, String label) throws ClassNotFoundException, IOException {
        Activity activity = Launch.start(app);
        assertEquals(MainActivity.class, activity.getClass());
        assertEquals(label, activity.getTitle().toString());
        assertEquals("file:///android_asset/www/index.html", Launch.page(activity));
        // Opening throws IOException if index.html isn't packaged; the stream closes at once since
        // only its existence matters.
        activity.getAssets().open("www/index.html").close();
    }
}
