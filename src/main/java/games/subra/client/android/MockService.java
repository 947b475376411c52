/*
 * Keeps the tasks that subclasses add and, on start, runs each one repeatedly on a daemon Timer
 * thread, not on the main thread, until stop cancels the timer. Subclasses use the shared Random
 * and post results through eventBus.
 */
package games.subra.client.android;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Base of the built-in simulation's services. Subclasses register simulated tasks with schedule;
 * after start() each task runs again and again on a timer thread, every PERIOD_MS, until stop().
 */
public abstract class MockService {
    public static final int PERIOD_MS = 3000;

    protected final TaskDispatcher eventBus;
    protected final Random random = new Random();
    /**
     * Not synchronized and read by start, so tasks are meant to be added before start is called.
     */
    private final List<Runnable> tasks = new ArrayList<>();
    private Timer timer;

    protected MockService(TaskDispatcher eventBus) {
        this.eventBus = eventBus;
    }

    protected void schedule(Runnable task) {
        tasks.add(task);
    }

    protected synchronized void start() {
        // A second start first cancels the running timer, so a task never runs on two timers at
        // once.
        stop();
        // A daemon thread, so the timer does not keep the process alive.
        timer = new Timer(true);
        // The first run comes after 1 to PERIOD_MS ms and later runs follow PERIOD_MS apart: a
        // first run at 1200 ms is followed by runs at about 4200 and 7200.
        for (final Runnable task : tasks) {
            // Each task starts at its own random point in the period, so they do not all fire together.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // An exception thrown here ends the timer's thread and so stops every task of
                    // this service.
                    task.run();
                }
            }, 1 + random.nextInt(PERIOD_MS), PERIOD_MS);
        }
    }

    protected synchronized void stop() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
