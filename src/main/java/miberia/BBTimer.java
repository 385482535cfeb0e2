/*
 * Polled interval timer: SetTimer arms it with an id, an interval in milliseconds and a repeat
 * flag, and each CallTimerFunc call returns true once that interval has passed since the last
 * firing. A one-shot timer disarms itself after firing, and TIMER_NONE marks an idle timer.
 */
package miberia;

public class BBTimer {
	
	public enum BBTimer_TIMER {
		TIMER_NONE, TIMER0, TIMER1, TIMER2, TIMER_COUNT
	};

	private boolean m_bRepeat = true;
	private BBTimer_TIMER m_nTimerID = BBTimer_TIMER.TIMER_NONE;		
	private long m_lInterval;					
	private long m_lStartTime;					
	private long m_lEndTime;
	
	public BBTimer()
	{
	}

	public boolean CallTimerFunc()
	{
		boolean ret = false;

		if (m_nTimerID == BBTimer_TIMER.TIMER_NONE)
			return false;

		long lDiff = GetCurrentTime() - m_lStartTime;
		if (lDiff >= m_lInterval)
		{
			// The count restarts from now rather than from start plus interval, so late polls push
			// later firings back: with interval 100, a poll at 130 fires and the next firing is at
			// 230 or later.
			m_lStartTime = GetCurrentTime();

			ret = true;
			if (!m_bRepeat)
				StopTimer();
		}

		return ret;
	}

	public void SetTimer(BBTimer_TIMER timer, long lInterval, boolean bRepeat)
	{
		// An armed timer ignores SetTimer; StopTimer must run first to re-arm it.
		if (m_nTimerID != BBTimer_TIMER.TIMER_NONE)
			return;

		m_nTimerID = timer;
		m_lInterval = lInterval;
		
		m_bRepeat = bRepeat;
		
		m_lStartTime = GetCurrentTime();
	}

	public void StopTimer()
	{
		m_nTimerID = BBTimer_TIMER.TIMER_NONE;
	}

	public BBTimer_TIMER GetTimerID()
	{
		return m_nTimerID;
	}
	
	public void SetInterval(long lInterval)
	{
		m_lInterval = lInterval;
	}

	private long GetCurrentTime()
	{
		return System.currentTimeMillis();
	}	
}
