/*
 * Stand-in for the operating system's service manager (Windows services cannot be had here): the
 * services live in memory for the life of the program. Lists, creates and removes them.
 */
package com.sybase.sqlanywhere.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

/**
 * The services of one type (0 for all types).
 */
public class ServiceSet {

    private static final List<Service> SERVICES = new ArrayList<Service>();

    private int _type;

    public ServiceSet(int type) {
        _type = type;
    }

    /**
     * @return the services of this set's type, as they are now
     */
    public Enumeration open() {
        List<Service> list = new ArrayList<Service>();
        synchronized (SERVICES) {
            for (Service service : SERVICES) {
                if (_type == 0 || service.getServiceType() == _type) {
                    list.add(service);
                }
            }
        }
        return Collections.enumeration(list);
    }

    /**
     * Creates and registers a service.
     *
     * @throws SQLAnyException when a service of that name exists
     */
    public Service create(String name, String serviceName, int serviceType, int startupType, String executable,
                          String parameters) throws SQLAnyException {
        synchronized (SERVICES) {
            for (Service service : SERVICES) {
                if (service.getName().equalsIgnoreCase(name) || service.getServiceName().equalsIgnoreCase(serviceName)) {
                    throw Service.error("SERVICE_ERRM_SERVICE_EXISTS", name);
                }
            }
            Service service = new Service(name, serviceName, serviceType, startupType, executable, parameters);
            SERVICES.add(service);
            return service;
        }
    }

    static void remove(Service service) throws SQLAnyException {
        synchronized (SERVICES) {
            if (!SERVICES.remove(service)) {
                throw Service.error("SERVICE_ERRM_SERVICE_DOES_NOT_EXIST", service.getName());
            }
        }
    }
}
