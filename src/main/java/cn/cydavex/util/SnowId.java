/*
 * Binds the snow.* configuration properties and publishes a Hutool Snowflake ID generator built
 * from them as a Spring bean. Both IDs default to 0 when the properties are not set.
 */
package cn.cydavex.util;

import cn.hutool.core.lang.Snowflake;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.stereotype.Component;

/**
 * 雪花ID配置
 *
 */
@Component
@ConfigurationProperties(prefix = "snow")
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class SnowId {
    /**
     * 数据中心
     */
    @Builder.Default
    private Long centerId = 0L;
    /**
     * 机器标识
     */
    @Builder.Default
    private Long machineId = 0L;

    /**
     * 雪花ID生成器: machineId 为 workerId, centerId 为 dataCenterId
     *
     * @return Snowflake
     */
    @Bean
    public Snowflake snowflake() {
        // Hutool's constructor takes workerId first and dataCenterId second, so machineId must
        // come before centerId.
        return new Snowflake(machineId, centerId);
    }
}
