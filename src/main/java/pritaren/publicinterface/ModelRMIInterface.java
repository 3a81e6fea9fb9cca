/*
 * RMI remote interface offering customer, cab and report methods to clients in other JVMs; each
 * method declares RemoteException. Customer and ManagerReport values cross the network, so under
 * RMI they must be serializable.
 */
package pritaren.publicinterface;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Date;

import pritaren.implementation.Customer;
import pritaren.implementation.ManagerUI.ManagerReport;

public interface ModelRMIInterface extends Remote {

    /**
     * Customer results are typed as plain Object, so callers must cast them.
     */
    Object addCustomer(Customer customer) throws RemoteException;
    Object cancelCustomer(String customerPhone, String customerLastName, String customerFirstName) throws RemoteException;
    /**
     * Argument order is phone, last name, first name, as for cancelCustomer.
     */
    Object getCustomer(String customerPhone, String customerLastName, String customerFirstName) throws RemoteException;
    Object changeCustomer(Customer oldCustomer, Customer newCustomer) throws RemoteException;
    
    boolean updateModelCabInfo(String message) throws RemoteException;

    Boolean registerCabToModel(CabConsoleInterface stub, int cabID, int driverID, String gps) throws RemoteException;
    
    boolean isCreditCardAccepted(double amount, String expiryDate) throws RemoteException;

    /**
     * Overload without dates, for time intervals other than the from-to range.
     */
    ManagerReport getReport(int typeOfReport, int specificity, int timeInterval) throws RemoteException;
    ManagerReport getReport(int typeOfReport, int specificity, int timeInterval, Date from, Date to) throws RemoteException;
   


}
