/*
 * Exports tabular rows as an Excel file written to an HTTP response. It checks the required
 * arguments, then hands everything to ExportExcel with a merged title range that spans the first
 * row across every header column.
 */
package cn.cydavex.excel;

import java.util.List;

import javax.servlet.http.HttpServletResponse;

import cn.cydavex.util.excel.ExportExcel;
import org.apache.poi.ss.util.CellRangeAddress;

/**
 * excel工具
 *
 */
public class ExcelUtil {
    /**
     * 导出excel
     *
     * @param response 响应
     * @param data     导出数据
     * @param headers  头部列
     * @param fileName 文件名称
     * @param outline  大纲
     */
    public static void excelExport(HttpServletResponse response, List<Object[]> data, String[] headers, String fileName, String outline){
        // Only response, headers and fileName are checked; data and outline pass through to
        // ExportExcel unchecked.
        if (response == null) {
            throw new NullPointerException("The parameter 'response' has been used @NotNull, so it cannot be null.");
        }
        if (headers == null) {
            throw new NullPointerException("The parameter 'headers' has been used @NotNull, so it cannot be null.");
        }
        if (fileName == null) {
            throw new NullPointerException("The parameter 'fileName' has been used @NotNull, so it cannot be null.");
        }
        // The merged range covers row 0 from column 0 to the last header column. For example, 5
        // headers give columns 0–4; an empty headers array gives -1, which Math.max lifts to 0.
        ExportExcel.of(data,headers,fileName,outline,new CellRangeAddress(0, 0, 0, Math.max(headers.length - 1, 0)))
                .generateHaveExcelName(response);
    }
}
