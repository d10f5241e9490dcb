package com.sybase.mobilink.plugin;

import java.util.Comparator;

/**
 * Orders the rows of the table mapping editor by the model's sort column; rows without a value
 * come first.
 */
class MLTableMappingEditorComparator implements Comparator<MLTableMappingEditorMapping>
{
    private final MLTableMappingEditorTableModel _model;

    MLTableMappingEditorComparator(MLTableMappingEditorTableModel model)
    {
        _model = model;
    }

    @SuppressWarnings("unchecked")
    public int compare(MLTableMappingEditorMapping mapping1, MLTableMappingEditorMapping mapping2)
    {
        // The sort column is read at each compare, so it must not change during a sort.
        Comparable value1 = _model.getComparable(mapping1, _model.getSortColumn());
        Comparable value2 = _model.getComparable(mapping2, _model.getSortColumn());
        // Null sorts before any value. Descending negates the result, which puts the nulls last;
        // for example, ascending, null against "A" gives -1.
        int result = value1 == null ? (value2 == null ? 0 : -1) : (value2 == null ? 1 : value1.compareTo(value2));
        return _model.isAscending() ? result : -result;
    }
}
