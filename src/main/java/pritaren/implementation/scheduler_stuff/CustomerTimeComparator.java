package pritaren.implementation.scheduler_stuff;

import java.util.Comparator;

import pritaren.implementation.Customer;

/**
 * This class represents a comparator based on customer requested pickup time
 *
 * Ties are broken using phone number, then last name, then first name
 */
public class CustomerTimeComparator implements Comparator {

    /**
     * Compares the two customers
     */
    public int compare(Object customer_one, Object customer_two) {
        // Earlier pickup time sorts first. Equal times fall back to phone number and names, so the
        // TreeSet keeps distinct customers apart. Both arguments must be Customers.
        Customer cust_one = (Customer)customer_one;
        Customer cust_two = (Customer)customer_two;

        if (cust_one.getPickupTime().equals(cust_two.getPickupTime())) {
           return (new CustomerLookupComparator().compare(customer_one, customer_two));
        }
        else { return (cust_one.getPickupTime().compareTo(cust_two.getPickupTime())); }
    }
}
