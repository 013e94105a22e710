// Stand-in for ARouter's launcher (com.alibaba.android.arouter.launcher.ARouter). The real api
// finds the routes in classes its compiler generates into the APK's dex, which the JVM can't read.
// Here init(application) takes the routes from the app's own activities instead: for each
// activity the manifest declares, it reads the @Route(path = ...) written on that class.
// @Route (the served arouter-annotation 1.0.6) has CLASS retention, so reflection can't see it;
// it is read from the class file itself (its RuntimeInvisibleAnnotations attribute).
// build(path).navigation() then starts that activity from the application context (a new task,
// as ARouter does without an activity context); an unknown path is logged and nothing opens.
package com.alibaba.android.arouter.launcher;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.alibaba.android.arouter.facade.Postcard;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public final class ARouter {
    private static final String TAG = "ARouter";
    private static final String ROUTE_DESCRIPTOR = "Lcom/alibaba/android/arouter/facade/annotation/Route;";
    private static final ARouter INSTANCE = new ARouter();

    private Context context;
    private final Map<String, String> routes = new HashMap<>();

    private ARouter() {
    }

    public static void init(Application application) {
        INSTANCE.context = application.getApplicationContext();
        INSTANCE.loadRoutes();
    }

    public static ARouter getInstance() {
        return INSTANCE;
    }

    public Postcard build(String path) {
        if (path == null || path.isEmpty()) {
            throw new IllegalArgumentException("ARouter: empty path");
        }
        return new Postcard(path);
    }

    /** Used by Postcard.navigation(). */
    public void navigation(Postcard postcard) {
        if (context == null) {
            Log.e(TAG, "ARouter.init was not called; cannot open " + postcard.getPath());
            return;
        }
        String activity = routes.get(postcard.getPath());
        if (activity == null) {
            Log.w(TAG, "There is no route matched: " + postcard.getPath());
            return;
        }
        Intent intent = new Intent().setClassName(context, activity);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private void loadRoutes() {
        routes.clear();
        PackageInfo info;
        try {
            info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "cannot list the app's activities", e);
            return;
        }
        if (info.activities == null) {
            return;
        }
        ClassLoader loader = context.getClassLoader();
        for (ActivityInfo activity : info.activities) {
            String resource = activity.name.replace('.', '/') + ".class";
            try (InputStream in = loader.getResourceAsStream(resource)) {
                if (in == null) {
                    continue;
                }
                String path = readRoutePath(new DataInputStream(in));
                if (path != null) {
                    routes.put(path, activity.name);
                }
            } catch (IOException e) {
                Log.w(TAG, "cannot read " + resource, e);
            }
        }
    }

    // ---- the class-file reader: just enough to find @Route's path ----

    /** The path of the class's @Route annotation, or null. */
    private static String readRoutePath(DataInputStream in) throws IOException {
        if (in.readInt() != 0xCAFEBABE) {
            return null;
        }
        in.readUnsignedShort(); // minor version
        in.readUnsignedShort(); // major version
        int poolCount = in.readUnsignedShort();
        String[] utf8 = new String[poolCount];
        for (int i = 1; i < poolCount; i++) {
            int tag = in.readUnsignedByte();
            switch (tag) {
                case 1: // Utf8
                    utf8[i] = in.readUTF();
                    break;
                case 3: case 4: // Integer, Float
                case 9: case 10: case 11: case 12: // refs, NameAndType
                case 17: case 18: // Dynamic, InvokeDynamic
                    in.readInt();
                    break;
                case 5: case 6: // Long, Double: take two entries
                    in.readLong();
                    i++;
                    break;
                case 7: case 8: case 16: case 19: case 20: // Class, String, MethodType, Module, Package
                    in.readUnsignedShort();
                    break;
                case 15: // MethodHandle
                    in.readUnsignedByte();
                    in.readUnsignedShort();
                    break;
                default:
                    throw new IOException("unknown constant pool tag " + tag);
            }
        }
        in.readUnsignedShort(); // access flags
        in.readUnsignedShort(); // this class
        in.readUnsignedShort(); // super class
        skip(in, 2 * in.readUnsignedShort()); // interfaces
        for (int members = 0; members < 2; members++) { // fields, then methods
            int count = in.readUnsignedShort();
            for (int i = 0; i < count; i++) {
                skip(in, 6); // access, name, descriptor
                skipAttributes(in);
            }
        }
        int attributes = in.readUnsignedShort();
        for (int i = 0; i < attributes; i++) {
            String name = utf8[in.readUnsignedShort()];
            int length = in.readInt();
            if ("RuntimeInvisibleAnnotations".equals(name) || "RuntimeVisibleAnnotations".equals(name)) {
                int annotations = in.readUnsignedShort();
                for (int a = 0; a < annotations; a++) {
                    String type = utf8[in.readUnsignedShort()];
                    int pairs = in.readUnsignedShort();
                    for (int p = 0; p < pairs; p++) {
                        String element = utf8[in.readUnsignedShort()];
                        int valueTag = in.readUnsignedByte();
                        if (ROUTE_DESCRIPTOR.equals(type) && "path".equals(element) && valueTag == 's') {
                            return utf8[in.readUnsignedShort()];
                        }
                        skipElementValue(in, valueTag);
                    }
                }
            } else {
                skip(in, length);
            }
        }
        return null;
    }

    private static void skipAttributes(DataInputStream in) throws IOException {
        int count = in.readUnsignedShort();
        for (int i = 0; i < count; i++) {
            in.readUnsignedShort();
            skip(in, in.readInt());
        }
    }

    private static void skipElementValue(DataInputStream in, int tag) throws IOException {
        switch (tag) {
            case 'e':
                skip(in, 4);
                break;
            case '@':
                in.readUnsignedShort();
                int pairs = in.readUnsignedShort();
                for (int p = 0; p < pairs; p++) {
                    in.readUnsignedShort();
                    skipElementValue(in, in.readUnsignedByte());
                }
                break;
            case '[':
                int values = in.readUnsignedShort();
                for (int v = 0; v < values; v++) {
                    skipElementValue(in, in.readUnsignedByte());
                }
                break;
            default: // B C D F I J S Z s c: one constant pool index
                skip(in, 2);
                break;
        }
    }

    private static void skip(DataInputStream in, int bytes) throws IOException {
        in.readFully(new byte[bytes]);
    }
}
