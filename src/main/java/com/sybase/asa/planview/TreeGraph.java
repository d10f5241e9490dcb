/*
 * Lays out an access plan's nodes as a tree in a Swing panel, paints the connecting lines, handles
 * keyboard and mouse selection, and prints the tree across a grid of pages. Construction adds the
 * node views, computes each node's geometry bottom-up, places nodes top-down from the root and
 * then shifts everything so the smallest corner is at (0, 0). Selection flows from a view's click,
 * through actionPerformed, to the registered selection listeners, with _selectedIndex tracking the
 * current node for arrow-key navigation. Printing uses _print_scale and the page grid in _pages,
 * which the first print call computes and printTree resets afterwards.
 */
package com.sybase.asa.planview;

import com.sybase.util.SybMenuItem;
import com.sybase.util.SybMessageFormat;
import com.sybase.util.SybOptionPane;
import com.sybase.util.UIUtils;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.geom.AffineTransform;
import java.awt.geom.NoninvertibleTransformException;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.util.ArrayList;
import java.util.Date;

import javax.swing.ButtonGroup;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JToolTip;
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;

/**
 * Node views are indexed so that 0 is the root and each node's children occupy the contiguous
 * range firstChild() to lastChild(); layout, navigation and line painting all depend on this.
 */
class TreeGraph extends JPanel implements ActionListener, Printable,
      KeyListener, MouseListener {

   // views
   protected PlanElementView[] _views;

   /**
    * Per-view press listeners, kept at the same index as their view so destroy can remove each one
    * from its own view.
    */
   private MouseListener[] _viewMouseListener = null;

   // the name of the tree
   private String _name;

   // I/O count and row count for tree
   private long _IOCount = 0;

   private long _rowCount = 0;

   private double _runtime = 0.0;

   // general
   private int _orientation;

   private int _border;

   private int _level_separation;

   /**
    * Bounding box of the planted tree, indexed by MIN_X, MIN_Y, MAX_X and MAX_Y; rebuilt on each
    * layout.
    */
   private int[] _extremes;

   // printing details
   protected int[] _pages;

   /**
    * Set by the first print call so the page grid is computed once per job; printTree clears it
    * when the job ends.
    */
   private boolean _print_initialized;

   private double _print_scale;

   // constants for array _extremes
   private static final int MIN_X = 0;

   private static final int MIN_Y = 1;

   private static final int MAX_X = 2;

   private static final int MAX_Y = 3;

   protected static final int HEAD_FOOT_FONT_SIZE = 8;

   /**
    * Height reserved for one line of header or footer text, also used to push the top row of
    * printed pages down.
    */
   protected static final int HEAD_FOOT_SIZE = 2 * HEAD_FOOT_FONT_SIZE;

   // constants for array_pages
   static final int PAGES_VERT = 0;

   static final int PAGES_HORZ = 1;

   // for pos and level separation
   static final int BASIC_BORDER = 1;

   static final int DETAIL_BORDER = 5;

   static final int BASIC_LEVEL = 20;

   static final int DETAIL_LEVEL = 20;

   // dialog for changing graphic options
   private static CustomizeDialog _customizeDialog = null;

   // dialog controlling printing
   private PrintTreeDialog _printDialog = null;

   // listeners for view selection change events
   private ArrayList<PlanSelectionListener> _selection_listeners;

   /**
    * Groups all views so that clicking one deselects the previously selected one.
    */
   private ButtonGroup _buttonGroup = new ButtonGroup();

   // we use one popup menu for all the views
   private JPopupMenu _popup;

   private SybMenuItem _popupHelpItem;

   private String _toolTipFontName;

   private AccessPlanViewer _accessPlanViewer;

   /**
    * Index into _views of the node used for keyboard navigation; kept in step with mouse presses
    * by the per-view listeners.
    */
   private int _selectedIndex;

   TreeGraph(PlanElementView[] views, int orientation, int border,
         int level_separation, String name, AccessPlanViewer viewer) {
      _name = name;
      _border = border;
      _level_separation = level_separation;
      _print_initialized = false;
      _pages = new int[2];
      _accessPlanViewer = viewer;

      // never hide the tool tips
      ToolTipManager.sharedInstance().setDismissDelay(Integer.MAX_VALUE);

      // set up popup menu
      _popup = new JPopupMenu();

      SybMenuItem customize = new SybMenuItem(AccessPlanViewer
            .getI18NMessage("popup.customize"));
      customize.addActionListener(new ActionListener() {

         public void actionPerformed(ActionEvent e) {
            customizeActionPerformed();
         }
      });
      _popup.add(customize);

      SybMenuItem print = new SybMenuItem(AccessPlanViewer
            .getI18NMessage("popup.print"));
      print.addActionListener(new ActionListener() {

         public void actionPerformed(ActionEvent e) {
            printTree();
         }
      });
      _popup.add(print);

      _popup.addSeparator();

      _popupHelpItem = new SybMenuItem(AccessPlanViewer
            .getI18NMessage("popup.help"));
      _popupHelpItem.addActionListener(new ActionListener() {

         public void actionPerformed(ActionEvent e) {
            helpActionPerformed();
         }
      });
      _popup.add(_popupHelpItem);

      // set tree layout to null layout
      setLayout(null);

      setBackground(SystemColor.window);

      _views = views;
      _orientation = orientation;

      _print_scale = 1.0;

      // add the views
      addViews();

      // layout the tree
      layoutTree();

      // initialize the tree size and selected object
      reset();

      // for key events
      addKeyListener(this);
      addMouseListener(this);
   }

   void subQuerySelect(String value) {
      if (_accessPlanViewer != null) {
         _accessPlanViewer.subQuerySelect(value);
      }
   }

   public String getName() {
      return _name;
   }

   /**
    * Finds the enclosing Frame by walking up the parents, reuses one dialog across calls, and runs
    * the chosen job with the dialog's tree as the Printable. After the job, or on cancel,
    * _print_initialized is cleared so the next print recomputes the page grid and the wait cursor
    * is restored. A PrinterException is reported in an error dialog; otherwise a completion
    * message is shown.
    */
   void printTree() {
      // Determine frame.
      Component parent = getParent();
      while (parent != null && !(parent instanceof Frame)) {
         parent = parent.getParent();
      }
      // Print Dialog.
      if (_printDialog == null) {
         _printDialog = new PrintTreeDialog((Frame) parent, this);
      } else {
         _printDialog.init(this);
      }
      _printDialog.setVisible(true);
      Cursor saveCurs = getCursor();
      setCursor(new Cursor(Cursor.WAIT_CURSOR));
      boolean successDialog = false;
      if (_printDialog.isAccepted()) {
         PrinterJob job = _printDialog.getPrinterJob();
         PageFormat format = _printDialog.getPageFormat();
         TreeGraph tg = _printDialog.getTreeGraph();
         try {
            job.setPrintable(tg, format);
            job.print();
            successDialog = true;
         } catch (PrinterException err) {
            _print_initialized = false;
            setCursor(saveCurs);
            String msg = SybMessageFormat.format(AccessPlanViewer
                  .getI18NMessage("message.print_failed"),
                  new Object[] { err.getLocalizedMessage() });
            SybOptionPane.showMessageDialog(this, msg, AccessPlanViewer
                  .getI18NMessage("error"),
                  JOptionPane.ERROR_MESSAGE);
         }
         _print_initialized = false;
         setCursor(saveCurs);
         if (successDialog) {
            SybOptionPane.showMessageDialog(this, AccessPlanViewer
                  .getI18NMessage("message.print_done"), AccessPlanViewer
                  .getI18NMessage("completed"),
                  JOptionPane.INFORMATION_MESSAGE);
         }
      } else {
         _print_initialized = false;
         setCursor(saveCurs);
      }
   }

   /**
    * Clicking the root view selects it and fires the selection event through actionPerformed.
    */
   void reset() {
      _selectedIndex = 0;
      // select the head plan
      _views[0].doClick();
   }

   /**
    * Rebuilds each view's text and then lays out the whole tree again, since the text can change
    * node sizes.
    */
   void refresh() {
      for (int i = 0; i < _views.length; i++) {
         _views[i].refreshText();
      }

      layoutTree();
   }

   /**
    * Down goes to the first child; on a leaf nothing happens.
    */
   private void moveDown() {
      PlanElementView view = _views[_selectedIndex];
      if (!view.isLeaf()) {
         _selectedIndex = view.firstChild();
         setSelected(_selectedIndex);
      }
   }

   /**
    * Up goes to the parent; the root, at index 0, has none.
    */
   private void moveUp() {
      if (_selectedIndex != 0) {
         PlanElement view = _views[_selectedIndex].getElement();
         _selectedIndex = view.parent();
         setSelected(_selectedIndex);
      }
   }

   /**
    * Left steps to the previous sibling, relying on siblings sharing contiguous indices; at the
    * first child it stops.
    */
   private void moveLeft() {
      if (_selectedIndex != 0) {
         PlanElementView parVw = _views[_views[_selectedIndex].parent()];
         if (_selectedIndex > parVw.firstChild()) {
            --_selectedIndex;
            setSelected(_selectedIndex);
         }
      }
   }

   /**
    * Right steps to the next sibling and stops at the parent's last child.
    */
   private void moveRight() {
      if (_selectedIndex != 0) {
         PlanElementView parVw = _views[_views[_selectedIndex].parent()];
         if (_selectedIndex < parVw.lastChild()) {
            ++_selectedIndex;
            setSelected(_selectedIndex);
         }
      }
   }

   void showHelp() {
      PlanElementView elt = _views[_selectedIndex];
      if (elt != null)
         elt.showHelp();
   }

   // set the nodes of the tree
   void setNodes(PlanElementView[] views) {
      // remove all components
      removeAll();

      // set views
      _views = views;

      // add the views
      addViews();

      // layout
      layoutTree();
   }

   // get the nodes of the tree
   PlanElementView[] getNodes() {
      return _views;
   }

   // layout the tree
   void layoutTree() {
      // generate the offsets
      generateOffsets();

      // plant the tree at (0, 0)
      _extremes = null;
      plantTree(_views[0], 0, 0);

      // place the nodes so that min extremes is (0, 0)
      placeNodes();
   }

   // generate the offsets for the nodes
   private void generateOffsets() {
      // go in reverse order
      for (int i = _views.length - 1; i >= 0; i--) {
         PlanElementView view = _views[i];

         if (!view.isLeaf()) {
            // init geometry
            view.setupGeometry(_orientation);

            // merge with children's geometries
            view.getGeometry().mergeWithChildren(
                  view.getChildGeometries(_views), _border, _level_separation,
                  _orientation);
         } else {
            // init geometry
            view.setupGeometry(_orientation, _border);
         }
      }
   }

   // plant a tree recursively
   private void plantTree(PlanElementView view, int x, int y) {
      TreeGeometry geom = view.getGeometry();

      geom.setPosition(x, y, _orientation);
      adjustExtremes(geom);

      if (!view.isLeaf()) {
         int index = view.firstChild();
         PlanElementView childView = _views[index];
         TreeGeometry childGeom = childView.getGeometry();

         // calc position of first child
         int next_x = geom.getX() + childGeom.getXOffset(_orientation);
         int next_y = geom.getY() + childGeom.getYOffset(_orientation);

         // first child is on same level as parent
         plantTree(childView, geom.getX(), geom.getY());

         for (index++; index <= view.lastChild(); index++) {
            childView = _views[index];
            childGeom = childView.getGeometry();
            plantTree(childView, next_x, next_y);
            next_x += childGeom.getXOffset(_orientation);
            next_y += childGeom.getYOffset(_orientation);
         }
      }
      connectToParent(view);
   }

   // plant the nodes so that the minimum extremes are (0, 0)
   private void placeNodes() {
      PlanElementView view = _views[0];
      TreeGeometry geom = view.getGeometry();
      view.setLocation(geom.getX() - _extremes[MIN_X], //
            geom.getY() - _extremes[MIN_Y]);

      // Starts at 1 because the root has no line to its parent; every other node's line is shifted
      // by the same amount as its node.
      for (int i = 1; i < _views.length; i++) {
         view = _views[i];
         geom = view.getGeometry();
         view.setLocation(geom.getX() - _extremes[MIN_X], //
               geom.getY() - _extremes[MIN_Y]);
         geom.getLineToParent().offset( //
               -_extremes[MIN_X], -_extremes[MIN_Y]);
      }
   }

   /**
    * Reads the look-and-feel font of a throwaway tool tip once and caches its name.
    */
   private String getToolTipFont() {
      if (_toolTipFontName == null) {
         JToolTip toolTip = new JToolTip();
         toolTip.setTipText("text");
         _toolTipFontName = toolTip.getFont().getName();
      }

      return _toolTipFontName;
   }

   // add the Components (views) to the panel
   private void addViews() {

      for (int i = 0; i < _views.length; i++) {
         PlanElementView view = _views[i];

         // set tool tip font
         view.setToolTipFont(getToolTipFont());

         // track maximums
         if (_rowCount < view.getElement().getRowCount()) {
            _rowCount = view.getElement().getRowCount();
         }

         // track maximums
         if (_runtime < view.getElement().getRuntime()) {
            _runtime = view.getElement().getRuntime();
         }
      }

      // make sure minimum row count is 10
      if (_rowCount < 10) {
         _rowCount = 10;
      }

      // init the graphical data
      for (int i = 0; i < _views.length; i++) {
         _views[i].initGraphicalStats(_rowCount, _runtime, _views);
      }

      _viewMouseListener = new MouseListener[_views.length];

      for (int i = 0; i < _views.length; i++) {
         processView(_views[i], i);
      }
   }

   /**
    * Registers the view with the button group, a press listener, this tree as its parent and as
    * its action listener, so a click becomes a selection event.
    */
   private void processView(final PlanElementView view, final int index) {
      // add to button group
      _buttonGroup.add(view);

      _viewMouseListener[index] = new MouseListener() {

         public void mouseClicked(MouseEvent e) {
         }

         public void mouseEntered(MouseEvent e) {
         }

         public void mouseExited(MouseEvent e) {
         }

         // Focus is requested so keys go to the tree, and the index is updated before the click so
         // keyboard navigation continues from the pressed node.
         public void mousePressed(MouseEvent e) {
            requestFocus();
            _selectedIndex = index;
            view.doClick();
         }

         public void mouseReleased(MouseEvent e) {
         }
      };

      // listen to mouse presses
      view.addMouseListener(_viewMouseListener[index]);

      // set the panel the view is in
      view.setParentTree(this);

      // add to panel
      add(view);

      // listen to the view
      view.addActionListener(this);
   }

   @Override
   public boolean isFocusable() {
      return true;
   }

   // connect view with parent
   private void connectToParent(PlanElementView view) {
      int par_index = view.parent();
      if (par_index != -1) {
         PlanElementView parent = _views[par_index];

         // make line to the parent
         view.getGeometry().makeLineToParent( //
               parent.getGeometry(), _orientation);
      } else {
         view.getGeometry().clearLineToParent();
      }
   }

   // adjust the min and max extremes of the tree
   private void adjustExtremes(TreeGeometry geom) {
      if (_extremes == null) {
         // init for first element
         _extremes = new int[] { //
         geom.getX(), // MIN_X
               geom.getY(), // MIN_Y
               geom.getX() + geom.getWidth(_orientation), // MAX_X
               geom.getY() + geom.getHeight(_orientation) // MAX_Y
         };
      }

      _extremes[MIN_X] = Math.min(geom.getX(), _extremes[MIN_X]);

      _extremes[MIN_Y] = Math.min(geom.getY(), _extremes[MIN_Y]);

      _extremes[MAX_X] = Math.max(geom.getX() + geom.getWidth(_orientation),
            _extremes[MAX_X]);

      _extremes[MAX_Y] = Math.max(geom.getY() + geom.getHeight(_orientation),
            _extremes[MAX_Y]);
   }

   // from JPanel
   @Override
   public Dimension getPreferredSize() {
      // Size of the bounding box plus a 50 pixel margin; requires layoutTree to have run.
      return new Dimension(_extremes[MAX_X] - _extremes[MIN_X] + 50,
            _extremes[MAX_Y] - _extremes[MIN_Y] + 50);
   }

   @Override
   protected void paintComponent(Graphics g) {
      // update the text in the views
      refresh();

      // paint the components
      super.paintComponent(g);

      g.setColor(PlanViewProperties.getLineColor());
      paintLines(g);
   }

   /**
    * Left empty so the inherited printing does not draw the views a second time.
    */
   @Override
   protected void printChildren(Graphics g) {
      // the views are printed in printComponent
   }

   /**
    * Prints on white with black lines, then prints each view translated to its own position,
    * because printChildren is suppressed.
    */
   @Override
   protected void printComponent(Graphics g) {
      // clear surface
      g.setColor(Color.white);
      g.fillRect(0, 0, getWidth(), getHeight());

      g.setColor(Color.black);
      paintLines(g);

      // print the plan
      for (int i = 0; i < _views.length; i++) {
         g.translate(_views[i].getX(), _views[i].getY());
         _views[i].print(g);
         g.translate(-_views[i].getX(), -_views[i].getY());
      }
   }

   @Override
   protected void printBorder(Graphics g) {
      // no border is printed
   }

   /**
    * Starts at 1 because the root has no parent line; each line uses its view's own thickness with
    * round caps and joins.
    */
   private void paintLines(Graphics g) {
      // go through each view
      for (int i = 1; i < _views.length; i++) {
         // set the thickness for the line
         // set round cap so that the end is semi-circular
         ((Graphics2D) g).setStroke(new BasicStroke( //
               _views[i].getLineThickness(), //
               BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));

         // paint the line to parent
         _views[i].getGeometry().getLineToParent().paint(g);
      }

      // put the line thickness back to normal
      ((Graphics2D) g).setStroke(new BasicStroke(1));
   }

   // for adding listeners to selection events
   void addPlanSelectionListener(PlanSelectionListener l) {
      if (_selection_listeners == null) {
         _selection_listeners = new ArrayList<PlanSelectionListener>();
      }
      _selection_listeners.add(l);
   }

   // for removing listeners to selection events
   void removePlanSelectionListener(PlanSelectionListener l) {
      if (_selection_listeners != null) {
         _selection_listeners.remove(l);
      }
   }

   // ActionListener interface method
   public void actionPerformed(ActionEvent e) {
      // get the element of the selected view
      PlanElement elt = ((PlanElementView) e.getSource()).getElement();

      // create selection change event
      PlanSelectionEvent autoEvt = new PlanSelectionEvent(elt, this);

      // fire selection event
      if (_selection_listeners != null) {
         for (int i = _selection_listeners.size() - 1; i >= 0; i--) {
            _selection_listeners.get(i).elementSelected(autoEvt);
         }
      }
   }

   /**
    * The dialog is created for the enclosing Frame, destroyed once setVisible returns, and the
    * tree is then refreshed and resized to its new preferred size under a wait cursor.
    */
   void customizeActionPerformed() {
      _popup.setVisible(false);

      // Determine frame.
      Component parent = getParent();
      while (parent != null && !(parent instanceof Frame)) {
         parent = parent.getParent();
      }

      _customizeDialog = new CustomizeDialog((Frame) parent);
      UIUtils.ensureWindowIsVisible(_customizeDialog);
      _customizeDialog.setVisible(true);

      _customizeDialog.destroy();
      _customizeDialog = null;

      // update graphics
      Cursor saveCurs = getCursor();
      setCursor(new Cursor(Cursor.WAIT_CURSOR));
      refresh();
      setSize(getPreferredSize());
      setCursor(saveCurs);
   }

   private void helpActionPerformed() {
      PlanViewHelpManager.INSTANCE.openGeneralHelp();
   }

   // methods to handle printing

   void setPrintScale(double new_scale, int[] pages_arr, PageFormat fmt) {
      _print_scale = new_scale;

      // set each node to be printing
      for (int i = 0; i < _views.length; i++) {
         _views[i].setPrinting(true);
      }

      // recalculate size (positions of nodes
      refresh();
      setSize(getPreferredSize());

      // set printing to false
      for (int i = 0; i < _views.length; i++) {
         _views[i].setPrinting(false);
      }

      pages_arr[PAGES_VERT] = //
      (int) ((getHeight() * _print_scale + HEAD_FOOT_SIZE) / fmt
            .getImageableHeight()) + 1;
      pages_arr[PAGES_HORZ] = (int) (getWidth() * _print_scale / fmt
            .getImageableWidth()) + 1;
   }

   /**
    * Finds the largest scale at which the measured tree fits the requested page grid: the smaller
    * of the width ratio and the height ratio after taking out the header. For example, 2 pages of
    * imageable width 500 against a tree 1999 wide give 1000 / 2000 = 0.5. The +1 in each divisor
    * keeps the divisor above zero for an empty size.
    */
   double setPrintScale(int pages_horiz, int pages_vert, PageFormat fmt) {
      double needed_width = pages_horiz * fmt.getImageableWidth();

      double needed_height = pages_vert * fmt.getImageableHeight();

      // set each node to be printing
      for (int i = 0; i < _views.length; i++) {
         _views[i].setPrinting(true);
      }

      // recalculate size (positions of nodes
      refresh();
      setSize(getPreferredSize());

      // set printing to false
      for (int i = 0; i < _views.length; i++) {
         _views[i].setPrinting(false);
      }

      // get the needed scale
      double ratio1 = needed_width / (getWidth() + 1);

      double ratio2 = (needed_height - HEAD_FOOT_SIZE) / (getHeight() + 1);

      _print_scale = (ratio1 < ratio2) ? ratio1 : ratio2;

      return _print_scale;
   }

   // from Printable
   public int print(Graphics pg, PageFormat fmt, int page) {
      // The first call, whatever its page number, switches the views to printing mode, measures
      // the tree and fixes the page grid for the rest of the job. Pages are numbered row by row:
      // with 2 pages across, page 3 is column 1 of row 1.
      Graphics2D g2d = (Graphics2D) pg;
      int retVal = Printable.NO_SUCH_PAGE;

      if (!_print_initialized) {
         _print_initialized = true;

         // set each node to be printing
         for (int i = 0; i < _views.length; i++)
            _views[i].setPrinting(true);

         // recalculate size (positions of nodes
         refresh();
         setSize(getPreferredSize());

         _pages[PAGES_VERT] = //
         (int) ((getHeight() * _print_scale + HEAD_FOOT_SIZE) //
               / fmt.getImageableHeight()) + 1;
         _pages[PAGES_HORZ] = //
         (int) (getWidth() * _print_scale / fmt.getImageableWidth()) + 1;

         preparePrintout(g2d, fmt, page);
      } else if (page < _pages[PAGES_VERT] * _pages[PAGES_HORZ])
         // set each node to be printing
         for (int i = 0; i < _views.length; i++)
            _views[i].setPrinting(true);

      if (page < _pages[PAGES_VERT] * _pages[PAGES_HORZ]) {

         // The top row of pages is pushed down for the header; lower rows keep the same offset.
         if (page < _pages[PAGES_HORZ]) {
            // make room for header at the top of the page
            g2d.translate(0, HEAD_FOOT_SIZE);
         }

         // The clip is set in the shifted coordinates, so on the top row it reaches HEAD_FOOT_SIZE
         // below the imageable area; printMargins later whitens that strip.
         g2d.translate( //
               (int) fmt.getImageableX() + 1, (int) fmt.getImageableY() + 1);
         // floor to next number to print, so that last row or
         // column is not cut off
         g2d.setClip(0, 0, //
               (int) fmt.getImageableWidth(),
               (int) fmt.getImageableHeight());

         // setup transformations
         AffineTransform trans = new AffineTransform(_print_scale, 0.0, 0.0, _print_scale, //
               -(page % _pages[PAGES_HORZ]) * fmt.getImageableWidth(),
               -(page / _pages[PAGES_HORZ]) * fmt.getImageableHeight()
                     + (page < _pages[PAGES_HORZ] ? 0 : HEAD_FOOT_SIZE));

         // apply transformation
         g2d.transform(trans);

         // finally print
         print(g2d);

         // calc the inverted transform
         try {
            // The clip, translations and margin drawing that follow are in page coordinates, so
            // the scaling and page shift must be undone first.
            g2d.transform(trans.createInverse());
         } catch (NoninvertibleTransformException e) {
            throw new RuntimeException("Failed to invert transformation matrix");
         }

         // undo effects of header
         if (page < _pages[PAGES_HORZ]) {
            g2d.translate(0, -HEAD_FOOT_SIZE);
         }

         // untranslate
         g2d.translate(-(int) fmt.getImageableX(),
               -(int) fmt.getImageableY());
         g2d.setClip(0, 0, (int) fmt.getWidth(), (int) fmt.getHeight());
         printMargins(g2d, fmt, page);

         // reset all nodes
         retVal = Printable.PAGE_EXISTS;
         for (int i = 0; i < _views.length; i++) {
            _views[i].setPrinting(false);
         }
      } else // calling anything beyond last page
      {
         retVal = endPrintout(g2d, fmt, page);
      }
      return retVal;
   }

   /**
    * Hook called when the job asks for a page past the last one; its return value becomes print's
    * result.
    */
   protected int endPrintout(Graphics2D g2d, PageFormat fmt, int page) {
      return Printable.NO_SUCH_PAGE;
   }

   /**
    * Hook called once per job, on the first print call, after the page grid is known.
    */
   protected void preparePrintout(Graphics2D g2d, PageFormat fmt, int page) {

   }

   /**
    * Whitens everything outside the imageable area, then prints the header on page 0 only. When
    * there is more than one page, it adds the footer and 9-unit marks at the four corners of the
    * imageable area.
    */
   private void printMargins(final Graphics2D g2d, final PageFormat fmt,
         int page) {
      g2d.setColor(Color.white);

      // draw to left
      g2d.fillRect(0, 0, (int) fmt.getImageableX(), (int) fmt.getHeight());

      // draw to right
      g2d.fillRect( //
            (int) (fmt.getImageableX() + fmt.getImageableWidth()), //
            0, (int) fmt.getWidth(), (int) fmt.getHeight());

      // draw to top
      g2d.fillRect( //
            (int) fmt.getImageableX(), 0, //
            (int) fmt.getImageableWidth(), //
            (int) fmt.getImageableY());

      // draw to bottom
      g2d.fillRect( //
            (int) fmt.getImageableX(), //
            (int) (fmt.getImageableY() + fmt.getImageableHeight()), //
            (int) fmt.getImageableWidth(), (int) fmt.getHeight());

      g2d.setColor(Color.black);

      if (page == 0) {
         printHeader(g2d, fmt);
      }

      if (_pages[PAGES_VERT] * _pages[PAGES_HORZ] > 1) {
         printFooter(g2d, fmt, page);

         // print the lines at the corners
         g2d.setStroke(new BasicStroke(0.25f));

         // around upper left corner
         int x = (int) fmt.getImageableX();
         int y = (int) fmt.getImageableY();
         int length = 9;
         g2d.drawLine(x - length, y, x, y);
         g2d.drawLine(x, y - length, x, y);

         // around upper right corner
         x = (int) (fmt.getImageableX() + fmt.getImageableWidth());
         y = (int) fmt.getImageableY();
         g2d.drawLine(x, y, x + length, y);
         g2d.drawLine(x, y - length, x, y);

         // around lower right corner
         x = (int) (fmt.getImageableX() + fmt.getImageableWidth());
         y = (int) (fmt.getImageableY() + fmt.getImageableHeight());
         g2d.drawLine(x, y, x + length, y);
         g2d.drawLine(x, y, x, y + length);

         // around lower left corner
         x = (int) fmt.getImageableX();
         y = (int) (fmt.getImageableY() + fmt.getImageableHeight());
         g2d.drawLine(x - length, y, x, y);
         g2d.drawLine(x, y, x, y + length);
      }
   }

   /**
    * The baseline is set one maximum ascent below the imageable top, so the text's top sits at the
    * edge; a null font name selects the default family.
    */
   private void printHeader(final Graphics2D g2d, final PageFormat fmt) {
      Date date = new Date(System.currentTimeMillis());
      String msgHeader = SybMessageFormat.format(AccessPlanViewer
            .getI18NMessage("printable.header"), new Object[] {
            date, _name });

      g2d.setFont(new Font(null, Font.PLAIN, HEAD_FOOT_FONT_SIZE));

      g2d.drawString(msgHeader, (int) fmt.getImageableX(), //
            (int) (g2d.getFontMetrics().getMaxAscent() + fmt.getImageableY()));
   }

   /**
    * Centres the header text just below the imageable area, then a page label one font size lower.
    * The label names the row with characters from the row_ids message and the column with a
    * 1-based number.
    */
   private void printFooter(final Graphics2D g2d, final PageFormat fmt, int page) {
      Date date = new Date(System.currentTimeMillis());
      String msgHeader = SybMessageFormat.format(AccessPlanViewer
            .getI18NMessage("printable.header"), new Object[] {
            date, _name });

      g2d.setFont(g2d.getFont().deriveFont(Font.PLAIN,
            (float) HEAD_FOOT_FONT_SIZE));

      int hdr_width = g2d.getFontMetrics().stringWidth(msgHeader);
      g2d.drawString(
            msgHeader,
            (int) (fmt.getImageableX() + (fmt.getImageableWidth() - hdr_width) / 2.0),
            (int) (g2d.getFontMetrics().getMaxAscent() + fmt.getImageableY() + fmt
                  .getImageableHeight()));

      // print page numbers
      int vert_page = page / _pages[PAGES_HORZ];
      StringBuffer col_str = new StringBuffer();
      String row_id = AccessPlanViewer.getI18NMessage("printable.row_ids");

      // Converts the row number into letters, spreadsheet style: with n characters, rows 0 to n-1
      // get one character, and row n gets the first character twice, because the decrement after
      // each division shifts the next digit down.
      do {
         col_str.insert(0, row_id.charAt(vert_page % row_id.length()));
         vert_page /= row_id.length();
      } while (--vert_page >= 0);

      msgHeader = SybMessageFormat.format(AccessPlanViewer
            .getI18NMessage("printable.footer"), new Object[] {
            col_str.toString(), new Integer(page % _pages[PAGES_HORZ] + 1) });

      hdr_width = g2d.getFontMetrics().stringWidth(msgHeader);
      g2d.drawString(msgHeader,
            (int) (fmt.getImageableX() + (fmt.getImageableWidth() - hdr_width) / 2.0),
            (int) (g2d.getFontMetrics().getMaxAscent() + HEAD_FOOT_FONT_SIZE
                  + fmt.getImageableY() + fmt.getImageableHeight()));
   }

   /**
    * Arrow keys move the selection through the tree. F1 and Home are consumed so no other handler
    * acts on them.
    */
   public void keyPressed(final KeyEvent e) {
      switch (e.getKeyCode()) {
      case KeyEvent.VK_DOWN:
         moveDown();
         break;

      case KeyEvent.VK_UP:
         moveUp();
         break;

      case KeyEvent.VK_LEFT:
         moveLeft();
         break;

      case KeyEvent.VK_RIGHT:
         moveRight();
         break;

      case KeyEvent.VK_F1:
         showHelp();
         e.consume();
         break;

      case KeyEvent.VK_HOME:
         scrollPlanElementToVisible(_selectedIndex);
         e.consume();
         break;
      }
   }

   public void keyReleased(KeyEvent e) {
   }

   public void keyTyped(KeyEvent e) {
   }

   public void mouseClicked(MouseEvent e) {
   }

   public void mouseEntered(MouseEvent e) {
   }

   public void mouseExited(MouseEvent e) {
   }

   /**
    * The popup check runs on both press and release because platforms differ in which event is the
    * popup trigger.
    */
   public void mousePressed(MouseEvent e) {
      requestFocus();
      maybeShowPopup(e);
   }

   public void mouseReleased(MouseEvent e) {
      maybeShowPopup(e);
   }

   private void maybeShowPopup(MouseEvent e) {
      if (e.isPopupTrigger()) {
         // The Help item is disabled whenever the help manager asks for it to be shown disabled.
         _popupHelpItem.setEnabled(!PlanViewHelpManager.INSTANCE.getShowAsDisabled());
         _popup.show(e.getComponent(), e.getX(), e.getY());
      }
   }

   /**
    * Releases listeners, the popup and every view so the tree can be discarded; the tree is
    * unusable afterwards.
    */
   void destroy() {
      removeAll();

      // remove key listener
      removeKeyListener(this);

      // remove mouse listeners
      removeMouseListener(this);

      // remove selection listeners
      if (_selection_listeners != null) {
         _selection_listeners.clear();
         _selection_listeners = null;
      }

      _buttonGroup = null;

      _popup = null;
      _popupHelpItem = null;

      _accessPlanViewer = null;

      // remove views
      if (_views != null) {
         for (int i = 0; i < _views.length; i++) {
            PlanElementView v = _views[i];
            // destroy the view
            v.destroy();

            // remove mouselistener for special focus handling
            v.removeMouseListener(_viewMouseListener[i]);
            _viewMouseListener[i] = null;

            // dereferece
            _views[i] = null;
         }
      }

      _viewMouseListener = null;

      _views = null;

   }

   /**
    * Clicking the view fires the normal selection event, then it is scrolled into view.
    */
   void setSelected(int index) {
      _views[index].doClick();
      scrollPlanElementToVisible(index);
   }

   /**
    * Scrolls only when the node is not already fully visible, and does nothing if the tree is not
    * inside a scroll pane.
    */
   void scrollPlanElementToVisible(int index) {
      JScrollPane sp = (JScrollPane) SwingUtilities.getAncestorOfClass(JScrollPane.class, this);
      if (sp != null) {
         Rectangle visRect = sp.getViewport().getViewRect();
         Rectangle pevBounds = _views[index].getBounds(null);
         if (!visRect.contains(pevBounds))
            scrollRectToVisible(pevBounds);
      }
   }
}
