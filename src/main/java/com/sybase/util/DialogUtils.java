package com.sybase.util;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;

/**
 * Helpers for laying out, enabling and tearing down dialog contents.
 */
public class DialogUtils
{
    /**
     * Gives all components the preferred width of the widest one; heights stay.
     */
    public static void makeComponentsSameWidth(JComponent[] components)
    {
        // Example: preferred widths 60, 75 and 90 all become 90. The sizes are fixed from now on,
        // so later text changes do not resize them.
        int width = 0;
        for (JComponent c : components)
            width = Math.max(width, c.getPreferredSize().width);
        for (JComponent c : components) {
            Dimension d = c.getPreferredSize();
            c.setPreferredSize(new Dimension(width, d.height));
        }
    }

    /**
     * Removes every component below the container, deepest first, so that a closed window keeps
     * no references to its contents.
     */
    public static void removeComponents(Container container)
    {
        for (Component c : container.getComponents()) {
            if (c instanceof Container)
                removeComponents((Container) c);
        }
        container.removeAll();
    }

    /**
     * Adds every component below the container to the list, parents before their children.
     */
    public static void enumerateComponents(List<Component> components, Container container)
    {
        for (Component c : container.getComponents()) {
            components.add(c);
            if (c instanceof Container)
                enumerateComponents(components, (Container) c);
        }
    }

    /**
     * Disables the container and every enabled component below it.
     * @return the cookie to give to enableControls to enable those components again
     */
    public static Object disableControls(Container container)
    {
        ArrayList<Component> disabled = new ArrayList<Component>();
        ArrayList<Component> all = new ArrayList<Component>();
        // The container itself is included, so it is disabled and later enabled too.
        all.add(container);
        enumerateComponents(all, container);
        for (Component c : all) {
            // Only components enabled now are recorded, so ones already disabled stay disabled
            // after enableControls.
            if (c.isEnabled()) {
                c.setEnabled(false);
                disabled.add(c);
            }
        }
        return disabled;
    }

    /**
     * Enables the components that disableControls disabled.
     */
    public static void enableControls(Object cookie)
    {
        // The cookie must come from disableControls; anything else fails the casts.
        for (Object c : (List<?>) cookie)
            ((Component) c).setEnabled(true);
    }
}
