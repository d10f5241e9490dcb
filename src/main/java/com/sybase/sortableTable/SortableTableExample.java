package com.sybase.sortableTable;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.regex.Pattern;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

/**
 * Example: shows the lines of a delimited text file as the rows of a sortable table; clicking a
 * column header sorts by that column.
 * Usage: SortableTableExample file [delimiter] (the delimiter is "," unless given)
 */
public class SortableTableExample
{
	public static void main(String[] args) throws Exception
	{
		List<String> lines = Files.readAllLines(Paths.get(args[0]));
		// Quoted so the delimiter is matched literally. For example, "|" then splits on a bar and
		// is not read as a regex alternation.
		String delimiter = Pattern.quote(args.length > 1 ? args[1] : ",");
		DefaultTableModel model = new DefaultTableModel();
		for (String line : lines) {
			// A limit of -1 keeps trailing empty cells, so "a,b," gives three cells, not two.
			Object[] cells = line.split(delimiter, -1);
			// The column count only grows, up to the widest line, so no cell of a longer line is
			// lost.
			model.setColumnCount(Math.max(model.getColumnCount(), cells.length));
			model.addRow(cells);
		}
		SwingUtilities.invokeLater(() -> {
			JFrame frame = new JFrame(args[0]);
			frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
			frame.add(new JScrollPane(new SortableTable(model)));
			frame.pack();
			frame.setVisible(true);
		});
	}
}
