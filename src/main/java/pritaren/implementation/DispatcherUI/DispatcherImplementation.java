package pritaren.implementation.DispatcherUI;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import pritaren.implementation.Customer;
import pritaren.publicinterface.ModelRMIInterface;

/**
 * Holds the last values passed to validateFields and forwards customer operations to the remote
 * model. Remote failures are printed and turned into null or false, never thrown.
 */
public class DispatcherImplementation
{
	private String m_firstName;
	private String m_lastName;
	private String m_phoneNum;
	private String m_pickupAdd;
	private String m_destAdd;
	private String m_pickupTime;
	private String m_pickupDate;
	private String m_numInParty;

  private ModelRMIInterface rmiModel;

  public void setModel(ModelRMIInterface model)
  {
    rmiModel = model;
  }

  /**
   * Returns null both when no customer matches and when the remote call throws, so callers cannot
   * tell the two apart.
   */
  public Customer getCustomer( String phoneNumber, String lastName,
								 																							   String firstName )
  {
    try
    {
      // returns the requested Customer
      Customer oldCustomer = (Customer)rmiModel.getCustomer( phoneNumber, lastName,
							                                        												  firstName);

      if ( oldCustomer != null )
				System.out.println("oldCustomer is: " + oldCustomer.getLastName());
      else
				System.out.println("oldCustomer is NULL");

			return oldCustomer;
    }
    catch (Exception e)
    {
      System.out.println("Exception occured: " + e);

			return null;
    }
  }

	/**
	 * pickupDate and pickupTime are joined with a space and parsed as "MM-dd-yyyy HH:mm", the same
	 * shapes that validateDate and validateTime accept.
	 */
	public Customer makeCustomer(String firstName, String lastName,
													   									String phoneNum, Date callTime,
																											String pickupAddress,
																											String destAddress,
																											String pickupDate,
																											String pickupTime,
																											int priority,
																											String numInParty,
																											String corpAcctName)
{
	String combinedTimeDate = pickupDate + " " + pickupTime;

	// Format is: MM-dd-yyyy HH:mm
	SimpleDateFormat sdfInput;
	Date pickupDateTime;

	try
	{
		sdfInput = new SimpleDateFormat( "MM-dd-yyyy HH:mm");

		pickupDateTime = sdfInput.parse(combinedTimeDate);

		// If the date cannot be parsed, or numInParty is not an integer (NumberFormatException),
		// the catch below returns null.
		return new Customer( firstName, lastName, phoneNum, callTime, pickupAddress, destAddress,
														 pickupDateTime, priority, Integer.parseInt(numInParty),
														 corpAcctName );
	}
	catch (Exception e)
	{
		System.out.println("Bad Date parse in CustomerInfoPanel.class" + e);
		return null;
	}
}

	/**
	 * Writes into the caller's array, which needs at least two slots: [0] gets "HH:mm" and [1]
	 * gets "MM-dd-yyyy". These match the formats that validateTime, validateDate and makeCustomer
	 * expect.
	 */
	public void getTimeDateStrings(String[] timeAndDate)
	{
		// Get the current time & date to fill the fields
	  Calendar rightNow = Calendar.getInstance();
		String hour = formatDate(rightNow.get(Calendar.HOUR_OF_DAY));
		String minute = formatDate(rightNow.get(Calendar.MINUTE));
		String month = formatDate(rightNow.get(Calendar.MONTH) + 1);
		// Convert to our date format
		// remember Calendar.MONTH starts at 0
		String date = formatDate(rightNow.get(Calendar.DAY_OF_MONTH));
		int year = rightNow.get(Calendar.YEAR);

		timeAndDate[0] = hour + ":" + minute;
		timeAndDate[1] = month + "-" + date + "-" + year;
	}

	/**
	 * Pads to two digits so fields have a fixed width, e.g. 7 gives "07" and 12 gives "12".
	 */
	public String formatDate(int value)
	{
		String returnString;

		if (value < 10)
  		returnString = "0" + String.valueOf(value);
		else
  		returnString = String.valueOf(value);

		return returnString;
	}

	public Date changeCustomer(Customer oldCust, Customer newCust)
	{
		try
		{
		  return ((Date) rmiModel.changeCustomer(oldCust, newCust));
		}
		catch (Exception e)
		{
		  System.out.println("Exception occured: " + e);
			return null;
		}
	}

	public Date addCustomer(Customer cust)
	{
		try
		{
		  return ((Date) rmiModel.addCustomer(cust));
		}
		catch (Exception e)
		{
		  System.out.println("Exception occured: " + e);
			return null;
		}
	}

	/**
	 * Argument order is phone, last name, first name, as for getCustomer. Any exception also
	 * yields false.
	 */
	public boolean cancelCustomer( String phoneNum,
		                             String lastName, String firstName )
	{
		try
		{
	  	return ((Boolean) rmiModel.cancelCustomer(phoneNum, lastName, firstName)).booleanValue();
		}
		catch (Exception e)
		{
			System.out.println("Exception occured: " + e);
			return false;
		}
	}


		/**
		 * Only phone, time, date and party count are trimmed, so a name or address made only of
		 * spaces passes the length check. A null argument throws here. The checks short-circuit,
		 * so errorString[0] gets the message from the first check that fails.
		 */
		public boolean validateFields(String firstName,
																	String lastName,
																	String phoneNum,
																	String pickupAdd,
																	String destAdd,
																	String pickupTime,
																	String pickupDate,
																	String numInParty,
																	String[] errorString)
		{
			m_firstName = firstName;
			m_lastName = lastName;
			m_phoneNum = phoneNum.trim();
			m_pickupAdd = pickupAdd;
			m_destAdd = destAdd;
			m_pickupTime = pickupTime.trim();
			m_pickupDate = pickupDate.trim();
			m_numInParty = numInParty.trim();

			// Validate the fields
			if (validateFieldLengths(errorString) &&
				  validatePhoneNum(errorString) &&
					validateDate(errorString) &&
					validateTime(errorString))
					return true;
			else
				return false;
		}

		private boolean validateFieldLengths(String[] errorString)
		{
			String emptyField = "";

			// Remember which required field is empty
			if (m_firstName.length() == 0)
				emptyField = "First Name";

			if (m_lastName.length() == 0)
				emptyField = "Last Name";

			if (m_phoneNum.length() == 0)
				emptyField = "Phone Number";

			if (m_pickupAdd.length() == 0)
				emptyField = "Pickup Address";

			if (m_destAdd.length() == 0)
				emptyField = "Destination Address";

			if (m_pickupTime.length() == 0)
				emptyField = "Pickup Time";

			if (m_pickupDate.length() == 0)
				emptyField = "Pickup Date";

			if (m_numInParty.length() == 0)
				emptyField = "Number In Party";

			// Let the user know that they have somehow screwed up
			// so that they can fix it
			if (emptyField != "")
			{
				errorString[0] = emptyField + " is a required field";
				return false;
			}
			else
				return true;
		}

		private boolean validatePhoneNum(String[] errorString)
		{
			// Here is a fun exercise in string manipulation
			char temp;

			// Make sure the string is the right length
			if (m_phoneNum.length() != 12)
			{
				errorString[0] = "Phone Number is Wrong Length";
				return false;
			}

			// Parse the phone number
			for (int i = 0; i < 12; i++)
			{
				temp = m_phoneNum.charAt(i);

				// This is the format for the phone number
				if (i == 3 || i == 7)
				{
					if (temp != '-')
					{
						errorString[0] = "Phone Number Format Incorrect";
						return false;
					}
					else
					{
						// After a dash, the index moves on so the next character is also checked
						// as a digit.
						temp = m_phoneNum.charAt(++i);
					}
				}

				// Make sure we are using ints for the phone number
				if (!Character.isDigit(temp))
				{
					errorString[0] = "Phone Number Format Incorrect";
					return false;
				}
			}

			// Must be a valid string
			return true;
		}

		private boolean validateDate(String[] errorString)
		{
			// Here is a fun exercise in string manipulation
			char temp;

			// Make sure the string is the right length
			if (m_pickupDate.length() != 10)
			{
				errorString[0] = "Date is Wrong Length";
				return false;
			}

			// Parse the date
			for (int i = 0; i < 10; i++)
			{
				temp = m_pickupDate.charAt(i);

				// This is the format for the date
				if (i == 2 || i == 5)
				{
					if (temp != '-')
					{
						errorString[0] = "Date Format Incorrect";
						return false;
					}
					else
					{
						temp = m_pickupDate.charAt(++i);
					}
				}

				// Make sure we are using ints for the date
				if (!Character.isDigit(temp))
				{
					errorString[0] = "Date Format Incorrect";
					return false;
				}
			}

			// Must be a valid string
			return true;
		}

		private boolean validateTime(String[] errorString)
		{
			// Here is a fun exercise in string manipulation
			char temp;

			// Make sure the string is the right length
			if (m_pickupTime.length() != 5)
			{
				errorString[0] = "Time is Wrong Length";
				return false;
			}

			// Parse the time
			for (int i = 0; i < 5; i++)
			{
				temp = m_pickupTime.charAt(i);

				// This is the format for the time
				if (i == 2)
				{
					if (temp != ':')
					{
						errorString[0] = "Time Format Incorrect";
						return false;
					}
					else
					{
						temp = m_pickupTime.charAt(++i);
					}
				}

				// Make sure we are using ints for the time
				if (!Character.isDigit(temp))
				{
					errorString[0] = "Time Format Incorrect";
					return false;
				}
			}

			// Must be a valid string
			return true;
		}

}
