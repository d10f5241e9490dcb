package com.sybase.central.viewer;

import java.io.IOException;
import java.lang.reflect.Method;

public class SCLoader
{
	/**
	 * The id is built from the numbers 17, 0 and 11 joined as text, giving "SybaseCentral17011".
	 */
	static final String ID = "SybaseCentral" + Integer.toString(17) + Integer.toString(0) + Integer.toString(11);

    private static final String MAIN_CLASS_NAME =
        "com.sybase.central.viewer.SybaseCentral";
    private static final String ALT_MAIN_CLASS_NAME =
        "com.sybase.central.viewer.AltSybaseCentral";

    public static void main(String[] args) {

        // User preferences are loaded before the main class starts; a failed read is ignored so
        // startup goes on with defaults.
        UserPrefRepository prefRepos = new UserPrefRepository(
            ScjSession.getUserFileLocation(),
				                                        "");
        try {
            prefRepos.load();
            new UserPrefRepositoryInfo(prefRepos, false);
        } catch (IOException e) {
        }
        // The main class is found by name at run time, so this loader does not link to it at
        // compile time; any failure is reported and main returns.
        callMethod(MAIN_CLASS_NAME, "main", new Class[] {String[].class},
            new Object[] {args});
    }

    /**
     * Invoke a specific static method and return the result.
     *
     * @param className The name of the class that declares the method
     * @param methodName The name of the method to invoke
     * @param argTypes The types of the method's parameters
     * @param args The arguments to pass to the method
     *
     * @return The result of the method, or <code>null</code> if it
     *      could not be invoked
     */
    private static Object callMethod(String className, String methodName,
			     Class[] argTypes, Object[] args) {

        Object method = null;

        try {
            Class theClass = Class.forName(className);
            Method theMethod = theClass.getMethod(methodName, argTypes);

            // For a static method the target object is ignored, so passing the Class is harmless.
            method = theMethod.invoke(theClass, args);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return method;

    }
}
