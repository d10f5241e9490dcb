package com.pribera.logging;

import java.util.Arrays;

/**
 * Manage an array of PreparedStatementOperation index
 */
class OperationIndexArray
{
	private int _array[];
	private int _size;

	/**
	 * Clear this array.
	 */
	void clear()
	{
		_array = null;
		_size = 0;
	}

	/**
	 * Return whether the array is empty or not.
	 */
	boolean isEmpty()
	{
		return _size == 0;
	}

	/**
	 * Return the number of entries in the array.
	 */
	int size()
	{
		return _size;
	}

	/**
	 * Get the index at the specified index in this array.
	 * 
	 * @throws IllegalArgumentException
	 */
	int get(int index) throws IllegalArgumentException
	{
		if (index < 0)
			throw new IllegalArgumentException("Negative index not allowed: " + index);
		else if (index >= _size)
			throw new IllegalArgumentException("index (" + index + ") is > array size (" + _size + ")");
		else
			return _array[index];
	}

	/**
	 * Add a new PreparedStatementOperation index into this array.
	 */
	void add(int index)
	{
		if (_size == 0)
		{
			// The first add allocates 16 slots. After clear(), the next add allocates again.
			_array = new int[16];
		}
		else if (_size == _array.length)
		{
			// Need to grow the array.
			// Grow the array size by 50%
			_array = Arrays.copyOf(_array, _array.length + (_array.length >> 1));
		}

		_array[_size++] = index;
	}

	/**
	 * Set the index at the specified location.
	 * 
	 * @throws IllegalArgumentException
	 */
	void set(int i, int index) throws IllegalArgumentException
	{
		if (i < 0)
			throw new IllegalArgumentException("Negative index not allowed: " + i);
		else if (i >= _size)
			throw new IllegalArgumentException("index (" + i + ") is > array size (" + _size + ")");
		else
			_array[i] = index;
	}

	/**
	 * Binary search only gives correct results if the indexes were added in ascending order.
	 * Returns the position of idx, or -1 if it is not found or the array is empty.
	 */
	int search(int idx)
	{
		if (_size == 0)
			return -1;

		int searchIdx = Arrays.binarySearch(_array, 0, _size, idx);
		if (searchIdx < 0)
			return -1;
		else
			return searchIdx;
	}
}
