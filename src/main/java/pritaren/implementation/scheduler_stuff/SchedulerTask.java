package pritaren.implementation.scheduler_stuff;

import java.util.TimerTask;

import pritaren.implementation.Scheduler;

/**
 * SchedulerTask
 * <p>
 * This class creates the timertask that schedules all of the customers after
 * a fixed interval.
 */
public class SchedulerTask extends TimerTask {

    private Scheduler main_scheduler;

    public static final int default_delay = 10000;

    public SchedulerTask(Scheduler scheduler_referance) {
            main_scheduler = scheduler_referance;
        }

    /**
     * Runs on the Timer's thread. An exception escaping here stops that Timer from running any
     * further tasks.
     */
    public void run() {
        //do some scheduling
        main_scheduler.scheduleAllCustomers();
    }//end of run

}
