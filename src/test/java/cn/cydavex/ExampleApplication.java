/*
 * Spring Boot host app for the tests that also works as a REST controller exercising the library.
 * /excel/{kind} builds an export from request parameters, and /snow returns an ID from the
 * injected Snowflake. The /valid handler carries the annotations that ValidInterceptor reads. The
 * test classes start this context.
 */
package cn.cydavex;

import java.util.List;
import java.util.stream.Stream;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import cn.cydavex.tools.common.annotation.Exclude2;
import cn.cydavex.tools.common.valid.Email;
import cn.cydavex.tools.common.valid.Json;
import cn.cydavex.tools.common.valid.Mobile;
import cn.cydavex.tools.common.valid.Regex;
import cn.cydavex.util.excel.ExcelUtil;
import cn.hutool.core.lang.Snowflake;
import lombok.Data;
import org.apache.poi.ss.util.CellRangeAddress;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * Example host app: scans cn.cydavex and tries each job from request parameters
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
     * Excel export of kind titled, plain, or outline (the other version)
     */
    @GetMapping("/excel/{kind}")
    public void excel(@PathVariable String kind, HttpServletRequest request, HttpServletResponse response,
                      String fileName, String[] headers, String title) {
        // Each "row" parameter is one data row; row=x,1 becomes ["x","1"], so every exported cell
        // is text.
        String[] values = request.getParameterValues("row");
        // With no "row" parameters the list stays null and the export holds only its header part.
        List<Object[]> rows = values == null ? null : Stream.of(values).<Object[]>map(row -> row.split(",")).toList();
        if ("titled".equals(kind)) {
            // The title is merged across every header column, for example A1:C1 for three headers,
            // so headers must be present for this kind.
            ExcelUtil.excelExport(response, rows, headers, fileName, title, new CellRangeAddress(0, 0, 0, headers.length - 1));
        } else if ("plain".equals(kind)) {
            ExcelUtil.excelExport(response, rows, headers, fileName);
        } else {
            // Any other kind goes to the ExcelUtil in cn.cydavex.excel, which takes a title but no
            // region.
            cn.cydavex.excel.ExcelUtil.excelExport(response, rows, headers, fileName, title);
        }
    }

    /**
     * A new snowflake ID
     */
    @GetMapping("/snow")
    public long snow() {
        // Each call returns a new ID from the Snowflake bean; SnowIdTest checks that successive
        // IDs rise.
        return snowflake.nextId();
    }

    /**
     * One parameter per rule, one skipped, and a form object; /open/valid is excluded from checks
     */
    @GetMapping({"/valid", "/open/valid"})
    public String valid(@Email String email, @Mobile @RequestParam(name = "tel", required = false) String mobile,
                        @Regex(expr = "[a-z]+") String code, @Json String json, @Exclude2 @Email String raw, Form form) {
        // Reaching this line means the interceptor accepted every value; the arguments themselves
        // are not used.
        return "ok";
    }

    /**
     * Form object
     */
    @Data
    public static class Form {
        /**
         * These fields are checked against the request parameters "contact" and "phone", because
         * Form is a handler parameter type.
         */
        @Email
        private String contact;
        @Mobile
        private String phone;
    }
}
