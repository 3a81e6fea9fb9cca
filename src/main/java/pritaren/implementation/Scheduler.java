package pritaren.implementation;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Timer;

import pritaren.exceptions.BadParamException;
import pritaren.exceptions.NoReservationMadeException;
import pritaren.implementation.scheduler_stuff.CabCommunicationTask;
import pritaren.implementation.scheduler_stuff.CustomerCollection;
import pritaren.implementation.scheduler_stuff.SchedulerTask;
import pritaren.publicinterface.MapperInterface;
import pritaren.publicinterface.ModelInterface;
import pritaren.publicinterface.SchedulerInterface;

/**
 * This class decides:
 * 1) who should be next to receive a call from a cab,
 * 2) Who should we call ASAP
 * It is also a proxy into all the waiting customer, so all other access 
 * to the waiting customer list is handled by this class.
 * 
 */
public class Scheduler implements SchedulerInterface
{
	//average_wait is measured in minutes
	private int average_wait;
	//this should be measured in millisecond
	private long min_cab_ETA;
	/** customer_event_tracker runs all scheduled tasks related to getting and assigning cabs */
	private Timer customer_event_tracker = new Timer();
	
	//stores ALL customers.  appropriate insert and delete methods are called to ensure thread safety
	private CustomerCollection all_customers;
	
	//stores the cabs that are currently being questioned
	private ArrayList limbo_cabs = new ArrayList();
	//reference to about everyone else's class.  Schedules needs more access than you'd think.  :-P
	private ModelInterface main_model;
	private MapperInterface main_mapper;
	

	/** standard constructor
	 * 
	 * @param new_main_model initial model reference to get cabs from (cannot be null)
	 * @param new_main_mapper initial mapper reference to get zone information from (cannot be null)
	 * @throws BadParamException if new_main_model or new_main_mapper is null
	 */
	public Scheduler(ModelInterface new_main_model, MapperInterface new_main_mapper) throws BadParamException
	{
		try
		{
			this.assignModel(new_main_model);
			this.assignMapper(new_main_mapper);
		}
		catch(BadParamException bad_model)
		{
			throw new BadParamException(bad_model.getBadParameter(), "Scheduler constructor");
		}
		//default some values
		this.average_wait = DEFAULT_AVERAGE_WAIT;
		// 1200000 ms is 20 minutes, the same unit assignNewMinETA produces from minutes.
		this.min_cab_ETA = DEFAULT_MIN_ETA;
		
        this.all_customers = new CustomerCollection();
        
        //start the periodic scheduling task
        this.customer_event_tracker.schedule(new SchedulerTask(this), 0, SchedulerTask.default_delay);		
	}
	
	/** constructor for a Scheduler with a given average wait and minimum ETA
	 * 
	 * @param new_main_model initial model reference to get cabs from (cannot be null)
	 * @param new_average_wait number describing how long in to wait in a zone (cannot be negative)
	 * @param new_min_ETA the minimum time allotted to get a cab to a customer (cannot be negative)
	 * @throws BadParamException if new_main_model is null, or if a negative value is put into new_average_wait or new_min_ETA
	 */
	public Scheduler(ModelInterface new_main_model, int new_average_wait, int new_min_ETA) throws BadParamException                                                                                
	{
		try
		{
			this.assignModel(new_main_model);
			this.assignNewAverageWait(new_average_wait);
			this.assignNewMinETA(new_min_ETA);
			// no mapper is given, so the default one maps every address to zone 0
			this.assignMapper(new Mapper());
		}
		catch(BadParamException bad_param)
		{
			throw new BadParamException(bad_param.getBadParameter(), "Scheduler constructor");
		}
		
        this.all_customers = new CustomerCollection();
        //Start a new timer task for scheduling
        this.customer_event_tracker.schedule(new SchedulerTask(this), 0, SchedulerTask.default_delay);
	}

	/**
	 * resorts waiting customer queue and reschedules appropriate customers
	 * to cabs.  No if's, and's, or but's about when, we will always schedule
	 * from the entire list as fast as possible.  Possible use multi-threading here.
	 */
	public synchronized void scheduleAllCustomers()
	{
		// Shared by every customer in this pass, so a zone already found empty is not tried again
		// for later customers.
		ArrayList list_of_empty_zones = new ArrayList();
		//as soon as a wait cannot be satisfied, stop searching
		boolean more_to_schedule = true;
		Customer schedule_next;
		Iterator customer_iterator;
		
		//get all high priority customers and schedule them
		customer_iterator = all_customers.getHighPri();

		//schedule all high priority customers 
		while(customer_iterator.hasNext())
		{
			schedule_next = (Customer)customer_iterator.next();
			//increase priority of all high priority customers
			schedule_next.setPriority(schedule_next.getPriority() + 1);
			//if a cab cannot be found, give the customer a new estimated pickup time
			if(!this.scheduleOneCustomer(list_of_empty_zones, schedule_next))
			{
				schedule_next.setETA(this.getETA(schedule_next));
			}
		}
		
		//sequentially go through the waiting customers and assign cabs to them, if 
		//they are within a certain time limit and can be assigned
		customer_iterator = all_customers.getWaitingIterator();
		// Stops at the first waiting customer whose pickup lies beyond the window. This assumes
		// the waiting order puts earlier pickups first. With the 20 minute default the window is
		// 1.1 × 1200000 = 1320000 ms (22 minutes).
		while(more_to_schedule && customer_iterator.hasNext())
		{
			//get the next element
			schedule_next = (Customer)customer_iterator.next();
			/** determine if we should attempt (NOTE the 1.1 multiplication factor is for 
			 *     some extra leeway on return times)
			 *  a) the customer is scheduled for the NEAR future
			 */
			if(schedule_next.getPickupTime().getTime()
					- System.currentTimeMillis()
					< this.min_cab_ETA * 1.1)
			{
				/**if we cannot schedule a customer, mark them as such
				 * and give them a new estimated pickup time
				 */
				if(!this.scheduleOneCustomer(list_of_empty_zones, schedule_next))
				{
					//remove them from the list using the auto sort and add back in
					//so they're sorted properly
					all_customers.remove(schedule_next);
					schedule_next.setStatus(Customer.HIGH_PRIORITY);
					schedule_next.setETA(this.getETA(schedule_next));
					all_customers.add(schedule_next);
				}
			}
			else
			{
				//we're done
				more_to_schedule = false;					
			}
		}
	}
	
	
	/**
	 * checks zone first, then neighbors for cabs to schedule and schedules the cab
	 * if possible
	 * @param bad_zones list of known zones with no cabs
	 * @param to_schedule is the customer we are trying to schedule
	 * @return boolean true if a cab was scheduled, false else
	 */
	private boolean scheduleOneCustomer( ArrayList bad_zones, Customer to_schedule)
	{
		boolean zone_is_good = true;
		Integer zone_num = new Integer(to_schedule.getPickupZone().getZoneID());
		//assume the zone is good if it is not in the ArrayList.  Don't care about 0 to n order
		zone_is_good = !(bad_zones.contains(zone_num));
		if(!zone_is_good)
		{
			//get the interator for neighboring zones
			Iterator iter = this.main_mapper.getNeighboringZones(zone_num).iterator();
			while(iter.hasNext() && !zone_is_good)
				zone_is_good = !(bad_zones.contains(iter.next()));
		}
		if(zone_is_good)
		{
			try
			{
				this.assignCabToCustomer(to_schedule);
				return true;
			}
			catch(NoReservationMadeException res_not_made)
			{
				//anything but no cab in pickup zone is not enough, they're somewhere else
				if(res_not_made.getIntReason() == NoReservationMadeException.NO_CAB_IN_ZONE)
					bad_zones.add(zone_num);
			}
		}
		return false;
	}
	
	/** sets a customer's zones if possible, else it sets the default
	 * 
	 * @param zone_me the customer to set the pickup and destination zones
	 */
	//will assign the default zone if no zone can be found for an address
	public void customerZonesSet(Customer zone_me)
	{
		try
		{
			// If either lookup throws ArrayIndexOutOfBoundsException, both zones become a new
			// Zone(0) with an empty cab list, even when the pickup lookup had already succeeded.
			zone_me.setPickupZone(this.main_model.getZone(
					this.main_mapper.address2zone(zone_me.getPickupAddress())));
			zone_me.setDestinationZone(this.main_model.getZone(
					this.main_mapper.address2zone(zone_me.getDestinationAddress())));
		}
		catch(ArrayIndexOutOfBoundsException aioobe)
		{
			zone_me.setPickupZone(new Zone(0));
			zone_me.setDestinationZone(new Zone(0));
		}
	}
	
	/**
	 * assignCabToCustomer tries to assign a cab to pickup to_pickup, sets the
 	 * status appropriately, calls communication, and throws an exception 
 	 * if no cab could be scheduled
	 * @param to_pickup the customer to pickup
	 * @throws NoReservationMadeException if no cab could be scheduled
	 */
	private void assignCabToCustomer(Customer to_pickup) throws NoReservationMadeException	
	{
		Zone pickup_zone = to_pickup.getPickupZone();
		boolean zone_has_cabs = true;
		Integer zone_num = new Integer(to_pickup.getPickupZone().getZoneID());
		//check the pickup zone first, then the neighboring zones until one has cabs
		zone_has_cabs = !(pickup_zone.getCabList().size() == 0);
		//get the interator for neighboring zones
		Iterator iter = this.main_mapper.getNeighboringZones(zone_num).iterator();
		while(iter.hasNext() && !zone_has_cabs)
			zone_has_cabs = !(this.main_model.getZone(((Integer)iter.next()).intValue())
					.getCabList().size() == 0);
		if(!zone_has_cabs)
			throw new NoReservationMadeException(to_pickup, "no cabs in pickup zone",
					NoReservationMadeException.NO_CAB_IN_ZONE);
		to_pickup.setStatus(Customer.COMMUNICATING);
        //re-add with the new status
		this.all_customers.add(to_pickup);
		//schedule a task to try to pair up the customer with a cab
		this.customer_event_tracker.schedule(new CabCommunicationTask(this, to_pickup,
				this.main_mapper), 1000);
	}
	
	/**
	 * Creates a channel of communication between a cab and a customer and returns
	 * true if this handshake was valid and the cab agreed to the offer to pick up
	 * the customer
	 * @param to_talk_to the cab to communicate with
	 * @param to_schedule the customer to schedule
	 * @return true if the cab accepted the ride
	 */
	public boolean openCommChannel(Cab to_talk_to, Customer to_schedule)
	{
		boolean is_accepted = false;
		//confirm we are not trying to talk to a cab already communicating.
		//If the cab is already in the limbo list, just return false
		if(!this.addLimboCab(to_talk_to))
			return false;
		// A busy cab is neither asked nor counted as refusing; the method just returns false.
		if(!this.main_model.getAllBusyCabs().contains(to_talk_to))
		{
			//ask the cab if it can actually pick the customer up
			is_accepted = this.main_model.rideRequest(to_schedule,
					to_talk_to.getCabID());
			if(!is_accepted)
			{
				to_schedule.setETA(this.getETA(to_schedule));
				this.main_model.cabRefusedRide(to_talk_to.getCabID(),
						to_talk_to.getZoneID());
			}
		}
		return is_accepted;
	}
	
	/**
	 * add cab to the limbo list (cabs currently being communicated with).
	 * @param to_add cab to add
	 * @return false if the cab was already in the list
	 */
	private synchronized boolean addLimboCab(Cab to_add)
	{
		if(this.limbo_cabs.contains(to_add))
		{
			return false;
		}
		else
		{
			this.limbo_cabs.add(to_add);
			return true;
		}
	}
	
	/**
	 * remove a waiting cab from the list, See addLimboCab for information
	 * @param to_remove the cab to remove
	 * @return true if the cab was in the list
	 */
	public synchronized boolean removeLimboCab(Cab to_remove)
	{
		return this.limbo_cabs.remove(to_remove);
	}
	
	/** pass the customer off to the scheduled list by setting
	 *  the status scheduled (2)
	 */	
	public void transferFromCommingToScheduled(Customer to_transfer)
	{
		//must do so in this order to force a resorting of the entire list
		this.all_customers.remove(to_transfer);
		to_transfer.setStatus(Customer.SCHEDULED);
		this.all_customers.add(to_transfer);
	}
	
	/** tells the model to cancel the given cab for the customer.
     * This is called for a customer who does not want a cab
     * 
     * @param to_cancel the customers cab to free
     * @param customerToCancel the customer the cab was going to pick up
     */
	public void callOffCab(Cab to_cancel, Customer customerToCancel)
	{
		this.main_model.cancelCab(to_cancel.getCabID(), customerToCancel);
	}

	/**
	 * Confirm to the model that the cab is scheduled
	 * @param to_cancel the cab to confirm
	 */
	public void confirmCab(Cab to_cancel)
	{
		this.main_model.cabIsScheduled(to_cancel);
	}
	
	/** gets the next cab available for a new customer to be able to choose from
	 * this is a copy of the list of cabs from the model, for proper thread safety
	 * @param zone_id the id of the zone we are in
	 * @return ArrayList of cab-like objects we can choose from to send
	 */
	public ArrayList getCabsInZone(int zone_id)
	{
		return new ArrayList(this.main_model.getOpenCabs(zone_id));
	}
	
	/**
	 * Take a pointer from the callee and hand them back to the model for rescheduling, 
	 * first setting their status to rescheduled
	 * @param reschedule the customer we are rescheduling - must be the actual
	 *                   customer, no relay like copies are allowed
	 */
	public synchronized void manuallySchedule(Customer reschedule)
	{
		this.all_customers.remove(reschedule);
		reschedule.setStatus(Customer.FAILED_PLACEMENT);
		this.main_model.rescheduleCustomer(reschedule);
	}
		
	/** return the estimated time of pickup for the to_estimate
	 * @param to_estimate the customer to find an eta for
	 * @return the estimated pickup time
	 */
	private synchronized Date getETA(Customer to_estimate)
	{
		//no estimation needed if the requested pickup time is further away
		//than the minimum ETA
		if(to_estimate.getPickupTime().getTime()
				- System.currentTimeMillis()
				> this.min_cab_ETA * 1.1)//this factor is for extra leeway
            return to_estimate.getPickupTime();
		/** return minimum eta if there is a cab free in the zone
		 */
		if(!to_estimate.getPickupZone().getCabList().isEmpty())
		{
			return new Date(System.currentTimeMillis() + this.min_cab_ETA); 
		}
		/** if an estimated cab ETA cannot be returned, find the minimum
		 * 	time someone can get a cab, assuming a pessimistic average time
		 * 	multiplied by how many customers are ahead of him
		 */
		else
		{
			// Example: 5 minute average, 3 waiting in the zone and a 20 minute minimum give now +
			// 15 + 20 = 35 minutes. The first product is int arithmetic, so it stays exact only
			// while average_wait × waiting count is under about 35791 minutes.
			return new Date( this.average_wait * 60000 *
					all_customers.waitingSize(to_estimate.getPickupZone().getZoneID())
					+ System.currentTimeMillis() + this.min_cab_ETA);
		}
	}
	
	/**
	 * getter for average_wait
	 * @return average_wait
	 */
	public int getAverageWait() {
		return average_wait;
	}

	/**
	 * getter for min_cab_ETA
	 * @return min_cab_ETA in minutes
	 */
	public int getMinETA() {
		// Integer division truncates, so 90000 ms would read as 1 minute. Values set through
		// assignNewMinETA are always whole minutes.
		return (int)(this.min_cab_ETA / 60000);
		//do this conversion from long to int. resolution of longs not represented
	}
	
	/** assign the new main model reference
	 * 
	 * @param new_main_model new model to assign
	 * @throws BadParamException if new model is null
	 */
	public void assignModel(ModelInterface new_main_model) throws BadParamException
	{
		if(new_main_model != null)
			this.main_model = new_main_model;
		else
			throw new BadParamException(new_main_model, 
					"Scheduler.assignModel");
	}
	
	/** assign the new main mapper reference
	 * 
	 * @param new_main_mapper new mapper to assign
	 * @throws BadParamException if new mapper is null
	 */
	public void assignMapper(MapperInterface new_main_mapper) throws BadParamException
	{
		if(new_main_mapper != null)
			this.main_mapper = new_main_mapper;
		else
			throw new BadParamException(new_main_mapper, 
					"Scheduler.assignMapper");
	}
	
	/** assign the new average wait
	 * 
	 * @param new_average_wait the new average wait in minutes
	 * @throws BadParamException if the new average wait is negative
	 */
	public void assignNewAverageWait(int new_average_wait) throws BadParamException
	{
		if(new_average_wait >= 0)
			this.average_wait = new_average_wait;
		else
			throw new BadParamException(new Integer(new_average_wait), 
					"Scheduler.assignNewAverageWait");
	}
	
	/** assign the new minimum ETA
	 * 
	 * @param new_min_ETA the new minimum ETA in minutes
	 * @throws BadParamException if new minimum ETA is negative
	 */
	public void assignNewMinETA(int new_min_ETA) throws BadParamException
	{
		if(new_min_ETA >= 0)
			//convert the new minimum ETA into milliseconds
			this.min_cab_ETA = new_min_ETA * 60000L;
		else
			throw new BadParamException(new Integer(new_min_ETA), 
					"Scheduler.assignNewMinETA");
	}
	
	/**passes on a customer request to the scheduler.  The scheduler returns an
	 * estimated pickup time.
	 */
	public Date addCustomerToQueue(Customer to_pickup)
	{
		//set the pickup and destination zones
		this.customerZonesSet(to_pickup);
		to_pickup.setStatus(Customer.WAITING);
		this.all_customers.add(to_pickup);
		return this.getETA(to_pickup);
	}

	/**finds a customer in the waiting queue, if they exist
	 * @param to_find the customer to find (only checks against id, can mockup other values)
	 * @return the customer to find, or null if they do not exist
	 */	
	public Customer findCustomer(Customer to_find)
	{
		return this.all_customers.find(to_find);	
	}
	
	/** cancels said customer, where appropriate
	 * 
	 * @param to_cancel the customer to cancel
	 * @return false if the customer cannot be canceled
	 */
	public boolean cancelCustomer(Customer to_cancel)
	{
		// Returns false when the customer is not in the collection, for example after an earlier
		// cancel or pickup.
		Customer removed = this.all_customers.remove(to_cancel);
		if(removed == null)
			return false;//the customer doesn't exist anymore
		else
		{
			removed.setStatus(Customer.RIDE_CANCELLED);
			//a cancelled customer should NOT have possession of the cab
			Cab removed_cab = removed.getCab();
			// The cab is detached from the customer before the model is told, so the cancelled
			// customer never keeps it.
			removed.setCab(null);
			//free the cab if the customer had one
			if(removed_cab != null)
				this.main_model.cancelCab(removed_cab.getCabID(), removed);
			return true;
		}
	}

	/**Remove the customer picked up by the cab 'cab_id' from the list and set his status to picked 
	 * off
	 * @param cab_id the cab's id
	 * @returns true if a customer could be found
	 */	
	public boolean customerPickup(int cab_id)
	{
		Customer finished = null; 
		try
		{
			// Removes by cab id; the collection is expected to find the customer assigned to that
			// cab.
			finished = this.all_customers.remove((new Integer(cab_id)));
		}
		catch(NullPointerException npe)
		{
			//no customer set, ignore and return false
            npe.printStackTrace();
		}
		if(finished != null)
		{
			// A picked-up customer is not added back, so later finds return null.
			finished.setStatus(Customer.PICKED_UP);
			//do not put back into the list, we are finished
			return true;
		}
		else
			return false;
	}
	
	/**
	 * change the attributes of 'curr_cust' to those of 'new_cust'
	 * and return the managed copy of curr_cust if possible
	 * 
	 * @param curr_cust pointer to the customer to manipulate
	 * @param new_cust  customer to hold changed values
	 */
	public Customer changeCustomerCopy(Customer curr_cust, Customer new_cust)
	{
		//search for pointer in all_customers and modify that
		Customer found = null;
		//get and remove the pointer for the purposes of editin
		found = this.all_customers.remove(curr_cust);
		// If curr_cust is not in the collection, nothing changes and null is returned.
		if(found != null)
		{
			if(new_cust.getPickupAddress() != null)
				found.setPickupAddress(new_cust.getPickupAddress());
			if(new_cust.getFirstName() != null && new_cust.getLastName() != null)
				found.setName(new_cust.getFirstName(), new_cust.getLastName());
			if(new_cust.getPhoneNumber() != null)
				found.setPhoneNumber(new_cust.getPhoneNumber());
			if(new_cust.getCallInTime() != null)
				found.setCallInTime(new_cust.getCallInTime());
			if(new_cust.getDestinationAddress() != null)
			{
				found.setDestinationAddress(new_cust.getDestinationAddress());
				// Recomputes both pickup and destination zones, and may fall back to Zone(0) for
				// both.
				this.customerZonesSet(found);
			}
			//if the status is neither canceled (4) nor picked
			//off (5), add this customer back in
			if(found.getStatus() != Customer.PICKED_UP && found.getStatus() != Customer.RIDE_CANCELLED)
				this.all_customers.add(found);
		}
		return found;
	}
}
