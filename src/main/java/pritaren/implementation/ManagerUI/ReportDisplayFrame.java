/*
 * Shows a ManagerReport as a Swing table in a frame and lets the user save it as an HTML file or
 * print it. The constructor builds a JTable from the report's data set and column names and sizes
 * each column from its longest text. It stacks a heading, the table header and the table in a
 * scrolling panel above a Save/Print button bar. Saving goes through a file chooser to saveReport,
 * which writes through the shared outFile field. Printing runs printData on a new thread, and the
 * print job then calls print once per page; print reads the table's column model and the report
 * data and updates m_maxNumPage as it goes.
 */
package pritaren.implementation.ManagerUI;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.filechooser.FileFilter;

/**
* ReportDisplayFrame class. A frame that displays the report passed to the constructor
*/

public class ReportDisplayFrame extends JFrame
	implements Printable
{
    /**
     * Source of the column names and cells used for column sizing, for the saved HTML and for the
     * printed rows.
     */
    private ManagerReport managerReport;
    
    //Swing Components
    private JTable table;
    private JPanel tablePanel, savePrintPanel;
    private JScrollPane scrollPane;
    private JSplitPane splitPane;
    /**
     * The layout and constraints are shared by every addComponent call, and each call overwrites
     * all the constraint fields it uses.
     */
    private GridBagLayout layout;
    private GridBagConstraints constraints;
    private JButton saveButton, printButton;

    // writing to file
    private JFileChooser fileChooser;
    private File selectedOutFile;
    /**
     * Opened by the save listener just before saveReport runs and closed in its finally block;
     * saveReport writes only through this field.
     */
    private PrintWriter outFile;
    
    // printing
    private int m_maxNumPage;
    
    // descriptions indexed by report type
    private String[] reportDescriptionStrings;
     
//  constructor
    public ReportDisplayFrame(ManagerReport report)
    {

	// Sets the window title.
	super( "Report" );

	this.managerReport = report;

	// Must run before the heading label is built, because the label reads
	// reportDescriptionStrings.
	initReportDescriptionStrings();
	
	// The table is built straight from the report's arrays, so the same arrays feed the column
	// sizing and the printed rows.
	table = new JTable(report.getDataSet(), report.getColumnNames());
	table.getTableHeader().setReorderingAllowed(false);

	// Size each column to its longest entry
	for (int i = 0; i < table.getColumnCount(); i++) {
	    // Six pixels per character of the padded length; for a header "Cab" with a longest cell
	    // "12345", columnMaxLength gives 5 + 4 = 9, so the preferred width is 54.
	    table.getColumnModel().getColumn(i).setPreferredWidth(6 * columnMaxLength(i));
	}

	layout = new GridBagLayout();
	constraints = new GridBagConstraints();

	tablePanel = new JPanel(layout);
	try{
	// If the report type has no slot in the description array, the heading label is left out and
	// the type is printed to standard output instead.
	addComponent(new JLabel("<html><h2>" +
				"Report" +
				"</h2><h3>" +
				reportDescriptionStrings[report.getType()] +
				"</h3>"), tablePanel, 0, 0, 1, 1);
	} catch(ArrayIndexOutOfBoundsException e) {
	    System.out.println("report type: " +
			       report.getType());


	}

	// The table sits inside a panel rather than directly in the scroll pane's viewport, so JTable
	// does not place its header itself and it is added here as its own grid row.
	addComponent(table.getTableHeader(), tablePanel, 0, 1, 1, 1);
	addComponent(table, tablePanel, 0, 2, 1, 1);
	// The whole panel scrolls, so the heading scrolls along with the header and rows.
	scrollPane = new JScrollPane(tablePanel);

//	panel holding the print and save buttons
	savePrintPanel = new JPanel();
	saveButton  = new JButton("Save");
	printButton = new JButton("Print");

	saveButton.addActionListener(new SaveButtonListener());
	printButton.addActionListener(new PrintButtonListener());

	savePrintPanel.add(printButton);
	savePrintPanel.add(saveButton);

	// Vertical split with continuous layout: the scrolling report on top, the buttons below.
	splitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, true, scrollPane, savePrintPanel);

	splitPane.setOneTouchExpandable(false);
	splitPane.setDividerSize(1);
	// Places the divider 225 pixels down, which fixes the height of the report area.
	splitPane.setDividerLocation(225);

	getContentPane().add(splitPane);
    } // end of constructor


//	method to determine the max length of an entry in a column.
//	This is used for sizing the columns.
	private int columnMaxLength(int column) {
	    // Starts from the header text length, so a column is never narrower than its name.
	    int maxLength = managerReport.getColumnNames()[column].toString().length();
	    
	    for (int i = 0; i < managerReport.getHeight(); i++) {
		// Every cell in the column is compared by its toString length, so a null cell would throw
		// here.
		if (managerReport.getDataSet()[i][column].toString().length() > maxLength) {
		    maxLength = managerReport.getDataSet()[i][column].toString().length();
		}
	    }
	    
	    // Adds four characters of padding to the longest text found.
	    return maxLength + 4;
	}


//	method to add components to the tablePanel using a GridBagLayout
    private void addComponent(Component component, JPanel destination, int column, int row,
			      int width, int height) {
	
		constraints.gridx = column;
		constraints.gridy = row;
		constraints.gridwidth = width;
		constraints.gridheight = height;
		constraints.anchor = GridBagConstraints.NORTHWEST;
		// The shared constraints are read when setConstraints is called, so reusing the same
		// object for the next component does not disturb this one.
		layout.setConstraints(component, constraints);
		destination.add(component);
    }
    private class SaveButtonListener
	implements ActionListener
    {
	SaveButtonListener()
	{}

	/**
	 * Shows a save dialog, accepts only names ending in ".html", and on approval opens the file
	 * and writes the report into it.
	 */
	public void actionPerformed(ActionEvent event)
	{
	    
	    // show a wait cursor while the file dialog is up
	    setCursor(new Cursor(Cursor.WAIT_CURSOR));
	    
	    fileChooser = new JFileChooser();
	    fileChooser.addChoosableFileFilter(new MyFilter(ReportDisplayFrame.this));
	    fileChooser.setFileFilter(fileChooser.getChoosableFileFilters()[0]);
	    // Preselects the name "*.html" in the dialog.
	    fileChooser.setSelectedFile(new File("*.html"));
	 
	// show the save dialog
	    int result = fileChooser.showSaveDialog( getContentPane() );
	    // The extension check uses only the final name part of the chosen file.
	    String filename = fileChooser.getSelectedFile().getName();
	    if(( filename.endsWith(".html")) )
	    {
		// change back to a default cursor
		setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		// if the save button was pressed
		if( result == JFileChooser.APPROVE_OPTION )
		{
		    selectedOutFile = fileChooser.getSelectedFile();
		    try{
			// FileOutputStream creates the file or truncates an existing one before saveReport
			// writes to it.
			outFile = new PrintWriter( new FileOutputStream(selectedOutFile) );                      
			saveReport();
		    }
		    catch (IOException e) {
			// A file that cannot be opened raises FileNotFoundException, an IOException, so it
			// reaches this message.
			JOptionPane.showMessageDialog
			    (null,"Did Not Save.  Caught exception:"
			     + e);
			System.out.println("bad file");
		    }
		    finally {
			// Closing in finally flushes the PrintWriter; without it the written HTML could stay
			// buffered.
			if (outFile != null)
			    outFile.close();
		    }
		}
	    }
	    else{
		setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		JOptionPane.showMessageDialog
		    (null,"Did Not Save: File Name must end with .html");
	    }
	}
    }

    /**
     * Writes one HTML page: a title heading, the type description, then a bordered table with one
     * header row of column names and one row per data row, reading width and height from the
     * report.
     */
    private void saveReport()
    {
	int height = managerReport.getHeight();
	int width = managerReport.getWidth();

	outFile.print("<html>\n<head><title>Report</title></head>\n<body bgcolor=eaf1cb>");
	
	outFile.print("<h2>Report</h2>\n");
	// a type outside the descriptions, as the constructor allows, gets no description
	int type = managerReport.getType();
	outFile.print("<h3>" + (type >= 0 && type < reportDescriptionStrings.length ? reportDescriptionStrings[type] : "") + "</h3>\n");

	outFile.print("<table BORDER>\n");
	outFile.println("<tr>");
	
	for(int i = 0; i < width; i++){
	    // Column names are escaped like cells, so a name such as "a<b" comes out as "a&lt;b".
	    outFile.println("<td>" + escapeHtml(managerReport.getColumnNames()[i]) + "</td>");
	}
	outFile.println("</tr>");
	for (int i = 0; i < height; i++){
	    outFile.println("<tr>");
	    for (int j = 0; j < width; j++){
		// Each cell goes through escapeHtml, so markup characters in the data show as text.
		outFile.println("\t<td>" + escapeHtml(managerReport.getDataSet()[i][j]) + "</td>");
	    }
            outFile.println("</tr>");
        }

	outFile.print("</table>");
	outFile.print("\n</body>\n</html>");
    }

    // method to encode a table entry as HTML text
    private static String escapeHtml(Object value)
    {
	// String.valueOf turns a null entry into the text "null" rather than throwing.
	String text = String.valueOf(value);
	StringBuffer sb = new StringBuffer(text.length());
	for (int i = 0; i < text.length(); i++) {
	    char c = text.charAt(i);
	    switch (c) {
	    // Ampersand is one of five characters replaced by entities; for example 'Tom & "Jo"'
	    // becomes 'Tom &amp; &quot;Jo&quot;'.
	    case '&': sb.append("&amp;"); break;
	    case '<': sb.append("&lt;"); break;
	    case '>': sb.append("&gt;"); break;
	    case '"': sb.append("&quot;"); break;
	    case '\'': sb.append("&#39;"); break;
	    default: sb.append(c);
	    }
	}
	return sb.toString();
    }
    
//  Print Button
    class PrintButtonListener
	implements ActionListener
    {
	public void actionPerformed(ActionEvent event)
	{
	    // Printing runs on its own thread, so the print dialog and page rendering do not hold the
	    // Swing event thread.
	    Thread runner = new Thread()
		{
		    public void run()
		    {
			printData();
		    }
		};
	    runner.start();
	}
    }
    // method for printing
    public void printData() {
	try {
	    PrinterJob prnJob = PrinterJob.getPrinterJob();
	    prnJob.setPrintable(this);
	    // printDialog returns false when the user cancels, and then nothing is printed.
	    if (prnJob.printDialog()) {
		// Reset to one so the first page always renders; each call to print then recomputes the
		// page count from the row count.
		m_maxNumPage = 1;
		prnJob.print();
	    }
	}
	catch (PrinterException e) {
	    e.printStackTrace();
	    System.err.println("Printing error: " + e.toString()); 
	}
    }
    
    public int print(Graphics pg, PageFormat pageFormat, int pageIndex)
	throws PrinterException {
	// Once pageIndex reaches the page count worked out by the last rendered page, the print job is
	// told there are no more pages.
	if (pageIndex >= m_maxNumPage)
	    return Printable.NO_SUCH_PAGE;
	
	// Moves the origin to the printable area, so all drawing below is measured from its top-left
	// corner.
	pg.translate((int)pageFormat.getImageableX(), (int)pageFormat.getImageableY());
	int wPage = 0;
	int hPage = 0;
	
	if (pageFormat.getOrientation() == PageFormat.PORTRAIT) {
	    wPage = (int)pageFormat.getImageableWidth();
	    hPage = (int)pageFormat.getImageableHeight();
	}
	else{
	    wPage = (int)pageFormat.getImageableWidth();
	    wPage += wPage / 2;
	    hPage = (int)pageFormat.getImageableHeight();
	    pg.setClip(0, 0, wPage, hPage);
	}
	int y = 0;
	pg.setFont(new Font("Helvetica", Font.BOLD, 12));
	pg.setColor(Color.black);
	pg.getFont();
	FontMetrics fm = pg.getFontMetrics();
	// drawString takes a baseline, so the ascent is added first to keep the title inside the page.
	y += fm.getAscent();
	pg.drawString("Report", 0, y);
	y += 20;

	// Column titles use a bold version of the table's own font.
	Font headerFont = table.getFont().deriveFont(Font.BOLD);
	pg.setFont( headerFont);
	fm = pg.getFontMetrics();
	int nColumns = table.getColumnModel().getColumnCount();
	int x[] = new int[nColumns];
	x[0] = 0;
	int h = fm.getAscent();
	y += h;
	int nCol;

	// Lays out columns left to right from their on-screen widths; x holds each column's left edge.
	for (nCol = 0; nCol < nColumns; nCol++){
	    int width = table.getColumnModel().getColumn(nCol).getWidth();
	    // A column that would run past the page width ends the loop and lowers nColumns, so that
	    // column and every later one are left out of the titles and of all rows.
	    if ( x[nCol] + width > wPage) {
		nColumns = nCol;
		break;
	    }
	    // Only sets the next left edge if a next column exists, which keeps writes inside the x
	    // array.
	    if (nCol + 1 < nColumns){
		x[nCol + 1] = x[nCol] + width;
	    }
	    // The cast requires each column identifier to be a String.
	    String title = (String) table.getColumnModel().getColumn(nCol).getIdentifier();
	    pg.drawString( title, x[nCol], y);  
	}
	pg.setFont( table.getFont());
	fm = pg.getFontMetrics();
	int header = y;
	h = fm.getHeight();
	// Row pitch is one and a half line heights, at least ten points.
	int rowH = Math.max( (int)(h * 1.5), 10);
	int rowPerPage = (hPage - header) / rowH;
	// For example, with rowPerPage at 30 and 75 rows, ceil(2.5) gives 3 pages; with no rows it
	// stays at 1.
	m_maxNumPage = Math.max( (int)Math.ceil(table.getRowCount() / (double)rowPerPage), 1);
	// Page 1 with 30 rows per page covers rows 30 through 59; endRow is clamped to the row count
	// for the last page.
	int iniRow = pageIndex * rowPerPage;
	int endRow = Math.min(table.getRowCount(), iniRow + rowPerPage);
	for (int nRow = iniRow; nRow < endRow; nRow++) {
	    y += h;
	    for (nCol=0; nCol < nColumns; nCol++) {
		// Cells are read from the report by model index.
		int col = table.getColumnModel().getColumn(nCol).getModelIndex();
		Object obj = managerReport.getDataSet()[nRow][col];
		String str = obj.toString();
		pg.drawString(str, x[nCol], y);  
	    }
	}
	System.gc();
	return Printable.PAGE_EXISTS;
    }
    
    // class file filter for saving reports, must end in .html
    static class MyFilter extends FileFilter
	{
	    private final ReportDisplayFrame frame;

	    MyFilter(ReportDisplayFrame frame)
	    {
		this.frame = frame;
	    }
	    
	    /**
	     * Directories pass as well as names ending in ".html".
	     */
	    public boolean accept(File file)
	    {
		String filename = file.getName();
		// folders stay listed so the user can move between them
		return file.isDirectory() || filename.endsWith(".html");
	    }
	    
	    public String getDescription()
	    {
		return "*.html";
	    }
	}

    //  method to set up the report type descriptions shown and saved with the report
    private void initReportDescriptionStrings(){
	// The array is sized by the number of report type buttons and indexed by the report type
	// constants; any slot not assigned here stays null.
	reportDescriptionStrings = new String[ManagerReportsPanel.numReportTypeButtons];
	reportDescriptionStrings[ManagerReportsPanel.CAB_UTILIZATION] = "Cab Utilization";
	reportDescriptionStrings[ManagerReportsPanel.AVERAGE_CAB_INCOME] = "Average Cab Income";
	reportDescriptionStrings[ManagerReportsPanel.AVERAGE_WAIT_TIME] = "Average Wait Time";
	reportDescriptionStrings[ManagerReportsPanel.AVERAGE_PICKUPS_PER_HOUR] = "Average Pickups Per Hour";
	reportDescriptionStrings[ManagerReportsPanel.PICKUP_ACCEPTANCE_RATE] = "Pickup Acceptance Rate";
	reportDescriptionStrings[ManagerReportsPanel.AVERAGE_HOURS_ON_DUTY] = "Average Hours on Duty";
	reportDescriptionStrings[ManagerReportsPanel.TOTAL_RIDES] = "Total Rides";
	reportDescriptionStrings[ManagerReportsPanel.DISPATCHED_CALLS] = "Dispatched Calls";
	reportDescriptionStrings[ManagerReportsPanel.MANUAL_OVERRIDES] = "Manual Overrides";
    }
    
    // shows an empty report in a frame
  public static void main(String[] args)
  {
      // The no-argument ManagerReport supplies the data for this display.
      ReportDisplayFrame me = new ReportDisplayFrame(new ManagerReport());
      me.setSize(400, 300);
      me.show();
      
  }
  
    


} // End of Class
