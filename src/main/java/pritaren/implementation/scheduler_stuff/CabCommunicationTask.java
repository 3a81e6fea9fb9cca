package pritaren.implementation.scheduler_stuff;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.TimerTask;

import pritaren.implementation.Cab;
import pritaren.implementation.Customer;
import pritaren.implementation.Scheduler;
import pritaren.implementation.Zone;
import pritaren.publicinterface.MapperInterface;

public class CabCommunicationTask extends TimerTask
{
	private Scheduler main_scheduler;
	private Customer to_schedule;
	private MapperInterface main_mapper;
	
	public CabCommunicationTask(Scheduler scheduler_referance, Customer new_to_schedule, MapperInterface mapper_referance)
	{
		main_scheduler=scheduler_referance;
		to_schedule=new_to_schedule;
		main_mapper=mapper_referance;
	}

	public void run()
	{
		Zone customer_zone = to_schedule.getPickupZone();
		boolean placed = false;
		
		// one pass over the pickup zone and then its neighbours; if no cab accepts, the customer
		// goes to manual scheduling
		ArrayList zone_cabs = new ArrayList(customer_zone.getCabList());
		placed = iterateThroughCabList(zone_cabs.iterator());

		if(!placed)
		{
			Iterator neighboring_zones_list = main_mapper.getNeighboringZones(customer_zone.getZoneID()).iterator();

			while(neighboring_zones_list.hasNext() && !placed)
			{
				zone_cabs = new ArrayList(main_scheduler.getCabsInZone((Integer) neighboring_zones_list.next()));
				placed = iterateThroughCabList(zone_cabs.iterator());
			}
		}
		
		if(!placed)
		{
			main_scheduler.manuallySchedule(to_schedule);
		}
	}

	private boolean iterateThroughCabList(Iterator cabs_to_communicate_with)
	{
		boolean not_placed = true;

		while(cabs_to_communicate_with.hasNext() && not_placed) //check if each cab in list is willing to be assigned to the new customer
		{
			Cab current_cab = (Cab) cabs_to_communicate_with.next();
			
			if(to_schedule.getStatus() != Customer.RIDE_CANCELLED) //check to make sure the customer has not hung up
			{
			
				if(main_scheduler.openCommChannel(current_cab, to_schedule)) //open the communication channel with the cab
				{
					not_placed = false;

					if(to_schedule.getStatus() != Customer.RIDE_CANCELLED) //check to make sure the customer has not hung up before officially saying yes
					{
						main_scheduler.transferFromCommingToScheduled(to_schedule);
						to_schedule.setCab(current_cab); //set new customer's assigned cab to the current available cab
						current_cab.setCustomer(to_schedule); //set the current available cab's assigned customer to the new customer
						
						main_scheduler.confirmCab(current_cab); //tell the cab that phone call has been hung up and that it is accepting the customer
					}
					else //if the customer had just requested a cancelation during the communication with the cab
					{
						main_scheduler.callOffCab(current_cab, to_schedule); //tell the cab that phone call has been terminated
					}
				}
			}
			
			main_scheduler.removeLimboCab(current_cab); //remove the now possibly scheduled cab from the "limbo" list
	
			if (to_schedule.getStatus() == Customer.RIDE_CANCELLED) //check to make sure the customer has not hung up at the end of the loop iteration
			{
				not_placed = false;
			}
		}

		return !not_placed;
	}
}
