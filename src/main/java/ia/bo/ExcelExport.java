/*
 * Writes one or more Swing table models into an .xls workbook through Apache POI. export shows a
 * save dialog, remembers the chosen folder in a static field, builds one sheet per map entry with
 * createSheet, and then writes the file. createSheet puts the column names in row 0 and each table
 * row one row lower. It picks a numeric or a text cell from the column class and the value's
 * runtime type.
 */
package ia.bo;

import java.awt.Component;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.table.TableModel;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;

/**
 *  Export data tables (TableModels) to an Excel file. 
 */
public class ExcelExport {
    /**
     * Shared by all calls. It starts at the configuration directory and moves to the folder of
     * each approved save.
     */
    private static File recentFolder = Main.ConfigurationDirectory;

  	private static void createSheet(Workbook wb, String name, TableModel tableModel) {
      	    // An IllegalArgumentException, such as POI's rejection of a duplicate sheet name,
      	    // silently ends this sheet, and cells already written stay.
      	    try {
				Sheet sh = wb.createSheet(name);
		        Row firstRow = sh.createRow(0);
		        for ( int j = 0; tableModel.getColumnCount() > j; j++)
		        	firstRow.createCell(j).setCellValue(tableModel.getColumnName(j));
            for ( int i = 0; tableModel.getRowCount() > i; i++) {
                // Row 0 holds the headers, so table row 0 goes to sheet row 1.
                Row row = sh.createRow(i + 1);
                for ( int j = 0; tableModel.getColumnCount() > j; j++)
                	{
                		Object obj=tableModel.getValueAt(i, j);
                		// A null value creates no cell, so it shows as blank.
                		if(obj==null)
                			continue;
                		// In String columns, Integer and Double values still become numeric cells,
                		// and values of any other type are skipped.
                		if(tableModel.getColumnClass(j).equals(String.class)){
                			if(obj.getClass().equals(String.class))
                				row.createCell(j).setCellValue((String) obj);
                			else if(obj.getClass().equals(Integer.class))
                				row.createCell(j).setCellValue((Integer) obj);
                			else if(obj.getClass().equals(Double.class))
                				row.createCell(j).setCellValue((Double) obj);
                		}else if(tableModel.getColumnClass(j).equals(Number.class)){
                			if(tableModel.getValueAt(i, j).getClass().equals(Integer.class))
                				row.createCell(j).setCellValue(((Integer) tableModel.getValueAt(i, j)).doubleValue());
                			else if(tableModel.getValueAt(i, j).getClass().equals(Double.class))
                				row.createCell(j).setCellValue(((Double) tableModel.getValueAt(i, j)).doubleValue());
                			else {
		    					String str=tableModel.getValueAt(i, j).toString();
				    			try{
				    		        Double dbl=Double.valueOf(str);
				    		        // The number is kept only if it prints back to the same text.
				    		        // "2.5" becomes 2.5, but "7" stays text because Double prints
				    		        // it as "7.0".
				    		        if(dbl.toString().equals(str))
				    		        	row.createCell(j).setCellValue(dbl);
				    		        else
				            			row.createCell(j).setCellValue(str);
				    			}catch(NumberFormatException nfe){
			            			row.createCell(j).setCellValue(str);
				    			}
                			}
                		}else {
		            		if(obj!=null){
		            			// Any other column class gets the same text-to-number round trip
		            			// as Number columns.
		            			String str=obj.toString();
		    	    			try{
		    	    		        Double dbl=Double.valueOf(str);
		    	    		        if(dbl.toString().equals(str))
		    	    		        	row.createCell(j).setCellValue(dbl);
		    	    		        else
		    	            			row.createCell(j).setCellValue(str);
		    	    			}catch(NumberFormatException nfe){
		                			row.createCell(j).setCellValue(str);
		    	    			}
		            		}
                		}
                	}
            }
		} catch (IllegalArgumentException e) {
		}
        
  	}

    /**
     * Builds one sheet per map entry, in the map's iteration order. A write failure is shown in an
     * error message.
     */
    public static void export(Component component, Map<String, TableModel> pages) {
      	JFileChooser fileChooser = new JFileChooser();
      	fileChooser.setSelectedFile(new File("."));
      	fileChooser.setMultiSelectionEnabled(false);
      	fileChooser.setDialogTitle("Select text file");
      	fileChooser.setCurrentDirectory(recentFolder);
      	if (fileChooser.showSaveDialog(component) == JFileChooser.APPROVE_OPTION) {
      		// This is set before the write, so a failed write still changes the next dialog's
      		// starting folder.
      		recentFolder=fileChooser.getSelectedFile().getParentFile();
      		Workbook wb = new HSSFWorkbook();
      		for(Map.Entry<String, TableModel> e:pages.entrySet()){
      			createSheet(wb, e.getKey(), e.getValue());
      		}
      		
			// The stream is closed either way. An IOException is printed and shown in a dialog
			// rather than thrown to the caller.
			try (FileOutputStream fileOut = new FileOutputStream(fileChooser.getSelectedFile())) {
				wb.write(fileOut);
			} catch (IOException e) {
				e.printStackTrace();
				JOptionPane.showMessageDialog(component, e.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
			}
      	}        
    }

}
