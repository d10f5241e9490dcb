package com.sybase.asa.planview;

import com.sybase.asa.common.ASAComponentsImageLoader;
import com.sybase.util.HTMLUtil;
import com.sybase.util.LabelBar;
import com.sybase.util.LineSplitter;
import com.sybase.util.MRUComboBox;
import com.sybase.util.MonochromeImageFilter;
import com.sybase.util.SybButton;
import com.sybase.util.SybCheckBox;
import com.sybase.util.SybMessageFormat;
import com.sybase.util.SybSplitPane;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.Reader;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.List;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.RowFilter;
import javax.swing.ScrollPaneConstants;
import javax.swing.UIManager;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableRowSorter;

/**
 * The AccessPlanDiffViewer is the main component of the diff viewing capability
 * for Access Plans. It takes in two plans, diffs the plans and presents an
 * overview of the similarities and difference between the plans.
 */
public final class AccessPlanDiffViewer extends JPanel
		implements PropertyChangeListener, ActionListener,
ListSelectionListener {
	private static final String MANUAL_MATCH_CMD = "MANUAL_MATCH_CMD";

	private static final String CLEAR_MATCH_CMD = "CLEAR_MATCH_CMD";

	private static final String SET_SUBQUERY_MATCH_CMD = "SET_SUBQUERY_MATCH_CMD";

	private static final String CLEAR_SUBQUERY_MATCH_CMD = "CLEAR_SUBQUERY_MATCH_CMD";

	/** The number of rows to show in the difference overview at first */
	private static final int OVERVIEW_INITIAL_ROWS = 12;

	private AccessPlanViewer _plan_a;

	private AccessPlanViewer _plan_b;

	private HalfSplitPane _plan_views;

	private SybCheckBox _showIdenticalOperators;

	private JTable _overview;

	/** The table model for the difference overview */
	private DiffTableModel _tableModel;

	/** The scroll pane that contains the difference overview table */
	private JScrollPane _overviewScrollPane;

	private SybSplitPane _main_container;

	private PlanDiff _diff;

	/**
	 * Flag for whether two plans are totally different plans. In order to match
	 * two unrelated plans, the root queries must be matched before the rest of
	 * the operators can be matched.
	 */
	private boolean _different_plans;

	private MRUComboBox _plan1CB;

	private MRUComboBox _plan2CB;

	private SybButton _browsePlan1;

	private SybButton _browsePlan2;

	/**
	 * A row of the comparison overview. It holds either a pair of operators or
	 * a pair of subquery descriptions; one side may be null when the item only
	 * exists in one of the plans.
	 */
	private class DiffTableElement {
		/** The operator from the first plan */
		PlanElement operator1;

		/** The operator from the second plan */
		PlanElement operator2;

		/**
		 * The subquery from the first plan, used when displaying a subquery row.
		 */
		String subquery1;

		/**
		 * The subquery from the second plan, used when displaying a subquery
		 * row.
		 */
		String subquery2;

		/*
		 * The rating of how similar two matched operators are to each other, as
		 * a percent. This is computed lazily and cached.
		 */
		private int _similarity = -1;

		/**
		 * Whether the row represents a match.
		 */
		boolean matched;

		/**
		 * @see DiffTableModel.addOperator
		 */
		DiffTableElement(PlanElement operator1, String subquery1,
				PlanElement operator2, String subquery2) {
			this.operator1 = operator1;
			this.operator2 = operator2;
			this.subquery1 = subquery1;
			this.subquery2 = subquery2;
			// A row is matched when both sides have an operator or both sides have a subquery.
			// Mixed rows are never built, because addOperator and addSubQuery each fill only one
			// kind.
			this.matched =
				(operator1 != null && operator2 != null)
				|| (subquery1 != null && subquery2 != null);
		}

		/**
		 * Assigns this._similarity a value. If both operators are present, the
		 * rating is derived from the diffed details of the two operators.
		 */
		private void calculateSimilarityRating()
		{
			// -1 means the rating has not been computed yet. Any stored value from 0 to 100 is
			// cached for the life of this row.
			if (_similarity != -1)
			{
				// Already cached
				return;
			}

			// Rows holding subqueries, or holding an operator from only one plan, always rate 0.
			// This keeps them visible when identical rows are filtered out.
			if ((operator1 != null && operator2 == null)
				|| (operator1 == null && operator2 != null)
				|| (operator1 == null && operator2 == null))
			{
				// Not a pair of operators, 0 similarity
				_similarity = 0;
				return;
			}

			// Generate the diffed values
			String diffedBasicProps1 = operator1.getDiffedDetailsValue();
			String diffedBasicProps2 = operator2.getDiffedDetailsValue();
			// The diffed values only exist after displayDiffText has run for this pair. Computing
			// them here means the overview can rate rows the user has never selected.
			if (diffedBasicProps1 == null || diffedBasicProps2 == null)
			{
				// The user hasn't clicked on this pair yet, so we'll generate
				// it
				_diff.displayDiffText(operator1, operator2);
				diffedBasicProps1 = operator1.getDiffedDetailsValue();
				diffedBasicProps2 = operator2.getDiffedDetailsValue();
			}
			// If displayDiffText still produced no diffed text, the pair is treated as identical
			// rather than different.
			if (diffedBasicProps1 == null || diffedBasicProps2 == null)
			{
				// 100%
				_similarity = 100;
				return;
			}

			String diffedAdvancedProps1 = operator1
				.getDiffedAdvancedDetailsValue();
			String diffedAdvancedProps2 = operator2
				.getDiffedAdvancedDetailsValue();
			if (diffedAdvancedProps1 == null || diffedAdvancedProps2 == null)
			{
				// The user hasn't clicked on this pair yet, so we'll generate
				// it
				_diff.displayDiffText(operator1, operator2);
				diffedAdvancedProps1 = operator1.getDiffedAdvancedDetailsValue();
				diffedAdvancedProps2 = operator2.getDiffedAdvancedDetailsValue();
			}
			if (diffedAdvancedProps1 == null || diffedAdvancedProps2 == null)
			{
				// 100%
				_similarity = 100;
				return;
			}

			// Now calculate the similarities for both sets of details
			_similarity = (calculateOneRating(diffedBasicProps1, diffedBasicProps2)
				+ calculateOneRating(diffedAdvancedProps1, diffedAdvancedProps2))
				/ 2;
		}

		/**
		 * Calculates the rating for one set of details
		 *
		 * @param s1
		 *            a diffed detail
		 * @param s2
		 *            the corresponding diffed detail
		 *
		 * @return an rating of how similar these two details are
		 */
		private int calculateOneRating(String s1, String s2)
		{
			int rating;
			int no_comparison_count = countOccurances(s1,
					PlanDiff.DIFF_NO_COMPARISON)
				+ countOccurances(s2, PlanDiff.DIFF_NO_COMPARISON);
			int very_close_count = countOccurances(s1,
					PlanDiff.DIFF_VERY_CLOSE)
				+ countOccurances(s2, PlanDiff.DIFF_VERY_CLOSE);
			int close_count = countOccurances(s1, PlanDiff.DIFF_CLOSE)
				+ countOccurances(s2, PlanDiff.DIFF_CLOSE);
			int different_count = countOccurances(s1, PlanDiff.DIFF_DIFFERENT)
				+ countOccurances(s2, PlanDiff.DIFF_DIFFERENT);
			// Markers from both sides are pooled, so the rating does not depend on which operator
			// is passed as s1.
			int total_count = no_comparison_count + very_close_count + close_count
				+ different_count;

			// If neither string has any marker, there is nothing that differs, so the pair counts
			// as fully similar. This also keeps the division below from dividing by zero.
			if (total_count == 0)
			{
				// Nothing to compare
				rating = 100;
			}
			else
			{
				double no_comparison_resolution = 0.0;
				double very_close_resolution = 33.3;
				double close_resolution = 66.6;
				double different_resolution = 0.0;

				// Each marker is weighted and averaged over all markers found in both strings,
				// then rounded. For example, one close marker and one different marker give (66.6
				// + 0) / 2 = 33.3, which rounds to 33.
				rating = (int) Math
					.round((no_comparison_resolution * no_comparison_count
							+ different_resolution * different_count
							+ very_close_resolution * very_close_count
							+ close_resolution * close_count) / total_count);
			}

			return rating;
		}

		/**
		 * Count the number of occurrences of findStr in mainStr.
		 *
		 * @param mainStr
		 *            the String to look for findStr in
		 * @param findStr
		 *            the String to count
		 *
		 * @return a count of the occurrences of findStr in mainStr
		 */
		private int countOccurances(String mainStr, String findStr)
		{
			int count = 0;

			int pos = 0;
			while (pos < mainStr.length())
			{
				// The search resumes after the end of the previous hit, so overlapping occurrences
				// are counted only once.
				pos = mainStr.indexOf(findStr, pos);
				if (pos == -1)
				{
					break;
				}
				++count;
				pos += findStr.length();
			}

			return count;
		}

		/**
		 * A rating of how similar the two operators in this row are, from 0%
		 * similar (they are different) to 100% similar (they are identical).
		 *
		 * @return the similarity of this row's operators as an integer from 0
		 *         to 100
		 */
		int getSimilarityRating()
		{
			if (_similarity == -1)
			{
				calculateSimilarityRating();
			}
			return _similarity;
		}
	}

	/**
	 * DiffTableHeaderRenderer renders the header for the comparison overview.
	 * It uses a delegate (the default table header cell renderer) to render
	 * the header, but changes the alignment: the header for the first plan is
	 * right aligned and the header for the second plan is left aligned. The
	 * middle header is left unchanged.
	 */
	private class DiffTableHeaderRenderer
			extends DefaultTableCellRenderer {
		/** The cell renderer to call into */
		private TableCellRenderer _oldRenderer;

		/**
		 * Construct the renderer.
		 *
		 * @param oldRenderer
		 *            the table header cell renderer to delegate to
		 */
		DiffTableHeaderRenderer(TableCellRenderer oldRenderer)
		{
			_oldRenderer = oldRenderer;
		}

		/**
		 * Asks the delegate to render its cell, adjusts the alignment of the
		 * plan headers, and then returns the delegate's component.
		 */
		public Component getTableCellRendererComponent(JTable table,
				Object value, boolean isSelected, boolean hasFocus, int row,
				int col)
		{
			Component c = _oldRenderer.getTableCellRendererComponent(table,
					value, isSelected, hasFocus, row, col);

			// Column 1 is the narrow relationship column, so its header keeps the delegate's
			// alignment.
			if (col != 1)
			{
				// Alignment can only be changed on a JLabel. Any other delegate component is
				// returned unchanged.
				if (c instanceof JLabel)
				{
					if (col == 0)
					{
						((JLabel) c).setHorizontalAlignment(JLabel.RIGHT);
					}
					else
					{
						((JLabel) c).setHorizontalAlignment(JLabel.LEFT);
					}
				}
			}

			return c;
		}
	}

	/**
	 * The table renderer for diff table cells. The overview has 3 columns. On
	 * the left is plan1, in the center is a column that shows the relationship
	 * between the plan1 and plan2 entries, and on the right is plan2.
	 */
	private static class DiffTableRenderer
			extends DefaultTableCellRenderer {
		/*
		 * The icons used in the overview, plus variants drawn in the selection
		 * foreground color for selected rows.
		 */
		private static final Color SELECTION_FG =
			UIManager.getColor("Table.selectionForeground");

		/**
		 * Each icon is recoloured in the dark shadow colour. The SELECTED_ variants below are
		 * recoloured again in the selection foreground colour, so they stay readable on a selected
		 * row.
		 */
		private static final ImageIcon EQUAL = new ImageIcon(MonochromeImageFilter
			.createImage(ASAComponentsImageLoader.getImageIcon("equal16",
					1006).getImage(),
					SystemColor.controlDkShadow));

		private static final ImageIcon UNEQUAL = new ImageIcon(MonochromeImageFilter
			.createImage(ASAComponentsImageLoader.getImageIcon("unequal16",
					1006).getImage(),
					SystemColor.controlDkShadow));

		private static final ImageIcon MINUS = new ImageIcon(MonochromeImageFilter
			.createImage(ASAComponentsImageLoader.getImageIcon("minus16",
					1006).getImage(),
					SystemColor.controlDkShadow));

		private static final ImageIcon GREATER_THAN = new ImageIcon(MonochromeImageFilter
			.createImage(ASAComponentsImageLoader.getImageIcon("greaterthan16",
					1006).getImage(),
					SystemColor.controlDkShadow));

		private static final ImageIcon LESS_THAN = new ImageIcon(MonochromeImageFilter
			.createImage(ASAComponentsImageLoader.getImageIcon("lessthan16",
					1006).getImage(),
					SystemColor.controlDkShadow));

		private static final ImageIcon OPERATOR = ASAComponentsImageLoader.getImageIcon(
				"operator16", 1006);

		private static final ImageIcon SUBQUERY = ASAComponentsImageLoader.getImageIcon(
				"subquery16", 1006);

		private static final ImageIcon SELECTED_EQUAL = new ImageIcon(MonochromeImageFilter
			.createImage(EQUAL.getImage(), SELECTION_FG));

		private static final ImageIcon SELECTED_UNEQUAL = new ImageIcon(MonochromeImageFilter
			.createImage(UNEQUAL.getImage(), SELECTION_FG));

		private static final ImageIcon SELECTED_MINUS = new ImageIcon(MonochromeImageFilter
			.createImage(MINUS.getImage(), SELECTION_FG));

		private static final ImageIcon SELECTED_GREATER_THAN = new ImageIcon(MonochromeImageFilter
			.createImage(GREATER_THAN.getImage(), SELECTION_FG));

		private static final ImageIcon SELECTED_LESS_THAN = new ImageIcon(MonochromeImageFilter
			.createImage(LESS_THAN.getImage(), SELECTION_FG));

		private static final ImageIcon SELECTED_OPERATOR = new ImageIcon(MonochromeImageFilter
			.createImage(OPERATOR.getImage(), SELECTION_FG));

		private static final ImageIcon SELECTED_SUBQUERY = new ImageIcon(MonochromeImageFilter
			.createImage(SUBQUERY.getImage(), SELECTION_FG));

		/**
		 * Renders a cell based on whether it's in the first, second, or third
		 * column; the center column shows an icon and a background color
		 * describing how the two entries relate.
		 */
		public Component getTableCellRendererComponent(JTable table,
				Object value, boolean isSelected, boolean hasFocus, int row,
				int column)
		{
			// The center column ignores selection, so its similarity colour stays visible on the
			// selected row.
			boolean selected = isSelected;
			if (column == 1)
			{
				// "=" column, no need to be selected
				selected = false;
			}
			Component c = super.getTableCellRendererComponent(table, value,
					selected, hasFocus, row, column);

			if (c instanceof JLabel)
			{
				DiffTableElement dte = (DiffTableElement) value;
				JLabel l = (JLabel) c;
				ImageIcon icon = null;
				// Unselected cells use the plain text background. Only the center column overrides
				// it, with a colour for how similar the two sides are.
				Color bg = selected ? c.getBackground() : SystemColor.text;
				// The view row must be converted, because sorting and filtering make view rows
				// differ from model rows.
				String newToolTip = ((DiffTableModel) table.getModel())
					.getHTMLToolTip(table.convertRowIndexToModel(row));
				String text = "";
				int halignment = 0, valignment;

				if (column == 0)
				{
					// On the left side, plan1
					halignment = JLabel.RIGHT;
					valignment = JLabel.LEFT;
					if (dte.operator1 != null)
					{
						text = dte.operator1.toString();
						icon = selected ? SELECTED_OPERATOR : OPERATOR;
					}
					else if (dte.subquery1 != null)
					{
						text = dte.subquery1;
						icon = selected ? SELECTED_SUBQUERY : SUBQUERY;
					}
				}
				else if (column == 1)
				{
					// In the center, renderer tells how similar the two
					// operators are
					halignment = JLabel.LEFT;
					valignment = JLabel.LEFT;
					// The thresholds split 0 to 99 into three bands: above 66, above 33, and the
					// rest. A rating of exactly 100 shows the equal icon instead.
					if ((dte.operator1 != null) && (dte.operator2 != null))
					{
						if (dte.getSimilarityRating() == 100)
						{
							icon = selected ? SELECTED_EQUAL : EQUAL;
							newToolTip = getI18NMessage("TOOLTIP_OPERATORS_ARE_SAME");
						}
						else
						{
							icon = selected ? SELECTED_UNEQUAL : UNEQUAL;

							// Assign a background color based on how similar
							// the two operators are
							int similarity = dte.getSimilarityRating();
							// For example, 67 gets the very-close colour, 50 gets the close
							// colour, and 33 gets the different colour.
							if (similarity > 66)
							{
								bg = AccessPlanViewer.veryCloseComparisonColor;
							}
							else if (similarity > 33)
							{
								bg = AccessPlanViewer.closeComparisonColor;
							}
							else
							{
								bg = AccessPlanViewer.differentComparisonColor;
							}
							newToolTip = getI18NMessage("TOOLTIP_OPERATORS_ARE_DIFFERENT");
						}
					}
					else if ((dte.subquery1 != null) && (dte.subquery2 != null))
					{
						icon = selected ? SELECTED_MINUS : MINUS;
					}
					else if (((dte.operator1 != null) && (dte.operator2 == null))
						|| ((dte.subquery1 != null) && (dte.subquery2 == null)))
					{
						// Only plan 1 has this operator
						icon = selected ? SELECTED_GREATER_THAN : GREATER_THAN;
						bg = AccessPlanViewer.differentComparisonColor;
					}
					else if (((dte.operator1 == null) && (dte.operator2 != null))
						|| ((dte.subquery1 == null) && (dte.subquery2 != null)))
					{
						// Only plan 2 has this operator
						icon = selected ? SELECTED_LESS_THAN : LESS_THAN;
						bg = AccessPlanViewer.differentComparisonColor;
					}
				}
				else
				{
					// On the right side, plan2
					halignment = JLabel.LEFT;
					valignment = JLabel.RIGHT;
					if (dte.operator2 != null)
					{
						text = dte.operator2.toString();
						icon = selected ? SELECTED_OPERATOR : OPERATOR;
					}
					else if (dte.subquery2 != null)
					{
						text = dte.subquery2;
						icon = selected ? SELECTED_SUBQUERY : SUBQUERY;
					}
				}

				l.setToolTipText(newToolTip);
				l.setHorizontalAlignment(halignment);
				// The value named valignment is used as the text position relative to the icon. On
				// the left column it puts the text left of the icon, on the right column it puts
				// the text to its right.
				l.setHorizontalTextPosition(valignment);
				l.setText(text);
				l.setIcon(icon);
				l.setIconTextGap(6);
				l.setBackground(bg);
			}

			return c;
		}
	}

	/**
	 * This is the table model that backs the comparison overview table. Each
	 * row contains a pair of PlanElements or a pair of subquery description
	 * strings, either of which may be null.
	 */
	private class DiffTableModel
		extends AbstractTableModel {
		private ArrayList<DiffTableElement> _data = new ArrayList<DiffTableElement>();

		/**
		 * Both plan columns share the same heading. The middle column has none because it only
		 * shows an icon.
		 */
		private String[] _columnNames =
			{
				getI18NMessage("NAME_COLUMN"),
				"",
				getI18NMessage("NAME_COLUMN") };

		/**
		 * Default constructor, just sets up the _data ArrayList to be empty.
		 */
		DiffTableModel()
		{
			// This replaces the list already created by the field initializer, so the model always
			// starts empty.
			_data = new ArrayList<DiffTableElement>();
		}

		/**
		 * @param col
		 *            the column to return the name of
		 *
		 * @return the name of the column at the specified index
		 */
		public String getColumnName(int col)
		{
			return _columnNames[col];
		}

		/**
		 * @see TableModel.getColumnCount
		 */
		public int getColumnCount()
		{
			// The renderer and the column width code both assume exactly three columns.
			return 3;
		}

		/**
		 * @see TableModel.getRowCount
		 */
		public int getRowCount()
		{
			return _data.size();
		}

		/**
		 * @see TableModel.getColumnClass
		 */
		public Class getColumnClass(int c)
		{
			return Object.class;
		}

		/**
		 * @see TableModel.isCellEditable
		 */
		public boolean isCellEditable(int row, int column)
		{
			return false;
		}

		/**
		 * @see TableModel.getValueAt
		 */
		public Object getValueAt(int row, int column)
		{
			/*
			 * The DiffTableRenderer knows how to handle a table column given
			 * the table row, so we can treat the row as a single "column" for
			 * the purposes of the rendering
			 */
			return _data.get(row);
		}

		/**
		 * Add a pair of operators to the table. Either of the operators may be
		 * null if it exists in only one plan.
		 *
		 * @param e1
		 *            the operator from plan 1
		 * @param e2
		 *            the operator from plan 2
		 */
		void addOperator(PlanElement e1, PlanElement e2)
		{
			_data.add(new DiffTableElement(e1, null, e2, null));
		}

		/**
		 * Add a pair of subquery descriptions to the table. Either of the
		 * descriptions may be null.
		 *
		 * @param s1
		 *            the subquery description for plan 1
		 * @param s2
		 *            the subquery description for plan 2
		 */
		void addSubQuery(String s1, String s2)
		{
			_data.add(new DiffTableElement(null, s1, null, s2));
		}

		/**
		 * Get one of the operators from a plan, given the row that indicates
		 * its index.
		 *
		 * @param row
		 *            the row containing the desired operator
		 * @param planNumber
		 *            the plan number, 1 or 2
		 *
		 * @return the operator, or null if the pair for the row is a subquery
		 */
		PlanElement getOperator(int row, int planNumber)
		{
			PlanElement ret;

			DiffTableElement dte = _data.get(row);
			if (planNumber == 1) {
				ret = dte.operator1;
			}
			else {
				ret = dte.operator2;
			}


			return ret;
		}

		/**
		 * Clear all rows in the model.
		 */
		void clear()
		{
			_data.clear();
		}

		/**
		 * Returns a text description of the specified row, to be displayed in
		 * the status bar.
		 *
		 * @param row
		 *            the index of the row in the model
		 *
		 * @return a description of this row.
		 */
		String getDescription(int row)
		{
			StringBuilder buf = new StringBuilder();
			PlanElement op1 = getOperator(row, 1);
			PlanElement op2 = getOperator(row, 2);

			if (op1 != null && op2 == null)
			{
				// A row with only one operator describes that plan alone. A matched row joins both
				// descriptions with a newline.
				buf.append(SybMessageFormat.format(getI18NMessage("TOOLTIP_OVERVIEW_PLAN1_DESCRIPTION"),
						new Object[] { op1.toString() }));
			}
			else if (op1 == null && op2 != null)
			{
				buf.append(SybMessageFormat.format(getI18NMessage("TOOLTIP_OVERVIEW_PLAN2_DESCRIPTION"),
						new Object[] { op2.toString() }));
			}
			else if (op1 != null && op2 != null)
			{
				buf.append(
					SybMessageFormat.format(getI18NMessage("TOOLTIP_OVERVIEW_PLAN1_DESCRIPTION"),
							new Object[] { op1.toString() }) + "\n" +
							SybMessageFormat.format(getI18NMessage("TOOLTIP_OVERVIEW_PLAN2_DESCRIPTION"),
							new Object[] { op2.toString() }));
			}
			else
			{
				// Subquery rows have no description, and callers receive null for them.
				return null;
			}

			return buf.toString();
		}

		/**
		 * Returns a tooltip for the specified row.
		 *
		 * @param row
		 *            the row in the table model
		 *
		 * @return an HTML tooltip for the row
		 */
		String getHTMLToolTip(int row)
		{
			StringBuilder sb = new StringBuilder();
			String title = null;
			String message = null;
			DiffTableElement dte = _data.get(row);

			sb.append("<html>");

			if (dte.operator1 != null)
			{
				title = dte.operator1.toString();
			}
			else if (dte.operator2 != null)
			{
				title = dte.operator2.toString();
			}
			else if (dte.subquery1 != null)
			{
				title = dte.subquery1;
			}
			else
			{
				title = dte.subquery2;
			}

			// The match ID is the integer before the first colon. A title without a colon, or with
			// non-numeric text before it, yields -1 and is shown unchanged.
			int matchID = parseMatchID(title);
			if (matchID != -1)
			{
				// We don't want to show the matchID
				title = stripMatchID(title);
			}
			// The title is escaped because operator and subquery text may contain characters that
			// are special in HTML.
			sb.append("<p><b>").append(HTMLUtil.escape(title)).append("</b></p>");

			// Set the tooltip message
			if (dte.operator1 != null && dte.operator2 == null)
			{
				message = getI18NMessage("TOOLTIP_OPERATOR_IN_PLAN1_ONLY");
			}
			else if (dte.operator1 == null && dte.operator2 != null)
			{
				message = getI18NMessage("TOOLTIP_OPERATOR_IN_PLAN2_ONLY");
			}
			else if (dte.operator1 != null && dte.operator2 != null)
			{
				message = getI18NMessage("TOOLTIP_OPERATOR_IN_BOTH_PLANS");
			}
			else if (dte.subquery1 != null && dte.subquery2 == null)
			{
				message = getI18NMessage("TOOLTIP_SUBQUERY_IN_PLAN1_ONLY");
			}
			else if (dte.subquery1 == null && dte.subquery2 != null)
			{
				message = getI18NMessage("TOOLTIP_SUBQUERY_IN_PLAN2_ONLY");
			}
			else if (dte.subquery1 != null && dte.subquery2 != null)
			{
				message = getI18NMessage("TOOLTIP_SUBQUERY_IN_BOTH_PLANS");
			}

			// Add a note about the match ID if we found one
			if (matchID != -1 && dte.operator1 != null)
			{
				message += "\n\n" + SybMessageFormat.format(getI18NMessage("TOOLTIP_ABOUT_MATCHING_PREFIX"),
					new Object[] { Integer.valueOf(matchID) });
			}

			// Set the about details
			message += "\n\n";
			if (dte.operator1 == null && dte.operator2 == null)
			{
				message += getI18NMessage("TOOLTIP_ABOUT_CLICKING_SUBQUERY_OVERVIEW");
			}
			else
			{
				message += getI18NMessage("TOOLTIP_ABOUT_CLICKING_OPERATOR_OVERVIEW");
			}

			// Split according to line breaks, then wrap lines if necessary
			splitLinesToBuffer(sb, message);

			sb.append("</html>");

			return sb.toString();
		}

		/**
		 * A helper method for formatting tool tip text. This method will split
		 * messages according to any line breaks contained within the message
		 * text and then also wrap the lines if the width is surpassed.
		 *
		 * @param buf
		 *            the string buffer for the message
		 * @param s
		 *            the source string
		 */
		private void splitLinesToBuffer(StringBuilder buf, String s)
		{
			// Apply some reasonable wrapping to the message
			LineSplitter ls = new LineSplitter(s, 400,
					_overview);

			while (ls.hasMoreLines())
			{
				// Each line is HTML-escaped before it is wrapped in <br/>, so operator text cannot
				// inject markup into the tooltip.
				buf.append(HTMLUtil.escape(ls.nextLine())).append("<br/>");
			}
		}

		/**
		 * Parse the match ID out of an operator string. The match ID is the
		 * integer before the first colon.
		 *
		 * @param s
		 *            the operator string
		 *
		 * @return the matchID portion of the string, or -1 if there is no match
		 */
		private int parseMatchID(String s)
		{
			int matchID = -1;

			// Look for the matchID
			int len = s.indexOf(':');
			if (len != -1)
			{
				try
				{
					matchID = Integer.parseInt(s.substring(0, len));
				}
				catch (NumberFormatException e)
				{
					// no matchID
				}
			}

			return matchID;
		}

		/**
		 * Return a copy of a string without the matchID header on it, that is,
		 * everything after the first colon.
		 *
		 * @param s
		 *            the string to strip
		 *
		 * @return the string minus the matchID
		 */
		private String stripMatchID(String s)
		{
			// Look for the matchID and strip it if we find it
			int len = s.indexOf(':');
			if (len != -1)
			{
				return s.substring(len + 1);
			}

			return s;
		}

		/**
		 * Has each DiffTableElement calculate its similarity rating
		 * immediately instead of lazily.
		 */
		void calculateSimilarityRatings()
		{
			// This forces every rating to be computed now, running displayDiffText for any pair
			// not yet diffed.
			for (int i = 0; i < _data.size(); i++)
			{
				DiffTableElement dte = _data.get(i);
				dte.calculateSimilarityRating();
			}
		}
	}

	/**
	 * Creates a new AccessPlanDiffViewer: a comparison overview table above
	 * two plan viewers placed side by side, plus buttons for matching and
	 * unmatching operators and queries.
	 */
	public AccessPlanDiffViewer()
	{
		super(new GridBagLayout());
		int currentRow = 0;
		_diff = new PlanDiff();

		// Create the comparison overview
		JPanel comparisonOverview = new JPanel(new GridBagLayout());

		// That has a label bar
		comparisonOverview.add(
			new LabelBar(getI18NMessage("COMPARISON_OVERVIEW_LABEL")),
			new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_START,
				GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));

		// Add the checkbox that specifies whether identical operators should be
		// shown
		_showIdenticalOperators = new SybCheckBox(getI18NMessage("SHOW_IDENTICAL_OPERATORS_CHECKBOX"));
		// Identical operators are shown at first, so the filter starts out unset.
		_showIdenticalOperators.setSelected(true);
		_showIdenticalOperators.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				updateOverviewRowFilter();
			}
		});

		// Create the overview table
		_tableModel = new DiffTableModel();
		_overview = new JTable(_tableModel);
		_overview.setDefaultRenderer(Object.class, new DiffTableRenderer());
		_overview.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		_overview.setGridColor(SystemColor.controlShadow);
		_overview.getTableHeader().setReorderingAllowed(false);
		// Auto resize is off because setTableColumnWidths sizes the columns itself on every resize
		// of the scroll pane.
		_overview.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		// A row sorter is required, because updateOverviewRowFilter casts the sorter to
		// TableRowSorter.
		_overview.setAutoCreateRowSorter(true);

		// Change the header renderer so the plan headers are aligned towards
		// the center column
		JTableHeader th = _overview.getTableHeader();
		th.setDefaultRenderer(new DiffTableHeaderRenderer(th.getDefaultRenderer()));

		// Compute the table's cell sizes later when the viewport has been
		// created
		// so we can do it based on the viewport's width
		_overviewScrollPane = new JScrollPane(_overview);
		_overviewScrollPane
			.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		_overviewScrollPane.addComponentListener(new ComponentAdapter()
		{
			public void componentResized(ComponentEvent ce)
			{
				setTableColumnWidths();
			}
		});

		// Add it all to the table panel
		comparisonOverview.add(_showIdenticalOperators, new GridBagConstraints(0, 1, 1, 1,
			1.0, 0.0, GridBagConstraints.LINE_END, GridBagConstraints.NONE,
			new Insets(0, 0, 5, 0), 0, 0));
		comparisonOverview.add(_overviewScrollPane, new GridBagConstraints(0, 2, 1, 1, 1.0,
			1.0, GridBagConstraints.LINE_START, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0),
			0, 0));

		// Create the section that contains the plan diff
		// 1. Create the pane that contains the two plans side by side
		_plan_views = new HalfSplitPane();

		// 2. Create the overall split pane that contains the comparison
		// overview and the plan diff
		_main_container = new SybSplitPane(JSplitPane.VERTICAL_SPLIT, comparisonOverview,
				_plan_views);
		// The divider starts low enough to show about 12 rows at the table's current row height.
		_main_container.setDividerLocation(OVERVIEW_INITIAL_ROWS * _overview.getRowHeight(0));
		_main_container.setOneTouchExpandable(true);
		add(_main_container, new GridBagConstraints(0, currentRow++, 1, 1, 1.0, 1.0,
			GridBagConstraints.LINE_START, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

		// Add a button bar for interacting with the diff
		JPanel buttonPanel = new JPanel();
		buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.X_AXIS));
		SybButton button = new SybButton(getI18NMessage("MATCH_OPERATORS_BUTTON"));
		button.setActionCommand(MANUAL_MATCH_CMD);
		button.setEnabled(true);
		button.addActionListener(this);
		buttonPanel.add(button);

		button = new SybButton(getI18NMessage("UNMATCH_OPERATORS_BUTTON"));
		button.setActionCommand(CLEAR_MATCH_CMD);
		button.setEnabled(true);
		button.addActionListener(this);
		buttonPanel.add(button);
		buttonPanel.add(Box.createHorizontalStrut(15));

		button = new SybButton(getI18NMessage("MATCH_QUERIES_BUTTON"));
		button.setActionCommand(SET_SUBQUERY_MATCH_CMD);
		button.setEnabled(true);
		button.addActionListener(this);
		buttonPanel.add(button);

		button = new SybButton(getI18NMessage("UNMATCH_QUERIES_BUTTON"));
		button.setActionCommand(CLEAR_SUBQUERY_MATCH_CMD);
		button.setEnabled(true);
		button.addActionListener(this);
		buttonPanel.add(button);

		add(buttonPanel, new GridBagConstraints(0, currentRow++, 1, 1, 1.0, 0.0,
			GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
	}

	/**
	 * Updates the comparison overview table row filter based on whether
	 * identical operators are shown ({@link #_showIdenticalOperators} is
	 * selected) or whether they are not.
	 */
	private void updateOverviewRowFilter()
	{
		if (_showIdenticalOperators.isSelected())
		{
			// Show all operators
			((TableRowSorter) _overview.getRowSorter()).setRowFilter(null);
		}
		else
		{
			// The filter is created on first use and then reused.
			if (_identicalOperatorsFilter == null)
			{
				_identicalOperatorsFilter = new FilterIdenticalOperators();
			}
			((TableRowSorter) _overview.getRowSorter()).setRowFilter(_identicalOperatorsFilter);
		}
	}

	/** The filter for identical operators */
	private FilterIdenticalOperators _identicalOperatorsFilter = null;

	/**
	 * A RowFilter that filters out rows that are identical.
	 */
	private class FilterIdenticalOperators
		extends RowFilter<DiffTableModel, Integer> {
		/**
		 * Decides whether or not to include a row in the table.
		 */
		public boolean include(
			RowFilter.Entry<? extends DiffTableModel, ? extends Integer> entry)
		{

			int modelRowIndex = entry.getIdentifier().intValue();

			// Rows past the end of the current model are excluded.
			if (modelRowIndex >= _tableModel.getRowCount())
			{
				return false;
			}

			DiffTableElement dte = (DiffTableElement) _tableModel.getValueAt(modelRowIndex, 0);
			// Filter out identical operators
			return dte.getSimilarityRating() != 100;
		}
	}

	/**
	 * Sets the columns widths to allocate most of the width between the first
	 * and third columns, but leave a small region in between them.
	 */
	private void setTableColumnWidths()
	{
		// Prep stuff
		TableColumnModel columnModel = _overview.getColumnModel();
		int columnCount = _overview.getColumnCount();

		int viewWidth = _overviewScrollPane.getViewport().getWidth();
		int insets = 20;
		Dimension intercellInsets = _overview.getIntercellSpacing();
		// Compute the column width
		int columnWidth = ((viewWidth - insets) / (columnCount - 1))
			+ (2 * intercellInsets.width);

		for (int i = 0; i < columnCount; ++i)
		{
			int thisColumnWidth;
			TableColumn tc = columnModel.getColumn(i);

			if (i == 1)
			{
				// Make the second column a fixed width
				thisColumnWidth = 20;
			}
			else
			{
				thisColumnWidth = columnWidth;
			}

			// Setting the maximum, minimum and preferred widths to the same value pins the width,
			// so the user cannot drag the columns.
			tc.setMaxWidth(thisColumnWidth);
			tc.setMinWidth(thisColumnWidth);
			tc.setPreferredWidth(thisColumnWidth);
		}
	}

	/**
	 * Clear all query matches for both plans and empty the overview.
	 */
	public void clearMatches()
	{
		// Nothing is cleared until both plans are loaded.
		if (_plan_a == null || _plan_b == null)
		{
			return;
		}

		// Get the list of all queries in both plans.
		List all_queries_a = _plan_a.getPlan().getAllQueries();
		List all_queries_b = _plan_b.getPlan().getAllQueries();

		// Reset matches for the queries in both plans
		for (int i = 0; i < all_queries_a.size(); i++)
		{
			if (_plan_a.getPlan().getQueryAt(i).isMatched())
			{
				_diff.clearQueryMatch(_plan_a.getPlan().getQueryAt(i), _plan_a
					.getPlan().getQueryAt(i).getMatch());
			}
		}
		for (int i = 0; i < all_queries_b.size(); i++)
		{
			if (_plan_b.getPlan().getQueryAt(i).isMatched())
			{
				_diff.clearQueryMatch(_plan_b.getPlan().getQueryAt(i), _plan_b
					.getPlan().getQueryAt(i).getMatch());
			}
		}

		// The listener is taken off while the model is swapped, so the model change does not
		// trigger a selection round trip into the plan viewers.
		_overview.getSelectionModel().removeListSelectionListener(this);
		_tableModel = new DiffTableModel();
		_overview.setModel(_tableModel);
		_overview.getSelectionModel().addListSelectionListener(this);
	}

	/**
	 * Build the match map table based on the diffed results. Matched
	 * operators appear on the same row followed by their subqueries; operators
	 * that are specific to one plan appear afterwards on that plan's side. The
	 * rows are added to a new table model, which then replaces the current one.
	 */
	private void buildMatchMap()
	{
		// The listener is detached while the rows are rebuilt. It is added back only once the new
		// model is installed.
		_overview.getSelectionModel().removeListSelectionListener(this);

		Query sq_a = _plan_a.getPlan().getQueryAt(_plan_a.getSubqueryIndex());
		if (sq_a.isMatched())
		{
			// Matched queries may still have unmatched operators. Those operators are matched here
			// before the rows are listed.
			if (!sq_a.areElementsMatched())
			{
				// The queries are matched but their operators are not, so
				// match the operators now
				_diff.matchElements(_plan_a.getPlan().getQueryAt(_plan_a.getSubqueryIndex()),
					_plan_b.getPlan().getQueryAt(_plan_b.getSubqueryIndex()));
			}
		}

		// Walk through each operator on the A side that is matched and add
		// each pair of
		// operators. Non-matching operators are clustered on their respective
		// side for
		// readability.
		PlanElement[] elements = _plan_a.getPlan().getQueryAt(_plan_a.getSubqueryIndex())
			.getElements();
		// Rows are built in a separate model and swapped in at the end, so the table never shows a
		// half-built list.
		DiffTableModel tableModel = new DiffTableModel();

		for (int i = 0; i < elements.length; i++)
		{
			if (elements[i].isMatched())
			{
				tableModel.addOperator(elements[i], elements[i].getMatch());

				Vector aq_subqueries = elements[i].getSubQueries();
				Vector bq_subqueries = elements[i].getMatch().getSubQueries();
				// Bit k records that the k-th subquery of the B operator was matched to one of A's
				// subqueries. Any bit left clear is listed afterwards as unpaired.
				BitSet match_found = new BitSet(bq_subqueries.size());

				String a_sub_q_name = "";
				String b_sub_q_name = "";

				// Walk the list of subqueries for the operator
				for (int j = 0; j < aq_subqueries.size(); j++)
				{
					// The names are reset for each subquery, so a value cannot carry over from the
					// previous one.
					a_sub_q_name = "";
					b_sub_q_name = "";
					String a_sub_q_string = (aq_subqueries.get(j)).toString();

					// Get the actual query on the A side
					Query aq = _diff.getQueryFromLookup(true, a_sub_q_string);
					if (aq != null)
					{
						a_sub_q_name = aq.getPrefixedName();

						// Get the matching query on the B side
						Query bq = aq.getMatch();
						if (bq != null)
						{
							// Look to see if the B side query is actually
							// referenced
							// by the B side operator element. Otherwise, to
							// the user,
							// it looks like the query was mutually assigned
							// when it
							// wasn't.
							boolean found = false;
							for (int k = 0; k < bq_subqueries.size(); k++)
							{
								// Subqueries are compared by name, using toString of the vector
								// entry against the matched query's name.
								if (bq_subqueries.get(k).toString()
									.equals(bq.getName()))
								{
									// found the query, exit the inner loop
									found = true;
									// Keep track of the subqueries that were
									// properly selected
									match_found.set(k);
									break;
								}
							}

							// If we couldn't find the B side query name in the
							// B side's operator, the query is matched but
							// misplaced, which we want to call attention to.
							if (!found)
							{
								// This text is HTML, so the label shows it in red.
								b_sub_q_name = "<html><p style='color: red'>" +
									getI18NMessage("ERR_SUBQUERY_MISPLACED") +
									"</p></html>";
							}
							else
							{
								b_sub_q_name = bq.getPrefixedName();
							}
						}
						else
						{
							// We found an A subquery that is missing on the
							// B side.
							b_sub_q_name = getI18NMessage("ERR_SUBQUERY_MISSING");
						}
						// Show what we found for the A side subquery. If no
						// match,
						// it'll say that there's no match.
						tableModel.addSubQuery(a_sub_q_name, b_sub_q_name);
					}
				}

				// Walk the list of subqueries for the B side looking for any
				// missing
				// subqueries that were never matched up to any A side subquery.
				for (int j = 0; j < bq_subqueries.size(); j++)
				{
					if (!match_found.get(j))
					{
						// Look up the B subquery to see what A subquery is
						// expected to point at it.
						Query bsq = _diff.getQueryFromLookup(false,
								bq_subqueries.get(j).toString());
						// A B-side subquery that is matched elsewhere is marked misplaced on the A
						// side. An unmatched one is marked missing.
						if (bsq != null && bsq.isMatched())
						{
							a_sub_q_name = "<html> <p style='color: red'>" +
								getI18NMessage("ERR_SUBQUERY_MISPLACED") +
								" </p> </html>";
						}
						else
						{
							a_sub_q_name = getI18NMessage("ERR_SUBQUERY_MISSING");
						}

						if (bsq != null)
						{
							b_sub_q_name = bsq.getPrefixedName();
						}
						else
						{
							b_sub_q_name = getI18NMessage("ERR_SUBQUERY_MISSING");
						}
						tableModel.addSubQuery(a_sub_q_name, b_sub_q_name);
					}
				}
			}
		}

		// Walk through any A side operators that were not matched and insert
		// them in
		// a line by themselves.
		for (int i = 0; i < elements.length; i++)
		{
			// Unmatched operators from plan A come after all matched pairs, each followed by its
			// subqueries with an empty B side.
			if (!elements[i].isMatched())
			{
				tableModel.addOperator(elements[i], null);
				Vector aq_subqueries = elements[i].getSubQueries();

				String a_sub_q_name = "";
				String b_sub_q_name = "";

				for (int j = 0; j < aq_subqueries.size(); j++)
				{
					b_sub_q_name = "";
					String a_sub_q_string = (aq_subqueries.get(j)).toString();
					Query aq = _diff.getQueryFromLookup(true, a_sub_q_string);
					if (aq != null)
					{
						a_sub_q_name = aq.getPrefixedName();
						tableModel.addSubQuery(a_sub_q_name, b_sub_q_name);
					}
				}
			}
		}

		// Walk through any B side operators that were not matched and insert
		// them in
		// a line by themselves.
		PlanElement[] b_elements = _plan_b.getPlan().getQueryAt(_plan_b.getSubqueryIndex())
			.getElements();

		for (int i = 0; i < b_elements.length; i++)
		{
			// Unmatched operators from plan B come last, each followed by its subqueries with a
			// null A side.
			if (!b_elements[i].isMatched())
			{
				tableModel.addOperator(null, b_elements[i]);
				Vector bq_subqueries = b_elements[i].getSubQueries();

				String b_sub_q_name = "";

				for (int j = 0; j < bq_subqueries.size(); j++)
				{
					String b_sub_q_string = (bq_subqueries.get(j)).toString();
					Query bq = _diff.getQueryFromLookup(false, b_sub_q_string);
					if (bq != null)
					{
						b_sub_q_name = bq.getPrefixedName();
						tableModel.addSubQuery(null, b_sub_q_name);
					}
				}
			}
		}

		_overview.setModel(tableModel);
		_tableModel = tableModel;
		// The row filter and column widths must be reapplied after the model is replaced.
		updateOverviewRowFilter();
		setTableColumnWidths();
		// Reattaching the listener before the first row is selected lets that selection drive the
		// plan viewers.
		_overview.getSelectionModel().addListSelectionListener(this); // may generate an event
		if (_overview.getRowCount() > 0)
		{
			_overview.setRowSelectionInterval(0, 0);
		}
	}

	/**
	 * Gets the text description of the next row.
	 *
	 * @return the text description, or null if there is no next row
	 */
	public String getNextRowDescription()
	{
		return getRowDescription(true);
	}

	/**
	 * Gets the text description of the previous row.
	 *
	 * @return the text description, or null if there is no previous row
	 */
	public String getPrevRowDescription()
	{
		return getRowDescription(false);
	}

	/**
	 * Gets the description of a row next to the selected one, either the next
	 * or the previous one.
	 *
	 * @param next
	 *            should we get the text description for the next row? false
	 *            means to get the text description for the prev row
	 *
	 * @return the text description, or null if there is no such row
	 */
	private String getRowDescription(boolean next)
	{
		int rowCount = _overview.getRowCount();
		if (rowCount == 0)
		{
			return null;
		}

		// With no selection, lead is -1. Asking for the next row then describes row 0.
		int lead = (_overview.getSelectedRow());
		if (next)
		{
			// At the first or the last view row there is no neighbour, so the result is null.
			if (lead == rowCount - 1)
			{
				return null;
			}
			lead++;
		}
		else
		{
			if (lead <= 0)
			{
				return null;
			}
			lead--;
		}

		return _tableModel
			.getDescription(_overview.convertRowIndexToModel(lead));
	}

	public boolean hasNextDifference()
	{
		int rowCount = _overview.getRowCount();
		int lead = (_overview.getSelectedRow());

		// A selection of -1 counts as having a next row, but no previous row.
		return (rowCount != 0) && (lead < rowCount - 1);
	}

	public boolean hasPrevDifference()
	{
		int rowCount = _overview.getRowCount();
		int lead = (_overview.getSelectedRow());

		return (rowCount != 0) && (lead > 0);
	}

	public void showNextDifference()
	{
		int rowCount = _overview.getRowCount();
		if (rowCount == 0)
		{
			return;
		}

		int lead = (_overview.getSelectedRow());
		// Rows are moved through in view order, so rows hidden by the filter are skipped.
		if (lead < rowCount - 1)
		{
			lead++;
			_overview.setRowSelectionInterval(lead, lead);
		}
	}

	public void showPrevDifference()
	{
		int rowCount = _overview.getRowCount();
		if (rowCount == 0)
		{
			return;
		}

		int lead = (_overview.getSelectedRow());
		if (lead > 0)
		{
			lead--;
			_overview.setRowSelectionInterval(lead, lead);
		}
	}

	/**
	 * Adds a listener that will be notified when the user selects a different
	 * row in the diff table.
	 *
	 * @param l
	 *            the listener
	 */
	public void addTableSelectionListener(ListSelectionListener l)
	{
		_overview.getSelectionModel().addListSelectionListener(l);
	}

	/**
	 * Removes a listener that will be notified when the user selects a
	 * different row in the diff table.
	 *
	 * @param l
	 *            the listener
	 */
	public void removeTableSelectionListener(ListSelectionListener l)
	{
		_overview.getSelectionModel().removeListSelectionListener(l);
	}

	/**
	 * setPlan sets the plan for one of the access plan viewers. Any previous
	 * viewer on that side is destroyed and a new one is created from the
	 * given Reader. If loading fails, the viewer for that side is cleared.
	 *
	 * @param plan_id
	 *            the side of the viewer for which the plan needs to be changed
	 *            (1 for the first plan, anything else for the second)
	 * @param plan_source
	 *            the Reader that contains the plan.
	 * @param plan_filename
	 *            the name of the new plan, shown in the label bar.
	 *
	 * @return true if the plan was loaded successfully
	 */
	public boolean setPlan(int plan_id, Reader plan_source, String plan_filename)
	{
		boolean load_successful;
		JPanel wrapper = new JPanel(new GridBagLayout());

		if (plan_id == 1)
		{
			// Remove the old property change listener and clean up
			if (_plan_a != null)
			{
				// The old viewer stops notifying this panel before it is destroyed, so it cannot
				// fire events against a dead viewer.
				_plan_a.removePropertyChangeListener(this);
				_plan_a.destroy();
			}

			// The viewer is created again for every plan instead of being reused.
			_plan_a = new AccessPlanViewer(true);
			load_successful = _plan_a.setPlan(plan_source);

			// Add the plan to the panel
			LabelBar labelBar = new LabelBar(SybMessageFormat.format(getI18NMessage("PLAN1_LABELBAR"),
					new Object[] { plan_filename }));
			labelBar.setLabelFor(_plan_a);

			wrapper.add(labelBar, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
				GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
			wrapper.add(_plan_a, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0,
				GridBagConstraints.LINE_START, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

			// Only a plan that loaded is placed in the pane and listened to. On failure this side
			// becomes null, and the previously shown wrapper stays in the pane.
			if (load_successful)
			{
				_plan_views.setLeftComponent(wrapper);
				_plan_a.addPropertyChangeListener(this);
			}
			else
			{
				_plan_a = null;
			}
		}
		else
		{
			// Remove the old property change listener and clean up
			if (_plan_b != null)
			{
				_plan_b.removePropertyChangeListener(this);
				_plan_b.destroy();
			}

			_plan_b = new AccessPlanViewer(true);
			load_successful = _plan_b.setPlan(plan_source);

			// Add the plan to the panel
			LabelBar labelBar = new LabelBar(SybMessageFormat.format(getI18NMessage("PLAN2_LABELBAR"),
					new Object[] { plan_filename }));
			labelBar.setLabelFor(_plan_b);

			wrapper.add(labelBar, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
				GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
			wrapper.add(_plan_b, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0,
				GridBagConstraints.LINE_START, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

			if (load_successful)
			{
				_plan_views.setRightComponent(wrapper);
				_plan_b.addPropertyChangeListener(this);
			}
			else
			{
				_plan_b = null;
			}
		}

		return load_successful;
	}

	/**
	 * Diff the two plans and show the operators that matched (and not matched)
	 * in a comparison overview. This is only performed if both plans have been
	 * loaded.
	 */
	public void comparePlans()
	{
		// Do nothing if either of the plans haven't been loaded
		if (_plan_a == null || _plan_b == null)
		{
			return;
		}

		// The diff needs both sides, and every step below dereferences both viewers.
		diff();
	}

	/**
	 * Diff the two plans and show the operators that matched (and not matched)
	 * in a comparison overview. This method will set the AccessPlans into the
	 * PlanDiff object, do the diff, then build the match map to show matches.
	 */
	private void diff()
	{
		// Set the plans into PlanDiff
		AccessPlan all_plans_a = _plan_a.getPlan();
		AccessPlan all_plans_b = _plan_b.getPlan();
		_diff.setPlan(true, all_plans_a);
		_diff.setPlan(false, all_plans_b);

		// Diff the plans and display matches
		if (_diff.diff())
		{
			// Match the subqueries
			_diff.matchSubQueries();
			buildMatchMap();
			_different_plans = false;
		}
		else
		{
			// Plans aren't related, so the root query nodes need to be paired
			// up manually
			_different_plans = true;

			// An auto-match will be forced on the root query nodes so the user
			// will be able
			// to match the remainder of the operators.
			Query a_q = all_plans_a.getQueryAt(0);
			Query b_q = all_plans_b.getQueryAt(0);
			_diff.setQueryMatch(a_q, b_q);
			buildMatchMap();
		}

		// Diff the current operators (if selected)
		PlanElement flat_plan_elem_a = _plan_a.getCurrentOperator();
		PlanElement flat_plan_elem_b = _plan_b.getCurrentOperator();
		// Diff text is shown only when both viewers have a current operator.
		if (flat_plan_elem_a != null && flat_plan_elem_b != null)
		{
			_diff.displayDiffText(flat_plan_elem_a, flat_plan_elem_b);

			// Refresh the details so they show the diffed text
			_plan_a.refreshDetailsHTML(flat_plan_elem_a);
			_plan_b.refreshDetailsHTML(flat_plan_elem_b);
		}

		// Scrolling needs a laid-out component. If the panel is hidden, the scroll waits for the
		// first show, and the listener then removes itself.
		if (isVisible())
		{
			ensureSelectedOperatorsAreVisible();
		}
		else
		{
			// Scroll once the component is shown
			addComponentListener(new ComponentAdapter()
			{
				public void componentShown(ComponentEvent e)
				{
					ensureSelectedOperatorsAreVisible();
					removeComponentListener(this);
				}
			});
		}

		// Let each plan know about the other
		_plan_a.setOtherPlanViewer(_plan_b);
		_plan_b.setOtherPlanViewer(_plan_a);
	}

	/**
	 * Scroll each plan viewer so its current operator, if any, is visible.
	 */
	private void ensureSelectedOperatorsAreVisible()
	{
		PlanElement selectedPE = _plan_a.getCurrentOperator();
		if (selectedPE != null)
		{
			_plan_a.getCurrentTreeGraph().scrollPlanElementToVisible(selectedPE
				.getSelfIndex());
		}

		selectedPE = _plan_b.getCurrentOperator();
		if (selectedPE != null)
		{
			_plan_b.getCurrentTreeGraph().scrollPlanElementToVisible(selectedPE
				.getSelfIndex());
		}
	}

	/**
	 * The property change listener for the plan viewers. When the current
	 * operator or subquery changes in one plan, the matching one is selected
	 * in the other plan.
	 */
	public void propertyChange(PropertyChangeEvent e)
	{
		if (e.getPropertyName().equals("currentOperator"))
		{
			// Remove the property change listeners; we don't want to change
			// plans
			// while in the middle of doing this
			_plan_a.removePropertyChangeListener(this);
			_plan_b.removePropertyChangeListener(this);

			PlanElement plan_elem_1 = (PlanElement) e.getNewValue();
			PlanElement plan_elem_2 = plan_elem_1.getMatch();

			// Is this element connected? if so, show the other element
			TreeGraph treeGraph1 = _plan_a.getCurrentTreeGraph();
			TreeGraph treeGraph2 = _plan_b.getCurrentTreeGraph();
			if (plan_elem_2 != null)
			{
				// The plan flag tells which plan the event came from. displayDiffText always
				// receives the first plan's operator first.
				if (plan_elem_1.getPlanFlag())
				{
					_diff.displayDiffText(plan_elem_1, plan_elem_2);
					treeGraph2.setSelected(plan_elem_2.getSelfIndex());
				}
				else
				{
					_diff.displayDiffText(plan_elem_2, plan_elem_1);
					// The partner is looked up in plan A's graph, using the partner's own index.
					treeGraph1.setSelected(plan_elem_2.getSelfIndex());
				}
			}

			// Update the plan viewer property change listeners
			_plan_a.addPropertyChangeListener(this);
			_plan_b.addPropertyChangeListener(this);

		}
		else if (e.getPropertyName().equals("subquery"))
		{
			// Remove the property change listeners; we don't want to change
			// plans
			// while in the middle of doing this
			_plan_a.removePropertyChangeListener(this);
			_plan_b.removePropertyChangeListener(this);

			Query sq_1 = (Query) e.getNewValue();
			Query sq_2 = sq_1.getMatch();
			if (sq_2 != null)
			{
				if (sq_1.getPlanFlag())
				{
					_plan_b.subQuerySelect(sq_2.getName());
				}
				else
				{
					_plan_a.subQuerySelect(sq_2.getName());
				}
				// Selecting the matched subquery changes which query both viewers show, so the
				// overview is rebuilt.
				buildMatchMap();
			}
			// else the selected subquery does not have a matching counterpart.
			// We can ignore this.

			// Update the plan viewer property change listeners
			_plan_a.addPropertyChangeListener(this);
			_plan_b.addPropertyChangeListener(this);
		}
	}

	/**
	 * Handles the match and unmatch buttons. Nothing is done until both plans
	 * have been loaded.
	 *
	 * @param e
	 *            the action event fired by one of the buttons
	 */
	public void actionPerformed(ActionEvent e)
	{
		// The buttons are ignored until both plans are loaded.
		if ((_plan_a == null) || (_plan_b == null))
		{
			return;
		}

		String cmd = e.getActionCommand();
		if (cmd.equals(MANUAL_MATCH_CMD))
		{
			PlanElement a_flat_plan_elem = _plan_a.getCurrentOperator();
			PlanElement b_flat_plan_elem = _plan_b.getCurrentOperator();

			// The match is set before the overview is rebuilt, so the new pair appears on a single
			// row.
			_diff.setElementMatch(a_flat_plan_elem, b_flat_plan_elem);
			buildMatchMap();
			_diff.displayDiffText(a_flat_plan_elem, b_flat_plan_elem);

			// Refresh the details so they show the diffed text
			_plan_a.refreshDetailsHTML(a_flat_plan_elem);
			_plan_b.refreshDetailsHTML(b_flat_plan_elem);

			repaint();
		}
		else if (cmd.equals(CLEAR_MATCH_CMD))
		{
			PlanElement a_flat_plan_elem = _plan_a.getCurrentOperator();
			PlanElement b_flat_plan_elem = _plan_b.getCurrentOperator();
			// Both current operators are needed, so nothing is done unless both exist.
			if (a_flat_plan_elem == null || b_flat_plan_elem == null)
			{
				return;
			}
			a_flat_plan_elem.clearMatch();
			b_flat_plan_elem.clearMatch();

			buildMatchMap();

			// Refresh the details
			_plan_a.refreshDetailsHTML(a_flat_plan_elem);
			_plan_b.refreshDetailsHTML(b_flat_plan_elem);

			repaint();
		}
		else if (cmd.equals(SET_SUBQUERY_MATCH_CMD))
		{
			_diff.setQueryMatch(_plan_a.getPlan().getQueryAt(_plan_a.getSubqueryIndex()), _plan_b
				.getPlan().getQueryAt(_plan_b.getSubqueryIndex()));
			buildMatchMap();

			PlanElement a_flat_plan_elem = _plan_a.getCurrentOperator();
			PlanElement b_flat_plan_elem = _plan_b.getCurrentOperator();
			_diff.displayDiffText(a_flat_plan_elem, b_flat_plan_elem);

			// Refresh the details so they show the diffed text
			_plan_a.refreshDetailsHTML(a_flat_plan_elem);
			_plan_b.refreshDetailsHTML(b_flat_plan_elem);

			repaint();
		}
		else if (cmd.equals(CLEAR_SUBQUERY_MATCH_CMD))
		{
			_diff.clearQueryMatch(_plan_a.getPlan().getQueryAt(_plan_a.getSubqueryIndex()),
					_plan_b.getPlan().getQueryAt(_plan_b.getSubqueryIndex()));
			buildMatchMap();

			PlanElement a_flat_plan_elem = _plan_a.getCurrentOperator();
			PlanElement b_flat_plan_elem = _plan_b.getCurrentOperator();

			// Refresh the details
			_plan_a.refreshDetailsHTML(a_flat_plan_elem);
			_plan_b.refreshDetailsHTML(b_flat_plan_elem);

			repaint();
		}
	}

	/**
	 * Select the corresponding operator in the plan viewers when the
	 * selection changes in the comparison overview.
	 *
	 * @param e
	 *            the event that tells us what changed
	 */
	public void valueChanged(ListSelectionEvent e)
	{
		// Only the final event of a drag or key sequence is handled, so each selection updates the
		// viewers once.
		if (e.getValueIsAdjusting())
		{
			// Ignore the event if it's not done yet, will
			// get called when the key is released or mouse is released.
			return;
		}

		ListSelectionModel lsp = _overview.getSelectionModel();
		int index = lsp.getLeadSelectionIndex();

		if (index == -1)
		{
			return;
		}

		// The plan A operator is preferred. Plan B is selected directly only for rows that exist
		// in plan B alone. The property change this fires then selects the partner.
		PlanElement flat_plan_elem = _tableModel.getOperator(_overview.convertRowIndexToModel(index), 1);
		if (flat_plan_elem != null)
		{
			// may generate an event
			_plan_a.getCurrentTreeGraph().setSelected(flat_plan_elem
				.getSelfIndex());
		}
		else
		{
			flat_plan_elem = _tableModel.getOperator(_overview.convertRowIndexToModel(index), 2);
			if (flat_plan_elem != null)
			{
				_plan_b.getCurrentTreeGraph().setSelected(flat_plan_elem
					.getSelfIndex());
				// may generate an event
			}
		}
	}

	/** Simple wrapper to find localized strings */
	static String getI18NMessage(String s)
	{
		ResourceBundle bundle = null;
		try
		{
			bundle = ResourceBundle
				.getBundle("com.sybase.asa.planview.PlanDiffResourceBundle");
		}
		catch (MissingResourceException mre)
		{
		}

		if (bundle != null)
		{
			try
			{
				// A missing bundle or key falls back to the key itself, so an untranslated string
				// shows its key instead of failing.
				return bundle.getString(s);
			}
			catch (MissingResourceException mre)
			{
			}
		}

		return s;
	}

	/**
	 * A simple split pane replacement that lays out two components side by
	 * side in a 1x3 grid, with a 3 pixel spacer in the center cell.
	 */
	static class HalfSplitPane
			extends JPanel {

		private Container _left;

		private Container _right;

		private GridBagConstraints _leftConstrains = new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0,
				GridBagConstraints.FIRST_LINE_START, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0);

		private GridBagConstraints _rightConstrains = new GridBagConstraints(2, 0, 1, 1, 1.0, 1.0,
				GridBagConstraints.FIRST_LINE_END, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0);

		/**
		 * Creates the pane with only the spacer in it.
		 */
		HalfSplitPane()
		{
			super(new GridBagLayout());
			// By adding this guy, the divider bar takes 3 pixels in between the
			// two plan viewers.
			add(Box.createHorizontalStrut(3), new GridBagConstraints(1, 0, 1, 1, 0.0, 1.0,
				GridBagConstraints.FIRST_LINE_END, GridBagConstraints.VERTICAL, new Insets(0, 0, 0, 0), 0,
				0));
		}

		/**
		 * Sets the one and only left child (_left) that goes into the
		 * GridBagLayout at position 0, 0, removing any prior left hand
		 * component first.
		 *
		 * @param comp
		 *            the component to add
		 */
		void setLeftComponent(Container comp)
		{
			// Any earlier left component is removed first, so the grid cell never holds two
			// components.
			if (_left != null)
			{
				remove(_left);
			}
			_left = comp;
			add(comp, _leftConstrains);
		}

		/**
		 * Sets the one and only right child (_right) that goes into the
		 * GridBagLayout at position 2, 0, removing any prior right hand
		 * component first.
		 *
		 * @param comp
		 *            the component to add
		 */
		void setRightComponent(Container comp)
		{
			// Any earlier right component is removed first, so the grid cell never holds two
			// components.
			if (_right != null)
			{
				remove(_right);
			}
			_right = comp;
			add(comp, _rightConstrains);
		}
	}
}
