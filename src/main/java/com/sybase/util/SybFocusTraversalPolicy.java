package com.sybase.util;

import java.awt.Component;
import java.awt.Container;
import java.awt.FocusTraversalPolicy;
import java.awt.Window;

import javax.swing.ButtonModel;
import javax.swing.DefaultButtonModel;
import javax.swing.JRadioButton;

/**
 * Windows focus order: the wrapped policy's order, except that Tab stops only at the selected
 * radio button of a group that has a selection.
 */
class SybFocusTraversalPolicy extends FocusTraversalPolicy
{
    private final FocusTraversalPolicy _policy;

    SybFocusTraversalPolicy(FocusTraversalPolicy policy)
    {
        _policy = policy;
    }

    @Override
    public Component getComponentAfter(Container root, Component c)
    {
        Component next = _policy.getComponentAfter(root, c);
        while (next != null && next != c && isSkipped(next))
            next = _policy.getComponentAfter(root, next);
        return next;
    }

    @Override
    public Component getComponentBefore(Container root, Component c)
    {
        Component prev = _policy.getComponentBefore(root, c);
        while (prev != null && prev != c && isSkipped(prev))
            prev = _policy.getComponentBefore(root, prev);
        return prev;
    }

    @Override
    public Component getFirstComponent(Container root)
    {
        return _policy.getFirstComponent(root);
    }

    @Override
    public Component getLastComponent(Container root)
    {
        return _policy.getLastComponent(root);
    }

    @Override
    public Component getDefaultComponent(Container root)
    {
        return _policy.getDefaultComponent(root);
    }

    @Override
    public Component getInitialComponent(Window window)
    {
        return _policy.getInitialComponent(window);
    }

    /**
     * An unselected radio button is skipped when another button of its group is selected.
     */
    private static boolean isSkipped(Component c)
    {
        if (!(c instanceof JRadioButton))
            return false;
        ButtonModel model = ((JRadioButton) c).getModel();
        if (model.isSelected() || !(model instanceof DefaultButtonModel))
            return false;
        DefaultButtonModel dm = (DefaultButtonModel) model;
        return dm.getGroup() != null && dm.getGroup().getSelection() != null;
    }
}
