/*
 * Exports through both ExcelUtil classes into mock responses and reads the bytes back with POI.
 * Each sheet is turned into one string listing its merged regions and cells, which is compared to
 * the expected layout. It also checks that null arguments are rejected by name, in parameter
 * order, before anything is written.
 */
package cn.cydavex.util.excel;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.List;
import java.util.function.Consumer;

import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.apache.poi.ss.util.CellRangeAddress;
import org.assertj.core.api.ThrowableAssert.ThrowingCallable;
import org.junit.jupiter.api.Test;
import org.springframework.http.ContentDisposition;
import org.springframework.mock.web.MockHttpServletResponse;

class ExcelUtilTest {
    private static final String[] HEADERS = {"a", "b", "c"};
    /**
     * A text value, a number and a null cover the three ways writeRow fills a cell.
     */
    private static final List<Object[]> DATA = List.<Object[]>of(new Object[]{"x", 1.5, null});

    /** The merged regions, then each cell as address=text, # marking a numeric one */
    private static String export(Consumer<MockHttpServletResponse> export) throws IOException {
        MockHttpServletResponse response = new MockHttpServletResponse();
        export.accept(response);
        // Every export here uses the file name 报表, so the header must name 报表.xlsx.
        assertThat(ContentDisposition.parse(response.getHeader("Content-Disposition")).getFilename()).isEqualTo("报表.xlsx");
        Sheet sheet = WorkbookFactory.create(new ByteArrayInputStream(response.getContentAsByteArray())).getSheetAt(0);
        StringBuilder text = new StringBuilder();
        // Merged regions come first, for example "A1:C1 ", followed by the cells in row order.
        sheet.getMergedRegions().forEach(region -> text.append(region.formatAsString()).append(' '));
        // A numeric cell is marked with #, so B3=1.5# shows that 1.5 was stored as a number rather
        // than as text.
        sheet.forEach(row -> row.forEach(cell -> text.append(cell.getAddress()).append('=').append(cell)
                .append(cell.getCellType() == CellType.NUMERIC ? "# " : " ")));
        return text.toString();
    }

    private static void assertRejects(String name, ThrowingCallable export) {
        // Only the quoted parameter name in the message is checked, so the exact wording can
        // change.
        assertThatThrownBy(export).hasMessageContaining("'" + name + "'");
    }

    @Test
    void titledExport() throws IOException {
        // The title fills A1 merged to A1:C1, which pushes the headers to row 2 and the data to
        // row 3.
        assertThat(export(r -> ExcelUtil.excelExport(r, DATA, HEADERS, "报表", "统计", new CellRangeAddress(0, 0, 0, 2))))
                .isEqualTo("A1:C1 A1=统计 A2=a B2=b C2=c A3=x B3=1.5# C3= ");
    }

    @Test
    void plainExport() throws IOException {
        // With no title the headers start at A1.
        assertThat(export(r -> ExcelUtil.excelExport(r, DATA, HEADERS, "报表"))).isEqualTo("A1=a B1=b C1=c A2=x B2=1.5# C2= ");
    }

    @Test
    void outlineExportTitlesAcrossHeadersUnlessNull() throws IOException {
        assertThat(export(r -> cn.cydavex.excel.ExcelUtil.excelExport(r, DATA, HEADERS, "报表", "大纲")))
                .isEqualTo("A1:C1 A1=大纲 A2=a B2=b C2=c A3=x B3=1.5# C3= ");
        // A null title and null data leave only the header row.
        assertThat(export(r -> cn.cydavex.excel.ExcelUtil.excelExport(r, null, HEADERS, "报表", null))).isEqualTo("A1=a B1=b C1=c ");
    }

    @Test
    void nullArgumentsAreRejectedInOrder() {
        MockHttpServletResponse r = new MockHttpServletResponse();
        // Each call fixes the earlier arguments, so each assertion shows which argument is checked
        // next.
        assertRejects("response", () -> ExcelUtil.excelExport(null, null, null, null, null, null));
        assertRejects("headers", () -> ExcelUtil.excelExport(r, null, null, null, null, null));
        assertRejects("fileName", () -> ExcelUtil.excelExport(r, null, HEADERS, null, null, null));
        assertRejects("description", () -> ExcelUtil.excelExport(r, null, HEADERS, "f", null, null));
        assertRejects("cellAddresses", () -> ExcelUtil.excelExport(r, null, HEADERS, "f", "t", null));
        assertRejects("fileName", () -> ExcelUtil.excelExport(r, null, HEADERS, null));
        assertRejects("fileName", () -> cn.cydavex.excel.ExcelUtil.excelExport(r, null, HEADERS, null, null));
        // None of the rejected calls wrote any bytes to the response.
        assertThat(r.getContentAsByteArray()).isEmpty();
    }
}
