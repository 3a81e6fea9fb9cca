package pritaren.publicinterface;

import java.util.Date;

import pritaren.exceptions.BadParamException;
import pritaren.implementation.Customer;

public interface SchedulerInterface {

    /**
     * Interface fields are implicitly public static final.
     */
    public static boolean ASK_CABS_ONLY_ONCE = false;
    /**
     * Minutes, matching getAverageWait.
     */
    public static int DEFAULT_AVERAGE_WAIT = 5;
    /**
     * 20*60*1000 = 1,200,000 ms, i.e. 20 minutes; getMinETA returns int.
     */
    public static long DEFAULT_MIN_ETA = 20*60*1000;

    // avgWaitTime is in minutes
    public int getAverageWait();

    // minimum amount of time between asking a cab to leave
    // and meeting their first customer, measured in minutes
    public int getMinETA();

    /**
     * Each assign method can throw BadParamException.
     */
    public void assignModel(ModelInterface model) throws BadParamException;

    public void  assignMapper(MapperInterface mapper) throws BadParamException;

    public void assignNewAverageWait(int avgWaitInMinutes) throws BadParamException;

    /**
     * Takes minutes, like getMinETA returns; DEFAULT_MIN_ETA is in milliseconds.
     */
    public void assignNewMinETA(int minETAInMinutes) throws BadParamException;

    // return scheduled pickup time
    public Date addCustomerToQueue(Customer customer);

    // find a particular customer in the main queue
    public Customer findCustomer(Customer customer);

    // the customer cancels their ride
    public boolean cancelCustomer(Customer customer);

    // replace a customer's ride request with the changed one
    public Customer changeCustomerCopy(Customer oldCustomer, Customer newCustomer);

    // let the scheduler know that their customer has been picked up and
    // is en route to their destination
    public boolean customerPickup(int cabID);

}
