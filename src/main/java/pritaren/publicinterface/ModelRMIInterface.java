package pritaren.publicinterface;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Date;

import pritaren.implementation.Customer;
import pritaren.implementation.ManagerUI.ManagerReport;

/**
 * Arguments and results such as Customer and ManagerReport cross RMI, so they must be
 * serializable.
 */
public interface ModelRMIInterface extends Remote {

    /**
     * Object returns leave the caller to cast each result.
     */
    Object addCustomer(Customer customer) throws RemoteException;
    Object cancelCustomer(String customerName, String phoneNumber, String startAddr) throws RemoteException;
    /**
     * Order here is name, address, phone; cancelCustomer takes name, phone, address.
     */
    Object getCustomer(String customerName, String startAddr, String phoneNumber) throws RemoteException;
    Object changeCustomer(Customer oldCustomer, Customer newCustomer) throws RemoteException;
    
    boolean updateModelCabInfo(String message) throws RemoteException;

    Boolean registerCabToModel(CabConsoleInterface stub, int zoneID, int cabID, String cabNum) throws RemoteException;
    
    boolean isCreditCardAccepted(double amount, String expiryDate) throws RemoteException;

    /**
     * This overload takes no date range; the other one does.
     */
    ManagerReport getReport(int zoneID, int cabID, int reportType) throws RemoteException;
    ManagerReport getReport(int zoneID, int cabID, int reportType, Date startDate, Date endDate) throws RemoteException;
   


}
