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
			System.out.println("CabTimerThread interrupted: " + ie);
			ie.printStackTrace();
		}
		// This also runs after an interrupt, which ends the wait early.
		cci.timedOut();
    }
}
