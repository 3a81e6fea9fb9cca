package pritaren.implementation.scheduler_stuff;

import java.util.Comparator;

import pritaren.implementation.Customer;

/**
 * This class represents a class able to compare two customers based on their pickup zone
 *
 * Between equal pickup zone customers, the pickup time is used to break ties
 */
public class CustomerZoneComparator implements Comparator {

    /**
     * Compares two customers based on their pickup zone
     */
    public int compare(Object arg_one, Object arg_two) {
        // Same scheme as CustomerStatusComparator, keyed on pickup zone id; an Integer argument
        // stands for a zone id. Status is not compared here.
        Customer customer_one = null;
        Integer zone_id_one = null;
        Customer customer_two = null;
        Integer zone_id_two = null;
        try {
            customer_one = (Customer)arg_one;
        }
        catch (ClassCastException cce) {
            zone_id_one = (Integer)arg_one;
        }
        try {
            customer_two = (Customer)arg_two;
        }
        catch (ClassCastException cce) {
            zone_id_two = (Integer)arg_two;
        }
        // Same-zone customers tie-break on pickup time, then on phone number and names.
        if ((customer_one != null) && (customer_two != null)) {
            if (customer_one.getPickupZone().getZoneID() == customer_two.getPickupZone().getZoneID()) {
                if (customer_one.getPickupTime().equals(customer_two.getPickupTime())) {
                    return (new CustomerLookupComparator().compare(customer_one, customer_two));
                }
                return (customer_one.getPickupTime().compareTo(customer_two.getPickupTime()));
            }
        }
        // A zone-4 customer against Integer 5 gives -1, so subSet(probe, zone_id+1) stops before
        // the next zone.
        int id_one = (customer_one == null) ? zone_id_one.intValue() : customer_one.getPickupZone().getZoneID();
        int id_two = (customer_two == null) ? zone_id_two.intValue() : customer_two.getPickupZone().getZoneID();
        return (id_one - id_two);
    }
}
