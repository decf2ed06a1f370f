// Host-side stand-in for the dex scan of com.huawei.hwmfoundation.utils.route.ClassUtils: the host
// has no dex files, so the route binding classes are listed from the class path instead.
package router;

import android.content.Context;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.IOException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * A Robolectric shadow for a class outside the Android SDK, named by string. It gathers class
 * names under ROUTER_PACKAGE from every class path root, whether that root is a directory or a
 * jar.
 */
@Implements(className = "com.huawei.hwmfoundation.utils.route.ClassUtils", isInAndroidSdk = false)
public class ShadowClassUtils {
    /**
     * Only classes in this package are returned. Both the directory scan and the jar scan match on
     * its slash form.
     */
    private static final String ROUTER_PACKAGE = "com.huawei.cloudlink.router.routermap";

    @Implementation
    protected static Set<String> getFileNameByPackageName(Context context) throws IOException {
        Set<String> classNames = new HashSet<>();
        String path = ROUTER_PACKAGE.replace('.', '/');
        // getResources returns each root that holds the path, so classes split across several
        // directories or jars are merged into one set.
        Enumeration<URL> roots = ShadowClassUtils.class.getClassLoader().getResources(path);
        while (roots.hasMoreElements()) {
            URL root = roots.nextElement();
            if ("file".equals(root.getProtocol())) {
                File[] files;
                try {
                    // listFiles returns only the direct children of the package directory, and
                    // gives null when the path cannot be listed; that case is skipped below.
                    files = new File(root.toURI()).listFiles();
                } catch (URISyntaxException e) {
                    throw new IOException(e);
                }
                if (files == null) {
                    continue;
                }
                for (File file : files) {
                    addClass(classNames, path + "/" + file.getName());
                }
            } else if ("jar".equals(root.getProtocol())) {
                // The jar is opened from the URL and closed by try-with-resources. Every entry is
                // scanned, and those whose names start with the package path are kept.
                try (JarFile jar = ((JarURLConnection) root.openConnection()).getJarFile()) {
                    Enumeration<JarEntry> entries = jar.entries();
                    while (entries.hasMoreElements()) {
                        String name = entries.nextElement().getName();
                        if (name.startsWith(path + "/")) {
                            addClass(classNames, name);
                        }
                    }
                }
            }
        }
        return classNames;
    }

    private static void addClass(Set<String> classNames, String entry) {
        // nested classes are not bindings of their own
        if (entry.endsWith(".class") && !entry.contains("$")) {
            // Strips .class and turns slashes into dots, so
            // com/huawei/cloudlink/router/routermap/A.class becomes
            // com.huawei.cloudlink.router.routermap.A.
            classNames.add(entry.substring(0, entry.length() - ".class".length()).replace('/', '.'));
        }
    }
}
