package de.seltelin.imagesize;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import unnamed.ActivityLifecycleTracker;

@RunWith(RobolectricTestRunner.class)
public class MainApplicationTest {

    @Test
    public void registeredTrackerFollowsTheActivities() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Field field = Application.class.getDeclaredField("mActivityLifecycleCallbacks");
        field.setAccessible(true);
        ActivityLifecycleTracker tracker = null;
        for (Object callbacks : (List<?>) field.get(app)) {
            if (callbacks instanceof ActivityLifecycleTracker) tracker = (ActivityLifecycleTracker) callbacks;
        }
        ActivityController<AboutActivity> controller = Robolectric.buildActivity(AboutActivity.class).setup();
        assertSame(controller.get(), tracker.resumedActivity);
        assertEquals(1, tracker.startedCount);
        controller.pause().stop();
        assertEquals(0, tracker.startedCount);
    }
}
