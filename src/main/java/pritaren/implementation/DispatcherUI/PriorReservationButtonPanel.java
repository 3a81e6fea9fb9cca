/*
 * Adds a panel with "Cancel Reservation" and "Manual Cab Selection" buttons. The panel is the
 * listener for both buttons. Each button's action command is set to its own label string. A click
 * on either button shows a message dialog, and no other work is done.
 */
package pritaren.implementation.DispatcherUI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class PriorReservationButtonPanel extends JPanel
									     implements ActionListener
{
	private JButton cancelReservationButton;
	private JButton manualCabSelectionButton;

	private static String cancelReservationString = "Cancel Reservation";
	private static String manualCabSelectionString = "Manual Cab Selection";

	public PriorReservationButtonPanel()
	{
		cancelReservationButton = new JButton(cancelReservationString);
		manualCabSelectionButton = new JButton(manualCabSelectionString);

		// Register clicks on the buttons
		cancelReservationButton.addActionListener(this);
		manualCabSelectionButton.addActionListener(this);

		// Set the event to catch
		cancelReservationButton.setActionCommand(cancelReservationString);
		// actionPerformed tells the buttons apart by these command strings, so they must match the
		// shared static fields.
		manualCabSelectionButton.setActionCommand(manualCabSelectionString);

		// Add the buttons to this custom panel
		add(cancelReservationButton);
		add(manualCabSelectionButton);
	}

	// Event handler for the cancel reservation and manual cab selection buttons
	public void actionPerformed(ActionEvent enterEvent)
	{
		String actionEventString = enterEvent.getActionCommand();

		// Any command other than the two static strings falls through both branches and shows
		// nothing.
		if (actionEventString == cancelReservationString)
			JOptionPane.showMessageDialog(null, "cancelReservation To Be Implemented");
		else if (actionEventString == manualCabSelectionString)
			JOptionPane.showMessageDialog(null, "manualCabSelection To Be Implemented");
	}

}
