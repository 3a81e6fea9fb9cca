/*
 * Checks that CustomerCollection.remove, given a cab id, returns the customer scheduled on that
 * cab. It returns null for a cab with no customer and leaves the other customers in place.
 */
package pritaren.implementation.scheduler_stuff;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.Date;

import org.junit.Test;

import pritaren.implementation.Cab;
import pritaren.implementation.Customer;

public class CustomerCollectionTest
{
	@Test
	public void pickupByCabIdRemovesOnlyThatCabsCustomer()
	{
		Customer scheduled = new Customer("Ann", "Lee", "206-555-0100", new Date(), "1 Pine St", "2 Oak Ave", new Date(), 1);
		scheduled.setStatus(Customer.SCHEDULED);
		// Ties the customer to cab 7, the id that the later remove looks up.
		scheduled.setCab(new Cab(7, 7));
		CustomerCollection customers = new CustomerCollection();
		customers.add(scheduled);

		// cab 5 has no customer; the customer of cab 7 stays
		assertNull(customers.remove(new Integer(5)));
		assertNotNull(customers.find(scheduled));
		assertSame(scheduled, customers.remove(new Integer(7)));
	}
}
