package pritaren.implementation.scheduler_stuff;

import java.util.Comparator;

import pritaren.implementation.Customer;

/**
 * This class represents a class able to compare two customers based on their status
 *
 * Between equal status customers, the pickup time is used as a tie breaker
 */
public class CustomerStatusComparator implements Comparator {

    /**
     * Compares two customers based on service status.
     * Either argument may also be an Integer status value, which allows
     * range lookups by status.
     */
    public int compare(Object arg_one, Object arg_two) {
        // Each argument is a Customer or an Integer status. Anything else throws
        // ClassCastException from the second cast.
        Customer customer_one = null;
        Integer status_one = null;
        Customer customer_two = null;
        Integer status_two = null;
        try { 
            customer_one = (Customer)arg_one; 
        }
        catch (ClassCastException cce) {
            status_one = (Integer)arg_one;
        }
        try {
            customer_two = (Customer)arg_two;
        }
        catch (ClassCastException cce) {
            status_two = (Integer)arg_two;
        }
        // Two customers with equal status tie-break on pickup time, then on phone number and
        // names.
        if ((customer_one != null) && (customer_two != null)) {
            if (customer_one.getStatus() == customer_two.getStatus()) {
                if (customer_one.getPickupTime().equals(customer_two.getPickupTime())) {
                    return (new CustomerLookupComparator().compare(customer_one, customer_two));
                }
                return (customer_one.getPickupTime().compareTo(customer_two.getPickupTime()));
            }
        }
        // An Integer compares by status only: a status-3 customer against Integer 4 gives -1 and
        // against Integer 3 gives 0. The subSet range bounds rely on this.
        int comp_one = (customer_one == null) ? status_one.intValue() : customer_one.getStatus();
        int comp_two = (customer_two == null) ? status_two.intValue() : customer_two.getStatus();
        return (comp_one - comp_two);
    }
}
