package com.sybase.central.viewer;

import com.sybase.central.SCContainer;

/**
 * This class represents a single step in a <code>History</code>.
 */
class Step
{
    // the name of the step
    private String _name = null;

    // a description of the type of container represented in this step
    private int _type = SC_CONTAINER;

    // indicates, if the step was generated through the selection of an item on search pane
    private boolean _aboveSearchStart = false;

    // identifiers for the types of containers represented
    static final int SC_CONTAINER = 1;
    static final int SC_CONTAINER_PANEL = 2;
    static final int SC_DETAILS_CONTAINER = 3;

    /**
     * Constructs a step for a container that implements the <code>SCContainer</code>
     * interface. The name for the step is returned from the container's
     * <code>getDisplayName(0)</code> method.
     *
     * @param container the container this container represents
     * @param aboveSearchStart indicates which items in the history list should be
     *        deleted when the step is added
     * @see SCContainer#getDisplayName
     */
    Step(SCContainer container, boolean aboveSearchStart)
    {
        // If the container fails the NewInterfaceVersionHelper check, the name stays null rather
        // than coming from getDisplayName.
        this._name = NewInterfaceVersionHelper.isValid(container)
            ? container.getDisplayName(0)
            : null;
        this._type = SC_CONTAINER;
        this._aboveSearchStart = aboveSearchStart;
    }

    /**
     * Constructs a step for a container that does not implement the
     * <code>SCContainer</code> interface. For example, this step may represent
     * a custom panel displayed in the container panel.
     *
     * @param type the type of the container this step represents
     * @param name the name of the step
     */
    Step(int type, String name)
    {
        // Steps built this way are never marked above search start.
        this._type = type;
        this._name = name;
    }

    /**
     * Returns the name of the container this step represents.
     *
     * @return the name of the container represented in this step
     */
    String getName()
    {
        return _name;
    }

    /**
     * Determines if this step represents an <code>SCContainer</code> object.
     *
     * @return <code>true</code> if the step represents an <code>SCContainer</code>;
     *         otherwise, <code>false</code>
     * @see #SC_CONTAINER
     */
    boolean isSCContainer()
    {
        return (_type == SC_CONTAINER);
    }

    /**
     * Determines if this step represents an <code>SCContainerPanel</code> object.
     *
     * @return <code>true</code> if the step represents an <code>SCContainerPanel</code>;
     *         otherwise, <code>false</code>
     * @see #SC_CONTAINER_PANEL
     */
    boolean isSCContainerPanel()
    {
        return (_type == SC_CONTAINER_PANEL);
    }

    /**
     * Determines if this step represents an <code>SCDetailsContainer</code> object.
     *
     * @return <code>true</code> if the step represents an <code>SCDetailsContainer</code>;
     *         otherwise, <code>false</code>
     * @see #SC_DETAILS_CONTAINER
     */
    boolean isSCDetailsContainer()
    {
        return (_type == SC_DETAILS_CONTAINER);
    }

    /**
     * Determines if this step should be deleted when steps are cleared up.
     *
     * @return <code>true</code> if the step should be deleted when cleaning up;
     *         otherwise, <code>false</code>
     */
    boolean isAboveSearchStart()
    {
        // Always false for steps made with the type-and-name constructor.
        return _aboveSearchStart;
    }
}
