package pritaren.security;

import java.security.Permission;

/**
 * Security manager installed before RMI starts. The programs open sockets, windows, file
 * choosers, print jobs and threads, and stop threads, so every permission is granted.
 */
public class OurSecurityManager extends SecurityManager
{
	public void checkPermission(Permission perm)
	{
	}

	public void checkPermission(Permission perm, Object context)
	{
	}
}
