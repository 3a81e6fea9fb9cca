/*
 * Receives remote calls for a CabConsoleImplementation and routes each one to one of four console
 * methods. dispatch settles the operation number, reads the single String argument from the call's
 * input stream, releases that stream, runs the method on the target object, then opens the result
 * stream. For AcceptOrReject it writes the boolean result; the three void methods write nothing.
 * getOperations lists the four signatures in the same order as the operation numbers dispatch
 * uses.
 */
package pritaren.implementation.CabConsole;

public final class CabConsoleImplementation_Skel
    implements java.rmi.server.Skeleton
{
    /**
     * The position of each entry is the operation number handled by the matching case in dispatch,
     * so reordering this array breaks that pairing.
     */
    private static final java.rmi.server.Operation[] operations = {
	new java.rmi.server.Operation("boolean AcceptOrReject(java.lang.String)"),
	new java.rmi.server.Operation("void CallBack(java.lang.String)"),
	new java.rmi.server.Operation("void Cancel(java.lang.String)"),
	new java.rmi.server.Operation("void Change(java.lang.String)")
    };
    
    /**
     * Checked only when the caller passes a non-negative opnum; callers passing a negative opnum
     * are matched per method by hash instead.
     */
    private static final long interfaceHash = -3672725259066745512L;

    public java.rmi.server.Operation[] getOperations() {
	// Hands out a copy so that callers cannot change the shared array whose order dispatch relies
	// on.
	return (java.rmi.server.Operation[]) operations.clone();
    }

    public void dispatch(java.rmi.Remote obj, java.rmi.server.RemoteCall call, int opnum, long hash)
	throws java.lang.Exception
    {
	// A negative opnum means the method is named by its own hash; each known hash maps to an opnum
	// from 0 to 3, and an unknown hash is rejected.
	if (opnum < 0) {
	    if (hash == 6855741916713505679L) {
		opnum = 0;
	    } else if (hash == 5125822049398034073L) {
		opnum = 1;
	    } else if (hash == 4307620111194018898L) {
		opnum = 2;
	    } else if (hash == 81641986915012219L) {
		opnum = 3;
	    } else {
		throw new java.rmi.UnmarshalException("invalid method hash");
	    }
	} else {
	    if (hash != interfaceHash)
		throw new java.rmi.server.SkeletonMismatchException("interface hash mismatch");
	}

	// Assumes the exported object is a CabConsoleImplementation; any other type fails here with a
	// ClassCastException.
	pritaren.implementation.CabConsole.CabConsoleImplementation server = (pritaren.implementation.CabConsole.CabConsoleImplementation) obj;
	switch (opnum) {
	case 0: // AcceptOrReject(java.lang.String)
	{
	    String $param_String_1;
	    try {
		java.io.ObjectInput in = call.getInputStream();
		$param_String_1 = (java.lang.String) in.readObject();
	    } catch (java.io.IOException e) {
		throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
	    } catch (java.lang.ClassNotFoundException e) {
		throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
	    } finally {
		// The input stream is released even when reading the argument fails, and always before the
		// server method runs.
		call.releaseInputStream();
	    }
	    // AcceptOrReject may block here until the driver answers or the timer fires, so the remote
	    // caller's reply waits just as long.
	    boolean $result = server.AcceptOrReject($param_String_1);
	    try {
		// Passing true marks a normal return; if the server method throws, dispatch exits before
		// reaching this point.
		java.io.ObjectOutput out = call.getResultStream(true);
		out.writeBoolean($result);
	    } catch (java.io.IOException e) {
		throw new java.rmi.MarshalException("error marshalling return", e);
	    }
	    break;
	}

	case 1: // CallBack(java.lang.String)
	{
	    String $param_String_1;
	    try {
		java.io.ObjectInput in = call.getInputStream();
		$param_String_1 = (java.lang.String) in.readObject();
	    } catch (java.io.IOException e) {
		throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
	    } catch (java.lang.ClassNotFoundException e) {
		throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
	    } finally {
		call.releaseInputStream();
	    }
	    server.CallBack($param_String_1);
	    try {
		// The result stream is opened only to signal success; a void method has no value to write.
		java.io.ObjectOutput out = call.getResultStream(true);
	    } catch (java.io.IOException e) {
		throw new java.rmi.MarshalException("error marshalling return", e);
	    }
	    break;
	}

	case 2: // Cancel(java.lang.String)
	{
	    String $param_String_1;
	    try {
		java.io.ObjectInput in = call.getInputStream();
		$param_String_1 = (java.lang.String) in.readObject();
	    } catch (java.io.IOException e) {
		throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
	    } catch (java.lang.ClassNotFoundException e) {
		throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
	    } finally {
		call.releaseInputStream();
	    }
	    server.Cancel($param_String_1);
	    try {
		java.io.ObjectOutput out = call.getResultStream(true);
	    } catch (java.io.IOException e) {
		throw new java.rmi.MarshalException("error marshalling return", e);
	    }
	    break;
	}

	case 3: // Change(java.lang.String)
	{
	    String $param_String_1;
	    try {
		java.io.ObjectInput in = call.getInputStream();
		$param_String_1 = (java.lang.String) in.readObject();
	    } catch (java.io.IOException e) {
		throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
	    } catch (java.lang.ClassNotFoundException e) {
		throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
	    } finally {
		call.releaseInputStream();
	    }
	    server.Change($param_String_1);
	    try {
		java.io.ObjectOutput out = call.getResultStream(true);
	    } catch (java.io.IOException e) {
		throw new java.rmi.MarshalException("error marshalling return", e);
	    }
	    break;
	}

	default:
	    // Reached when a non-negative opnum is above 3.
	    throw new java.rmi.UnmarshalException("invalid method number");
	}
    }
}
