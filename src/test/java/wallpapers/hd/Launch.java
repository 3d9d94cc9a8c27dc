package wallpapers.hd;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Starts the app that -Dapp names, as Android's launcher does, and prints what it shows. */
@RunWith(AppRunner.class)
public class Launch {

    /** Starts the activity of the app's launch intent. */
    static Activity start(String app) throws ClassNotFoundException {
        PackageManager packageManager = RuntimeEnvironment.getApplication().getPackageManager();
        // This is null for a package with no launcher activity, so the next line then throws.
        Intent intent = packageManager.getLaunchIntentForPackage(app);
        Class<? extends Activity> activity = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup takes the activity through onCreate to resumed and visible, so loadUrl has already
        // run.
        return Robolectric.buildActivity(activity, intent).setup().get();
    }

    /** The page that the activity's WebView loaded: CordovaActivity gives that view the id 100. */
    static String page(Activity activity) {
        return shadowOf((WebView) activity.findViewById(100)).getLastLoadedUrl();
    }

    @Test
    public void launch() throws ClassNotFoundException {
        // The class has no @Config, so AppRunner and this line both read -Dapp.
        Activity activity = start(System.getProperty("app"));
        System.out.println("app: " + activity.getApplicationInfo().loadLabel(activity.getPackageManager()));
        System.out.println("activity: " + activity.getClass().getName() + ", title: " + activity.getTitle());
        System.out.println("page: " + page(activity));
    }
}
