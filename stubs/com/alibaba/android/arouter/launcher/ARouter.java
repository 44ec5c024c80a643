// Stand-in for the ARouter runtime (com.alibaba:arouter-api), written for this build.
package com.alibaba.android.arouter.launcher;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.service.PathReplaceService;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.alibaba.android.arouter.facade.template.IInterceptorGroup;
import com.alibaba.android.arouter.facade.template.IProvider;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.utils.TextUtils;

import java.io.File;
import java.io.IOException;
import java.net.JarURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * The router. init(Application) loads every route table class found on the class path in package
 * com.alibaba.android.arouter.routes; build(path) makes a Postcard; navigation() resolves and
 * performs it. Everything runs synchronously on the caller's thread, interceptors included.
 */
public final class ARouter {
    private static final String TAG = "ARouter::";
    private static final String ROUTES_PACKAGE = "com.alibaba.android.arouter.routes";
    private static final String ROOT_PREFIX = "ARouter$$Root$$";
    private static final String PROVIDERS_PREFIX = "ARouter$$Providers$$";
    private static final String INTERCEPTORS_PREFIX = "ARouter$$Interceptors$$";
    private static final String AUTOWIRED_SUFFIX = "$$ARouter$$Autowired";

    private static final ARouter INSTANCE = new ARouter();
    private static volatile boolean logEnabled;
    private static volatile boolean debuggable;

    private Context context;
    private boolean initialised;
    private boolean tablesLoaded;

    // group name (first path segment) -> group table, removed once that group is loaded
    private final Map<String, Class<? extends IRouteGroup>> groupsIndex = new HashMap<>();
    // path as written -> meta, filled group by group
    private final Map<String, RouteMeta> routes = new HashMap<>();
    // provider interface FQN -> meta
    private final Map<String, RouteMeta> providersIndex = new HashMap<>();
    // priority -> interceptor class, ascending
    private final TreeMap<Integer, Class<? extends IInterceptor>> interceptorsIndex = new TreeMap<>();
    private final Map<Class<?>, IProvider> providers = new HashMap<>();
    private List<IInterceptor> interceptors;
    private final Map<Class<?>, ISyringe> syringes = new HashMap<>();
    private final Set<Class<?>> noSyringe = new HashSet<>();

    private ARouter() {
    }

    public static ARouter getInstance() {
        // Always returns the router, even before init(application), and the first lookup then
        // loads the route tables on demand; the real ARouter.getInstance throws InitException
        // until init has been called.
        return INSTANCE;
    }

    public static synchronized void openLog() {
        logEnabled = true;
    }

    public static synchronized void openDebug() {
        debuggable = true;
    }

    /** Loads the route tables once; a later call (a new Application in the same JVM, as in tests) only takes its context. */
    public static void init(Application application) {
        ARouter router = INSTANCE;
        synchronized (router) {
            router.context = application;
            if (router.initialised) {
                return;
            }
            router.initialised = true;
            if (!router.tablesLoaded) {
                router.loadTables();
            }
        }
        info("ARouter init success (debug " + debuggable + ")");
    }

    /** Fills the @Autowired fields of thiz through its (and its app superclasses') generated ISyringe. */
    public void inject(Object thiz) {
        if (thiz == null) {
            return;
        }
        for (Class<?> c = thiz.getClass(); c != null; c = c.getSuperclass()) {
            String name = c.getName();
            if (name.startsWith("android") || name.startsWith("java")) {
                break;
            }
            ISyringe syringe = syringeFor(c);
            if (syringe != null) {
                syringe.inject(thiz);
            }
        }
    }

    private synchronized ISyringe syringeFor(Class<?> c) {
        ISyringe syringe = syringes.get(c);
        if (syringe == null && !noSyringe.contains(c)) {
            try {
                Class<?> sc = Class.forName(c.getName() + AUTOWIRED_SUFFIX, true, c.getClassLoader());
                syringe = (ISyringe) sc.getConstructor().newInstance();
                syringes.put(c, syringe);
            } catch (ClassNotFoundException e) {
                noSyringe.add(c);
            } catch (Exception | LinkageError e) {
                Log.e(TAG, "Failed to create the autowired helper of " + c.getName(), e);
                noSyringe.add(c);
            }
        }
        return syringe;
    }

    /** Starts a Postcard; the group is the path's first segment, exactly as written. */
    public Postcard build(String path) {
        if (TextUtils.isEmpty(path)) {
            throw new IllegalArgumentException(TAG + "Parameter is invalid!");
        }
        PathReplaceService replace = navigation(PathReplaceService.class);
        if (replace != null) {
            path = replace.forString(path);
        }
        String group = extractGroup(path);
        if (TextUtils.isEmpty(group)) {
            throw new IllegalArgumentException(TAG + "Parameter is invalid! Failed to extract the group of [" + path
                    + "]: the path must start with '/' and have a non-empty first segment followed by '/'");
        }
        return new Postcard(path, group);
    }

    private static String extractGroup(String path) {
        if (TextUtils.isEmpty(path) || !path.startsWith("/")) {
            return null;
        }
        int end = path.indexOf('/', 1);
        return end > 1 ? path.substring(1, end) : null;
    }

    /** The provider registered under service's fully qualified name, or null. */
    @SuppressWarnings("unchecked")
    public <T> T navigation(Class<? extends T> service) {
        RouteMeta meta;
        synchronized (this) {
            ensureTables();
            meta = providersIndex.get(service.getName());
        }
        if (meta == null || meta.getDestination() == null) {
            return null;
        }
        return (T) provider(meta.getDestination());
    }

    /** Performs a postcard; see Postcard.navigation. */
    public Object navigation(Context ctx, Postcard postcard, int requestCode, NavigationCallback callback) {
        RouteMeta meta;
        Context current;
        synchronized (this) {
            if (context == null && ctx != null) {
                context = ctx.getApplicationContext();
            }
            current = ctx != null ? ctx : context;
            meta = findRoute(postcard.getPath(), postcard.getGroup());
        }
        if (meta == null) {
            Log.w(TAG, "There is no route match the path [" + postcard.getPath() + "], in group ["
                    + postcard.getGroup() + "]");
            if (callback != null) {
                // Without a callback the stub only returns null; the real router instead passes
                // the postcard to a registered DegradeService.
                callback.onLost(postcard);
            }
            return null;
        }
        postcard.setDestination(meta.getDestination());
        postcard.setType(meta.getType());
        postcard.setPriority(meta.getPriority());
        postcard.setExtra(meta.getExtra());
        if (meta.getType() == RouteType.PROVIDER || meta.getType() == RouteType.FRAGMENT) {
            postcard.greenChannel();
        }
        if (callback != null) {
            callback.onFound(postcard);
        }
        if (!postcard.isGreenChannel()) {
            // Interceptors run synchronously on the caller's thread, and the postcard's timeout is
            // never used; the real router runs them on its own thread pool and interrupts the
            // navigation when that timeout expires.
            Throwable interrupted = runInterceptors(postcard);
            if (interrupted != null) {
                info("Navigation failed, termination by interceptor : " + interrupted.getMessage());
                if (callback != null) {
                    callback.onInterrupt(postcard);
                }
                return null;
            }
        }
        return perform(current, postcard, requestCode, callback);
    }

    @SuppressWarnings("deprecation") // android.app.Fragment
    private Object perform(Context current, Postcard postcard, int requestCode, NavigationCallback callback) {
        switch (postcard.getType()) {
            case ACTIVITY:
                if (current == null) {
                    Log.e(TAG, "No context to start [" + postcard.getPath() + "]: call ARouter.init(application) or pass one");
                    return null;
                }
                Intent intent = new Intent(current, postcard.getDestination());
                intent.putExtras(postcard.getExtras());
                int flags = postcard.getFlags();
                if (flags != 0 && flags != -1) {
                    intent.setFlags(flags);
                }
                if (!(current instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                Bundle options = postcard.getOptionsBundle();
                if (requestCode >= 0 && current instanceof Activity) {
                    ((Activity) current).startActivityForResult(intent, requestCode, options);
                } else {
                    if (requestCode >= 0) {
                        Log.w(TAG, "Must use [navigation(activity, ...)] to support [startActivityForResult]");
                    }
                    // The activity is started directly on the caller's thread; the real router
                    // posts the start to the main thread.
                    current.startActivity(intent, options);
                }
                if (callback != null) {
                    callback.onArrival(postcard);
                }
                return null;
            case PROVIDER:
                return provider(postcard.getDestination());
            case FRAGMENT:
                try {
                    Object fragment = postcard.getDestination().getConstructor().newInstance();
                    if (fragment instanceof androidx.fragment.app.Fragment) {
                        ((androidx.fragment.app.Fragment) fragment).setArguments(postcard.getExtras());
                    } else if (fragment instanceof android.app.Fragment) {
                        ((android.app.Fragment) fragment).setArguments(postcard.getExtras());
                    }
                    return fragment;
                } catch (Exception e) {
                    Log.e(TAG, "Fetch fragment instance error, " + postcard.getDestination(), e);
                    return null;
                }
            default:
                return null;
        }
    }

    /** The one instance of a provider class, created and init(context)-ed on first request. */
    private synchronized IProvider provider(Class<?> destination) {
        IProvider instance = providers.get(destination);
        if (instance == null) {
            try {
                instance = (IProvider) destination.getConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(TAG + "Init provider failed! " + destination.getName(), e);
            }
            instance.init(context);
            providers.put(destination, instance);
        }
        return instance;
    }

    /** Runs the interceptors in priority order; returns the interrupt reason, or null to go on. */
    private Throwable runInterceptors(Postcard postcard) {
        for (IInterceptor interceptor : interceptors()) {
            final Object[] outcome = new Object[1]; // null: no answer, Boolean.TRUE: go on, Throwable: stop
            try {
                interceptor.process(postcard, new InterceptorCallback() {
                    @Override
                    public void onContinue(Postcard p) {
                        if (outcome[0] == null) {
                            outcome[0] = Boolean.TRUE;
                        }
                    }

                    @Override
                    public void onInterrupt(Throwable exception) {
                        if (outcome[0] == null) {
                            outcome[0] = exception != null ? exception : new RuntimeException("No message.");
                        }
                    }
                });
            } catch (RuntimeException e) {
                Log.e(TAG, "Interceptor " + interceptor.getClass().getName() + " failed", e);
                return e;
            }
            if (outcome[0] == null) {
                return new RuntimeException("The interceptor " + interceptor.getClass().getName()
                        + " returned without calling onContinue or onInterrupt.");
            }
            if (outcome[0] instanceof Throwable) {
                return (Throwable) outcome[0];
            }
        }
        return null;
    }

    private synchronized List<IInterceptor> interceptors() {
        if (interceptors == null) {
            ensureTables();
            List<IInterceptor> list = new ArrayList<>();
            interceptors = list; // set first, so a navigation made from an init() does not recurse
            for (Class<? extends IInterceptor> c : interceptorsIndex.values()) {
                try {
                    IInterceptor interceptor = c.getConstructor().newInstance();
                    interceptor.init(context);
                    list.add(interceptor);
                } catch (Exception | LinkageError e) {
                    Log.e(TAG, "Init interceptor " + c.getName() + " failed; it is skipped", e);
                }
            }
        }
        return interceptors;
    }

    /** Route of the path as written; the group's table is loaded on the group's first use. */
    private RouteMeta findRoute(String path, String group) {
        ensureTables();
        RouteMeta meta = routes.get(path);
        if (meta == null && group != null) {
            Class<? extends IRouteGroup> groupClass = groupsIndex.remove(group);
            if (groupClass != null) {
                try {
                    groupClass.getConstructor().newInstance().loadInto(routes);
                } catch (Exception | LinkageError e) {
                    Log.e(TAG, "Failed to load route group [" + group + "] from " + groupClass.getName(), e);
                }
                meta = routes.get(path);
            }
        }
        return meta;
    }

    private void ensureTables() {
        if (!tablesLoaded) {
            if (!initialised) {
                Log.w(TAG, "ARouter used before ARouter.init(application); loading the route tables now");
            }
            loadTables();
        }
    }

    // ---- route table discovery ----

    private void loadTables() {
        tablesLoaded = true;
        ClassLoader loader = ARouter.class.getClassLoader();
        Set<String> names = new TreeSet<>();
        try {
            // Route table classes are found as class-loader resources, from class directories and
            // jars; the real router finds them by scanning the app's dex files.
            Enumeration<URL> urls = loader.getResources(ROUTES_PACKAGE.replace('.', '/'));
            while (urls.hasMoreElements()) {
                collectClassNames(urls.nextElement(), names);
            }
        } catch (IOException e) {
            Log.e(TAG, "Failed to list the route tables in " + ROUTES_PACKAGE, e);
        }
        int tables = 0;
        for (String name : names) {
            try {
                if (isTable(name, ROOT_PREFIX)) {
                    newTable(loader, name, IRouteRoot.class).loadInto(groupsIndex);
                } else if (isTable(name, PROVIDERS_PREFIX)) {
                    newTable(loader, name, IProviderGroup.class).loadInto(providersIndex);
                } else if (isTable(name, INTERCEPTORS_PREFIX)) {
                    Map<Integer, Class<? extends IInterceptor>> found = new HashMap<>();
                    newTable(loader, name, IInterceptorGroup.class).loadInto(found);
                    for (Map.Entry<Integer, Class<? extends IInterceptor>> e : found.entrySet()) {
                        Class<? extends IInterceptor> old = interceptorsIndex.putIfAbsent(e.getKey(), e.getValue());
                        if (old != null && old != e.getValue()) {
                            Log.w(TAG, "More than one interceptor uses priority [" + e.getKey() + "]: "
                                    + old.getName() + " is kept, " + e.getValue().getName() + " is skipped");
                        }
                    }
                } else {
                    continue;
                }
                tables++;
            } catch (Exception | LinkageError e) {
                Log.w(TAG, "Route table " + name + " could not be loaded and is skipped: " + e, e);
            }
        }
        info("Loaded " + tables + " route tables: " + groupsIndex.size() + " groups, " + providersIndex.size()
                + " providers, " + interceptorsIndex.size() + " interceptors");
    }

    private static boolean isTable(String simpleName, String prefix) {
        return simpleName.startsWith(prefix) && simpleName.indexOf('$', prefix.length()) < 0;
    }

    private static <T> T newTable(ClassLoader loader, String simpleName, Class<T> type) throws Exception {
        Class<?> c = Class.forName(ROUTES_PACKAGE + "." + simpleName, true, loader);
        return type.cast(c.getConstructor().newInstance());
    }

    /** Adds the simple names of the .class files directly in this package URL (a directory or a jar). */
    private static void collectClassNames(URL url, Set<String> names) {
        try {
            if ("file".equals(url.getProtocol())) {
                String[] files = new File(url.toURI()).list();
                if (files != null) {
                    for (String f : files) {
                        if (f.endsWith(".class")) {
                            names.add(f.substring(0, f.length() - ".class".length()));
                        }
                    }
                }
            } else if ("jar".equals(url.getProtocol())) {
                JarURLConnection connection = (JarURLConnection) url.openConnection();
                connection.setUseCaches(false);
                String dir = ROUTES_PACKAGE.replace('.', '/') + "/";
                try (JarFile jar = connection.getJarFile()) {
                    Enumeration<JarEntry> entries = jar.entries();
                    while (entries.hasMoreElements()) {
                        String entry = entries.nextElement().getName();
                        if (entry.startsWith(dir) && entry.endsWith(".class") && entry.indexOf('/', dir.length()) < 0) {
                            names.add(entry.substring(dir.length(), entry.length() - ".class".length()));
                        }
                    }
                }
            } else {
                Log.w(TAG, "Cannot list route tables at " + url);
            }
        } catch (Exception e) {
            Log.w(TAG, "Cannot list route tables at " + url + ": " + e);
        }
    }

    private static void info(String message) {
        if (logEnabled) {
            Log.i(TAG, message);
        }
    }
}
