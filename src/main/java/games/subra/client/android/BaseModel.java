/*
 * Gives each model the shared dispatcher and its own Random, seeded per instance by the default
 * constructor.
 */
package games.subra.client.android;

import java.util.Random;

/**
 * Base of the simulation's fixed data holders, which announce nothing on their own.
 */
public abstract class BaseModel {
    protected final TaskDispatcher eventBus;
    protected final Random random = new Random();

    protected BaseModel(TaskDispatcher eventBus) {
        this.eventBus = eventBus;
    }
}
