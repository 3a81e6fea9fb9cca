/*
 * Single callback confirming a customer's reservation with a cab number and zone number.
 */
package pritaren.publicinterface;

import pritaren.implementation.Customer;

public interface DispatcherUIInterface {
    public void confirmReservation(Customer customer, int cabNumber, int zoneNumber);
}
