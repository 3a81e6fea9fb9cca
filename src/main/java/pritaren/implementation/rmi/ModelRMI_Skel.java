/*
 * Receives incoming remote calls for a ModelRMI server object, reads their arguments off the call
 * stream, calls the matching server method and writes its return value back. Each call names its
 * method either by a non-negative operation number or by a negative number plus a per-method hash.
 * Either way it resolves to one of nine case indices, whose order matches the operations table.
 * Each case reads arguments in parameter order, releases the input stream, calls the server and
 * only then opens the result stream. Read and write failures are rethrown as RMI exceptions, while
 * exceptions from the server method leave dispatch unchanged.
 */
package pritaren.implementation.rmi;

import pritaren.implementation.Customer;
import pritaren.implementation.ManagerUI.ManagerReport;

/**
 * Holds no instance state; everything a call needs lives in dispatch's locals and the two static
 * constants.
 */
public final class ModelRMI_Skel implements java.rmi.server.Skeleton {
    /**
     * Entry n describes case n in dispatch, so reordering or inserting an entry here without
     * changing both the switch and the hash table in dispatch breaks the mapping. The two
     * getReport overloads, entries 4 and 5, differ only in their parameter lists.
     */
    private static final java.rmi.server.Operation[] operations = new java.rmi.server.Operation[]{new java.rmi.server.Operation("java.lang.Object addCustomer(pritaren.implementation.Customer)"), new java.rmi.server.Operation("java.lang.Object cancelCustomer(java.lang.String, java.lang.String, java.lang.String)"), new java.rmi.server.Operation("java.lang.Object changeCustomer(pritaren.implementation.Customer, pritaren.implementation.Customer)"), new java.rmi.server.Operation("java.lang.Object getCustomer(java.lang.String, java.lang.String, java.lang.String)"), new java.rmi.server.Operation("pritaren.implementation.ManagerUI.ManagerReport getReport(int, int, int)"), new java.rmi.server.Operation("pritaren.implementation.ManagerUI.ManagerReport getReport(int, int, int, java.util.Date, java.util.Date)"), new java.rmi.server.Operation("boolean isCreditCardAccepted(double, java.lang.String)"), new java.rmi.server.Operation("java.lang.Boolean registerCabToModel(pritaren.publicinterface.CabConsoleInterface, int, int, java.lang.String)"), new java.rmi.server.Operation("boolean updateModelCabInfo(java.lang.String)")};
    /**
     * Checked only when the caller sends a non-negative operation number. A mismatch refuses the
     * call before any argument is read.
     */
    private static final long interfaceHash = -3399581282903555736L;

    /**
     * i is either an operation index or negative; l carries the interface hash in the first case
     * and a method hash in the second.
     */
    public void dispatch(java.rmi.Remote remote, java.rmi.server.RemoteCall call, int i, long l) throws java.lang.Exception {
        // A negative index means l names the method itself, so l is translated to a case index
        // through the fixed chain below. An unknown value is rejected before the server is
        // touched.
        if (i < 0) {
            if (l == 4632173062711303419L) {
                i = 0;
            } else if (l == 1253276846700587749L) {
                i = 1;
            } else if (l == -8264954902558310916L) {
                i = 2;
            } else if (l == 5705984327690133966L) {
                i = 3;
            } else if (l == 5216861994414231932L) {
                i = 4;
            } else if (l == -5518337498108052027L) {
                i = 5;
            } else if (l == 5211358139438563665L) {
                i = 6;
            } else if (l == 5569073441579902685L) {
                i = 7;
            } else if (l == -9105927593970853610L) {
                i = 8;
            } else {
                throw new java.rmi.UnmarshalException("invalid method hash");
            }
        } else if (l != interfaceHash)
            throw new java.rmi.server.SkeletonMismatchException("interface hash mismatch");

        // A ClassCastException is thrown here if the exported object does not implement ModelRMI.
        // It happens after the hash checks but before any argument is read.
        ModelRMI server = (ModelRMI) remote;
        switch (i) {
            case 0: // addCustomer(Customer)
            {
                Customer $param_Customer_1 = null;
                try {
                    java.io.ObjectInput in = call.getInputStream();
                    // readObject may yield null, which is handed to addCustomer as is. A stream
                    // holding some other type fails the cast with ClassCastException, which is not
                    // among the caught types and so leaves dispatch unwrapped.
                    $param_Customer_1 = (Customer) in.readObject();
                } catch (java.io.IOException e) {
                    throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
                } catch (ClassNotFoundException e) {
                    throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
                } finally {
                    // Runs on success and failure alike, so the argument stream is released before
                    // the server method runs and before the result stream is requested.
                    call.releaseInputStream();
                }
                // Exceptions thrown by the server method are not caught here, so they leave
                // dispatch before any result stream is opened.
                java.lang.Object $result = server.addCustomer($param_Customer_1);
                try {
                    // The true argument marks a normal return; the value is written only after
                    // this call.
                    java.io.ObjectOutput out = call.getResultStream(true);
                    out.writeObject($result);
                } catch (java.io.IOException e) {
                    throw new java.rmi.MarshalException("error marshalling return", e);
                }
                break;
            }

            case 1: // cancelCustomer(String, String, String)
            {
                java.lang.String $param_String_1 = null;
                java.lang.String $param_String_2 = null;
                java.lang.String $param_String_3 = null;
                try {
                    java.io.ObjectInput in = call.getInputStream();
                    // All three parameters share one type, so reading them in any other order than
                    // the caller wrote them would silently hand values to the wrong parameters.
                    $param_String_1 = (java.lang.String) in.readObject();
                    $param_String_2 = (java.lang.String) in.readObject();
                    $param_String_3 = (java.lang.String) in.readObject();
                } catch (java.io.IOException e) {
                    throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
                } catch (ClassNotFoundException e) {
                    throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
                } finally {
                    call.releaseInputStream();
                }
                java.lang.Object $result = server.cancelCustomer($param_String_1, $param_String_2, $param_String_3);
                try {
                    java.io.ObjectOutput out = call.getResultStream(true);
                    out.writeObject($result);
                } catch (java.io.IOException e) {
                    throw new java.rmi.MarshalException("error marshalling return", e);
                }
                break;
            }

            case 2: // changeCustomer(Customer, Customer)
            {
                pritaren.implementation.Customer $param_Customer_1 = null;
                pritaren.implementation.Customer $param_Customer_2 = null;
                try {
                    java.io.ObjectInput in = call.getInputStream();
                    // Read order is the only thing that tells the two Customer arguments apart:
                    // the first object read becomes the first argument of changeCustomer.
                    $param_Customer_1 = (pritaren.implementation.Customer) in.readObject();
                    $param_Customer_2 = (pritaren.implementation.Customer) in.readObject();
                } catch (java.io.IOException e) {
                    throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
                } catch (ClassNotFoundException e) {
                    throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
                } finally {
                    call.releaseInputStream();
                }
                java.lang.Object $result = server.changeCustomer($param_Customer_1, $param_Customer_2);
                try {
                    java.io.ObjectOutput out = call.getResultStream(true);
                    out.writeObject($result);
                } catch (java.io.IOException e) {
                    throw new java.rmi.MarshalException("error marshalling return", e);
                }
                break;
            }

            case 3: // getCustomer(String, String, String)
            {
                java.lang.String $param_String_1 = null;
                java.lang.String $param_String_2 = null;
                java.lang.String $param_String_3 = null;
                try {
                    java.io.ObjectInput in = call.getInputStream();
                    // This uses the same three-string layout as case 1, so only the method hash or
                    // operation number decides whether getCustomer or cancelCustomer receives
                    // these values.
                    $param_String_1 = (java.lang.String) in.readObject();
                    $param_String_2 = (java.lang.String) in.readObject();
                    $param_String_3 = (java.lang.String) in.readObject();
                } catch (java.io.IOException e) {
                    throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
                } catch (ClassNotFoundException e) {
                    throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
                } finally {
                    call.releaseInputStream();
                }
                java.lang.Object $result = server.getCustomer($param_String_1, $param_String_2, $param_String_3);
                try {
                    java.io.ObjectOutput out = call.getResultStream(true);
                    out.writeObject($result);
                } catch (java.io.IOException e) {
                    throw new java.rmi.MarshalException("error marshalling return", e);
                }
                break;
            }

            case 4: // getReport(int, int, int)
            {
                int $param_int_1;
                int $param_int_2;
                int $param_int_3;
                try {
                    // Only primitive ints are read here, so the stream is used as a DataInput and
                    // there is no ClassNotFoundException to catch; the three ints take twelve
                    // bytes.
                    java.io.DataInput in = call.getInputStream();
                    $param_int_1 = in.readInt();
                    $param_int_2 = in.readInt();
                    $param_int_3 = in.readInt();
                } catch (java.io.IOException e) {
                    throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
                } finally {
                    call.releaseInputStream();
                }
                // The report goes back through writeObject, so it is serialized, and a null report
                // is written as null.
                ManagerReport $result = server.getReport($param_int_1, $param_int_2, $param_int_3);
                try {
                    java.io.ObjectOutput out = call.getResultStream(true);
                    out.writeObject($result);
                } catch (java.io.IOException e) {
                    throw new java.rmi.MarshalException("error marshalling return", e);
                }
                break;
            }

            case 5: // getReport(int, int, int, Date, Date)
            {
                int $param_int_1;
                int $param_int_2;
                int $param_int_3;
                java.util.Date $param_Date_4 = null;
                java.util.Date $param_Date_5 = null;
                try {
                    // The three ints are read first as raw primitives, followed by the two Date
                    // objects. Either Date may arrive null and is passed through unchecked.
                    java.io.ObjectInput in = call.getInputStream();
                    $param_int_1 = in.readInt();
                    $param_int_2 = in.readInt();
                    $param_int_3 = in.readInt();
                    $param_Date_4 = (java.util.Date) in.readObject();
                    $param_Date_5 = (java.util.Date) in.readObject();
                } catch (java.io.IOException e) {
                    throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
                } catch (ClassNotFoundException e) {
                    throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
                } finally {
                    call.releaseInputStream();
                }
                ManagerReport $result = server.getReport($param_int_1, $param_int_2, $param_int_3, $param_Date_4, $param_Date_5);
                try {
                    java.io.ObjectOutput out = call.getResultStream(true);
                    out.writeObject($result);
                } catch (java.io.IOException e) {
                    throw new java.rmi.MarshalException("error marshalling return", e);
                }
                break;
            }

            case 6: // isCreditCardAccepted(double, String)
            {
                double $param_double_1;
                java.lang.String $param_String_2 = null;
                try {
                    java.io.ObjectInput in = call.getInputStream();
                    // The double is read as a raw eight-byte primitive before the String object,
                    // matching the parameter order of isCreditCardAccepted.
                    $param_double_1 = in.readDouble();
                    $param_String_2 = (java.lang.String) in.readObject();
                } catch (java.io.IOException e) {
                    throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
                } catch (ClassNotFoundException e) {
                    throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
                } finally {
                    call.releaseInputStream();
                }
                boolean $result = server.isCreditCardAccepted($param_double_1, $param_String_2);
                try {
                    java.io.ObjectOutput out = call.getResultStream(true);
                    // The boolean is written as a raw primitive with writeBoolean, not as an
                    // object, so the caller must read it back the same way.
                    out.writeBoolean($result);
                } catch (java.io.IOException e) {
                    throw new java.rmi.MarshalException("error marshalling return", e);
                }
                break;
            }

            case 7: // registerCabToModel(CabConsoleInterface, int, int, String)
            {
                pritaren.publicinterface.CabConsoleInterface $param_CabConsoleInterface_1 = null;
                int $param_int_2;
                int $param_int_3;
                java.lang.String $param_String_4 = null;
                try {
                    java.io.ObjectInput in = call.getInputStream();
                    // The console reference is read as an object first, then the two ints as raw
                    // primitives and the String last; all four must arrive in that order.
                    $param_CabConsoleInterface_1 = (pritaren.publicinterface.CabConsoleInterface) in.readObject();
                    $param_int_2 = in.readInt();
                    $param_int_3 = in.readInt();
                    $param_String_4 = (java.lang.String) in.readObject();
                } catch (java.io.IOException e) {
                    throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
                } catch (ClassNotFoundException e) {
                    throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
                } finally {
                    call.releaseInputStream();
                }
                java.lang.Boolean $result = server.registerCabToModel($param_CabConsoleInterface_1, $param_int_2, $param_int_3, $param_String_4);
                try {
                    java.io.ObjectOutput out = call.getResultStream(true);
                    // Unlike cases 6 and 8, this result is a Boolean object and goes through
                    // writeObject, so a null result is carried as null instead of failing.
                    out.writeObject($result);
                } catch (java.io.IOException e) {
                    throw new java.rmi.MarshalException("error marshalling return", e);
                }
                break;
            }

            case 8: // updateModelCabInfo(String)
            {
                java.lang.String $param_String_1 = null;
                try {
                    java.io.ObjectInput in = call.getInputStream();
                    $param_String_1 = (java.lang.String) in.readObject();
                } catch (java.io.IOException e) {
                    throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
                } catch (ClassNotFoundException e) {
                    throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
                } finally {
                    call.releaseInputStream();
                }
                boolean $result = server.updateModelCabInfo($param_String_1);
                try {
                    java.io.ObjectOutput out = call.getResultStream(true);
                    // Same raw-boolean encoding as case 6.
                    out.writeBoolean($result);
                } catch (java.io.IOException e) {
                    throw new java.rmi.MarshalException("error marshalling return", e);
                }
                break;
            }

            default:
                // Reached only when a non-negative operation number passed the interface-hash
                // check but is above 8. Negative indexes are always mapped to 0 through 8 above,
                // so they never get here.
                throw new java.rmi.UnmarshalException("invalid method number");
        }
    }

    public java.rmi.server.Operation[] getOperations() {
        // The array is copied, so callers cannot reorder the shared table the case indices depend
        // on; the Operation objects inside are shared.
        return operations.clone();
    }
}
