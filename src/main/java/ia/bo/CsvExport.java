package ia.bo;

import ia.gui.TextSegmentWordFrequencyOutputTableModel;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

import javax.swing.table.TableModel;

/**
 *  Export data table (TableModel) to a comma separated file. 
 */
public class CsvExport {
  private static String delimiter=",";
  
  public static void export(File selectedFile, 
      Boolean exportSummaryStatistics, TableModel tableModel)
    throws IOException {
    try (FileWriter writer = new FileWriter(selectedFile)) {
      export(writer, exportSummaryStatistics, tableModel);
    }
  }

  public static void export(Writer writer,
      Boolean exportSummaryStatistics, TableModel tableModel)
    throws IOException {
    int rowNumbers=tableModel.getRowCount();
    // Matches only when the model's runtime class is this model or a supertype of it, so
    // subclasses keep all rows.
    if(tableModel.getClass().isAssignableFrom(TextSegmentWordFrequencyOutputTableModel.class) 
        && !exportSummaryStatistics)
      rowNumbers-=2;
    int columnNumbers=tableModel.getColumnCount();
    //header line: the first column's value of every row, quoted
    // The output is transposed: each table row becomes a file column, headed by its first cell.
    for(int currentRow = 0; currentRow<rowNumbers; currentRow++) {
      writer.write(delimiter);
      writer.write("\"");
      String columnName=tableModel.getValueAt(currentRow, 0).toString();
      // A double quote inside the value is doubled, as CSV quoting asks.
      writer.write(columnName.replace("\"", "\"\""));
      writer.write("\"");
    }
    for(int currentColumn = 1; currentColumn < columnNumbers; currentColumn++){
      writer.write("\n");
      //write the column name first
      writer.write(tableModel.getColumnName(currentColumn));
      for(int currentRow = 0; currentRow < rowNumbers; currentRow++){
        writer.write(delimiter);
        // Data values are written unquoted.
        writer.write(tableModel.getValueAt(currentRow, currentColumn).toString());
      }
    }
    writer.flush();
  }
}
