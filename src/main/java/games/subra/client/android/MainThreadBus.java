/*
 * Keeps two parallel lists, the subscribers and the @EventSubscriber methods found for each, both
 * guarded by the instance lock. post hands delivery to execute, which runs the event at once when
 * called on the main thread and otherwise queues it on a Handler for the main looper. deliver
 * snapshots the matching subscriber and method pairs under the lock and then invokes them outside
 * it.
 */
package games.subra.client.android;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's event bus: hands each posted event to every registered method marked @EventSubscriber
 * whose single parameter accepts it, always on the main thread. It also runs and schedules
 * Runnables on the main thread.
 */
public class MainThreadBus implements TaskDispatcher, TaskScheduler, TaskExecutor {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Object> subscribers = new ArrayList<>();
    /**
     * Entry i holds the methods of subscriber i; register and unregister always add or remove both
     * lists together to keep that pairing.
     */
    private final List<List<Method>> methods = new ArrayList<>();

    @Override
    public void post(final Object event) {
        execute(new Runnable() {
            @Override
            public void run() {
                deliver(event);
            }
        });
    }

    @Override
    public void execute(Runnable runnable) {
        // On the main thread the event is delivered before post returns; from any other thread it
        // waits its turn in the main looper's queue.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            handler.post(runnable);
        }
    }

    @Override
    public void schedule(Runnable task, int delay) {
        // delay is in milliseconds, as Handler.postDelayed takes it, and the task always runs on
        // the main thread, even when called from the main thread.
        handler.postDelayed(task, delay);
    }

    @Override
    public synchronized void register(Object subscriber) {
        // Duplicates are decided by identity, not equals, so registering the same object twice is
        // ignored and each event reaches it once.
        if (indexOf(subscriber) >= 0) {
            return;
        }
        List<Method> found = new ArrayList<>();
        // Walks up the class chain so annotated methods declared in superclasses are found too;
        // Object's own methods are never scanned.
        for (Class<?> type = subscriber.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
            for (Method method : type.getDeclaredMethods()) {
                // Annotated methods with zero parameters, or with more than one, are skipped
                // without an error.
                if (method.isAnnotationPresent(EventSubscriber.class) && method.getParameterTypes().length == 1) {
                    // Lets private and package-private handlers be invoked through reflection.
                    method.setAccessible(true);
                    found.add(method);
                }
            }
        }
        subscribers.add(subscriber);
        methods.add(found);
    }

    @Override
    public synchronized void unregister(Object subscriber) {
        int index = indexOf(subscriber);
        if (index >= 0) {
            subscribers.remove(index);
            methods.remove(index);
        }
    }

    private int indexOf(Object subscriber) {
        for (int i = 0; i < subscribers.size(); i++) {
            if (subscribers.get(i) == subscriber) {
                return i;
            }
        }
        return -1;
    }

    private void deliver(Object event) {
        List<Object> targets = new ArrayList<>();
        List<Method> calls = new ArrayList<>();
        synchronized (this) {
            for (int i = 0; i < subscribers.size(); i++) {
                for (Method method : methods.get(i)) {
                    // isAssignableFrom also matches supertypes, so a handler taking Object or an
                    // interface receives every event of a subtype, and one event may reach several
                    // methods of the same subscriber.
                    if (method.getParameterTypes()[0].isAssignableFrom(event.getClass())) {
                        targets.add(subscribers.get(i));
                        calls.add(method);
                    }
                }
            }
        }
        for (int i = 0; i < calls.size(); i++) {
            Object target = targets.get(i);
            // A subscriber unregistered by an earlier call in this delivery gets nothing more.
            synchronized (this) {
                if (indexOf(target) < 0) {
                    continue;
                }
            }
            try {
                // The lock is not held here, so a handler can register, unregister or post; a post
                // made from a handler on the main thread is delivered at once, nested inside this
                // loop.
                calls.get(i).invoke(target, event);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            } catch (InvocationTargetException e) {
                // Unwraps the handler's own exception so the caller sees the original
                // RuntimeException or Error, while a checked one is wrapped in
                // IllegalStateException; any throw stops delivery to the remaining targets.
                Throwable cause = e.getCause();
                if (cause instanceof RuntimeException) {
                    throw (RuntimeException) cause;
                }
                if (cause instanceof Error) {
                    throw (Error) cause;
                }
                throw new IllegalStateException(cause);
            }
        }
    }
}
