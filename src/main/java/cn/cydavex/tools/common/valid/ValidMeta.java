/*
 * Binds the tools.common.valid properties into path include and exclude pattern lists, exposed
 * through Lombok-generated accessors.
 */
package cn.cydavex.tools.common.valid;

import lombok.Data;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.context.annotation.Configuration;

/**
 * 相关配置
 *
 **/
@Data
@Configuration
@ConfigurationProperties(prefix = "tools.common.valid")
public class ValidMeta {
    /**
     * Default Ant-style pattern matching every path.
     */
    private String[] path = {"/**"};
    /**
     * Configured values replace this whole default array.
     */
    private String[] excludePath = {"/error", "/swagger-resources/**", "/v2/**", "/webjars/**"};
}
