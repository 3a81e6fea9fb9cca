/*
 * Adds a read-only reservation log: a "Reservation Info" label above a scrolling text area that is
 * 15 rows by 20 columns. Other classes in this package write to it with
 * printToReservationInfoPanel and empty it with clearReservationInfoPanel.
 */
package pritaren.implementation.DispatcherUI;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class ReservationInfoPanel extends JPanel
{
    private JLabel reservationInfoLabel;
    private JTextArea textArea;
    private JScrollPane scrollPane;

    public ReservationInfoPanel()
    {
	//Set up the reservation info label
	reservationInfoLabel = new JLabel("Reservation Info");
	reservationInfoLabel.setToolTipText("Displays information about new, changed, and canceled reservations.");

	// Text to display all info connected with changes and new reservations
	textArea = new JTextArea(15, 20);
	// The area is read-only, so its text changes only through the two methods below.
	textArea.setEditable(false);
	scrollPane = new JScrollPane(textArea);

	GridBagLayout gridBag = new GridBagLayout();
	GridBagConstraints constraints = new GridBagConstraints();
	setLayout(gridBag);

	constraints.gridx = 1;
	constraints.gridy = 0;
	gridBag.setConstraints(reservationInfoLabel, constraints);
	add(reservationInfoLabel);

	constraints.gridx = 1;
	// The label and the scroll pane share column 1, so gridy places the label at row 0 and the
	// text at row 1.
	constraints.gridy = 1;
	gridBag.setConstraints(scrollPane, constraints);
	add(scrollPane);
    }

    /**
     * append adds no newline of its own, so callers must put their own line breaks in the text.
     */
    protected void printToReservationInfoPanel(String info)
    {
		// Append to the text area
		textArea.append(info);
    }

	protected void clearReservationInfoPanel()
{
	// Clear the textArea
	 textArea.setText("");
}
}
