package com.cynerel.zhangyiyan;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.alipay.sdk.app.PayTask;
import com.cynerel.zhangyiyan.handongkeji.handler.RemoteDataHandler;
import com.cynerel.zhangyiyan.zhangyiyan.common.PayCallback;
import com.cynerel.zhangyiyan.zhangyiyan.common.Word;
import com.cynerel.zhangyiyan.zhangyiyan.service.MyService;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.concurrent.Callable;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import standin.StandInServer;
import standin.Store;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: the stand-in server on a free port, the setting that points the app at it,
 * the app's static state reset, and the helpers to start screens as Android does and wait for answers.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppTest {

    protected static StandInServer server;

    /**
     * Server calls handed to RemoteDataHandler's pool and not yet answered: the pool's own active count
     * misses a call handed to a thread that has not woken yet, so these are counted from hand-over.
     */
    private static final AtomicInteger calls = new AtomicInteger();

    @BeforeClass
    public static void startServer() {
        // Port 0 lets the server pick a free port; the app finds it through the system property
        // set next.
        server = StandInServer.start(0);
        System.setProperty(RemoteDataHandler.SERVER_PROPERTY, server.url());
        // No core threads and a SynchronousQueue: each call gets its own thread at once and none
        // waits in a queue, so a counted call is either running or done.
        RemoteDataHandler.threadPool = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60L, TimeUnit.SECONDS,
                new SynchronousQueue<Runnable>()) {
            @Override
            public void execute(Runnable command) {
                // Counted before hand-over, so settle never sees zero between execute and the
                // thread starting.
                calls.incrementAndGet();
                super.execute(command);
            }

            @Override
            protected void afterExecute(Runnable r, Throwable t) {
                // Runs after the task, by which time its answer is queued on the main looper,
                // where settle's isIdle check sees it.
                calls.decrementAndGet();
            }
        };
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty(RemoteDataHandler.SERVER_PROPERTY);
    }

    @Before
    public void resetStaticState() throws Exception {
        // MyApp keeps the push handler, with its Application, in a static field; each test has a new Application
        Field handler = MyApp.class.getDeclaredField("sHandler");
        handler.setAccessible(true);
        handler.set(null, null);
        // Statics outlive each test's Application in the same JVM, so each is reset before every
        // test.
        Word.isAPPLanched = false;
        Word.kindBean = null;
        Word.userinfo = null;
        Word.lookType = 1;
        MyService.isRun = false;
        MyApp.OrderPayType = "1";
        PayTask.standInPaid(false);
        WXAPIFactory.setStandInPaid(false);
        PayCallback.getInstance().unregisterAll();
    }

    @After
    public void drainMainLooper() {
        // Runs what a test left queued before the next test's Application replaces this one.
        ShadowLooper.idleMainLooper();
    }

    /**
     * A user with a complete profile on the server, logged in on the app as a WeChat login leaves it
     * (MyApp's saved login and the profile-complete flag); returns the server's user.
     */
    protected Store.User logIn(String nick) {
        String token = server.store.createCompleteUser(nick, "13800000000");
        Store.User user = server.store.userByToken(token);
        MyApp.getInstance().setUserLogin(user.usermobile, nick, token, String.valueOf(user.userid), "",
                String.valueOf(user.usersex), user.userisapply);
        MyApp.getInstance().saveInfoCompeleteState(true);
        return user;
    }

    /** The activity the manifest names as launcher, started with the launcher's intent. */
    protected Activity launch() throws Exception {
        // setPackage keeps resolution to this app's own activities.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        return start(intent);
    }

    /** Starts the activity an intent names, through its whole start-up. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T start(Intent intent) throws Exception {
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        // setup() runs create, start, postCreate, resume and visible; idle() then runs what those
        // posted.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** Starts the screen the given one asked Android to start last. */
    protected <T extends Activity> T next(Activity from) throws Exception {
        // getNextStartedActivity consumes the intent, so each started screen can be taken only
        // once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("no screen was started from " + from.getClass().getSimpleName(), intent != null);
        return start(intent);
    }

    protected void idle() {
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until no server call is under way and nothing is left to run now. */
    protected void settle() throws Exception {
        // Sleeps before each idle so a call just handed over gets time to answer; fails after 10
        // s.
        long end = System.currentTimeMillis() + 10000;
        do {
            Thread.sleep(20);
            idle();
            assertTrue("timed out", System.currentTimeMillis() < end);
        } while (calls.get() > 0 || !shadowOf(android.os.Looper.getMainLooper()).isIdle());
    }

    /** Runs the main looper until the condition holds (server answers arrive on it), at most 10 s. */
    protected void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
            if (condition.call()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    /** Scrolls the list to its end and swipes up over its refresh layout, as a user asks for the next page. */
    protected void loadMore(ListView list) throws Exception {
        // The last row selected puts the list at its end, where the upward swipe asks for the next
        // page.
        list.setSelection(list.getAdapter().getCount() - 1);
        idle();
        View layout = (View) list.getParent();
        // A 500 px upward drag, from y 600 to y 100, over the list's parent layout.
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 600, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 100, 100, 0));
        settle();
    }

    /**
     * What the refresh layout does once the user has pulled it down and let go (its spinner animation, which
     * ends in the call, does not run under Robolectric).
     */
    protected void pullDown(View swipe) throws Exception {
        // The private field name mListener must match the support library's, or this throws
        // NoSuchFieldException.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        settle();
    }

    /** Draws the activity's window into target/screens/NAME.png. */
    protected void screenshot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // A window not laid out yet (0 wide or high) is drawn at 480×800.
        int width = root.getWidth() > 0 ? root.getWidth() : 480;
        int height = root.getHeight() > 0 ? root.getHeight() : 800;
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"));
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
    }
}
