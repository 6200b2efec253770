package cn.cydavex.util.excel;

import java.util.List;

import javax.servlet.http.HttpServletResponse;

import org.apache.poi.ss.util.CellRangeAddress;

/**
 * Generating an excel and exporting
 *
 **/
public class ExcelUtil {

    /**
     * Generate Title Excel
     *
     * @param response HttpServletResponse
     * @param data Data to export
     * @param headers Header row data
     * @param fileName Export file name
     * @param description Table Title
     * @param cellAddresses Merge row and column
     */
    public static void excelExport(final HttpServletResponse response,
                                   final List<Object[]> data,
                                   final String[] headers,
                                   final String fileName,
                                   final String description,
                                   final CellRangeAddress cellAddresses) {
        // Checks run in parameter order, so when several arguments are null the exception names
        // the first one. All of them run before the response is used.
        if (response == null) {
            throw new NullPointerException("The parameter 'response' has been used @NotNull, so it cannot be null.");
        }
        if (headers == null) {
            throw new NullPointerException("The parameter 'headers' has been used @NotNull, so it cannot be null.");
        }
        if (fileName == null) {
            throw new NullPointerException("The parameter 'fileName' has been used @NotNull, so it cannot be null.");
        }
        if (description == null) {
            throw new NullPointerException("The parameter 'description' has been used @NotNull, so it cannot be null.");
        }
        if (cellAddresses == null) {
            throw new NullPointerException("The parameter 'cellAddresses' has been used @NotNull, so it cannot be null.");
        }
        // Reached only when every argument except data is non-null. Data is passed on unchecked.
        ExportExcel.of(data, headers, fileName, description, cellAddresses).generateHaveExcelName(response);
    }

    /**
     * Generate Excel
     *
     * @param response HttpServletResponse
     * @param data Data to export
     * @param headers Column name
     * @param fileName Export file name
     */
    public static void excelExport(final HttpServletResponse response,
                                   final List<Object[]> data,
                                   final String[] headers,
                                   final String fileName) {
        // Same checks as the titled overload, minus description and cellAddresses, which this
        // overload never takes.
        if (response == null) {
            throw new NullPointerException("The parameter 'response' has been used @NotNull, so it cannot be null.");
        }
        if (headers == null) {
            throw new NullPointerException("The parameter 'headers' has been used @NotNull, so it cannot be null.");
        }
        if (fileName == null) {
            throw new NullPointerException("The parameter 'fileName' has been used @NotNull, so it cannot be null.");
        }
        // Passes null for description and the cell range, which the titled overload rejects before
        // building the export.
        ExportExcel.of(data, headers, fileName, null, null).generateHaveExcelName(response);
    }
}
