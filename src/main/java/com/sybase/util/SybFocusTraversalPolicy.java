package com.sybase.util;

import java.awt.Component;
import java.awt.Container;
import java.awt.FocusTraversalPolicy;

import javax.swing.ButtonModel;
import javax.swing.DefaultButtonModel;
import javax.swing.JRadioButton;

/**
 * Windows focus order: the wrapped policy's order, except that Tab stops only at the selected
 * radio button of a group that has a selection.
 */
class SybFocusTraversalPolicy extends DelegatingFocusTraversalPolicy
{
    SybFocusTraversalPolicy(FocusTraversalPolicy policy)
    {
        super(policy);
    }

    @Override
    public Component getComponentAfter(Container root, Component c)
    {
        Component next = super.getComponentAfter(root, c);
        // Stops at c, so a cycle holding only skipped buttons ends back at c instead of looping
        // forever. A null result ends the search too.
        while (next != null && next != c && isSkipped(next))
            next = super.getComponentAfter(root, next);
        return next;
    }

    @Override
    public Component getComponentBefore(Container root, Component c)
    {
        Component prev = super.getComponentBefore(root, c);
        // Same stopping rule as getComponentAfter, walking backwards.
        while (prev != null && prev != c && isSkipped(prev))
            prev = super.getComponentBefore(root, prev);
        return prev;
    }

    /**
     * An unselected radio button is skipped when another button of its group is selected.
     */
    private static boolean isSkipped(Component c)
    {
        if (!(c instanceof JRadioButton))
            return false;
        ButtonModel model = ((JRadioButton) c).getModel();
        // A selected button is never skipped, nor is a button whose model is not a
        // DefaultButtonModel.
        if (model.isSelected() || !(model instanceof DefaultButtonModel))
            return false;
        DefaultButtonModel dm = (DefaultButtonModel) model;
        // In a group with no selection every button stays a Tab stop, so the group can still be
        // reached.
        return dm.getGroup() != null && dm.getGroup().getSelection() != null;
    }
}
