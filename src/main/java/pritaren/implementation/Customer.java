package pritaren.implementation;

import java.io.Serializable;
import java.util.Date;

/**
********************************************************************************************
* Class Description: Access to Customer
*
********************************************************************************************
*/
public class Customer implements Serializable {
    // DATA MEMBERS
	public static final int WAITING=0;
	/**
	 * Status codes for setStatus and getStatus, WAITING being 0 through FAILED_PLACEMENT being 6;
	 * a new Customer starts at -1, which equals DEFAULT_STATUS, not WAITING.
	 */
	public static final int COMMUNICATING=1;
	public static final int SCHEDULED=2;
    public static final int HIGH_PRIORITY=3;
	public static final int RIDE_CANCELLED=4;
	public static final int PICKED_UP=5;
	public static final int FAILED_PLACEMENT=6;
	public static final int DEFAULT_STATUS=-1;
	
	protected String _firstName = null; // first name of customer
    protected String _lastName = null; // last name of customer
    /**
     * Kept as "" rather than null whenever there is no corporate account; the corporate setters
     * below restore this rule.
     */
    protected String _corporateAccountName = ""; // corporation ID  
    protected boolean _isCorporateAccount = false; // is this a corporate account
    protected String _phoneNumber = null; // phone number of customer
    protected Date _callInTime = null; // time customer called in
    protected String _pickupAddress = null; // address where customer should be picked up
    protected Zone _pickupZone = null; // pickup zone
    protected String _destinationAddress = null; // where customer wants to go
    protected Zone _destinationZone = null; // destination zone
    protected Date _pickupTime = null; // time when s/he wants the pickup
    /**
     * Priority and rider count start at -1, meaning not set; only the two long constructors set a
     * priority.
     */
    protected int _priority = -1; // priority of the reservation
    protected Cab _cab = null; // cab this customer is scheduled to get
    protected int _numberOfRiders = -1; // number of people using this reservation
    protected int _status = -1; // current status of the reservation
    /**
     * Every constructor taking a phone number, and setPhoneNumber, write both the phone number and
     * the id. The two-name constructor leaves both null.
     */
    protected String _id = null; // id of customer (the phone number)
    protected Date _ETA = null; // ETA - time cab is expected to arrive
    protected Date _actualPickupTime=null; // the time that the passenger was actually picked up
    
    // CONSTRUCTORS

    // DEFAULT CONSTRUCTOR
    public Customer() {
    }
	
    // UNKNOWN NUMBER OF RIDERS
	public Customer(String firstName, String lastName ) {
		_firstName = firstName; // set first name
		_lastName = lastName; // set last name
		// Rider count defaults to 1 here; the no-argument constructor leaves it at -1.
		_numberOfRiders = 1; // we know at least 1 rider
		// ETA starts at construction time; the corporate-account constructor does not set it and
		// leaves it null.
		_ETA= new Date();
	}

	// UNKNOWN NUMBER OF RIDERS, NO CORPORATE ACCOUNT
	public Customer(String firstName, String lastName, String phoneNumber) {
		_firstName = firstName; // set first name
		_lastName = lastName; // set last name
		_phoneNumber = phoneNumber; // set phone number
		_id = phoneNumber; // id = phoneNumber 
		_numberOfRiders = 1; // we know at least 1 rider
		_ETA=new Date(); // ETA field
	}

	//NO CORPORATE ACCOUNT
    public Customer(String firstName, String lastName, String phoneNumber, Date callInTime, String pickupAddress, String destinationAddress, Date pickupTime, int priority) {
    	_firstName = firstName;
        _lastName = lastName;
        _phoneNumber = phoneNumber;
        _pickupAddress = pickupAddress;
        _destinationAddress = destinationAddress;
        _pickupTime = pickupTime;
        _priority = priority;
        _numberOfRiders = 1;
        _callInTime = callInTime;
        _id = phoneNumber;
        _ETA = new Date();
    }

    
	//CORPORATE ACCOUNT
    public Customer(String firstName, String lastName, String phoneNumber, Date callInTime, String pickupAddress, String destinationAddress, Date pickupTime, int priority, int numberOfRiders, String corporateAccountName) {
        // The only constructor taking a rider count, and the only one that leaves the ETA null
        // until setETA is called.
        _firstName = firstName;
        _lastName = lastName;
        _phoneNumber = phoneNumber;
        _pickupAddress = pickupAddress;
        _destinationAddress = destinationAddress;
        _pickupTime = pickupTime;
        _priority = priority;
        _numberOfRiders = numberOfRiders;
        _callInTime = callInTime;
        _id = phoneNumber;
        // A null or empty name means no account, and the name keeps its "" default.
        if((corporateAccountName==null)||(corporateAccountName.equals(""))){
        	//then we are not a corporate account 
        	_isCorporateAccount=false;
        }
        else{
        	// otherwise we are
        	_corporateAccountName = corporateAccountName;  //corporation ID
        	_isCorporateAccount=true;
        }
    }
    
    //SETTERS
    public void setName(String firstName, String lastName) {
        _firstName = firstName;
        _lastName = lastName;
    }
    
    //GETTERS
    public String getFirstName() {
        return _firstName;
    }
    public String getLastName() {
        return _lastName;
    }
    public void setPhoneNumber(String phoneNumber) {
        _phoneNumber = phoneNumber;
        // Keeps the id equal to the phone number; setId is private, so this is the only way to
        // change the id after construction.
        setId(phoneNumber);
    }
    public String getPhoneNumber() {
        return _phoneNumber;
    }
    
    public void setPickupAddress(String pickupAddress) {
        _pickupAddress = pickupAddress;
    }
    public String getPickupAddress() {
        return _pickupAddress;
    }
    public void setPickupZone(Zone pickupZone) {
        _pickupZone = pickupZone;
    }
    public Zone getPickupZone() {
        return _pickupZone;
    }
    
    public void setDestinationAddress(String destinationAddress) {
        _destinationAddress = destinationAddress;
    }
    public String getDestinationAddress() {
        return _destinationAddress;
    }
    public void setDestinationZone(Zone destinationZone) {
        _destinationZone = destinationZone;
    }
    public Zone getDestinationZone() {
        return _destinationZone;
    }
    
    public void setPickupTime(Date pickupTime) {
        _pickupTime = pickupTime;
    }
    public Date getPickupTime() {
        return _pickupTime;
    }
    
    public void setPriority(int priority) {
        _priority = priority;
    }
    public int getPriority() {
        return _priority;
    }
    
    /**
     * Sets only this side of the link; the cab's own customer field is not updated here.
     */
    public void setCab(Cab cab) {
        _cab = cab;
    }
    public Cab getCab() {
        return _cab;
    }
    
    public void setNumberOfRiders(int numberOfRiders) {
        _numberOfRiders = numberOfRiders;
    }
    public int getNumberOfRiders() {
        return _numberOfRiders;
    }
    
    public void setCallInTime(Date callInTime) {
        _callInTime = callInTime;
    }
    public Date getCallInTime() {

        return _callInTime;
    }
    
    private void setId(String id) {
        _id = id;
    }
    public String getId() {
        return _id;
    }
    public void setStatus(int status){
    	_status = status;
    }
    public int getStatus(){
    	return _status;
    }
    
    public Date getETA(){
    	return _ETA;
    }
    
    public void setETA(Date d){
    	_ETA=d;
    }
    public boolean isCorporateAccount(){
    	return _isCorporateAccount;
    }
    /**
     * Clearing the flag also blanks the name; setting it true keeps whatever name is stored, which
     * may be "".
     */
    public void setIsCorporateAccount(boolean corp){
    	_isCorporateAccount = corp;
    	if(!corp){
    		_corporateAccountName="";
    	}
    }
    public String getCorporateAccountName(){
    	return _corporateAccountName;
    }
    /**
     * Null or "" clears the account and stores ""; any other value also turns the corporate flag
     * on.
     */
    public void setCorporateAccountName(String corporateAccountName){
    	_corporateAccountName = corporateAccountName;
    	if((_corporateAccountName!=null)&&(!_corporateAccountName.equals(""))){
    		_isCorporateAccount=true;    	}
    	else{
    		_corporateAccountName="";
        	_isCorporateAccount=false;
    	}
    }
    
    public Date getActualPickupTime(){
    	return _actualPickupTime;
    }
    
    public void setActualPickupTime(Date actualPickupTime){
    	_actualPickupTime = actualPickupTime;
    }
	
}
