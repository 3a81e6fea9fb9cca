/*
 * Logs a cab console in against a Model server started once for the class, books rides through a
 * shared dispatcher and presses the console's buttons. It then checks the console's fields and the
 * ridelog and ridedenials tables. Each test builds its own console in logIn, and logOffAndClose
 * works on that console after every test. Tests that shorten CabConsoleImplementation.WAIT_TIME
 * set it back to 20000 in a finally block, so later tests see the default.
 */
package pritaren.implementation.CabConsole;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static pritaren.implementation.rmi.TestSupport.count;
import static pritaren.implementation.rmi.TestSupport.row;
import static pritaren.implementation.rmi.TestSupport.waitFor;

import java.awt.Component;

import javax.swing.JTextField;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

import pritaren.implementation.DispatcherUI.DispatcherImplementation;
import pritaren.implementation.rmi.TestSupport;
import pritaren.publicinterface.ModelRMIInterface;

/**
 * The cab console and its window against the Model server over RMI, driven as its buttons do.
 */
public class CabConsoleTest
{
	private static ModelRMIInterface model;
	private static DispatcherImplementation dispatcher = new DispatcherImplementation();
	private CabConsoleImplementation console;

	@BeforeClass
	public static void startServer() throws Exception
	{
		model = TestSupport.start();
		dispatcher.setModel(model);
	}

	/**
	 * Only a free cab is sent LOGOUT. For a cab in any other status, only the window is disposed.
	 */
	@After
	public void logOffAndClose()
	{
		// what Log Off does before its dialog; it is refused unless the cab is free
		if (console.GetCabStatus() == CabConsoleImplementation.FREE)
		{
			console.ChangeCabStatus(CabConsoleImplementation.LOGOUT);
			console.SendUpdateMessage();
		}
		console._cab_console_gui.dispose();
	}

	@Test
	public void loginRegistersTheCabAndAnUnknownCabIsRefused() throws Exception
	{
		logIn(41);

		assertTrue(console._loggedIn);
		assertNotNull(TestSupport.model().getCab(41));
		// Cab id 999 is expected not to be a known cab, so registration returns false.
		assertFalse(console._model.registerCabToModel(console, 999, 42, console.MakeIndividualGPSMsg()));
	}

	@Test
	public void offerTimesOutThenIsRejectedThenAccepted() throws Exception
	{
		// A 3 s offer window lets the first offer expire quickly instead of after the default 20
		// s.
		CabConsoleImplementation.WAIT_TIME = 3000;
		try
		{
			logIn(51);
			// a ride that no cab takes goes to manual scheduling and is not offered again
			TestSupport.bookNow(dispatcher, "TimedOut", "206-555-0510");
			offerWaits("TimedOut");
			// The denial count for cab 51 reaches 1 once the unanswered offer times out, and 2
			// after Reject.
			waitFor("a denial after the time-out", () -> denials(51) == 1);
			TestSupport.bookNow(dispatcher, "Rejected", "206-555-0511");
			offerWaits("Rejected");
			click("Reject");
			waitFor("a denial after Reject", () -> denials(51) == 2);
			TestSupport.bookNow(dispatcher, "Offered", "206-555-0512");
			accept("Offered", 51);
			assertNotNull(TestSupport.model().getBusyCab(51));
		}
		finally
		{
			CabConsoleImplementation.WAIT_TIME = 20000;
		}
	}

	@Test
	public void offerSoonAfterARejectWaitsPastTheRejectedOffersTimer() throws Exception
	{
		// the scheduler makes the second offer at its next run, 10 s later, within this wait
		CabConsoleImplementation.WAIT_TIME = 15000;
		try
		{
			logIn(81);
			TestSupport.bookNow(dispatcher, "FirstOffer", "206-555-0810");
			offerWaits("FirstOffer");
			// This is when the rejected offer's 15 s timer would end. If the offer appears at time
			// t, the timer ends at t+15000 and the test sleeps until t+16000. The second offer
			// must still be pending then, so the old timer has not marked it timed out.
			long rejectedOfferEnds = System.currentTimeMillis() + CabConsoleImplementation.WAIT_TIME;
			click("Reject");
			TestSupport.bookNow(dispatcher, "SecondOffer", "206-555-0811");
			offerWaits("SecondOffer");
			// Math.max keeps the sleep from going negative if that moment has already passed,
			// since Thread.sleep rejects negative values.
			Thread.sleep(Math.max(0, rejectedOfferEnds + 1000 - System.currentTimeMillis()));
			assertFalse(console._timed_out);
			accept("SecondOffer", 81);
		}
		finally
		{
			CabConsoleImplementation.WAIT_TIME = 20000;
		}
	}

	@Test
	public void meterStartAndStopFinishTheRide() throws Exception
	{
		logIn(61);
		TestSupport.bookNow(dispatcher, "Metered", "206-555-0610");
		accept("Metered", 61);

		click("Start Meter");
		click("Stop Meter");
		Object[] ride = row("select fare, milestraveled, actualpickuptime from ridelog where lastname = ? and cabid = ?", "Metered", 61);
		// the meter charges about 1.18 miles a dollar
		assertEquals(((Number) ride[0]).doubleValue() * 1.18, ((Number) ride[1]).doubleValue(), 0.001);
		assertNotNull(ride[2]);
		// The cab stays registered after its ride ends.
		assertNotNull(TestSupport.model().getCab(61));
	}

	@Test
	public void cancelledRideReachesTheConsoleAndLogOffRemovesTheCab() throws Exception
	{
		logIn(71);
		TestSupport.bookNow(dispatcher, "Cancelled", "206-555-0710");
		accept("Cancelled", 71);

		// Cancelling the accepted ride is expected to reach the console as a message and leave the
		// cab FREE.
		assertTrue(dispatcher.cancelCustomer("206-555-0710", "Cancelled", "Ann"));
		assertTrue(console._incoming_message.startsWith("The following ride is cancelled"));
		assertEquals(CabConsoleImplementation.FREE, console.GetCabStatus());
		assertNotNull(TestSupport.model().getCab(71));

		// Logs the now free cab off here so that its removal from the server can be asserted.
		logOffAndClose();
		assertNull(TestSupport.model().getCab(71));
	}

	private void logIn(int cabId) throws Exception
	{
		console = new CabConsoleImplementation(model);
		// The second and fourth components of the content pane are filled with the cab id, so this
		// depends on the window's component order.
		Component[] fields = console._cab_console_gui.getContentPane().getComponents();
		((JTextField) fields[1]).setText("" + cabId);
		((JTextField) fields[3]).setText("" + cabId);
		click("Login");
	}

	private void accept(final String lastName, final int cabId) throws Exception
	{
		offerWaits(lastName);
		click("Accept");
		waitFor("the ride to be assigned", () ->
			count("select count(*) from ridelog where lastname = ? and cabid = ?", lastName, cabId) == 1);
	}

	private void offerWaits(final String lastName) throws Exception
	{
		// An offer counts as pending when the console is communicating, not timed out and WAITING.
		// Its customer text must also start with Ann and the given last name on separate lines, as
		// bookNow sends them.
		waitFor("a ride offer to " + lastName, () -> console._communicating && !console._timed_out
				&& console.GetCabStatus() == CabConsoleImplementation.WAITING
				&& console._customer_information.startsWith("Ann\n" + lastName + "\n"));
	}

	private int denials(int cabId) throws Exception
	{
		return count("select count(*) from ridedenials where cabid = ?", cabId);
	}

	private void click(String label) throws Exception
	{
		TestSupport.click(console._cab_console_gui, label);
	}
}
