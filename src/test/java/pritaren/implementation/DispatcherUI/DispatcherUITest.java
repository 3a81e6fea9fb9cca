package pritaren.implementation.DispatcherUI;

import static org.junit.Assert.assertTrue;
import static pritaren.implementation.rmi.TestSupport.click;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.rmi.server.UnicastRemoteObject;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Test;

import pritaren.implementation.rmi.TestSupport;

/**
 * The dispatcher workbench window against the Model server over RMI, driven as its buttons do.
 */
public class DispatcherUITest
{
	@Test
	public void reservationShowsItsEtaAndOneTheServerDidNotTakeSaysSo() throws Exception
	{
		new DispatcherUI(TestSupport.start());
		Frame workbench = null;
		for (Frame frame : Frame.getFrames())
			if ("Dispatcher Workbench".equals(frame.getTitle()))
				workbench = frame;

		assertTrue(reserve(workbench, "Panel").contains("ETA: "));

		// the server goes away
		UnicastRemoteObject.unexportObject(TestSupport.server, true);
		assertTrue(reserve(workbench, "Lost").endsWith("RIDE HAS NOT BEEN MADE\n"));
	}

	// fills the customer fields, then Immediate Pickup and Make Reservation; returns what the
	// reservation info shows
	private String reserve(Frame workbench, final String lastName) throws Exception
	{
		final List<Component> fields = new ArrayList<Component>();
		collect(workbench, fields);
		SwingUtilities.invokeAndWait(() -> {
			String[] values = {"Ann", lastName, "206-555-0300", "1 Pine St", "2 Oak Ave"};
			for (int i = 0; i < values.length; i++)
				((JTextField) fields.get(i)).setText(values[i]);
		});
		click(workbench, "Immediate Pickup");
		click(workbench, "Make Reservation");
		return ((JTextArea) fields.get(fields.size() - 1)).getText();
	}

	// the text fields in the order they are laid out, then the reservation info
	private static void collect(Container container, List<Component> fields)
	{
		for (Component component : container.getComponents())
		{
			if (component instanceof JTextField || component instanceof JTextArea)
				fields.add(component);
			else if (component instanceof Container)
				collect((Container) component, fields);
		}
	}
}
