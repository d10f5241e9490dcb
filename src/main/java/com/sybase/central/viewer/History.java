package com.sybase.central.viewer;

import java.util.ArrayList;

/**
 * The Back/Forward list of one viewer window. Each place is the path of steps (tree container
 * names from the root, then the details tab name) that was selected; going to a new place drops
 * the places ahead of the current one.
 */
class History {

    private ArrayList<Step[]> _places = new ArrayList<Step[]>();
    /**
     * -1 while no place is recorded; otherwise the index of the current place.
     */
    private int _current = -1;

    /** Records a newly selected place, unless it is the current one. */
    void add(Step[] place) {
        // Tab steps are not compared, so switching tabs adds no entry; setPanelName updates the
        // tab name instead.
        if (_current >= 0 && samePlace(_places.get(_current), place)) {
            return;
        }
        // Drops the forward places: with A B C and current A, adding D leaves A D.
        while (_places.size() > _current + 1) {
            _places.remove(_places.size() - 1);
        }
        _places.add(place);
        _current++;
    }

    /** Replaces the details tab name of the current place. */
    void setPanelName(String panelName) {
        if (_current >= 0) {
            Step[] place = _places.get(_current);
            if (place.length > 0 && place[place.length - 1].isSCContainerPanel()) {
                // Changes the stored array itself, which is the one passed to add.
                place[place.length - 1] = new Step(Step.SC_CONTAINER_PANEL, panelName);
            }
        }
    }

    boolean canGoBack() {
        return _current > 0;
    }

    boolean canGoForward() {
        return _current < _places.size() - 1;
    }

    Step[] back() {
        return canGoBack() ? _places.get(--_current) : null;
    }

    Step[] forward() {
        return canGoForward() ? _places.get(++_current) : null;
    }

    private static boolean samePlace(Step[] a, Step[] b) {
        if (a.length != b.length) {
            return false;
        }
        for (int i = 0; i < a.length; i++) {
            // A panel step counts only by position, never by name.
            if (!a[i].isSCContainerPanel() && !String.valueOf(a[i].getName()).equals(String.valueOf(b[i].getName()))) {
                return false;
            }
        }
        return true;
    }
}
