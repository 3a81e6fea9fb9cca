package pritaren.implementation.CabConsole;

public class CabTimerThread
extends Thread
{
	CabConsoleImplementation cci;
	public CabTimerThread(CabConsoleImplementation new_cci)
    {
		cci = new_cci;
		// As a daemon, a pending timer does not keep the JVM alive.
		setDaemon(true);
    }
	public void run()
    {
		try
		{
			sleep(CabConsoleImplementation.WAIT_TIME);
		}
		catch(InterruptedException ie) 
		{
			// The offer was answered, so this timer ends without timing out a later offer.
			return;
		}
		cci.timedOut();
    }
}
