package cn.cydavex.util.excel;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.List;

import javax.servlet.http.HttpServletResponse;

import lombok.AllArgsConstructor;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.util.CellRangeAddress;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.springframework.http.ContentDisposition;
import org.springframework.http.HttpHeaders;

/**
 * One Excel export: an optional title row, the header row, then a row per data array.
 * Made by {@code ExportExcel.of(data, headers, fileName, description, cellAddresses)}.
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
     * Writes the workbook to the response as an attachment named fileName + ".xlsx"
     *
     * @param response HttpServletResponse
     */
    public void generateHaveExcelName(HttpServletResponse response) {
        try (Workbook workbook = new XSSFWorkbook()) {
            Sheet sheet = workbook.createSheet();
            int rowIndex = 0;
            if (description != null) {
                sheet.createRow(0).createCell(0).setCellValue(description);
                if (cellAddresses != null && cellAddresses.getNumberOfCells() > 1) {
                    sheet.addMergedRegion(cellAddresses);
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
            response.setHeader(HttpHeaders.CONTENT_DISPOSITION, ContentDisposition.attachment()
                    .filename(fileName + ".xlsx", StandardCharsets.UTF_8).build().toString());
            workbook.write(response.getOutputStream());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static void writeRow(Row row, Object[] values) {
        for (int i = 0; i < values.length; i++) {
            Cell cell = row.createCell(i);
            if (values[i] instanceof Number) {
                cell.setCellValue(((Number) values[i]).doubleValue());
            } else if (values[i] != null) {
                cell.setCellValue(values[i].toString());
            }
        }
    }
}
