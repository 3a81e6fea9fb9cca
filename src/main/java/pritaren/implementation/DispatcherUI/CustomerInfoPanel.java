/*
 * A Swing form where a dispatcher enters a customer's name, phone, addresses, pickup time and date
 * and party size, then looks up, books, changes or cancels a ride. The constructor builds the
 * labels, fields and buttons on a GridBagLayout and registers the panel as their listener.
 * actionPerformed tells buttons apart by their label text and sends all work through a
 * DispatcherImplementation wrapper around the remote model. Results go to a ReservationInfoPanel,
 * which must be attached through attachReserveInfoPanel before the buttons that print are used. A
 * successful lookup stores oldCustomer and enables change and cancel; a validated submission or
 * Clear empties the form and disables them again.
 */
package pritaren.implementation.DispatcherUI;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Calendar;
import java.util.Date;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import pritaren.implementation.Customer;
import pritaren.publicinterface.ModelRMIInterface;
import pritaren.tests.accept_test1.AutoRobot;
import pritaren.tests.accept_test1.Generator;

/**
 * The panel is its own ActionListener for every button it registers, so all clicks arrive in
 * actionPerformed and are told apart there by their action command string.
 */
public class CustomerInfoPanel extends JPanel implements ActionListener
{
    /**
     * One-element array passed to validateFields as an out-parameter; when validation fails, slot
     * 0 holds the message shown to the user. It starts as an empty string so the slot holds text
     * before the first call.
     */
    private String[] fieldErrorString;
    /**
     * Wrapper that performs every lookup, validation, record build and reservation call for this
     * panel; it is created in the constructor and given the same remote model.
     */
    private DispatcherImplementation dispImpl;
    private Container container;
    private GridBagLayout layout;
    private GridBagConstraints constraints;

    private JLabel instructionLabel;
    private JLabel custFirstNameLabel;
    private JLabel custLastNameLabel;
    private JLabel custPhoneLabel;
    private JLabel custPickupAddressLabel;
    private JLabel custDestAddressLabel;
    private JLabel custPickupTimeLabel;
    private JLabel custPickupDateLabel;
    private JLabel custNumInPartyLabel;
    private JLabel custTypeCabLabel;

    private JTextField custFirstNameTextField;
    private JTextField custLastNameTextField;
    private JTextField custPhoneTextField;
    private JTextField custPickupAddressTextField;
    private JTextField custDestAddressTextField;
    private JTextField custPickupTimeTextField;
    private JTextField custPickupDateTextField;
    private JTextField custNumInPartyTextField;
    private JTextField custTypeCabTextField;

    private JButton testButton;
    private JButton getCustInfoButton;
    private JButton immedPickupButton;
    private JButton makeReservationButton;
    private JButton changeReservationButton;
    private JButton cancelReservationButton;
    private JButton clearButton;
    private JButton robotButton;

    private String custFirstNameString;
    private String custLastNameString;
    private String custPhoneString;

    /**
     * Record built from the form on each validated submission; for a change it is the new state
     * sent alongside oldCustomer.
     */
    private Customer newCustomer;
    /**
     * Record returned by the last successful lookup. Change uses it as the existing reservation,
     * and clearTextFields resets it to null, so a change needs a fresh lookup after every
     * submission or clear.
     */
    private Customer oldCustomer;

    /**
     * Button labels double as action commands: actionPerformed matches the event command against
     * these same constants, so renaming a button means changing its constant here.
     */
    private static String testButtonString = "Test Button";
    private static String robotButtonString = "Robot Button";
    private static String immediatePickupString = "Immediate Pickup";
    private static String getCustomerInfoString = "Get Prior Customer";
    private static String makeReservationString = "Make Reservation";
    private static String changeReservationString = "Change Reservation";
    private static String cancelReservationString = "Cancel Reservation";
    private static String clearCustomerFieldString = "Clear All Customer Fields";

    private static String truncateFirstNameWarning = "First name has been truncated";
    private static String truncateLastNameWarning = "Last name has been truncated";

    private ModelRMIInterface rmiModel;
    /**
     * Output area for lookup results and reservation summaries; it stays null until
     * attachReserveInfoPanel is called, and the reservation and clear branches call it directly.
     */
    private ReservationInfoPanel reserveInfoPanel;

    /**
     * Number of click rounds engageRobot performs.
     */
    private final int NUM_TESTING_CUSTOMERS = 100;
    private final boolean IS_TESTING = false;

    /**
     * Builds every control, wires the six visible buttons to this listener and lays them out;
     * change and cancel start disabled because no customer has been looked up yet.
     */
    public CustomerInfoPanel(ModelRMIInterface model)
    {
        fieldErrorString = new String[1];
        fieldErrorString[0] = "";
        rmiModel = model;
        // All remote calls go through dispImpl, so it must receive the model here, before any
        // button can be pressed.
        dispImpl = new DispatcherImplementation();
        dispImpl.setModel(model);

        layout = new GridBagLayout();
        setLayout(layout);
        constraints = new GridBagConstraints();


        String instructionLabelText = "<html><font color = blue><b>HELP: </b> For specific" +
                " information on any input field or button, hover your mouse over " +
                "the field label and instructions will appear, or see the User's Manual.</font>";

        // Anonymous subclass that pins the label's preferred size at 400 by 100 pixels whatever
        // its HTML text measures, so the layout reserves a fixed block across the top three
        // columns.
        instructionLabel = new JLabel(instructionLabelText)
        {

            public Dimension getPreferredSize()
            {
                return new Dimension(400, 100);
            }
        };
        custFirstNameLabel = new JLabel("First Name (max 29)");
        custFirstNameLabel.setToolTipText("Enter alphanumeric characters (max of 29).");
        custLastNameLabel = new JLabel("Last Name (max 29)");
        custLastNameLabel.setToolTipText("Enter alphanumeric characters (max of 29).");
        custPhoneLabel = new JLabel("Phone Number (xxx-xxx-xxxx)");
        custPhoneLabel.setToolTipText("Must be digits in the format xxx-xxx-xxxx (including hyphens).");
        custPickupAddressLabel = new JLabel("Pickup Address");
        custPickupAddressLabel.setToolTipText("Alphanumeric characters with no max.");
        custDestAddressLabel = new JLabel("Destination Address");
        custDestAddressLabel.setToolTipText("Alphanumeric characters with no max.");
        custPickupTimeLabel = new JLabel("Pickup Time (HH:mm)");
        custPickupTimeLabel.setToolTipText("Must be digits in the format HH:mm (including semi-colon).");
        custPickupDateLabel = new JLabel("Pickup Date (MM-DD-YYYY)");
        custPickupDateLabel.setToolTipText("Must be digits in the format MM-DD-YYYY (including hyphens).");
        custNumInPartyLabel = new JLabel("Num of Passengers");
        custNumInPartyLabel.setToolTipText("Total number of passengers.");

        custFirstNameTextField = new JTextField(10);
        custLastNameTextField = new JTextField(15);
        custPhoneTextField = new JTextField(12);
        custPickupAddressTextField = new JTextField(15);
        custDestAddressTextField = new JTextField(15);
        custPickupTimeTextField = new JTextField(10);
        custPickupDateTextField = new JTextField(10);
        // Party size defaults to 1; clearTextFields and the generic test filler restore the same
        // value.
        custNumInPartyTextField = new JTextField("1",3);

        getCustInfoButton = new JButton(getCustomerInfoString);
        getCustInfoButton.setToolTipText("Retrieve customer record.  Must complete last name, first name and phone.");
        immedPickupButton = new JButton(immediatePickupString);
        immedPickupButton.setToolTipText("Automatically fills in the current time and date.");
        makeReservationButton = new JButton(makeReservationString);
        makeReservationButton.setToolTipText("Complete all input fields and then push this button to make a reservation.");
        changeReservationButton = new JButton(changeReservationString);
        changeReservationButton.setToolTipText("Must first retrieve customer record using Get Prior Customer button.");
        cancelReservationButton = new JButton(cancelReservationString);
        cancelReservationButton.setToolTipText("Must first retrieve customer record using Get Prior Customer button.");
        clearButton = new JButton(clearCustomerFieldString);
        clearButton.setToolTipText("Clears all customer input fields.");

        changeReservationButton.setEnabled(false);
        cancelReservationButton.setEnabled(false);

        getCustInfoButton.addActionListener(this);
        immedPickupButton.addActionListener(this);
        makeReservationButton.addActionListener(this);
        changeReservationButton.addActionListener(this);
        cancelReservationButton.addActionListener(this);
        clearButton.addActionListener(this);



        // These insets add top padding only: 7 pixels above each field label and 20 above the
        // bottom button rows.
        Insets defaultInset = new Insets(0, 0, 0, 0);
        Insets labelInset = new Insets(7, 0, 0, 0);
        Insets buttonInset = new Insets(20, 0, 0, 0);


        // register the components onto the grid:
        addComponent(instructionLabel, 0, 0, 3, 2, defaultInset);
        // Labels sit in even rows 2 to 10 with their fields directly beneath in odd rows 3 to 11,
        // paired into column 0 or 1; the last name field spans two columns.
        addComponent(custFirstNameLabel, 0, 2, 1, 1, labelInset);
        addComponent(custFirstNameTextField, 0, 3, 1, 1, defaultInset);
        addComponent(custLastNameLabel, 1, 2, 1, 1, labelInset);
        addComponent(custLastNameTextField, 1, 3, 2, 1, defaultInset);
        addComponent(custPhoneLabel, 0, 4, 1, 1, labelInset);
        addComponent(custPhoneTextField, 0, 5, 1, 1, defaultInset);
        addComponent(custPickupAddressLabel, 0, 6, 1, 1, labelInset);
        addComponent(custPickupAddressTextField, 0, 7, 1, 1, defaultInset);
        addComponent(custDestAddressLabel, 1, 6, 1, 1, labelInset);
        addComponent(custDestAddressTextField, 1, 7, 1, 1, defaultInset);
        addComponent(custPickupTimeLabel, 0, 8, 1, 1, labelInset);
        addComponent(custPickupTimeTextField, 0, 9, 1, 1, defaultInset);
        addComponent(custPickupDateLabel, 1, 8, 1, 1, labelInset);
        addComponent(custPickupDateTextField, 1, 9, 1, 1, defaultInset);
        addComponent(custNumInPartyLabel, 0, 10, 1, 1, labelInset);
        addComponent(custNumInPartyTextField, 0, 11, 1, 1, defaultInset);
        // The lookup button sits in column 2 beside the phone field and spans rows 5 to 7; the
        // immediate pickup button sits beside the time field in row 9.
        addComponent(getCustInfoButton, 2, 5, 1, 3, defaultInset);
        addComponent(immedPickupButton, 2, 9, 1, 1, defaultInset);
        // The action buttons form a 2 by 2 block in rows 14 and 15. Rows 12 and 13 hold nothing,
        // so GridBagLayout gives them no height and the 20-pixel inset supplies the gap.
        addComponent(makeReservationButton, 0, 14, 1, 1, buttonInset);
        addComponent(changeReservationButton, 1, 14, 1, 1, buttonInset);
        addComponent(cancelReservationButton, 0, 15, 1, 1, buttonInset);
        addComponent(clearButton, 1, 15, 1, 1, buttonInset);


        // make Visible
        this.setSize(550, 340);
        this.setVisible(true);
    }


    // a small helper method to simplify adding items to my grid
    private void addComponent(Component component,
                              int column, int row, int width, int height, Insets inset)
    {
        // One GridBagConstraints object is reused for every component. This works because
        // GridBagLayout.setConstraints stores a copy, so later edits here do not move components
        // already added. Every component is anchored to the top-left of its cell.
        constraints.gridx = column;
        constraints.gridy = row;
        constraints.gridwidth = width;
        constraints.gridheight = height;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.insets = inset;

        // Constraints are registered before add, because add without a constraints argument keeps
        // whatever was set for the component.
        layout.setConstraints(component, constraints);
        add(component);
    }


    /**
     * Every dispImpl call here runs on the Swing event thread, so the panel stays unresponsive
     * until each call returns.
     */
    public void actionPerformed(ActionEvent enterEvent)
    {
        // The command is the pressed button's label text, which is one of the static label
        // constants; each branch below matches it against those constants.
        String actionEventString = enterEvent.getActionCommand();
        if (actionEventString == testButtonString)
        {
            setTextForGenericCustomer();
        }
        else if (actionEventString == robotButtonString)
        {
            engageRobot();
        }
        else if (actionEventString == immediatePickupString)
        {
            // getTimeDateStrings fills the array in place: slot 0 goes to the time field and slot
            // 1 to the date field.
            String[] timeAndDate = new String[2];
            dispImpl.getTimeDateStrings(timeAndDate);
            custPickupTimeTextField.setText(timeAndDate[0]);
            custPickupDateTextField.setText(timeAndDate[1]);
        }
        else if (actionEventString == getCustomerInfoString)
        {
            try
            {
                // The output area is cleared first so that a failed lookup does not leave the
                // previous customer's summary on screen.
                reserveInfoPanel.clearReservationInfoPanel();
                // Arguments go in the order phone, last name, first name, not the on-screen order;
                // cancelCustomer uses the same order.
                oldCustomer = dispImpl.getCustomer(custPhoneTextField.getText(), custLastNameTextField.getText(), custFirstNameTextField.getText());
                if(oldCustomer != null)
                {
                    changeReservationButton.setEnabled(true);
                    cancelReservationButton.setEnabled(true);
                    setTextFields(oldCustomer);
                }
                else
                {
                    // nothing found: change and cancel have no record to work from
                    changeReservationButton.setEnabled(false);
                    cancelReservationButton.setEnabled(false);
                    JOptionPane.showMessageDialog(this, "This customer does not exist.");
                }
            }
            catch (Exception e)
            {
                // Any exception from the lookup, including one from a null reserveInfoPanel, is
                // only printed to the console; the buttons keep their previous enabled state.
                System.out.println("Exception occurred: " + e);
            }
        }
        else if (actionEventString == makeReservationString || actionEventString == changeReservationString || actionEventString == cancelReservationString)
        {
            // All three submit buttons share one validation of the eight text fields. Nothing is
            // sent unless it passes, and on failure the fields are left as typed.
            if (dispImpl.validateFields(
                    custFirstNameTextField.getText(),
                    custLastNameTextField.getText(),
                    custPhoneTextField.getText(),
                    custPickupAddressTextField.getText(),
                    custDestAddressTextField.getText(),
                    custPickupTimeTextField.getText(),
                    custPickupDateTextField.getText(),
                    custNumInPartyTextField.getText(),fieldErrorString))
            {
                // After a validated submit the stored lookup no longer applies, so change and
                // cancel are disabled until the next successful lookup.
                changeReservationButton.setEnabled(false);
                cancelReservationButton.setEnabled(false);
                // Every reservation from this panel is sent with priority 1 and an empty corporate
                // account name.
                int priority = 1;

                String corporateAccountName = "";

                // function to truncate names that exceed the character limit
                if(custFirstNameTextField.getText().length() >= 30)
                {
                    // Names of 30 or more characters keep their first 29, so a 34-character name
                    // becomes 29 characters. This runs after validation and before makeCustomer,
                    // so both the record and the printed summary use the shortened name.
                    custFirstNameTextField.setText(custFirstNameTextField.getText().substring(0, 29));
                    JOptionPane.showMessageDialog(null, truncateFirstNameWarning);
                }
                if (custLastNameTextField.getText().length() >= 30)
                {
                    custLastNameTextField.setText(custLastNameTextField.getText().substring(0, 29));
                    JOptionPane.showMessageDialog(null, truncateLastNameWarning);

                }



                // build the customer record from the input fields
                newCustomer = dispImpl.makeCustomer(custFirstNameTextField.getText(),
                        custLastNameTextField.getText(),
                        custPhoneTextField.getText(),
                        new Date(),
                        custPickupAddressTextField.getText(),
                        custDestAddressTextField.getText(),
                        custPickupDateTextField.getText(),
                        custPickupTimeTextField.getText(),
                        priority,
                        custNumInPartyTextField.getText(),
                        corporateAccountName);

                // The summary is printed before the remote call; a failed call adds a line that
                // says the ride was not made, changed or cancelled.
                reserveInfoPanel.clearReservationInfoPanel();
                reserveInfoPanel.printToReservationInfoPanel(custLastNameTextField.getText() + ", " + custFirstNameTextField.getText() + "\n"
                        + "Phone Number: " + custPhoneTextField.getText() + "\n"
                        + "Pickup Address: " + custPickupAddressTextField.getText() + "\n"
                        + "Destination: " + custDestAddressTextField.getText() + "\n"
                        + "Pickup Time: " + custPickupTimeTextField.getText() + "\n"
                        + "Pickup Date: " + custPickupDateTextField.getText() + "\n"
                        + "Number in Party: " + custNumInPartyTextField.getText() + "\n");
                try
                {
                    // The same command string picks the call: make, change, or otherwise cancel.
                    if (actionEventString == makeReservationString)
                    {
                        // A null ETA means the reservation was not made.
                        Date ETA = dispImpl.addCustomer(newCustomer);
                        if (ETA != null)
                        {
                            // The console shows the raw hour and minute values, while the panel
                            // passes each one through formatDate.
                            System.out.println("ETA : " + ETA.getHours() + ":" + ETA.getMinutes() + "\n");
                            reserveInfoPanel.printToReservationInfoPanel("ETA: " + dispImpl.formatDate(ETA.getHours()) + ":" +
                                    dispImpl.formatDate(ETA.getMinutes()) + "\n");
                        }
                        else
                        {
                            reserveInfoPanel.printToReservationInfoPanel("RIDE HAS NOT BEEN MADE\n");
                        }
                    }
                    else if (actionEventString == changeReservationString)
                    {
                        // A change sends both the record from the last lookup and the newly built
                        // one. The change button is enabled only after a lookup has set
                        // oldCustomer, and every path that nulls oldCustomer also disables the
                        // button.
                        Date ETA = dispImpl.changeCustomer(oldCustomer, newCustomer);
                        if (ETA != null)
                        {
                            reserveInfoPanel.printToReservationInfoPanel("RIDE HAS BEEN CHANGED\n");
                            System.out.println("ETA : " + ETA.getHours() + ":" + ETA.getMinutes() + "\n");
                            reserveInfoPanel.printToReservationInfoPanel("ETA: " + dispImpl.formatDate(ETA.getHours()) + ":" +
                                    dispImpl.formatDate(ETA.getMinutes()) + "\n");
                        }
                        else
                        {
                            reserveInfoPanel.printToReservationInfoPanel("RIDE HAS NOT BEEN CHANGED\n");
                        }
                    }
                    else
                    {
                        // Cancel sends only the phone and names from the form, not oldCustomer,
                        // and reports the boolean result.
                        boolean successfulCancel = dispImpl.cancelCustomer(custPhoneTextField.getText(),custLastNameTextField.getText(), custFirstNameTextField.getText());
                        if (successfulCancel)
                            reserveInfoPanel.printToReservationInfoPanel("RIDE HAS BEEN CANCELLED\n");
                        else
                            reserveInfoPanel.printToReservationInfoPanel("RIDE HAS NOT BEEN CANCELLED\n");
                    }
                }
                catch (Exception e)
                {
                    // A failure is reported both on the console and in the output panel, below the
                    // summary already printed there.
                    System.out.println("Exception occurred: " + e);
                    reserveInfoPanel.printToReservationInfoPanel("ERROR: " + e + "\n");
                }
                // This runs whether the call returned or threw, so after a validated submission
                // the form is empty and oldCustomer is null.
                clearTextFields();
            }
            else
            {
                // Shows the message validateFields left in slot 0; a null parent centers the
                // dialog on the screen rather than over the panel.
                JOptionPane.showMessageDialog(null, fieldErrorString[0]);
            }
        }
        else if (actionEventString == clearCustomerFieldString)
        {
            // Clear resets both the form and the output panel and disables change and cancel,
            // since clearTextFields drops oldCustomer.
            changeReservationButton.setEnabled(false);
            cancelReservationButton.setEnabled(false);
            clearTextFields();
            reserveInfoPanel.clearReservationInfoPanel();
        }
    }


    /**
     * Empties every field except party size, which returns to 1, and forgets the looked-up
     * customer; the callers disable change and cancel alongside it.
     */
    private void clearTextFields()
    {
        oldCustomer = null;
        custFirstNameTextField.setText("");
        custLastNameTextField.setText("");
        custPhoneTextField.setText("");
        custPickupAddressTextField.setText("");
        custDestAddressTextField.setText("");
        custPickupTimeTextField.setText("");
        custPickupDateTextField.setText("");
        custNumInPartyTextField.setText("1");
    }


    /**
     * Copies a stored record into the form in the HH:mm and MM-DD-YYYY layout the labels describe,
     * so the refilled values can be edited and submitted as a change.
     */
    private void setTextFields(Customer cust)
    {
        custFirstNameTextField.setText(cust.getFirstName());
        custLastNameTextField.setText(cust.getLastName());
        custPhoneTextField.setText(cust.getPhoneNumber());
        custPickupAddressTextField.setText(cust.getPickupAddress());
        custDestAddressTextField.setText(cust.getDestinationAddress());
        //need to access the date and parse
        Date pickupDate = cust.getPickupTime();
        // The stored pickup moment is split into its parts with a Calendar in the default time
        // zone.
        Calendar rightNow = Calendar.getInstance();
        rightNow.setTime(pickupDate);
        String hour = dispImpl.formatDate(rightNow.get(Calendar.HOUR_OF_DAY));
        String minute = dispImpl.formatDate(rightNow.get(Calendar.MINUTE));
        // Calendar months count from 0, so one is added: a March pickup gives 2 + 1 = 3.
        String month = dispImpl.formatDate(rightNow.get(Calendar.MONTH) + 1);
        String date = dispImpl.formatDate(rightNow.get(Calendar.DAY_OF_MONTH));
        // The year is written as a plain number, without formatDate.
        int year = rightNow.get(Calendar.YEAR);
        custPickupTimeTextField.setText(hour + ":" + minute);
        custPickupDateTextField.setText(month + "-" + date + "-" + year);
        custNumInPartyTextField.setText(String.valueOf(cust.getNumberOfRiders()));
    }


    // method populates the CustomerInfoPanel with input values to aid in testing
    private void setTextForGenericCustomer()
    {
        // Fills the names, phone and both addresses from Generator's random helpers, then sets the
        // pickup to the current time and date and the party size to 1, giving a complete form to
        // submit.
        Generator fakeData = new Generator();
        custFirstNameTextField.setText(fakeData.randWord(8));
        custLastNameTextField.setText(fakeData.randWord(7));
        custPhoneTextField.setText(fakeData.randPhoneNumber());
        custPickupAddressTextField.setText(fakeData.randAddress());
        custDestAddressTextField.setText(fakeData.randAddress());

        // Uses the same time and date formatting as setTextFields, applied to the current moment.
        Calendar rightNow = Calendar.getInstance();
        String hour = dispImpl.formatDate(rightNow.get(Calendar.HOUR_OF_DAY));
        String minute = dispImpl.formatDate(rightNow.get(Calendar.MINUTE));
        String month = dispImpl.formatDate(rightNow.get(Calendar.MONTH) + 1);
        String date = dispImpl.formatDate(rightNow.get(Calendar.DAY_OF_MONTH));
        int year = rightNow.get(Calendar.YEAR);

        custPickupTimeTextField.setText(hour + ":" + minute);
        custPickupDateTextField.setText(month + "-" + date + "-" + year);
        custNumInPartyTextField.setText("1");
    }


    /**
     * Drives the UI with an AutoRobot built from the panel's bounds. Each round clicks one fixed
     * point, calls wait(1000), then clicks a second fixed point, for NUM_TESTING_CUSTOMERS rounds,
     * which is 100.
     */
    private void engageRobot()
    {
        AutoRobot mr_roboto = new AutoRobot(getBounds());
        for (int i = 0; i < NUM_TESTING_CUSTOMERS; i++)
        {
            mr_roboto.singleClick(500, 200);
            mr_roboto.wait(1000);
            mr_roboto.singleClick(150, 450);
        }

    }


    /**
     * Sets the output panel used by lookups, reservations and Clear; it must be called after
     * construction and before those buttons are pressed.
     */
    protected void attachReserveInfoPanel(ReservationInfoPanel resInfoPan)
    {
        reserveInfoPanel = resInfoPan;
    }

}
