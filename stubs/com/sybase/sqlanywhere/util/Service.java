/*
 * Stand-in for a service of the operating system's service manager (Windows services cannot be
 * had here). A Service is kept in memory by ServiceSet; start, stop and delete change that state.
 */
package com.sybase.sqlanywhere.util;

import com.sybase.sqlanywhere.lang.SQLAnyResourceBundle;

import java.util.ResourceBundle;

/**
 * One service: its names, type, startup type, state, executable, parameters, group and
 * the services and groups it depends on.
 */
public class Service {

    public static final int STATUS_STOPPED = 1;
    public static final int STATUS_RUNNING = 4;
    public static final int STATUS_PAUSED = 7;

    public static final int STARTUP_AUTOMATIC = 2;
    public static final int STARTUP_MANUAL = 3;
    public static final int STARTUP_DISABLED = 4;

    private String _name;
    private String _serviceName;
    private int _serviceType;
    private int _startupType;
    private int _status = STATUS_STOPPED;
    private String _executable;
    private String _parameters;
    private String[] _dependencies = new String[0];
    private String[] _groupDependencies = new String[0];

    Service(String name, String serviceName, int serviceType, int startupType, String executable,
            String parameters) {
        _name = name;
        _serviceName = serviceName;
        _serviceType = serviceType;
        _startupType = startupType;
        _executable = executable;
        _parameters = parameters;
    }

    /**
     * @return the error with the service manager's message for the key, naming the service
     */
    static SQLAnyException error(String key, String name) {
        return new SQLAnyException(MessageText.format(
            ResourceBundle.getBundle(SQLAnyResourceBundle.class.getName()).getString(key), name));
    }

    public String getName() {
        return _name;
    }

    public String getServiceName() {
        return _serviceName;
    }

    public int getServiceType() {
        return _serviceType;
    }

    public synchronized int getStatus() {
        return _status;
    }

    public synchronized int getStartupType() {
        return _startupType;
    }

    public synchronized void setStartupType(int startupType) {
        _startupType = startupType;
    }

    public String getExecutable() {
        return _executable;
    }

    public String getParameters() {
        return _parameters;
    }

    /**
     * @return null: the services kept here belong to no load-order group
     */
    public String getGroup() {
        return null;
    }

    public synchronized String[] getDependencies() {
        return _dependencies.clone();
    }

    public synchronized void setDependencies(String[] serviceNames) {
        _dependencies = serviceNames.clone();
    }

    public synchronized String[] getGroupDependencies() {
        return _groupDependencies.clone();
    }

    public synchronized void setGroupDependencies(String[] groupNames) {
        _groupDependencies = groupNames.clone();
    }

    /**
     * @throws SQLAnyException when the service is disabled or already running
     */
    public synchronized void start() throws SQLAnyException {
        if (_startupType == STARTUP_DISABLED) {
            throw error("SERVICE_ERRM_SERVICE_DISABLED", _name);
        }
        if (_status == STATUS_RUNNING) {
            throw error("SERVICE_ERRM_SERVICE_ALREADY_RUNNING", _name);
        }
        _status = STATUS_RUNNING;
    }

    /**
     * @throws SQLAnyException when the service is not running
     */
    public synchronized void stop() throws SQLAnyException {
        if (_status == STATUS_STOPPED) {
            throw error("SERVICE_ERRM_SERVICE_NOT_ACTIVE", _name);
        }
        _status = STATUS_STOPPED;
    }

    /**
     * Removes the service from the service manager.
     */
    public void delete() throws SQLAnyException {
        ServiceSet.remove(this);
    }
}
