// Stand-in for the path router com.fenratia.drouter: reads the generated tables in com.fenratia.zrouter.routes.
package com.fenratia.drouter.core;

import android.app.Application;
import android.util.Log;

import com.fenratia.drouter.annotation.modle.RouteMeta;
import com.fenratia.drouter.core.template.IRouteGroup;
import com.fenratia.drouter.core.template.IRouteRoot;

import java.io.File;
import java.io.IOException;
import java.net.JarURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * init finds every ZRouter_Root_* class of the routes package on the class path and loads the
 * group index from it. A group's routes are loaded the first time one of its paths is asked for.
 * A service route gives one shared instance of its class.
 */
public final class ZRouter {
    private static final String TAG = "ZRouter";
    private static final String ROUTES_PACKAGE = "com.fenratia.zrouter.routes";
    private static final String ROOT_PREFIX = "ZRouter_Root_";

    private static volatile ZRouter sInstance;
    private static volatile boolean sInitialized;

    private final Map<String, Class<? extends IRouteGroup>> groupsIndex = new HashMap<>();
    private final Map<String, RouteMeta> routes = new HashMap<>();
    private final Map<Class<?>, Object> services = new HashMap<>();

    private ZRouter() {
    }

    public static synchronized void init(Application application) {
        if (sInitialized) {
            return;
        }
        // The tables sit beside the router on the class path.
        ClassLoader loader = ZRouter.class.getClassLoader();
        try {
            for (String name : classNamesIn(loader, ROUTES_PACKAGE)) {
                if (name.startsWith(ROUTES_PACKAGE + "." + ROOT_PREFIX)) {
                    IRouteRoot root = (IRouteRoot) Class.forName(name, true, loader).getDeclaredConstructor().newInstance();
                    root.loadInto(getsInstance().groupsIndex);
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("ZRouter: cannot load the route tables", e);
        }
        sInitialized = true;
        Log.i(TAG, "groups loaded: " + getsInstance().groupsIndex.keySet());
    }

    public static ZRouter getsInstance() {
        if (sInstance == null) {
            synchronized (ZRouter.class) {
                if (sInstance == null) {
                    sInstance = new ZRouter();
                }
            }
        }
        return sInstance;
    }

    public Postcard build(String path) {
        if (!sInitialized) {
            throw new IllegalStateException("ZRouter.init(application) must run first");
        }
        return new Postcard(path);
    }

    private synchronized RouteMeta find(String path) {
        RouteMeta meta = routes.get(path);
        if (meta == null) {
            String group = groupOf(path);
            Class<? extends IRouteGroup> groupClass = groupsIndex.remove(group);
            if (groupClass != null) {
                try {
                    groupClass.getDeclaredConstructor().newInstance().loadInto(routes);
                } catch (Exception e) {
                    throw new IllegalStateException("ZRouter: cannot load group " + group, e);
                }
                meta = routes.get(path);
            }
        }
        return meta;
    }

    private synchronized Object service(Class<?> type) throws Exception {
        Object service = services.get(type);
        if (service == null) {
            service = type.getDeclaredConstructor().newInstance();
            services.put(type, service);
        }
        return service;
    }

    private static String groupOf(String path) {
        if (path == null || !path.startsWith("/") || path.indexOf('/', 1) < 0) {
            return "";
        }
        return path.substring(1, path.indexOf('/', 1));
    }

    private static List<String> classNamesIn(ClassLoader loader, String pkg) throws IOException {
        List<String> names = new ArrayList<>();
        String dir = pkg.replace('.', '/');
        Enumeration<URL> urls = loader.getResources(dir);
        while (urls.hasMoreElements()) {
            URL url = urls.nextElement();
            if ("file".equals(url.getProtocol())) {
                String[] files = new File(URLDecoder.decode(url.getPath(), "UTF-8")).list();
                if (files == null) {
                    continue;
                }
                for (String file : files) {
                    if (file.endsWith(".class") && !file.contains("$")) {
                        names.add(pkg + "." + file.substring(0, file.length() - 6));
                    }
                }
            } else if ("jar".equals(url.getProtocol())) {
                JarFile jar = ((JarURLConnection) url.openConnection()).getJarFile();
                Enumeration<JarEntry> entries = jar.entries();
                while (entries.hasMoreElements()) {
                    String entry = entries.nextElement().getName();
                    if (entry.startsWith(dir + "/") && entry.endsWith(".class") && entry.indexOf('/', dir.length() + 1) < 0 && !entry.contains("$")) {
                        names.add(entry.substring(0, entry.length() - 6).replace('/', '.'));
                    }
                }
            }
        }
        return names;
    }

    /** One navigation request. */
    public static final class Postcard {
        private final String path;

        Postcard(String path) {
            this.path = path;
        }

        /** The target of the path, or null when no table names it. */
        public Object navigation() {
            RouteMeta meta = getsInstance().find(path);
            if (meta == null) {
                Log.w(TAG, "no route for " + path);
                return null;
            }
            try {
                // ISERVICE is the only kind of route the tables hold.
                return getsInstance().service(meta.getDestination());
            } catch (Exception e) {
                throw new IllegalStateException("ZRouter: cannot create " + meta.getDestination().getName(), e);
            }
        }
    }
}
