/*
 * Builds a one-sheet XLSX workbook in memory and streams it to the HTTP response as a download.
 * Callers create an instance with of(...), passing all five values. generateHaveExcelName then
 * lays out an optional title row, the header row and one row per data array. After that it sets
 * the content type and attachment header and writes the workbook. Any IOException is rethrown
 * unchecked.
 */
package cn.cydavex.util.excel;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Objects;

import javax.servlet.http.HttpServletResponse;

import lombok.AllArgsConstructor;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.util.CellRangeAddress;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.springframework.http.ContentDisposition;

/**
 * Excel export: a title row when description is given, the header row, then a row per data array
 *
 **/
@AllArgsConstructor(staticName = "of")
public class ExportExcel {
    private final List<Object[]> data;
    private final String[] headers;
    private final String fileName;
    private final String description;
    private final CellRangeAddress cellAddresses;

    /**
     * Writes the workbook to the response as attachment fileName.xlsx
     *
     * @param response HttpServletResponse
     */
    public void generateHaveExcelName(HttpServletResponse response) {
        try (Workbook workbook = new XSSFWorkbook()) {
            Sheet sheet = workbook.createSheet();
            int rowIndex = 0;
            if (description != null) {
                sheet.createRow(0).createCell(0).setCellValue(description);
                // A region covering one cell is not merged, and the header then goes on the row
                // right after the title.
                if (cellAddresses != null && cellAddresses.getNumberOfCells() > 1) {
                    sheet.addMergedRegion(cellAddresses);
                    // Data begins after the merged block; a region over rows 0 to 1 sets rowIndex
                    // to 1, and the ++ below puts the headers on row 2.
                    rowIndex = cellAddresses.getLastRow();
                }
                rowIndex++;
            }
            writeRow(sheet.createRow(rowIndex++), headers);
            if (data != null) {
                for (Object[] values : data) {
                    writeRow(sheet.createRow(rowIndex++), values);
                }
            }
            response.setContentType("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
            // The file name is encoded in UTF-8, so a non-ASCII name such as 报表 reaches the client
            // intact.
            response.setHeader("Content-Disposition", ContentDisposition.attachment()
                    .filename(fileName + ".xlsx", StandardCharsets.UTF_8).build().toString());
            // Headers are set before the body is written, because once the output is committed
            // they can no longer be changed.
            workbook.write(response.getOutputStream());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static void writeRow(Row row, Object[] values) {
        // Headers and data go through this same routine, and value i goes to column i, so rows may
        // have different lengths.
        for (int i = 0; i < values.length; i++) {
            // Numbers become numeric cells holding their double value; everything else becomes
            // text, and a null gives a cell with no text.
            if (values[i] instanceof Number) {
                row.createCell(i).setCellValue(((Number) values[i]).doubleValue());
            } else {
                row.createCell(i).setCellValue(Objects.toString(values[i], null));
            }
        }
    }
}
