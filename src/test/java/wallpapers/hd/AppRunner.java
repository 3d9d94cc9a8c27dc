package wallpapers.hd;

import java.util.Properties;

import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.internal.DefaultManifestFactory;
import org.robolectric.internal.ManifestFactory;

/** Runs a test in the app that its @Config(packageName) names, or else -Dapp: the apk that the build linked for it. */
public class AppRunner extends RobolectricTestRunner {

    public AppRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected ManifestFactory getManifestFactory(Config config) {
        // An empty packageName is Config's default, so only tests that name no app use -Dapp.
        String app = config.packageName().isEmpty() ? System.getProperty("app") : config.packageName();
        Properties properties = new Properties();
        // For example, app wallpapers.hd.black.wallpapers reads
        // target/wallpapers.hd.black.wallpapers.apk, relative to the working directory.
        properties.setProperty("android_resource_apk", "target/" + app + ".apk");
        return new DefaultManifestFactory(properties);
    }
}
