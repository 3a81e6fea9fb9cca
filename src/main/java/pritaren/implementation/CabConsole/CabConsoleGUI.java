package pritaren.implementation.CabConsole;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * Swing window for one cab driver. It starts with the login fields and swaps them for the ride
 * buttons and text area once the model registers the cab. The window itself listens to every
 * button.
 */
public class CabConsoleGUI
    extends JFrame
    implements ActionListener
{
    //Other class references
    private CabConsoleImplementation _cab_console;

    //Interface widget references

    //Custom Text Area for MVC
    private JTextArea _ride_information = new JTextArea(14,22);

    //Buttons for Login (opening) window
    private JLabel _login_msg, _login_msg_2;
    private JButton _login_button;

    //Buttons for running (closing) window
    private JButton _accept_button, _reject_button, _emergency_button, _start_meter_button, _stop_meter_button, _logOff_button;

    //Full Frame Panel
    private JPanel _first_panel = new JPanel();
    private JPanel _second_panel = new JPanel();
    private JPanel _third_panel = new JPanel();

    //Text Fields for login
    private JTextField _cab_id_text_field = new JTextField(5);
    private JTextField _driver_id_text_field = new JTextField(5);

    //Container for all the widgets
    private Container _container;

    //For MVC to know if the meter is running or not
    boolean _meter_on = false;

    //All possible cab status (same as cab console)
    static final int FREE = 0, ACCEPTED = 1, PICKED_UP = 2, CANCELLED = 3, WAITING = 4, LOGOUT = 5;

    ///////////////////
    //Constructors
    ///////////////////

    /**
     * Constructor takes a handler to a CabConsole object
     */
    public CabConsoleGUI(CabConsoleImplementation cabConsole) {
        //This is the frame title
        super("Cab Console");

        //We get our handlers to our other classes
        _cab_console = cabConsole;

        //This sets the layout of each frame
        Container container = getContentPane();
        // Widgets flow in the order they are added, with 20-pixel horizontal and 40-pixel vertical
        // gaps. The BorderLayout constraints passed to add below have no effect under this layout.
        container.setLayout(new FlowLayout(30, 20, 40));
        _container = container;

        //Initializing all the buttons
        _login_msg = new JLabel("Enter Your Cab ID:  ");
        _login_button = new JButton("Login");
        _login_msg_2 = new JLabel("Enter Your Driver ID:  ");

        _accept_button = new JButton("Accept");
        _reject_button = new JButton("Reject");
        _start_meter_button = new JButton("Start Meter");
        _stop_meter_button = new JButton("Stop Meter");
        _emergency_button = new JButton("Emergency");
        _logOff_button = new JButton("Log Off");

        //Setting up Panels for Frame
        _first_panel = new JPanel();
        _second_panel = new JPanel();
        _third_panel = new JPanel();

        //Custom Text Fields for Frame
        _cab_id_text_field = new JTextField(5);
        _driver_id_text_field = new JTextField(5);

        //Custom Text Area reference
        _ride_information = new JTextArea(14,22);

        //Adding components
        container.add(_login_msg, BorderLayout.NORTH);
        container.add(_cab_id_text_field, BorderLayout.NORTH);
        container.add(_login_msg_2, BorderLayout.NORTH);
        container.add(_driver_id_text_field, BorderLayout.NORTH);
        container.add(_login_button, BorderLayout.NORTH);

        //Adding action listeners
        _login_button.addActionListener(this);
        _accept_button.addActionListener(this);
        _reject_button.addActionListener(this);
        _start_meter_button.addActionListener(this);
        _stop_meter_button.addActionListener(this);
        _emergency_button.addActionListener(this);
        _logOff_button.addActionListener(this);

        //Setting up bounds for the frame
        setBounds(200, 200, 600, 400);

        //Set visibility to true
        setVisible(true);
    }

    ////////////////
    //Methods
    ////////////////

    /**
     * Displays all the other buttons for the CabConsole GUI
     */
    public void UpdateDisplay(String information) {
        //Remove the login widgets from the window
        _container.remove(_login_msg);
        // Removing the login widgets first means only the ride widgets remain. FlowLayout then
        // places those in the order they are added below.
        _container.remove(_login_msg_2);
        _container.remove(_login_button);
        _container.remove(_cab_id_text_field);
        _container.remove(_driver_id_text_field);

        // The area is output only, and earlier text is discarded rather than kept.
        _ride_information.setEditable(false);
        _ride_information.setText("");
        _ride_information.append(information);

        //Adding components for the frame
        _container.add(_accept_button, BorderLayout.NORTH);
        _container.add(_reject_button, BorderLayout.NORTH);
        _container.add(_start_meter_button, BorderLayout.NORTH);
        _container.add(_stop_meter_button, BorderLayout.NORTH);
        _container.add(_emergency_button, BorderLayout.NORTH);
        _container.add(_ride_information, BorderLayout.NORTH);
        _container.add(_logOff_button, BorderLayout.WEST);

        //Setting bounds and visibility
        setBounds(200,200,600,400);
        setVisible(true);
    }

    /**
     * Updates the custom text area with the customer information
     */
    public void UpdateTextArea(String msg) {
        // The newest message replaces everything. Clearing, inserting "\n", then inserting msg at
        // offset 0 leaves "msg\n", so "Meter Running..." becomes "Meter Running...\n".
        _ride_information.setText("");
        _ride_information.insert("\n", 0);
        _ride_information.insert(msg, 0);
    }

    /**
     * Displays the illegal Id message
     */
    public void displayIllegalIDMessage(String msg) {
        // The dialog is modal, so the fields are cleared only after the driver dismisses it.
        JOptionPane.showMessageDialog(null, msg);
        _cab_id_text_field.setText("");
        _driver_id_text_field.setText("");
    }

    /**
     * Displays an invalid button pressed
     */
    public void displayErrorMessage(String msg) {
        JOptionPane.showMessageDialog(null, "Invalid button pressed\n" + msg);
    }

    /**
     * Displays the logging off message
     */
    public void displayLogOffMessage(String msg) {
        JOptionPane.showMessageDialog(null, msg);
    }

    /**
     * Checks to see if the user has selected a button
     */
    public void actionPerformed(ActionEvent enterEvent) {

        //If the source is the login button, do the following
        if (enterEvent.getSource() == _login_button)
        {
            // VerifyInput also stores the parsed IDs on the console, so the registration below
            // uses the values just typed.
            boolean isInteger = false;

            //Checks to see if to see if the parsed int is valid
            isInteger = _cab_console.VerifyInput(_cab_id_text_field.getText(), _driver_id_text_field.getText());

            //If isInterger is false, not a integer
            if(!isInteger)
            {
                 displayIllegalIDMessage("ID in invalid format\nPlease try again");
            }

            //If integer, continue on
            else
            {
                // Any failure in the remote registration is only logged, which leaves the login
                // view in place for another try.
                try{

                //Check to see if model registers it
                boolean validCabID = _cab_console._model.registerCabToModel(_cab_console, _cab_console._cab_id, _cab_console._driver_id, _cab_console.MakeIndividualGPSMsg());

                if(!validCabID)
                {
                    displayIllegalIDMessage("Illegal Cab ID entered\nPlease enter valid Cab ID.");
                }
                else
                {
                    System.out.println("successful registration");
                    // After this, Cancel and Change messages from the model also refresh the text
                    // area.
                    _cab_console.ChangeLoginStatus(true);
                    UpdateDisplay("Please wait for new information");
                }
            }
            catch(Exception e)
            {
                System.err.println("Exception ocurre in cab registration process" + e);
            }
        }
        }

        //Else if the source is the accept button, do the following
        else if (enterEvent.getSource() == _accept_button) {

            //If the cab is waiting on an offered ride, do the following
            if(_cab_console.GetCabStatus() == WAITING){
                // Accept is valid only while AcceptOrReject is waiting. The status must be
                // ACCEPTED before doneCommunicating releases that wait, because the waiting call
                // reads the status to choose its return value.
                UpdateTextArea("Thank you for accepting the ride!\n\nCustomer Information:\n" + _cab_console._customer_information);
                _cab_console.ChangeCabStatus(ACCEPTED);
		// This has no effect once the offer has timed out.
		_cab_console.doneCommunicating();
            }

            //Else do not allow the user to accept anything
            else{
                displayErrorMessage("No customer to accept");

            }

        }

        //Else if the source is the reject button, do the following
        else if (enterEvent.getSource() == _reject_button) {

            //If the cab is waiting on an offered ride, do the following
            if(_cab_console.GetCabStatus() == WAITING) {
                
                //Change the cab status to free
                _cab_console.ChangeCabStatus(FREE);
                // The status is already FREE here, so AcceptOrReject returns false once it is
                // released below.
                UpdateTextArea("Your ride has been rejected!\n\nPlease wait for next customer:\n");
		_cab_console.doneCommunicating();
            }

            //Else tell user there is no ride available
            else{
                displayErrorMessage("No customer to reject");
            }

        }

        //Else if the source is the meter button, do the following
        else if (enterEvent.getSource() == _start_meter_button) {

            //If the Cab has been accepted, do the following
            if(_cab_console.GetCabStatus() == ACCEPTED){

                //Start the meter
                _cab_console.StartMeter();

                //Displays that the meter is running
                UpdateTextArea("Meter Running...\n\nCustomer Information:\n" + _cab_console._customer_information);

                //Change the cab status to Picked_up
                _cab_console.ChangeCabStatus(PICKED_UP);
                
    		// Only the cab ID, status PICKED_UP and time are sent. Meter values go in the update
    		// sent when the meter stops.
    		_cab_console.SendPickedUpMessage();

                //Set the meter on boolean to true
                _meter_on = true;
            }

            //Else have user know there is no customer to start to meter
            else{
                displayErrorMessage("You have no customer to start meter");
            }

        }

        //Else if the source is the stop meter button, do the following
        else if (enterEvent.getSource() == _stop_meter_button) {

            //If the meter is running
            if(_meter_on){

                //Command the meter to stop moving
                _cab_console.StopMeter();

                //Get the total mileage and amount and displays it
                double meterMileage = _cab_console.GetMeter();
                // Both values are read before ClearMeter runs further down.
                double chargedAmount = _cab_console.GetAmount();
                UpdateTextArea("Meter STOPPED...\nMeter mileage is " + meterMileage + "\n" +
                    "Charge amount $" + chargedAmount + "\n\nPlease wait for the next customer");

                //Generate a random credit card number
                Integer credit_card_number = new Integer((int)(Math.random()*271474475) + 200000000);
                String credit_card_string = credit_card_number.toString();

                //Have the credit card go through an approval process in Model
                _cab_console.GetCreditApproval(credit_card_string, chargedAmount);

                //Set cab status to free
                _cab_console.ChangeCabStatus(FREE);
                // The update carries the meter total and mileage, so it is built before ClearMeter
                // and still reports the stopped ride.
                _cab_console.SendUpdateMessage();

                _meter_on = false;

                //Clear the meter
                _cab_console.ClearMeter();
            }

            //Else user did not start the meter
            else{
                displayErrorMessage("Meter has not been started");
            }

        }

        //Else if the source is the emergency button, do the following
        else if (enterEvent.getSource() == _emergency_button) {

            //Ask whether or not they would like to call 911
            Object[] options = { "OK", "CANCEL" };
            // The dialog is only shown; the chosen option is not read and nothing else happens.
            JOptionPane.showOptionDialog(null,
                "The emergency button pressed!\n" +
                "We are calling 911", "Emergency!", JOptionPane.DEFAULT_OPTION,
                JOptionPane.WARNING_MESSAGE, null, options, options[0]);

        }

        //Otherwise, source is the log off button
        else if (enterEvent.getSource() == _logOff_button){

            //If the cab status is not free, you can't log off
            if(_cab_console.GetCabStatus() == FREE){

                //Set the cab status to log off
                _cab_console.ChangeCabStatus(LOGOUT);

                //Notify Model of the cab log off
                _cab_console.SendUpdateMessage();
                // Logging off is allowed only from FREE, and LOGOUT is sent to the model before
                // this dialog appears.
                displayLogOffMessage("You are now logged-off\nPlease close your window before you leave");

                //Closing the window now exits the program
                setDefaultCloseOperation(EXIT_ON_CLOSE);
            }

            //Else the user is in the middle of customer related issues
            else{
                displayErrorMessage("You cannot log off at this time");
            }

        }

    }

}
