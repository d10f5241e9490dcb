package com.sybase.util;

/**
 * Combo box that shows labels and keeps a user-data object for each of them.
 */
public class UserDataComboBox extends SybComboBox<String>
{
    private final Object[] _userData;

    /**
     * @param labels the shown texts
     * @param userData the object of each label, in the same order
     */
    public UserDataComboBox(String[] labels, Object[] userData)
    {
        super(labels);
        // The array is kept as given, not copied. Its order must match labels.
        _userData = userData;
    }

    /**
     * @return the user data of the item at index, or null for an index out of range
     */
    public Object getUserData(int index)
    {
        // getSelectedIndex gives -1 when nothing is selected, and that maps to null, as does a
        // label beyond the end of userData.
        return index >= 0 && index < _userData.length ? _userData[index] : null;
    }

    /**
     * @return the user data of the selected item, or null when none is selected
     */
    public Object getSelectedUserData()
    {
        return getUserData(getSelectedIndex());
    }

    /**
     * Selects the first item whose user data equals the given object; nothing changes when there
     * is none.
     */
    public void setSelectedByUserData(Object userData)
    {
        for (int i = 0; i < _userData.length; i++) {
            // A null entry matches only a null argument, so null can be selected too.
            if (_userData[i] == null ? userData == null : _userData[i].equals(userData)) {
                setSelectedIndex(i);
                return;
            }
        }
    }
}
