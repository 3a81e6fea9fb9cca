/*
 * Orders customers by the ID of their assigned cab, and accepts a bare Integer cab ID in place of
 * either customer; for example, a customer in cab 7 against the Integer 3 gives 4. Any other type
 * fails the Integer cast with ClassCastException.
 */
package pritaren.implementation.scheduler_stuff;

import java.util.Comparator;

import pritaren.implementation.Customer;

public class CustomerCabComparator implements Comparator
{
	public int compare(Object customer_one, Object customer_two)
	{
		Customer cust_one;
		Integer cab_id_one;
		Customer cust_two;
		Integer cab_id_two;
        
		try
		{
			cust_one = (Customer) customer_one;
			cab_id_one = null;
		}
		catch(ClassCastException cce)
		{
			cab_id_one = (Integer) customer_one;
			cust_one = null;
		}
        
		try
		{
			cust_two = (Customer) customer_two;
			cab_id_two = null;
		}
		catch(ClassCastException cce)
		{
			cab_id_two = (Integer) customer_two;
			cust_two = null;
		}
        
		try
		{
			int id_one;
			int id_two;
            
			if(cust_one == null)
			{
				id_one = cab_id_one.intValue();
			}
			else
			{
				id_one = cust_one.getCab().getCabID();
			}
			
			if(cust_two == null)
			{
				id_two = cab_id_two.intValue();
			}
			else
			{
				id_two = cust_two.getCab().getCabID();
			}
			
			return id_one - id_two;
		}
		catch(NullPointerException npe)
		{
			// When a side has no cab or a null ID, this falls back to the lookup ordering, passing
			// null for any side that was not a Customer.
			return new CustomerLookupComparator().compare(cust_one, cust_two);
		}
	}
}
