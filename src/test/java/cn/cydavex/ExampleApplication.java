package cn.cydavex;

import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import cn.cydavex.util.excel.ExcelUtil;
import cn.hutool.core.lang.Snowflake;
import org.apache.poi.ss.util.CellRangeAddress;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * Example host app: scans cn.cydavex, so the library's components and configurations load,
 * and tries each job from request parameters
 *
 */
@SpringBootApplication
@RestController
public class ExampleApplication {
    @Autowired
    private Snowflake snowflake;

    /**
     * Starts the example
     *
     * @param args args
     */
    public static void main(String[] args) {
        SpringApplication.run(ExampleApplication.class, args);
    }

    /**
     * Excel with a title row merged across the header columns
     */
    @GetMapping("/excel/titled")
    public void titled(HttpServletRequest request, HttpServletResponse response, @RequestParam String fileName,
                       @RequestParam String[] headers, @RequestParam String title) {
        ExcelUtil.excelExport(response, rows(request), headers, fileName, title,
                new CellRangeAddress(0, 0, 0, headers.length - 1));
    }

    /**
     * Excel without a title row
     */
    @GetMapping("/excel/plain")
    public void plain(HttpServletRequest request, HttpServletResponse response, @RequestParam String fileName,
                      @RequestParam String[] headers) {
        ExcelUtil.excelExport(response, rows(request), headers, fileName);
    }

    /**
     * Excel of the other version, with an optional outline
     */
    @GetMapping("/excel/outline")
    public void outline(HttpServletRequest request, HttpServletResponse response, @RequestParam String fileName,
                        @RequestParam String[] headers, @RequestParam(required = false) String outline) {
        cn.cydavex.excel.ExcelUtil.excelExport(response, rows(request), headers, fileName, outline);
    }

    /**
     * A new snowflake ID
     */
    @GetMapping("/snow")
    public long snow() {
        return snowflake.nextId();
    }

    /**
     * Each repeated parameter {@code row=a,b,c} is one row
     */
    private static List<Object[]> rows(HttpServletRequest request) {
        String[] rows = request.getParameterValues("row");
        return rows == null ? null : Stream.of(rows).map(row -> (Object[]) row.split(",")).collect(Collectors.toList());
    }
}
