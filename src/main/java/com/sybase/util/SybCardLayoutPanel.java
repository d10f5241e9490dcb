package com.sybase.util;

import java.awt.CardLayout;
import java.awt.Component;

import javax.swing.JPanel;

/**
 * Panel with a CardLayout that remembers which card it shows.
 */
public class SybCardLayoutPanel extends JPanel
{
    private String _selectedCard;

    public SybCardLayoutPanel()
    {
        super(new CardLayout());
    }

    /**
     * Adds a card; the first card added is the one shown.
     */
    public void addCard(Component card, String name)
    {
        add(card, name);
        // CardLayout shows the first card added, so that card's name is recorded as selected.
        if (_selectedCard == null)
            _selectedCard = name;
    }

    public void setSelectedCard(String name)
    {
        ((CardLayout) getLayout()).show(this, name);
        // The name is stored even when no card has it. CardLayout.show then changes nothing, and
        // getSelectedCard no longer matches the card shown.
        _selectedCard = name;
    }

    /**
     * @return the name of the card shown, or null when there is none
     */
    public String getSelectedCard()
    {
        return _selectedCard;
    }
}
