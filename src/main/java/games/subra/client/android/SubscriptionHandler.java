/*
 * Nested dispatcher that forwards events to its own handlers only while active. Its
 * LifecycleListener is registered on the parent for the join, leave and connectionLost types. It
 * turns active on at join and off at leave or on connectionLost. Subclasses can override onJoin
 * and onLeave to add work at those points.
 */
package games.subra.client.android;

public class SubscriptionHandler extends EventDispatcher {
    /**
     * Starts false, so nothing is forwarded until the join event arrives.
     */
    protected boolean active;
    private String joinCommand;
    private String leaveCommand;

    public SubscriptionHandler(EventRegistry parent, String join, String leave) {
        super();
        this.joinCommand = join;
        this.leaveCommand = leave;
        LifecycleListener listener = new LifecycleListener();
        parent.addHandler("connectionLost", listener);
        parent.addHandler(join, listener);
        parent.addHandler(leave, listener);
    }

    @Override
    public void dispatch(BusEvent evt) {
        if (active)
            super.dispatch(evt);
    }

    protected void onJoin(BusEvent evt) {
        active = true;
    }

    protected void onLeave(BusEvent evt) {
        active = false;
    }

    private class LifecycleListener implements EventListener {
        @Override
        public void onEvent(BusEvent evt) {
            if (evt.getType().equals(joinCommand))
                onJoin(evt);
            else if (evt.getType().equals(leaveCommand))
                onLeave(evt);
            else if (evt.getType().equals("connectionLost"))
                active = false;
        }
    }
}
