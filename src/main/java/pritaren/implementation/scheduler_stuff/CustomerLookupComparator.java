package pritaren.implementation.scheduler_stuff;

import java.util.Comparator;

import pritaren.implementation.Customer;

/**
 * This class represents a comparator based on customer phone number, last name, and first name
 *
 * It probably isn't a very efficient way to lookup a customer
 */
public class CustomerLookupComparator implements Comparator {

    /**
     * Compares the two customers based on phone number, then last name, then first name
     */
    public int compare(Object customer_one, Object customer_two) {
        // Order is phone number, then last name, then first name, each by String.compareTo. The
        // result is zero only when all three match, and a null field throws NullPointerException.
        Customer cust_one = (Customer)customer_one;
        Customer cust_two = (Customer)customer_two;
        if (cust_one.getPhoneNumber().equals(cust_two.getPhoneNumber())) {
            if (cust_one.getLastName().equals(cust_two.getLastName())) {
                return (cust_one.getFirstName().compareTo(cust_two.getFirstName()));
            }
            else { return (cust_one.getLastName().compareTo(cust_two.getLastName())); }
        }
        else { return cust_one.getPhoneNumber().compareTo(cust_two.getPhoneNumber()); }
    }
}
