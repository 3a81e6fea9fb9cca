package pritaren.implementation.rmi;

import java.util.Date;

import pritaren.implementation.Customer;

/** 
* ModelRMIThreadParameter class is a class to hold parameters for the ModelRMIInterface
*/
public class ModelRMIThreadParameter
{
	protected Customer _customer = null;
	protected Customer _newCustomer = null;
	protected String _customerPhone = null;
	protected String _customerLastName = null;
	protected String _customerFirstName = null;
    protected int _typeOfReport;
    protected int _specificity;
    protected int _timeInterval;
    protected Date _from = null;
    protected Date _to = null;

	// this one's for add customer
	public ModelRMIThreadParameter(Customer customer)
	{
		_customer = customer;
	}

	// this one's for cancel and get customer
	public ModelRMIThreadParameter(String customerPhone, String customerLastName, String customerFirstName)
	{
		_customerPhone = customerPhone;
		_customerLastName = customerLastName;
		_customerFirstName = customerFirstName;
	}
	
	// this one is for getting a single report
	public ModelRMIThreadParameter(int typeOfReport, int specificity, int timeInterval )
	{
		_typeOfReport = typeOfReport;
		_specificity = specificity;
		_timeInterval = timeInterval;
	}

	// this one is for getting a bunch of reports within a range
	public ModelRMIThreadParameter(int typeOfReport, int specificity, int timeInterval, Date from, Date to )
	{
		_typeOfReport = typeOfReport;
		_specificity = specificity;
		_timeInterval = timeInterval;
		_from = from;
		_to = to;
	}
	// this one is for changing an existing customer.
		public ModelRMIThreadParameter(Customer oldCustomer, Customer newCustomer)
		{
			_customer = oldCustomer;
			_newCustomer = newCustomer;
		}
} // end of ModelRMIThreadParameter
