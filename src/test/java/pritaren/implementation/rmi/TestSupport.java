package pritaren.implementation.rmi;

import java.awt.Component;
import java.awt.Container;
import java.rmi.registry.LocateRegistry;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Date;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

import pritaren.implementation.DataStoreConnection;
import pritaren.implementation.DispatcherUI.DispatcherImplementation;
import pritaren.implementation.Model;
import pritaren.publicinterface.ModelRMIInterface;

/**
 * Test support: starts the Model server on fresh tables in the test database and connects to it
 * over RMI the way the clients do (ModelRMI() runs the same Model, Scheduler and
 * DataStoreConnection as ModelRMI.main, without the database prompts and the map window), reads
 * the database, waits, and clicks buttons.
 */
public class TestSupport
{
	public static ModelRMI server;

	public static ModelRMIInterface start() throws Exception
	{
		new DataStoreConnection().dropAllTablesInDataStore();
		server = new ModelRMI();
		LocateRegistry.createRegistry(1099).rebind("ModelRMIInterface", server);
		return new ModelRMIConnection(new String[] {"localhost"}).getServerObject();
	}

	public static Model model()
	{
		return (Model) server._model;
	}

	// books a customer for pickup now, as Immediate Pickup and Make Reservation do
	public static void bookNow(DispatcherImplementation dispatcher, String lastName, String phone)
	{
		String[] timeAndDate = new String[2];
		dispatcher.getTimeDateStrings(timeAndDate);
		dispatcher.addCustomer(dispatcher.makeCustomer("Ann", lastName, phone, new Date(), "1 Pine St", "2 Oak Ave",
				timeAndDate[1], timeAndDate[0], 1, "1", ""));
	}

	// the first row of a query against the test database, or null when there is none
	public static Object[] row(String sql, Object... params) throws Exception
	{
		try (Connection con = DriverManager.getConnection(System.getProperty("pritaren.db.url"),
				System.getProperty("pritaren.db.user"), System.getProperty("pritaren.db.password"));
			PreparedStatement stmt = con.prepareStatement(sql))
		{
			for (int i = 0; i < params.length; i++)
				stmt.setObject(i + 1, params[i]);
			ResultSet rs = stmt.executeQuery();
			if (!rs.next())
				return null;
			Object[] values = new Object[rs.getMetaData().getColumnCount()];
			for (int i = 0; i < values.length; i++)
				values[i] = rs.getObject(i + 1);
			return values;
		}
	}

	public static int count(String sql, Object... params) throws Exception
	{
		return ((Number) row(sql, params)[0]).intValue();
	}

	// polls until the condition holds, failing after 40 seconds (the scheduler runs every 10)
	public static void waitFor(String what, Condition condition) throws Exception
	{
		long end = System.currentTimeMillis() + 40000;
		while (!condition.holds())
		{
			if (System.currentTimeMillis() > end)
				throw new AssertionError("timed out waiting for " + what);
			Thread.sleep(50);
		}
	}

	// clicks the button with this label inside the window, on the event thread
	public static void click(Container window, String label) throws Exception
	{
		AbstractButton button = find(window, label);
		if (button == null)
			throw new AssertionError("no button " + label);
		SwingUtilities.invokeAndWait(button::doClick);
	}

	private static AbstractButton find(Container container, String label)
	{
		for (Component component : container.getComponents())
		{
			if (component instanceof AbstractButton && label.equals(((AbstractButton) component).getText()))
				return (AbstractButton) component;
			if (component instanceof Container)
			{
				AbstractButton button = find((Container) component, label);
				if (button != null)
					return button;
			}
		}
		return null;
	}

	public interface Condition
	{
		boolean holds() throws Exception;
	}
}
