package games.subra.client.android;

public class Slot
		extends Player {

	private ThreadInfo slotData;
	/**
	 * Updated only when the points are set to a positive value. It is 0 until then.
	 */
	private long lastChangeTime;

	public Slot(ThreadInfo info) {
		super(info.getPosition());
		slotData = info;
	}

	public Slot(ThreadInfo info, int score, boolean done, boolean skipped) {
		super(info.getPosition());
		slotData = info;
		points = score;
		this.done = done;
		this.skipped = skipped;
	}

	public ThreadInfo getSlotData() {
		return slotData;
	}

	/**
	 * Gets the seconds passed since the points were last set to a positive
	 * value.
	 * @return the passed time in seconds, limited at 0 and the current points
	 */
	public int getRemainingSeconds() {
		// Example: the last change was 5000 ms ago and points is 3, so 5 is capped to 3. A clock
		// moved backwards gives 0.
		int remainingTime = (int)((System.currentTimeMillis() - lastChangeTime) / 1000);

		if (remainingTime < 0) {
			remainingTime = 0;
		} else if (remainingTime >= points) {
			remainingTime = points;
		}
		return remainingTime;
	}

	@Override
	public void setPoints(int elapsedTime) {
		points = elapsedTime;
		// Zero or a negative value keeps the old timestamp.
		if (elapsedTime > 0) {
			lastChangeTime = System.currentTimeMillis();
		}
	}
}
