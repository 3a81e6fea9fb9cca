/*
 * Remote RMI interface whose stub a cab registers with the model; every call may throw
 * RemoteException.
 */
package pritaren.publicinterface;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface CabConsoleInterface extends Remote {

    public void Change(String status) throws RemoteException;

    public void Cancel(String status) throws RemoteException;

    public boolean AcceptOrReject(String status) throws RemoteException;
}
