package com.sybase.central;

/**
 * An interface that SCProviders can implement to provide a Welcome Tasks Dialog
 * for Sybase Central to show for their particular instance of the provider.
 */
public interface SCWelcomeTaskDialog
{
	/**
     * Provides the task list that the Welcome Task Dialog should display.
     *
     * @return the task list that the Welcome Task Dialog should display
     */
    SCTaskList getWelcomeTasks();
}
