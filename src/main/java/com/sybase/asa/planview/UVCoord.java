package com.sybase.asa.planview;

/**
 * A point or size in tree coordinates: u runs from a node to its children, v along the siblings.
 * getX and getY map it to the screen for the tree orientation: 1 children to the right, 2 to the
 * left, 3 above, 4 below the parent.
 */
final class UVCoord {

    int u;
    int v;

    UVCoord(int u, int v) {
        this.u = u;
        this.v = v;
    }

    int getX(int orientation) {
        switch (orientation) {
        case 1:
            return u;
        case 2:
            return -u;
        default:
            // Orientations 3, 4 and any other value put v on x; e.g. u=5, v=2 in orientation 3
            // gives x=2.
            return v;
        }
    }

    int getY(int orientation) {
        switch (orientation) {
        case 3:
            return -u;
        case 4:
            return u;
        default:
            // Orientations 1, 2 and any other value put v on y; e.g. u=5, v=2 in orientation 2
            // gives (-5, 2).
            return v;
        }
    }
}
