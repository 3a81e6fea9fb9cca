/*
 * Builds a grid of three radio-button groups (report type, time interval and breakdown level), two
 * date fields and a button, and turns a click on the button into a remote report request. The
 * click handler first requires a server and one selection in each group. For a date range it
 * parses and orders the two dates before calling the five-argument getReport; the other intervals
 * use the three-argument form. A non-null result opens a ReportDisplayFrame, and every path that
 * sets the wait cursor puts the default cursor back. The index constants double as array slots and
 * as the codes sent to the server.
 */
package pritaren.implementation.ManagerUI;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.rmi.RemoteException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

import pritaren.publicinterface.ModelRMIInterface;

public class ManagerReportsPanel extends JPanel
{
/**
 * Remote model used by the button handler; the no-argument constructor leaves it null, and then
 * every click only shows an error dialog.
 */
private ModelRMIInterface server;
private GridBagLayout layout;
/**
 * One constraints object is reused for every component, so a field changed before an addComponent
 * call (ipady, insets) stays in force until it is set back.
 */
private GridBagConstraints constraints;

private ButtonGroup reportType;
private JRadioButton [] reportTypeRadioButtons;
/**
 * Each value is both the slot of its button in reportTypeRadioButtons and the report code passed
 * to getReport; ManagerReport's type constructor treats anything below zero or above
 * MANUAL_OVERRIDES as invalid.
 */
public static final int CAB_UTILIZATION=0;
public static final int AVERAGE_CAB_INCOME=1;
public static final int AVERAGE_WAIT_TIME=2;
public static final int AVERAGE_PICKUPS_PER_HOUR=3;
public static final int PICKUP_ACCEPTANCE_RATE=4;
public static final int AVERAGE_HOURS_ON_DUTY=5;
public static final int TOTAL_RIDES=6;
public static final int DISPATCHED_CALLS=7;
public static final int MANUAL_OVERRIDES=8;
/**
 * Must stay one more than the highest report constant, since it sizes the button array and bounds
 * the selection loop.
 */
public static final int numReportTypeButtons=9;

private ButtonGroup levelOfSpecificity;
private JRadioButton[] specificityRadioButtons;
//values for specificity
public static final int CAB_SPECIFIC=0; 
public static final int ZONE_SPECIFIC=1; 
public static final int DISPATCHER_SPECIFIC=2; 
public static final int ENTIRE_COMPANY_SPECIFIC=3; //entire company specific
/**
 * Sizes specificityRadioButtons and bounds its selection loop, so it must match the four constants
 * above.
 */
public static final int numSpecificityButtons=4;

private ButtonGroup timeInterval;
private JRadioButton[] timeIntervalRadioButtons;
public static final int TODAY=0;
public static final int UPTO_TODAY=1;
public static final int FROM_DATE_TO_DATE=2;
/**
 * TODAY and UPTO_TODAY lead to the date-free getReport call; only FROM_DATE_TO_DATE reads the two
 * text fields.
 */
public static final int numTimeIntervalButtons=3;

//date range text fields
private JTextField toDate;
private JTextField fromDate;

private JButton createReportButton;

//constructor: initializes panel
public ManagerReportsPanel(ModelRMIInterface server)
	{
	//set RMI server object
	this.server=server;
	this.initPanel();
	}
	
/**
 * Builds the same layout with no server attached.
 */
public ManagerReportsPanel()
	{
		this.initPanel();
	}

private void initPanel()
	{	
		// Layout and constraints must exist before any init helper runs, because each helper
		// places its components through addComponent.
		layout=new GridBagLayout();
		constraints=new GridBagConstraints();
		
		this.setLayout(layout);
		
		//initialize the button group for report types! 
		initReportTypeButtonGroup();
		
		JLabel timeInterval_Label=new JLabel("<html><u>Time Interval</u>");
		
		timeInterval_Label.setVerticalAlignment(JLabel.BOTTOM);
		// Padding of 25 makes the label taller so its bottom-aligned text sits lower, setting the
		// heading apart from the rows above; it is reset right after so the following buttons are
		// not padded.
		constraints.ipady=25;
		addComponent(timeInterval_Label, 0, 4, 2,1);
		
		constraints.ipady=0;
		initTimeIntervalButtonGroup();
		
		
		//create specificity label
		JLabel specificity_label=new JLabel("<html><u>By</u>");
	        specificity_label.setVerticalAlignment(JLabel.BOTTOM);
		constraints.ipady=25;
		addComponent(specificity_label, 6, 4, 2,1);
		constraints.ipady=0;
		
		initSpecificityButtonGroup(); //add in the button group for specifity
	
		
	
		//init create report button on the right
		createReportButton=new JButton("Create Report");
		createReportButton.addActionListener(new CreateReportButtonListener());
		// A top inset of 20 pushes the button down; it is reset afterwards because the constraints
		// object is shared.
		constraints.insets=new Insets(20,0,0,0); //for very aesthetic reasons!
		addComponent(createReportButton, 8, 7, 1,1);
		constraints.insets=new Insets(0,0,0,0); 
	}

/**
 * Places the component at a grid cell and span, always anchored to the top-left of its cell;
 * GridBagLayout.setConstraints stores a copy, so the shared constraints can be changed for the
 * next call. Coordinates are grid cells, not pixels: the Create Report button goes to column 8,
 * row 7, below the breakdown buttons in rows 5 and 6.
 */
private void addComponent(Component component, int column, int row, int width, int height)
	{
		constraints.gridx=column;
		constraints.gridy=row;
		constraints.gridwidth=width;
		constraints.gridheight=height;
		constraints.anchor=GridBagConstraints.NORTHWEST;
		
		layout.setConstraints(component, constraints);
		this.add(component);
	}

//*****
//time interval group
private void initTimeIntervalButtonGroup()
	{
		//initalize time interval components
		timeInterval=new ButtonGroup();
		
		// Filled by constant index, so getSelectedTimeIntervalButtonIndex returns the interval
		// code directly.
		timeIntervalRadioButtons=new JRadioButton[numTimeIntervalButtons];
		
		//toDate and fromDate are Textboxes
		
		//Today
		timeIntervalRadioButtons[TODAY]=new JRadioButton("Today");
		// The button shown as "To Date" stands for UPTO_TODAY.
		timeIntervalRadioButtons[UPTO_TODAY]=new JRadioButton("To Date");
		timeIntervalRadioButtons[FROM_DATE_TO_DATE]=new JRadioButton("Dates");
		
		timeInterval.add(timeIntervalRadioButtons[TODAY]);
		timeInterval.add(timeIntervalRadioButtons[FROM_DATE_TO_DATE]);
		timeInterval.add(timeIntervalRadioButtons[UPTO_TODAY]);
				
		//add in the local buttons to a grid
		addComponent(timeIntervalRadioButtons[TODAY],1,5,1,1);
		addComponent(timeIntervalRadioButtons[UPTO_TODAY],1,6,1,1);
		addComponent(timeIntervalRadioButtons[FROM_DATE_TO_DATE],2,5,1,1);
		
		
		// Both fields start out holding the pattern text itself; if left unchanged, parsing with
		// "MM-dd-yyyy HH:mm" fails and the user sees the date-format dialog.
		fromDate=new JTextField("MM-dd-yyyy",6);
		toDate=new JTextField("MM-dd-yyyy",6);

		addComponent(new JLabel("      From: "),2,6,1,1);
		addComponent(fromDate,3,6,1,1);
		addComponent(new JLabel("  To:  "),4,6,1,1);
		// A right inset of 12 keeps the to-date field apart from the breakdown column; it is reset
		// right after.
		constraints.insets=new Insets(0,0,0,12);
		addComponent(toDate,5,6,1,1);
		constraints.insets=new Insets(0,0,0,0);

	}
//*****

//special function to initalizet the button group on the right!
private void initSpecificityButtonGroup()
	{
		// Filled by constant index, so the selected slot equals the breakdown code sent to the
		// server.
		specificityRadioButtons=new JRadioButton[numSpecificityButtons];
		
		//intialize specificity on right
		levelOfSpecificity=new ButtonGroup();
		specificityRadioButtons[CAB_SPECIFIC]=new JRadioButton("Cab");
		specificityRadioButtons[ZONE_SPECIFIC]=new JRadioButton("Zone");
		specificityRadioButtons[DISPATCHER_SPECIFIC]=new JRadioButton("Dispatcher");
		specificityRadioButtons[ENTIRE_COMPANY_SPECIFIC]=new JRadioButton("Entire Company");
		
		levelOfSpecificity.add(specificityRadioButtons[CAB_SPECIFIC]);
		levelOfSpecificity.add(specificityRadioButtons[ZONE_SPECIFIC]);
		levelOfSpecificity.add(specificityRadioButtons[DISPATCHER_SPECIFIC]);
		levelOfSpecificity.add(specificityRadioButtons[ENTIRE_COMPANY_SPECIFIC]);
		
		//assign button group
		addComponent(specificityRadioButtons[CAB_SPECIFIC], 7,5,1,1);
		addComponent(specificityRadioButtons[ZONE_SPECIFIC], 7,6,1,1);
		addComponent(specificityRadioButtons[DISPATCHER_SPECIFIC], 8,5,1,1);
		addComponent(specificityRadioButtons[ENTIRE_COMPANY_SPECIFIC], 8,6,1,1);
		
		
	}

/**
 * The label spans two columns at row 0; the buttons sit in columns 1, 2 and 6 across rows 1 to 3,
 * and those in columns 2 and 6 span four columns.
 */
private void initReportTypeButtonGroup()
	{
		//report type label
		addComponent(new JLabel("<html><u>Report Type</u>"),0,0,2,1);
	
		//add in the button group for report type
		reportType=new ButtonGroup();
		reportTypeRadioButtons=new JRadioButton[numReportTypeButtons];
		reportTypeRadioButtons[CAB_UTILIZATION]=new JRadioButton("Cab Utilization");
		reportTypeRadioButtons[AVERAGE_CAB_INCOME]=new JRadioButton("Avg. Cab Income");
		reportTypeRadioButtons[AVERAGE_WAIT_TIME]=new JRadioButton("Avg. Wait Time");
		reportTypeRadioButtons[AVERAGE_PICKUPS_PER_HOUR]=new JRadioButton("Avg. Pickups Per Hour");
		reportTypeRadioButtons[PICKUP_ACCEPTANCE_RATE]=new JRadioButton("Pickup Acceptance Rate");
		reportTypeRadioButtons[AVERAGE_HOURS_ON_DUTY]=new JRadioButton("Avg. Hours on Duty");
		reportTypeRadioButtons[TOTAL_RIDES]=new JRadioButton("Total Rides");
		reportTypeRadioButtons[DISPATCHED_CALLS]=new JRadioButton("Total Dispatched Calls");
		reportTypeRadioButtons[MANUAL_OVERRIDES]=new JRadioButton("Total Dispatcher Manual Overrides");
		
		//set non-implemented
		reportTypeRadioButtons[CAB_UTILIZATION].setEnabled(false);
		// Disabled buttons stay in the group but the user cannot click them, so a user's choice
		// only yields index 1, 2, 4, 6 or 8.
		reportTypeRadioButtons[AVERAGE_PICKUPS_PER_HOUR].setEnabled(false);
		reportTypeRadioButtons[AVERAGE_HOURS_ON_DUTY].setEnabled(false);
		reportTypeRadioButtons[DISPATCHED_CALLS].setEnabled(false);
		
		//now add buttons to the group
		reportType.add(reportTypeRadioButtons[CAB_UTILIZATION]);
		reportType.add(reportTypeRadioButtons[AVERAGE_CAB_INCOME]);
		reportType.add(reportTypeRadioButtons[AVERAGE_WAIT_TIME]);
		reportType.add(reportTypeRadioButtons[AVERAGE_PICKUPS_PER_HOUR]);
		reportType.add(reportTypeRadioButtons[PICKUP_ACCEPTANCE_RATE]);
		reportType.add(reportTypeRadioButtons[AVERAGE_HOURS_ON_DUTY]);
		reportType.add(reportTypeRadioButtons[TOTAL_RIDES]);
		reportType.add(reportTypeRadioButtons[DISPATCHED_CALLS]);
		reportType.add(reportTypeRadioButtons[MANUAL_OVERRIDES]);
		
		//now set layout
		addComponent(reportTypeRadioButtons[CAB_UTILIZATION],1,1,1,1); 
		addComponent(reportTypeRadioButtons[AVERAGE_CAB_INCOME],1,2,1,1);
		addComponent(reportTypeRadioButtons[AVERAGE_WAIT_TIME],1,3,1,1);
		addComponent(reportTypeRadioButtons[AVERAGE_PICKUPS_PER_HOUR],2,1,4,1);
		addComponent(reportTypeRadioButtons[PICKUP_ACCEPTANCE_RATE],2,2,4,1);
		addComponent(reportTypeRadioButtons[AVERAGE_HOURS_ON_DUTY],2,3,4,1);
		
		addComponent(reportTypeRadioButtons[TOTAL_RIDES],6,1,4,1);
		addComponent(reportTypeRadioButtons[DISPATCHED_CALLS],6,2,4,1);
		addComponent(reportTypeRadioButtons[MANUAL_OVERRIDES],6,3,4,1);
	}

/**
 * Scans in index order and returns the first selected button; the ButtonGroup allows at most one,
 * and none starts selected, so -1 (also printed to the console) means no choice has been made yet.
 */
public int getSelectedReportTypeButtonIndex()
	{
		for(int i=0;i<numReportTypeButtons;i++)
			{
				if(reportTypeRadioButtons[i].isSelected())
					return i;
			}
	System.out.println("-1");
	return -1;
	}
	
/**
 * Same scan over the four breakdown buttons; -1 when none is chosen.
 */
public int getSelectedSpecificityButtonIndex()
	{
		for(int i=0;i<numSpecificityButtons;i++)
			{
				if(specificityRadioButtons[i].isSelected())
					return i;
			}
	System.out.println("-1");
	return -1;
	}
	
/**
 * Same scan over the three interval buttons; the handler calls it again after validation to pick
 * between the two getReport forms.
 */
public int getSelectedTimeIntervalButtonIndex()
	{
		for(int i=0;i<numTimeIntervalButtons;i++)
		{
			if(timeIntervalRadioButtons[i].isSelected())
				return i;
		}
		System.out.println("-1");
		return -1;	
	}

private boolean validSelection()
	{
	// These locals reuse the names of the ButtonGroup fields but hold indices; any -1 makes the
	// selection invalid.
	int reportType=getSelectedReportTypeButtonIndex();
	int timeInterval=getSelectedTimeIntervalButtonIndex();
	int specificity=getSelectedSpecificityButtonIndex();

	if(reportType==-1 || timeInterval==-1 || specificity==-1)
			return false;
	return true;
	}

private class CreateReportButtonListener implements ActionListener
	{
	//method executed when button pressed
	public void  actionPerformed(ActionEvent enterEvent)
		{
			//check if server initialized
			if(server==null)
				{
					// Returns before the wait cursor is set, so no cursor reset is needed here.
					JOptionPane.showMessageDialog(null, "Error, server not initialized!");
					return;
				}
			
			if(!validSelection())
			{
			// No wait cursor has been set on this path, and the handler ends after the dialog.
			JOptionPane.showMessageDialog(null,"bad selections, try again");
			}
			else 
			{
				//set wait cursor
				setCursor(new Cursor(Cursor.WAIT_CURSOR));
			
	
				//depending on valid options
				//submit creation of report to server
				try
				{ 
				
					//a date range needs the from date and to date parsed first
				if (getSelectedTimeIntervalButtonIndex()==FROM_DATE_TO_DATE)
				
					//check that the from date is before the to date
					{
					try{
					
					
						// Appending " 00:00" puts both dates at midnight, so the comparison works
						// on whole days.
						SimpleDateFormat sdfInput = new SimpleDateFormat( "MM-dd-yyyy HH:mm" );
						Date fromDay=sdfInput.parse(fromDate.getText()+" "+"00:00"); 
						Date toDay=sdfInput.parse(toDate.getText()+" "+"00:00"); 
				
						// before() is strict: the same day in both fields is refused, as is a from
						// date after the to date, so only a range of at least one day reaches the
						// server.
						if (!fromDay.before(toDay))			
						{
						JOptionPane.showMessageDialog(null,"From date is later than To date!");
						setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
						return;
						}
						
					// The date-range overload gets the three selection indices plus both parsed
					// dates.
					ManagerReport report=server.getReport(getSelectedReportTypeButtonIndex(), getSelectedSpecificityButtonIndex(), getSelectedTimeIntervalButtonIndex(),fromDay,toDay);
					 
					// A null result is reported to the user instead of opening a frame.
					if(report==null)
						{
							JOptionPane.showMessageDialog(null,"Server did not return a report!");
							setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
							return;
						}
		
					// Each successful request opens a separate 400 by 300 frame; the panel keeps
					// no reference to it.
					JFrame reportFrame=new ReportDisplayFrame(report);
					reportFrame.setSize(400,300);
					reportFrame.show();
				
					}
					catch(ParseException e)
								{
								System.out.println("caught exception"+e);
								// Also reached when a field still holds the "MM-dd-yyyy"
								// placeholder text.
								JOptionPane.showMessageDialog(null,"Date feilds should have format: MM-dd-yyyy");
								setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
								return;
								}
								catch(RemoteException e)
								{
								System.out.println("caught exception"+e);
								JOptionPane.showMessageDialog(null,"Not connected to server!");
								setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
								return;
								}
					}
					
                                else
                                {                                
					//create report using server
					try{
					// TODAY and UPTO_TODAY use the overload without dates; the text fields are
					// ignored even if filled.
					ManagerReport report=server.getReport(getSelectedReportTypeButtonIndex(), getSelectedSpecificityButtonIndex(), getSelectedTimeIntervalButtonIndex());

					if(report==null)
						{
							JOptionPane.showMessageDialog(null,"Server did not return a report!");
							setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
							return;
						}
		
					JFrame reportFrame=new ReportDisplayFrame(report);
					reportFrame.setSize(400,300);
					reportFrame.show();
						
					}
					catch(RemoteException e)
								{
								System.out.println("caught exception"+e);
								JOptionPane.showMessageDialog(null,"Trouble with connection to server!");
								setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
								return;
								}
								
						catch(NullPointerException e)
								{System.out.println(""+e);
								// Unlike the other catches this one does not return, so control
								// falls through to the cursor reset after the if/else.
								JOptionPane.showMessageDialog(null,"Internal Exception:"+e); }

				}
				//return cursor
				setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
				}
				catch(Exception e)
					{
					// Catches whatever the inner catches miss, such as a runtime exception from
					// building the report frame in the date-range branch, and restores the cursor.
					JOptionPane.showMessageDialog(null,"Internal Exception:"+e);
					//return cursor
					setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
					return;
					}

			} //end else statement
		} // end action perform method
	} //end class
}//end class ManagerReportsPanel
