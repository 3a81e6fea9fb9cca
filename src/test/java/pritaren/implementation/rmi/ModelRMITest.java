/*
 * Runs the dispatcher, test cabs and manager reports against one Model server started for the
 * class. Results are checked through the server's own Model and direct queries on the test
 * database. Each cab is an AcceptingCab exported over RMI, so the server's offers arrive as remote
 * calls. Every registered id is recorded and sent the sign-off update after each test.
 * rideThroughCab drives a booked ride through the cab's update messages in order, and the ride and
 * report tests share it. Assignment waits for the scheduler's runs, so those steps poll with
 * waitFor.
 */
package pritaren.implementation.rmi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static pritaren.implementation.ManagerUI.ManagerReportsPanel.*;
import static pritaren.implementation.rmi.TestSupport.count;
import static pritaren.implementation.rmi.TestSupport.row;
import static pritaren.implementation.rmi.TestSupport.waitFor;

import java.rmi.server.UnicastRemoteObject;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

import pritaren.implementation.Customer;
import pritaren.implementation.DispatcherUI.DispatcherImplementation;
import pritaren.implementation.ManagerUI.ManagerReport;
import pritaren.publicinterface.CabConsoleInterface;
import pritaren.publicinterface.ModelRMIInterface;

/**
 * The dispatcher, a cab and the manager reports against the Model server over RMI and the test
 * database.
 */
public class ModelRMITest
{
	private static ModelRMIInterface model;
	private static DispatcherImplementation dispatcher = new DispatcherImplementation();
	/**
	 * Holds the ids registered in the current test. JUnit makes a new instance for each test, so
	 * the list starts empty every time.
	 */
	private List<Integer> registeredCabs = new ArrayList<Integer>();

	@BeforeClass
	public static void startServer() throws Exception
	{
		model = TestSupport.start();
		dispatcher.setModel(model);
	}

	@After
	public void logOffCabs() throws Exception
	{
		// Sends each cab registered in this test the same update used to sign a cab off.
		for (int cabId : registeredCabs)
			model.updateModelCabInfo(cabId + "\n5\n");
	}

	@Test
	public void reservationIsStoredAndFound() throws Exception
	{
		Customer customer = customer("Maker", "206-555-0101", tomorrowAt("09:15"));
		Date eta = dispatcher.addCustomer(customer);

		// a pickup far ahead is met on time
		assertEquals(customer.getPickupTime(), eta);
		assertEquals(1, count("select count(*) from riderequests where lastname = ? and phone = ?", "Maker", "206-555-0101"));
		Customer found = dispatcher.getCustomer("206-555-0101", "Maker", "Ann");
		assertEquals("1 Pine St", found.getPickupAddress());
	}

	@Test
	public void validateFieldsNamesTheFirstBadField() throws Exception
	{
		String[] error = new String[1];
		// error[0] is filled only when validation fails, and here it names the empty pickup
		// address.
		assertTrue(dispatcher.validateFields("Ann", "Lee", "206-555-0100", "1 Pine St", "2 Oak Ave", "09:30", "12-18-2026", "1", error));
		assertFalse(dispatcher.validateFields("Ann", "Lee", "206-555-0100", "", "2 Oak Ave", "09:30", "12-18-2026", "1", error));
		assertEquals("Pickup Address is a required field", error[0]);

		// Each case breaks one field. They are an 11-character phone, a space instead of a dash, a
		// letter among the digits, a one-digit month day, slashes in the date, a one-digit hour
		// and a dot in the time.
		assertEquals("Phone Number is Wrong Length", rejected("206-555-010", "09:30", "12-18-2026"));
		assertEquals("Phone Number Format Incorrect", rejected("206 555-0100", "09:30", "12-18-2026"));
		assertEquals("Phone Number Format Incorrect", rejected("206-555-01x0", "09:30", "12-18-2026"));
		assertEquals("Date is Wrong Length", rejected("206-555-0100", "09:30", "12-8-2026"));
		assertEquals("Date Format Incorrect", rejected("206-555-0100", "09:30", "12/18/2026"));
		assertEquals("Time is Wrong Length", rejected("206-555-0100", "9:30", "12-18-2026"));
		assertEquals("Time Format Incorrect", rejected("206-555-0100", "09.30", "12-18-2026"));
	}

	@Test
	public void changedPickupGetsNewEtaAndCancelRemovesRequest() throws Exception
	{
		Date eta = dispatcher.addCustomer(customer("Changer", "206-555-0102", tomorrowAt("10:00")));
		Customer found = dispatcher.getCustomer("206-555-0102", "Changer", "Ann");
		Customer changed = customer("Changer", "206-555-0102", tomorrowAt("11:30"));

		// The pickup moves to 11:30 tomorrow and is met on time, so the new ETA equals the new
		// pickup time. The stored eta row follows it.
		Date newEta = dispatcher.changeCustomer(found, changed);
		assertEquals(changed.getPickupTime(), newEta);
		assertFalse(newEta.equals(eta));
		assertEquals(1, count("select count(*) from riderequests where lastname = ? and eta = ?", "Changer", new Timestamp(newEta.getTime())));

		assertTrue(dispatcher.cancelCustomer("206-555-0102", "Changer", "Ann"));
		// A second cancel of the same customer finds nothing and returns false.
		assertFalse(dispatcher.cancelCustomer("206-555-0102", "Changer", "Ann"));
		assertEquals(0, count("select count(*) from riderequests where lastname = ?", "Changer"));
	}

	@Test
	public void registeredCabIsOfferedTheCustomerAndFinishesTheRide() throws Exception
	{
		AcceptingCab cab = rideThroughCab(21, "Rider");

		// Registering cab 21 a second time is refused, and so is the unknown cab id 999.
		assertFalse(model.registerCabToModel(cab, 21, 21, "(1.0,2.0)\n"));
		assertFalse(model.registerCabToModel(cab, 999, 22, "(1.0,2.0)\n"));
		assertTrue(cab.offer.startsWith("Ann\nRider\n"));
		Object[] ride = row("select fare, milestraveled, actualpickuptime from ridelog where lastname = ? and cabid = ?", "Rider", 21);
		// Fare and miles come back as the 12.5 and 14.75 sent in rideThroughCab's last update.
		assertEquals(12.5, ((Number) ride[0]).doubleValue(), 0.001);
		assertEquals(14.75, ((Number) ride[1]).doubleValue(), 0.001);
		assertNotNull(ride[2]);
		assertNotNull(TestSupport.model().getCab(21));
	}

	@Test
	public void reportsShowTheFinishedRide() throws Exception
	{
		rideThroughCab(32, "Reported");

		// The cab's one ride of 12.5 gives an income of 12.5 per ride, one total ride and, since
		// the cab accepted, a rate of 1.0.
		assertEquals("$ 12.5 per ride", valueFor(model.getReport(AVERAGE_CAB_INCOME, CAB_SPECIFIC, UPTO_TODAY), 32));
		assertNotNull(valueFor(model.getReport(AVERAGE_WAIT_TIME, CAB_SPECIFIC, UPTO_TODAY), 32));
		assertEquals(1.0, valueFor(model.getReport(PICKUP_ACCEPTANCE_RATE, CAB_SPECIFIC, UPTO_TODAY), 32));
		assertEquals(1, valueFor(model.getReport(TOTAL_RIDES, CAB_SPECIFIC, UPTO_TODAY), 32));
		assertEquals(0, valueFor(model.getReport(MANUAL_OVERRIDES, ENTIRE_COMPANY_SPECIFIC, UPTO_TODAY), "Entire Company"));
		// For these report and scope pairs, the server returns null: overrides per cab, acceptance
		// rate per zone and pickups per hour per cab.
		assertNull(model.getReport(MANUAL_OVERRIDES, CAB_SPECIFIC, UPTO_TODAY));
		assertNull(model.getReport(PICKUP_ACCEPTANCE_RATE, ZONE_SPECIFIC, UPTO_TODAY));
		assertNull(model.getReport(AVERAGE_PICKUPS_PER_HOUR, CAB_SPECIFIC, UPTO_TODAY));

		// the company rate counts only the denials within the dates of the rides
		row("insert into ridedenials values (?, '2001-01-01') returning cabid", 32);
		Date soon = new Date(System.currentTimeMillis() + 10 * 60000L);
		Date tomorrow = new Date(System.currentTimeMillis() + 24 * 3600 * 1000L);
		assertEquals(1.0, valueFor(model.getReport(PICKUP_ACCEPTANCE_RATE, ENTIRE_COMPANY_SPECIFIC, FROM_DATE_TO_DATE, soon, tomorrow), "All cabs"));

		// each dispatcher's overrides stand beside that dispatcher's name
		row("insert into dispatcheroverrides values (1, null, now()) returning dispatchid");
		row("insert into dispatcheroverrides values (2, null, now()) returning dispatchid");
		row("insert into dispatcheroverrides values (2, null, now()) returning dispatchid");
		ManagerReport overrides = model.getReport(MANUAL_OVERRIDES, DISPATCHER_SPECIFIC, UPTO_TODAY);
		assertEquals(1, valueFor(overrides, "BillyBob1 Hoboken1"));
		assertEquals(2, valueFor(overrides, "BillyBob2 Hoboken2"));
	}

	@Test
	public void cabOnlyRegistersWithItsPositionAndAnUnreachableCabGetsNoRide() throws Exception
	{
		AcceptingCab cab = new AcceptingCab();
		UnicastRemoteObject.exportObject(cab, 0);
		// A position that does not read as (x,y) is refused. (1.0,2), with an integer coordinate,
		// is accepted.
		assertFalse(model.registerCabToModel(cab, 25, 25, "nowhere\n"));
		assertTrue(model.registerCabToModel(cab, 25, 25, "(1.0,2)\n"));
		registeredCabs.add(25);
		assertNotNull(TestSupport.model().getCab(25));

		// a console that no longer answers counts as a refusal
		UnicastRemoteObject.unexportObject(cab, true);
		TestSupport.bookNow(dispatcher, "Unreached", "206-555-0250");
		waitFor("a denial", () -> count("select count(*) from ridedenials where cabid = ?", 25) == 1);
		assertEquals(0, count("select count(*) from ridelog where cabid = ?", 25));
	}

	// registers a cab that accepts every offer, books a pickup for now and drives the ride as the
	// cab console reports it
	private AcceptingCab rideThroughCab(final int cabId, final String lastName) throws Exception
	{
		AcceptingCab cab = new AcceptingCab();
		UnicastRemoteObject.exportObject(cab, 0);
		assertTrue(model.registerCabToModel(cab, cabId, cabId, "(1.0,2.0)\n"));
		registeredCabs.add(cabId);

		// The phone is built from the cab id. For example, cab 21 gives 206-555-0210, which keeps
		// each cab's customer distinct and stays 12 characters long.
		TestSupport.bookNow(dispatcher, lastName, "206-555-0" + cabId + "0");
		waitFor("the ride to be assigned", () ->
			count("select count(*) from ridelog where lastname = ? and cabid = ?", lastName, cabId) == 1);

		assertFalse(model.updateModelCabInfo(cabId + "\n5\n")); // a busy cab cannot sign off
		// This update carries a time that fills actualpickuptime. The next one carries a position,
		// 12.5 and 14.75, which the ridelog stores as fare and miles.
		assertTrue(model.updateModelCabInfo(cabId + "\n2\n" + new Date() + "\n"));
		assertTrue(model.updateModelCabInfo(cabId + "\n0\n(-121.0,47.5)\n12.5\n14.75\n" + new Date() + "\n"));
		return cab;
	}

	private String rejected(String phone, String time, String date)
	{
		String[] error = new String[1];
		assertFalse(dispatcher.validateFields("Ann", "Lee", phone, "1 Pine St", "2 Oak Ave", time, date, "1", error));
		return error[0];
	}

	private static Customer customer(String lastName, String phone, String[] timeAndDate)
	{
		return dispatcher.makeCustomer("Ann", lastName, phone, new Date(), "1 Pine St", "2 Oak Ave",
				timeAndDate[1], timeAndDate[0], 1, "1", "");
	}

	private static String[] tomorrowAt(String time)
	{
		Date tomorrow = new Date(System.currentTimeMillis() + 24 * 3600 * 1000L);
		return new String[] {time, new SimpleDateFormat("MM-dd-yyyy").format(tomorrow)};
	}

	private static Object valueFor(ManagerReport report, Object key)
	{
		for (Object[] reportRow : report.getDataSet())
			if (String.valueOf(reportRow[0]).equals(String.valueOf(key)))
				return reportRow[1];
		return null;
	}

	/**
	 * Tests export it so the server calls it remotely. It records the last offer, accepts every
	 * one, and ignores changes and cancellations.
	 */
	public static class AcceptingCab implements CabConsoleInterface
	{
		/**
		 * The offer is written on an RMI thread and read by the test thread, so the field is
		 * volatile.
		 */
		volatile String offer;

		public boolean AcceptOrReject(String customer)
		{
			offer = customer;
			return true;
		}

		public void Change(String customer)
		{
		}

		public void Cancel(String customer)
		{
		}
	}
}
