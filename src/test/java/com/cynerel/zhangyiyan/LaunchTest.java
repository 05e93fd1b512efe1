/*
 * Drives the launch flow under Robolectric, using helpers inherited from AppTest such as launch,
 * next, settle, waitFor and screenshot. Here GuideActivity runs the countdown and SplashActivity
 * holds the guide pictures. The main looper is idled in virtual time so that posted countdown
 * callbacks run. getNextStartedActivity consumes each intent it returns, so a later null proves
 * that nothing else was started. Word.isAPPLanched is static and is reset between launches within
 * one test.
 */
package com.cynerel.zhangyiyan;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.cynerel.zhangyiyan.zhangyiyan.activity.GuideActivity;
import com.cynerel.zhangyiyan.zhangyiyan.activity.MainActivity;
import com.cynerel.zhangyiyan.zhangyiyan.activity.SplashActivity;
import com.cynerel.zhangyiyan.zhangyiyan.common.Word;
import com.cynerel.zhangyiyan.zhangyiyan.utils.SPUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app started as Android starts it: the launcher, its countdown, the first-launch guide pictures from
 * the server, then the home screen's five tabs. Also the start command: each screen goes to target/screens/.
 */
public class LaunchTest extends AppTest {

    @Test
    public void firstLaunchShowsGuidePicturesThenHomeTabs() throws Exception {
        // launch() returns the launcher activity, which is GuideActivity.
        Activity guide = launch();
        assertTrue(guide instanceof GuideActivity);
        settle();
        screenshot(guide, "1-guide");
        // Idles 11 seconds of virtual time so that the countdown's posted callbacks run and start
        // the next screen.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));

        Activity splash = next(guide);
        assertTrue(splash instanceof SplashActivity);
        final ViewPager pictures = (ViewPager) splash.findViewById(R.id.vp_guide);
        assertEquals(3, pictures.getAdapter().getCount());
        // The pictures arrive asynchronously, and waiting for the first ImageView's drawable keeps
        // the screenshot from catching an empty page.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((ImageView) pictures.getChildAt(0)).getDrawable() != null;
            }
        });
        screenshot(splash, "2-splash");
        // Moves to index 2, the last of the three pages, before clicking tv_enter.
        pictures.setCurrentItem(2);
        splash.findViewById(R.id.tv_enter).performClick();

        Activity main = next(splash);
        assertTrue(main instanceof MainActivity);
        settle();
        ViewPager tabs = (ViewPager) main.findViewById(R.id.viewpager);
        assertEquals(5, tabs.getAdapter().getCount());
        screenshot(main, "3-home");
    }

    @Test
    public void laterLaunchesGoStraightHome() throws Exception {
        // Setting FIRST_LAUNCH to false skips the guide pictures, so the countdown starts
        // MainActivity directly.
        SPUtil.getSharedPreferences().edit().putBoolean("FIRST_LAUNCH", false).apply();
        Activity guide = launch();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertEquals(MainActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());

        // Without this reset, the static flag left by the previous launch would make the second
        // launch behave like a running app.
        Word.isAPPLanched = false; // the app started again
        guide = launch();
        // The tap starts MainActivity at once; the idle and the assertNull that follow prove the
        // timer was cancelled instead of starting it a second time.
        guide.findViewById(R.id.tv_time).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertNull("the tap stopped the countdown", shadowOf(guide).getNextStartedActivity());
    }

    @Test
    public void aCountdownResumedOrATapStartsHomeOnce() throws Exception {
        SPUtil.getSharedPreferences().edit().putBoolean("FIRST_LAUNCH", false).apply();
        ActivityController<GuideActivity> screenOffAndOn = Robolectric.buildActivity(GuideActivity.class).setup();
        // A pause followed by a resume stands for the screen going off and on; after the idle,
        // exactly one start is expected.
        screenOffAndOn.pause().resume();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        Activity guide = screenOffAndOn.get();
        assertEquals(MainActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertNull("one countdown finished", shadowOf(guide).getNextStartedActivity());

        Word.isAPPLanched = false; // the app started again
        guide = launch();
        // A DOWN and an UP at (50, 400), 50 ms apart, must together start MainActivity exactly
        // once.
        guide.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 400, 0));
        guide.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 50, 400, 0));
        assertEquals(MainActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertNull("the tap's second event started nothing", shadowOf(guide).getNextStartedActivity());
    }
}
