/*
 * Checks that calls on JSToAndroid come out on the default EventBus as typed events. A JSON string
 * given to postAction arrives as a parsed H5ActionBean, and postRefresh arrives as an
 * H5RefreshEvent carrying the same flag. Each test registers a fresh Host before it runs and
 * unregisters it after. Host records, in arrival order, whatever either subscriber receives.
 */
package com.allerel.ajmall.js2native;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import com.allerel.ajmall.bean.H5ActionBean;
import com.allerel.ajmall.event.H5RefreshEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** What a web page sends through the "android" bridge reaches the hosting page as events. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class JSToAndroidTest {

    /**
     * Collects both event kinds in one list, so a test can check how many events arrived and which
     * kind came first.
     */
    public static class Host {
        final List<Object> events = new ArrayList<>();

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onAction(H5ActionBean bean) {
            events.add(bean);
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onRefresh(H5RefreshEvent event) {
            events.add(event);
        }
    }

    private final Host host = new Host();

    @Before
    public void register() {
        EventBus.getDefault().register(host);
    }

    @After
    public void unregister() {
        // The default bus outlives each test, so without this every earlier host would stay
        // subscribed to it.
        EventBus.getDefault().unregister(host);
    }

    @Test
    public void anActionArrivesParsed() {
        // The JSON nests the params list under action. The asserts expect exactly one event by the
        // time the call returns, and they read the first param's name and value back through the
        // bean's getters.
        new JSToAndroid(ApplicationProvider.getApplicationContext()).postAction(
                "{\"type\":\"update\",\"action\":{\"page\":\"h5\",\"params\":[{\"name\":\"title\",\"value\":\"Pay\"}]}}");
        assertEquals(1, host.events.size());
        H5ActionBean bean = (H5ActionBean) host.events.get(0);
        assertEquals("update", bean.getType());
        assertEquals("title", bean.getAction().getParams().get(0).getName());
        assertEquals("Pay", bean.getAction().getParams().get(0).getValue());
    }

    @Test
    public void aRefreshArrivesWithItsFlag() {
        new JSToAndroid(ApplicationProvider.getApplicationContext()).postRefresh(3);
        assertEquals(1, host.events.size());
        // The flag passed in, 3, must come back unchanged from the event's getter.
        assertEquals(3, ((H5RefreshEvent) host.events.get(0)).getFlag());
    }
}
