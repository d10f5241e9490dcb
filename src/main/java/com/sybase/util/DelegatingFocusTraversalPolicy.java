/*
 * Lets a subclass override single answers of a focus traversal policy while every other question
 * goes to the wrapped policy. Each method passes its arguments through unchanged and returns the
 * delegate's answer, so the container and component arguments and the null results keep the
 * meaning the delegate gives them.
 */
package com.sybase.util;

import java.awt.Component;
import java.awt.Container;
import java.awt.FocusTraversalPolicy;
import java.awt.Window;

/**
 * A focus traversal policy that passes every question to another policy, so a subclass can change
 * single answers.
 */
public class DelegatingFocusTraversalPolicy extends FocusTraversalPolicy
{
    /**
     * The policy that answers every question this class does not override; it is fixed at
     * construction.
     */
    private final FocusTraversalPolicy _delegate;

    /**
     * A null delegate is accepted here but makes each later call throw a NullPointerException.
     */
    public DelegatingFocusTraversalPolicy(FocusTraversalPolicy delegate)
    {
        _delegate = delegate;
    }

    public Component getComponentAfter(Container root, Component c)
    {
        return _delegate.getComponentAfter(root, c);
    }

    public Component getComponentBefore(Container root, Component c)
    {
        return _delegate.getComponentBefore(root, c);
    }

    public Component getFirstComponent(Container root)
    {
        return _delegate.getFirstComponent(root);
    }

    public Component getLastComponent(Container root)
    {
        return _delegate.getLastComponent(root);
    }

    public Component getDefaultComponent(Container root)
    {
        return _delegate.getDefaultComponent(root);
    }

    public Component getInitialComponent(Window window)
    {
        return _delegate.getInitialComponent(window);
    }
}
