/*
 * Gives each app test a clean start and helpers to drive it. Before every test it nulls the static
 * references held by the app's singletons and EventBus, and it sets a random device id. After
 * every test it resets the RxJava hooks. Helpers start MainActivity, store a selfie, and make
 * later Retrofit calls fail or change through an assembly hook. Others dispatch swipe gestures and
 * run the main looper until a condition holds.
 */
package com.dormerio.icon;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.dormerio.icon.ui.activities.MainActivity;
import com.dormerio.icon.utils.AppStorage;
import com.dormerio.icon.utils.PremiumManager;
import com.dormerio.icon.utils.RealmManipulator;

import de.greenrobot.event.EventBus;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.plugins.RxJavaPlugins;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import okhttp3.ResponseBody;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import retrofit2.HttpException;
import retrofit2.Response;

import server.StandInServer;

/**
 * Runs the app under Robolectric against the stand-in API server, started once per sandbox before
 * WebService reads its address. Each test is a new user on a fresh install.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    static {
        try {
            // If the server cannot start, class initialization fails and every test in the
            // subclass errors.
            System.setProperty("icon.api.url", StandInServer.start());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Before
    public void freshInstall() throws Exception {
        for (Class<?> holder : new Class<?>[]{AppStorage.class, PremiumManager.class, RealmManipulator.class, EventBus.class}) {
            for (Field field : holder.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                // Final fields cannot be set, and set(null, null) on a primitive field throws, so
                // only non-final static reference fields are nulled, dropping any instance kept
                // from an earlier test.
                if (Modifier.isStatic(modifiers) && !Modifier.isFinal(modifiers) && !field.getType().isPrimitive()) {
                    field.setAccessible(true);
                    field.set(null, null);
                }
            }
        }
        // ANDROID_ID gets a new random UUID for each test.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, UUID.randomUUID().toString());
    }

    @After
    public void answerAgain() {
        // Drops the assembly hook set by changeCalls so it cannot affect the next test.
        RxJavaPlugins.reset();
    }

    protected static AppStorage storage() {
        return AppStorage.getInstance(RuntimeEnvironment.getApplication());
    }

    protected static String userId() {
        return AppStorage.getUniqueId(RuntimeEnvironment.getApplication());
    }

    protected static MainActivity startMain() {
        // visible attaches the window, so views are measured and have the sizes the tests read.
        return Robolectric.buildActivity(MainActivity.class).setup().visible().get();
    }

    /**
     * Starts MainActivity and waits until the feed's rows are filled.
     */
    protected static MainActivity startFeed() throws InterruptedException {
        MainActivity activity = startMain();
        LinearLayout box2 = activity.findViewById(R.id.box2);
        // The rows fill only after the network answers, so the test polls instead of asserting at
        // once.
        waitFor(() -> box2.getChildCount() > 0);
        return activity;
    }

    /**
     * Stores a chosen selfie, as the gallery does, and returns its path.
     */
    protected static String chooseSelfie() throws IOException {
        // A 40 by 30 bitmap of one colour, written as JPEG under a random selfie_ name in the
        // files directory, where GalleryActivity also puts picked images.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF336699);
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "selfie_" + UUID.randomUUID() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        storage().setImgUri(file.getPath());
        return file.getPath();
    }

    /**
     * Every following API call is answered with this HTTP code, as Retrofit reports it.
     */
    protected static void refuseCalls(int code) {
        // Response.error rejects codes below 400; an empty body is enough for the error.
        failCalls(new HttpException(Response.error(code, ResponseBody.create(null, ""))));
    }

    /**
     * Every following API call fails with this error.
     */
    protected static void failCalls(Throwable error) {
        changeCalls(observable -> Observable.error(error));
    }

    /**
     * Every following API call, as Retrofit hands it out, goes through this change.
     */
    @SuppressWarnings("rawtypes")
    protected static void changeCalls(Function<Observable, Observable> change) {
        // The hook sees every Observable assembled, so only those whose class name starts with
        // retrofit2, the call observables Retrofit builds, are changed. RxJava's own observables,
        // such as timers, pass through unchanged until answerAgain resets the hook.
        RxJavaPlugins.setOnObservableAssembly(observable -> observable.getClass().getName().startsWith("retrofit2")
                ? change.apply(observable)
                : observable);
    }

    protected static Fragment shown(MainActivity activity) {
        // Idling first commits pending fragment transactions, so the container's current fragment
        // is the one returned.
        idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    protected static void swipe(Activity activity, float dx, float dy) {
        long time = SystemClock.uptimeMillis();
        // Starts at (160, 240), then makes three moves at quarter steps and lifts at the full
        // offset, 40 ms in all. For dx -300, x goes 85, 10, -65, -140, fast enough to count as a
        // fling.
        float x = 160, y = 240;
        activity.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step < 4; step++)
            activity.dispatchTouchEvent(MotionEvent.obtain(time, time + 10 * step, MotionEvent.ACTION_MOVE,
                    x + dx * step / 4, y + dy * step / 4, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(time, time + 40, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        idle();
    }

    protected static void idle() {
        // Runs the tasks queued on the main looper; under Robolectric's paused looper they run
        // only when idled.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper until the condition holds, while the network answers on other threads.
     */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Gives up after 10 seconds, sleeping 10 ms between checks so IO threads can deliver and
        // post their answers.
        long deadline = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
            if (condition.getAsBoolean())
                return;
            if (System.currentTimeMillis() > deadline)
                throw new AssertionError("timed out");
            Thread.sleep(10);
        }
    }
}
