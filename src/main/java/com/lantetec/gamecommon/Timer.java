package com.lantetec.gamecommon;

public class Timer
{
	/**
	 * Set at construction, so the timer runs even if start() is never called.
	 */
	long m_startTime_ms = System.currentTimeMillis();    //!< start time of timer
	long m_timeout_ms   = 0;                             //!< timeout of timer
    
	
	/**
	 *   \fn Timer();
	 *   constructor
	 */
	public Timer()
	{
	}


	/**
	 *   \fn Timer(long timeout);
	 *   constructor
	 *
	 *   @param timeout the timeout in milliseconds
	 */
	public Timer(long timeout)
	{
		setTimeout(timeout);
	}
	
	/**
	 *   \fn void start();
	 *   call that function to save the current system time in milliseconds
	 */
	
	public void start()
	{
		m_startTime_ms = System.currentTimeMillis();
	}
	
	/**
	 *   \fn long getElapsedTime_ms();
	 *   return the time that has eplapsed since the less start() call
     */
	
	public long getElapsedTime_ms()
	{
		// Wall-clock time, so a change of the system clock can make the elapsed time jump or go
		// negative.
		long currentTime_ms = System.currentTimeMillis();
		return currentTime_ms - m_startTime_ms;
	}
	
	/**
	 *   \fn boolean hasTimeedOut()(;
	 *   return true if the timer has timeoud
     */
	public boolean hasTimeedOut()
	{
		return isTimeedOut();
	}
	
	/**
	 *   \fn boolean isTimeedOut()(;
	 *   return true if the timer has timeoud
     */
	public boolean isTimeedOut()
	{
		long et = getElapsedTime_ms();
		// Strictly greater: with a timeout of 100, an elapsed time of 100 ms has not timed out
		// yet, but 101 has.
		return(  et > m_timeout_ms);
	}
	
	/**
	 *   \fn void setTimeout(long timeout);
	 *   set the timeout of the timer
	 *
	 *   @param timeout the timeout in milliseconds
	 */
	
	public void setTimeout(long timeout)
	{
		m_timeout_ms = timeout;
	}
	
}
