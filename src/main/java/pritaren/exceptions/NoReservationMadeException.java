/*
 * Checked exception for a customer who got no reservation. It holds that customer and a refusal
 * reason, both as text and as one of the int codes declared here. setReason changes only the text,
 * so the two forms can disagree.
 */
package pritaren.exceptions;

import pritaren.implementation.Customer;

public class NoReservationMadeException extends Exception {
	public static final int NO_REASON=0;
	public static final int NO_CAB_IN_ZONE=1;
	public static final int NO_CAB_CLOSE_ENOUGH=2;
	
	Customer needs_a_ride;
	String reason_as_string;
	int reason_as_int;

	public NoReservationMadeException(Customer not_reserved) {
		needs_a_ride = not_reserved;
		reason_as_string="Reason not given";
		reason_as_int=NO_REASON;
	}
	/**
	 * The int reason is not checked against the declared codes, so any int is stored.
	 */
	public NoReservationMadeException(Customer not_reserved, String str_refusal_reason, int int_refusal_reason) {
		needs_a_ride = not_reserved;
		reason_as_string = str_refusal_reason;
		reason_as_int = int_refusal_reason;
	}

	public Customer getNeedsARide() {
		return needs_a_ride;
	}
	
	public int getIntReason() {
		return reason_as_int;
	}

	public void setReason(String reason) {
		reason_as_string = reason;
	}

	public String toString() {
		return new StringBuffer( "no reservation made: ").append(reason_as_string).toString();
	}
}
