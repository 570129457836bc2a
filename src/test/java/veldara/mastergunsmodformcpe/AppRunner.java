package veldara.mastergunsmodformcpe;

import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;
import android.os.Looper;

import java.time.Duration;
import java.util.concurrent.FutureTask;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

/** Launches the app's screen as Android would and plays the host's part: the main looper, the pager's pages. */
final class AppRunner {
    private AppRunner() {
    }

    static OsnovnaActivity launch() {
        OsnovnaActivity activity = Robolectric.buildActivity(OsnovnaActivity.class).setup().get();
        idle();
        return activity;
    }

    static PageFragment page(OsnovnaActivity activity, int index) {
        activity.pager.setCurrentItem(index, false);
        idle();
        return (PageFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.activity_view_pager + ":" + index);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the AsyncTasks started so far, which run one after another, and delivers their results. */
    static void finishBackground() throws Exception {
        FutureTask<Void> last = new FutureTask<>(() -> null);
        AsyncTask.SERIAL_EXECUTOR.execute(last);
        last.get();
        idle();
    }

    /** Runs the main looper (and its clock) until the condition holds, for real background work to end. */
    static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        return condition.getAsBoolean();
    }
}
