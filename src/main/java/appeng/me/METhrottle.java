/*
 * Paces repeated work. process counts ticks up to the current delay, and a round with no reported
 * work doubles the delay, capped at maxDelay, and resets the multiplier. Each hasAccomplishedWork
 * halves the delay toward minDelay, or once there raises the multiplier up to most.
 */
package appeng.me;

public class METhrottle
{
	final int most, minDelay, maxDelay;
	int delay, ticks, multiplier = 1;
	boolean worked;

	public METhrottle(int _most, int _minDelay, int _maxDelay) {
		most = _most;
		minDelay = _minDelay;
		maxDelay = _maxDelay;
		delay = minDelay;
	}

	// Once a tick: true when it is time to act.
	public boolean process() {
		if ( ++ticks < delay )
			return false;
		ticks = 0;
		if ( !worked )
		{
			delay = Math.min( maxDelay, delay * 2 );
			multiplier = 1;
		}
		worked = false;
		return true;
	}

	public void hasAccomplishedWork() {
		worked = true;
		if ( delay > minDelay )
			delay = Math.max( minDelay, delay / 2 );
		else
			multiplier = Math.min( most, multiplier + 1 );
	}

	public int getMultiplier() {
		return multiplier;
	}
}
