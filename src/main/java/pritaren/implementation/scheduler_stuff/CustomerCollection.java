package pritaren.implementation.scheduler_stuff;

import java.util.Date;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.TreeSet;

import pritaren.implementation.Customer;
import pritaren.implementation.Zone;

/**
 * This class is a collection of customers
 *
 * i.e. the list of requests for service
 */
public class CustomerCollection {

    /**
     * To hold all the customers
     */
    private TreeSet all_customers;

    /**
     * Default constructor, creates an empty customer collection
     */
    public CustomerCollection() {
        // Ordered by status, then pickup time, then phone number and names. An add that compares
        // equal on all of these is ignored, so such entries count as one.
        all_customers = new TreeSet(new CustomerStatusComparator());
    }

    /**
     * Gets an iterator over the set of all customers with status 3,
     * sorted by priority
     */
    public synchronized Iterator getHighPri() {
        TreeSet sorted_by_priority = new TreeSet(new CustomerPriorityComparator());
        // Lower-bound probe for status 3. With a pickup time at the epoch, it sorts before
        // status-3 customers picked up after the epoch.
        Customer first_customer = new Customer("", "", "", new Date(0),
                                               "", "", new Date(0), -100);
        first_customer.setStatus(Customer.HIGH_PRIORITY);
        // The Integer bound works because CustomerStatusComparator compares a customer to an
        // Integer by status alone. This view holds status 3 only; status 4 is excluded because the
        // upper bound is exclusive.
        sorted_by_priority.addAll(all_customers.subSet(first_customer, new Integer(Customer.HIGH_PRIORITY + 1)));
        return sorted_by_priority.iterator();
    }

    /**
     * Returns the number of customers with status 3 in the given zone
     */
    public synchronized int waitingSize(int zone_id) {
        TreeSet by_zone = new TreeSet(new CustomerZoneComparator());
        Customer first_customer = new Customer("", "", "", new Date(0),
                                               "", "", new Date(0), -100);
        first_customer.setStatus(Customer.HIGH_PRIORITY);
        by_zone.addAll(all_customers.subSet(first_customer, new Integer(Customer.HIGH_PRIORITY + 1)));
        // The probe is reused as the zone lower bound. This happens after addAll has copied the
        // status view, so the earlier range is unaffected.
        first_customer.setPickupZone(new Zone(zone_id));
        // Range is [zone_id, zone_id+1). For example, zone_id 5 counts the status-3 customers
        // whose pickup zone is 5.
        return by_zone.subSet(first_customer, new Integer(zone_id+1)).size();
    }

    /**
     * Returns an iterator for the set of waiting customers, sorted by the pickup time
     */
    public synchronized Iterator getWaitingIterator() {
        TreeSet waiting_custs = new TreeSet(new CustomerTimeComparator());
        Customer first_customer = new Customer("", "", "", new Date(0),
                                               "", "", new Date(0), -100);
        first_customer.setStatus(Customer.WAITING);
        // Status 0 only, re-sorted by pickup time.
        waiting_custs.addAll(all_customers.subSet(first_customer, new Integer(Customer.WAITING + 1)));
        return waiting_custs.iterator();
    }

    /**
     * Adds a customer to the set
     */
    public synchronized void add(Customer to_add) {
        all_customers.add(to_add);
    }

    /**
     * Removes a customer from the set
     */
    public synchronized Customer remove(Object to_remove) {
        Customer to_return = null;
        Customer arg_passed = null;
        /* Try to cast the arg to a customer */
        try {
            // Any argument that is not a Customer is treated as a cab key, and only customers with
            // status 2 are searched.
            arg_passed = (Customer)to_remove;
        }
        /* If couldn't cast, assume it is an integer representing the cab id */
        catch (ClassCastException cce) {
            /* Get all cabbing customers and look for the one with the correct cab id */
            TreeSet lookup_tree = new TreeSet(new CustomerCabComparator());
            Customer first_customer = new Customer("", "", "", new Date(0),
                                                   "", "", new Date(0), -100);
            first_customer.setStatus(Customer.SCHEDULED);
            lookup_tree.addAll(all_customers.subSet(first_customer, new Integer(Customer.SCHEDULED + 1)));
            /* Look for the desired customer */
            try {
                // first() throws NoSuchElementException when no customer has that cab id; null is
                // then returned and nothing is removed.
                to_return = (Customer)lookup_tree.subSet(to_remove, true, to_remove, true).first();
                // Removal goes through the status ordering, so the customer's status and pickup
                // time must not have changed since it was added.
                all_customers.remove(to_return);
            }
            /* If not found then return null */
            catch (NoSuchElementException e) {}
            return to_return;
        }
        /* Else arg is a customer, look for it */
        to_return = find(arg_passed);
        /* If found, remove it from the population */
        if (to_return != null) { all_customers.remove(to_return); }
        /* Regardless, return what was found */
        return to_return;
    }

    /**
     * Searches the collection for a customer, returning the customer if found
     * or returning NULL if the customer wasn't found
     */
    public synchronized Customer find(Customer to_find) {
        Customer found = null;
        // Rebuilt on each call, costing a full copy and sort. When several customers share phone
        // and names, only the first in status order is kept, so that one is returned.
        TreeSet lookup_tree = new TreeSet(new CustomerLookupComparator());
        lookup_tree.addAll(all_customers);
        if( lookup_tree.contains(to_find) ){
            // Returns the stored instance, not the argument.
            found = (Customer)lookup_tree.tailSet(to_find).first();
        }
        return found;
    }
}
