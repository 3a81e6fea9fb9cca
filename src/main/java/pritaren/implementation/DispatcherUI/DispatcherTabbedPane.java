/*
 * Builds the dispatcher's tabbed view, which has a single "Reservations" tab. That tab holds a
 * grid-bag panel with a CustomerInfoPanel, built from the given model, on the left and a
 * ReservationInfoPanel on the right. The two panels are linked once both exist.
 */
package pritaren.implementation.DispatcherUI;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;

import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import pritaren.publicinterface.ModelRMIInterface;

public class DispatcherTabbedPane extends JPanel
{
	public DispatcherTabbedPane(ModelRMIInterface model)
	{
		ImageIcon icon = new ImageIcon("");

		JTabbedPane tabbedPane = new JTabbedPane();

		// The reservation panel is built before addTab so the tab gets its finished content.
		Component panel1 = makeNewReservationPanel(model);

		tabbedPane.addTab("Reservations", icon, panel1, "Enter a customer");

	  tabbedPane.setSelectedIndex(0);

		//Add the tabbed pane to this panel.
		setLayout(new GridLayout(1, 1));
		// A 1x1 GridLayout makes the tabbed pane fill this whole panel.
		add(tabbedPane);
	}

	protected Component makeNewReservationPanel(ModelRMIInterface model)
	{
		JPanel newReservationPanel = new JPanel();

	  GridBagLayout gridBag = new GridBagLayout();
	  GridBagConstraints constraints = new GridBagConstraints();
	  newReservationPanel.setLayout(gridBag);

	  // Dispatcher Application
		CustomerInfoPanel customerPanel = new CustomerInfoPanel(model);
	  // One constraints object is reused for both children; setConstraints keeps its own copy, so
	  // changing gridx afterwards does not move the first child.
	  constraints.gridx = 0;
	  constraints.gridy = 0;
	  gridBag.setConstraints(customerPanel, constraints);
		newReservationPanel.add(customerPanel);

		ReservationInfoPanel reserveInfoPanel = new ReservationInfoPanel();
	  constraints.gridx = 1;
	  constraints.gridy = 0;
	  gridBag.setConstraints(reserveInfoPanel, constraints);
		newReservationPanel.add(reserveInfoPanel);

		// Linking happens only after both panels exist, so the customer panel is handed a built
		// ReservationInfoPanel.
		customerPanel.attachReserveInfoPanel(reserveInfoPanel);

    return newReservationPanel;
	}
}
