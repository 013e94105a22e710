package com.allerel.ajmall;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

import stubserver.StubServer;

/**
 * Robolectric with the backend replacement: the server starts once per JVM, outside the sandbox, and
 * ajmall.host points the app's ConstantUrl at it before the Application is created. The server's classes
 * are shared with the tests (not reloaded in the sandbox), so tests see the same server state.
 * After each test the app's EventBus and Branch start afresh, as they do in a new process: screens a test left open
 * and sticky events it posted don't reach the next test, nor do the Branch requests it left queued, and the next
 * test's Application sets Branch up anew (Branch's own clearPendingRequests and shutDown).
 */
public class AppTestRunner extends RobolectricTestRunner {
    public static final StubServer SERVER = StubServer.start();

    static {
        System.setProperty("ajmall.host", SERVER.baseUrl());
    }

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected void afterTest(FrameworkMethod method, Method bootstrappedMethod) {
        try {
            Class<?> bus = Class.forName("org.greenrobot.eventbus.EventBus", true,
                    bootstrappedMethod.getDeclaringClass().getClassLoader());
            Field instance = bus.getDeclaredField("defaultInstance");
            instance.setAccessible(true);
            instance.set(null, null);
            Class<?> branch = Class.forName("io.branch.referral.Branch", true, bootstrappedMethod.getDeclaringClass().getClassLoader());
            Method clearPendingRequests = branch.getDeclaredMethod("clearPendingRequests"), shutDown = branch.getDeclaredMethod("shutDown");
            clearPendingRequests.setAccessible(true);
            shutDown.setAccessible(true);
            clearPendingRequests.invoke(branch.getMethod("getInstance").invoke(null));
            shutDown.invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.afterTest(method, bootstrappedMethod);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("stubserver")
                .doNotAcquireClass(AppTestRunner.class.getName())
                .build();
    }
}
