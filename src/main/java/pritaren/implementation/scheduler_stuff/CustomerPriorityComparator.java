package pritaren.implementation.scheduler_stuff;

import java.util.Comparator;

import pritaren.implementation.Customer;

/**
 * This class represents a class able to compare two customers based on priority
 *
 * Between equal priority customers the customer with the earliest call in time has higher priority
 */
public class CustomerPriorityComparator implements Comparator {

    /**
     * Compares two customers based on priority level for cabs
     */
    public int compare(Object customer_one, Object customer_two) {
        // Higher priority sorts first: priorities 5 and 3 give 3 - 5 = -2, so the 5 comes first.
        // Equal priorities fall back to call-in time, earliest first.
        Customer cust_one = (Customer)customer_one;
        Customer cust_two = (Customer)customer_two;
        if (cust_one.getPriority() == cust_two.getPriority()) {
            // Break ties with call in time
            try {
                return cust_one.getCallInTime().compareTo(cust_two.getCallInTime());
            }
            catch( ClassCastException cce ){
                System.out.println( "ERROR - Customer call in time not set by DispatcherUI" );
            }
        }
        // Equal priorities reach this line only if the tie-break throws ClassCastException, and
        // then return 0.
        return (cust_two.getPriority() - cust_one.getPriority());
    }
}
