package cn.cydavex.util.excel;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.List;
import java.util.function.Consumer;

import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.apache.poi.ss.util.CellRangeAddress;
import org.junit.jupiter.api.Test;
import org.springframework.http.ContentDisposition;
import org.springframework.mock.web.MockHttpServletResponse;

class ExcelUtilTest {
    private static final String[] HEADERS = {"姓名", "年龄", "备注"};
    private static final List<Object[]> DATA = List.<Object[]>of(new Object[]{"张三", 18, null});
    private static final CellRangeAddress RANGE = new CellRangeAddress(0, 0, 0, 2);

    private static void assertExport(Consumer<MockHttpServletResponse> export, String title) throws IOException {
        MockHttpServletResponse response = new MockHttpServletResponse();
        export.accept(response);
        assertThat(ContentDisposition.parse(response.getHeader("Content-Disposition")).getFilename()).isEqualTo("报表.xlsx");
        assertThat(response.getContentType()).endsWith("sheet");
        Sheet sheet = WorkbookFactory.create(new ByteArrayInputStream(response.getContentAsByteArray())).getSheetAt(0);
        int header = title == null ? 0 : 1;
        if (title != null) {
            assertThat(sheet.getRow(0).getCell(0).getStringCellValue()).isEqualTo(title);
            assertThat(sheet.getMergedRegion(0).formatAsString()).isEqualTo("A1:C1");
        }
        assertThat(sheet.getRow(header).getCell(1).getStringCellValue()).isEqualTo("年龄");
        Row row = sheet.getRow(header + 1);
        assertThat(row.getCell(0).getStringCellValue()).isEqualTo("张三");
        assertThat(row.getCell(1).getNumericCellValue()).isEqualTo(18);
        assertThat(row.getCell(2).getCellType()).isEqualTo(CellType.BLANK);
        assertThat(sheet.getLastRowNum()).isEqualTo(header + 1);
    }

    @Test
    void titledExport() throws IOException {
        assertExport(r -> ExcelUtil.excelExport(r, DATA, HEADERS, "报表", "年度统计", RANGE), "年度统计");
    }

    @Test
    void plainExport() throws IOException {
        assertExport(r -> ExcelUtil.excelExport(r, DATA, HEADERS, "报表"), null);
    }

    @Test
    void outlineExportTitlesAcrossHeadersUnlessNull() throws IOException {
        assertExport(r -> cn.cydavex.excel.ExcelUtil.excelExport(r, DATA, HEADERS, "报表", "大纲"), "大纲");
        assertExport(r -> cn.cydavex.excel.ExcelUtil.excelExport(r, DATA, HEADERS, "报表", null), null);
    }

    @Test
    void nullArgumentsAreRejectedInOrder() {
        MockHttpServletResponse r = new MockHttpServletResponse();
        assertThatThrownBy(() -> ExcelUtil.excelExport(null, null, null, null, null, null)).hasMessageContaining("'response'");
        assertThatThrownBy(() -> ExcelUtil.excelExport(r, DATA, null, null, null, null)).hasMessageContaining("'headers'");
        assertThatThrownBy(() -> ExcelUtil.excelExport(r, DATA, HEADERS, null, null, null)).hasMessageContaining("'fileName'");
        assertThatThrownBy(() -> ExcelUtil.excelExport(r, DATA, HEADERS, "f", null, null)).hasMessageContaining("'description'");
        assertThatThrownBy(() -> ExcelUtil.excelExport(r, DATA, HEADERS, "f", "t", null)).hasMessageContaining("'cellAddresses'");
        assertThatThrownBy(() -> ExcelUtil.excelExport(null, DATA, null, null)).hasMessageContaining("'response'");
        assertThatThrownBy(() -> ExcelUtil.excelExport(r, DATA, null, null)).hasMessageContaining("'headers'");
        assertThatThrownBy(() -> ExcelUtil.excelExport(r, DATA, HEADERS, null)).hasMessageContaining("'fileName'");
        assertThatThrownBy(() -> cn.cydavex.excel.ExcelUtil.excelExport(null, DATA, null, null, "o")).hasMessageContaining("'response'");
        assertThatThrownBy(() -> cn.cydavex.excel.ExcelUtil.excelExport(r, DATA, null, null, "o")).hasMessageContaining("'headers'");
        assertThatThrownBy(() -> cn.cydavex.excel.ExcelUtil.excelExport(r, DATA, HEADERS, null, "o")).hasMessageContaining("'fileName'");
        assertThat(r.getContentAsByteArray()).isEmpty();
    }
}
