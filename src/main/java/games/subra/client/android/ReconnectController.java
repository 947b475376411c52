package games.subra.client.android;

public class ReconnectController extends BaseController implements Toggle, Runnable
{
    private TaskScheduler retryTimer;
    private boolean connected;
    private boolean retryScheduled;
    private long lastAttemptTime;
    private static final int RETRY_DELAY_MS = 30000;
    
    public ReconnectController(final Connection connection, final EventRegistry registry, final TaskDispatcher dispatcher, final TaskScheduler retryTimer) {
        super(connection, registry, dispatcher);
        this.retryTimer = retryTimer;
        final ReconnectEventHandler handler = new ReconnectEventHandler(this);
        registry.addHandler("connectionLost", handler).addHandler("connectionRetry", handler).addHandler("connectionResume", handler);
        // The keep-alive runs while logged in, and again after a resumed connection.
        registry.addHandler("login", event -> setEnabled(true)).addHandler("logout", event -> setEnabled(false))
                .addHandler("connectionLost", event -> setEnabled(false))
                .addHandler("connectionResume", event -> setEnabled(true));
        this.connected = false;
        this.retryScheduled = false;
        // The clock starts at construction, so the first enable can wait up to the full 30000 ms.
        this.lastAttemptTime = System.currentTimeMillis();
    }
    
    @Override
    public boolean isEnabled() {
        return !this.connection.isConnected() && !this.connection.isConnecting();
    }

    @Override
    public void toggle()
    {
        this.connection.connect();
    }
    
    @Override
    public void setEnabled(final boolean connected) {
        if (this.connected != connected) {
            if (connected && !this.retryScheduled) {
                // wait only for what is left of the interval since the last request
                final long remaining = RETRY_DELAY_MS - (System.currentTimeMillis() - this.lastAttemptTime);
                long delay = 0L;
                // A negative remaining time is clamped to 0. For example, a last request 45000 ms
                // ago gives 30000 - 45000 = -15000, so the task fires at once.
                if (remaining >= 0L) {
                    delay = remaining;
                }
                this.retryTimer.schedule(this, (int)delay);
                // This stays set while the chain runs, so repeated enables never schedule a second
                // timer.
                this.retryScheduled = true;
            }
            this.connected = connected;
        }
    }

    @Override
    public void run()
    {
        // The task reschedules itself every 30000 ms while it is enabled and connected. Otherwise
        // the chain ends and both flags clear, so the next enable (a login or a resume) starts it
        // again.
        if (this.connected && this.connection.isConnected()) {
            this.retryTimer.schedule(this, RETRY_DELAY_MS);
            this.sendKeepAlive();
        }
        else {
            this.retryScheduled = false;
            this.connected = false;
        }
    }

    private void sendKeepAlive()
    {
        this.connection.send(new ExtensionRequest("56", null));
        // This timestamp is what setEnabled measures the remaining wait from.
        this.lastAttemptTime = System.currentTimeMillis();
    }
}
