package com.sybase.sqlanywhere.util;

import java.util.Enumeration;
import java.util.TreeSet;
import java.util.Vector;

/**
 * Lists the services and service groups of the machine, for choosing dependencies.
 */
public class ServiceUtils {

    private ServiceUtils() {
    }

    /**
     * @return one { name, service name } pair for each service
     */
    public static Vector<String[]> getAllServices() {
        Vector<String[]> services = new Vector<String[]>();
        // Each call opens a fresh ServiceSet and walks it once.
        for (Enumeration e = new ServiceSet(0).open(); e.hasMoreElements();) {
            Service service = (Service) e.nextElement();
            // The pair is ordered name first, then service name.
            services.add(new String[] { service.getName(), service.getServiceName() });
        }
        return services;
    }

    /**
     * @return the names of the groups services belong to, in order
     */
    public static Vector<String> getAllGroups() {
        // Case-insensitive, so "Group" and "group" count once; the first spelling met is kept.
        TreeSet<String> groups = new TreeSet<String>(String.CASE_INSENSITIVE_ORDER);
        for (Enumeration e = new ServiceSet(0).open(); e.hasMoreElements();) {
            String group = ((Service) e.nextElement()).getGroup();
            // Services without a group are skipped.
            if (group != null) {
                groups.add(group);
            }
        }
        // The Vector is in the set's case-insensitive order.
        return new Vector<String>(groups);
    }
}
