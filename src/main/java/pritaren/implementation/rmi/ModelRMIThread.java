/*
 * Calls one model method, chosen by a name string, with the arguments held in a
 * ModelRMIThreadParameter, and keeps the result for getReturnObject. run compares the name against
 * five known method names and unpacks only the fields that method needs; any other name leaves a
 * null result.
 */
package pritaren.implementation.rmi;

import pritaren.publicinterface.ModelInterface;

/** 
* ModelRMIThread class is used by the ModelRMI class to call a named model method
* with the arguments held in a ModelRMIThreadParameter
*/
public class ModelRMIThread extends Thread
{

    protected ModelInterface _model;
    protected String _method;
    protected ModelRMIThreadParameter _parameter;
    protected Object _returnObject;

    
    public ModelRMIThread(ModelInterface model, String method, ModelRMIThreadParameter parameter)
	{
    	// The method name also becomes the thread name.
    	super(method);
		System.out.println("thread created with method: " + method + "\n");
		_model = model;
		_method = method;
		_parameter = parameter;
	} // end of ModelRMIThread.ModelRMIThread

    public void run()
	{
		System.out.println("Thread Running");

		// Method names are matched exactly, case included.
		if (_method.compareTo("addCustomer") == 0)
		{
			_returnObject = _model.addCustomer(_parameter._customer);
		}
		else if (_method.compareTo("cancelCustomer") == 0)
		{	 
			_returnObject = _model.cancelCustomer(_parameter._customerPhone, 
				_parameter._customerLastName, _parameter._customerFirstName);
		}
		else if (_method.compareTo("changeCustomer") == 0)
		{	 
			_returnObject = _model.changeCustomer(_parameter._customer, _parameter._newCustomer);
		}
		else if (_method.compareTo("getCustomer") == 0)
		{		 
			_returnObject = _model.getCustomer(_parameter._customerPhone, 
				_parameter._customerLastName, _parameter._customerFirstName);
		}
		else if (_method.compareTo("getManagerReport") == 0 )
		{
			// The from date alone picks the range call; to is passed as stored, even if null.
			if ( _parameter._from != null )
			{
				_returnObject = _model.getManagerReport( _parameter._typeOfReport, _parameter._specificity, _parameter._timeInterval, _parameter._from, _parameter._to );
			}
			else
			{
				_returnObject = _model.getManagerReport( _parameter._typeOfReport, _parameter._specificity, _parameter._timeInterval, null, null );
				if ( _returnObject != null )
					System.out.println( "server returned report:" );
				else
					System.out.println( "server returned A NULL report" );

			}
		}
		else {
		    System.out.println("Unknown method call in thread");
		    // An unknown name yields a null result.
		    _returnObject = null;
		}
	} // end of ModelRMIThread.run()



	/**
	 * Holds a result only after run has finished; before that it returns null.
	 */
	public Object getReturnObject()
	{
		return _returnObject;
	}

} // end of ModelRMIThread
