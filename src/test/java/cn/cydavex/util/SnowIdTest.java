/*
 * Starts the context with center id 3 and machine id 5, then checks that IDs rise and that those
 * ids sit in the expected bit fields.
 */
package cn.cydavex.util;

import static org.assertj.core.api.Assertions.assertThat;

import cn.hutool.core.lang.Snowflake;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;

@SpringBootTest(properties = {"snow.center-id=3", "snow.machine-id=5"})
class SnowIdTest {
    @Autowired
    Snowflake snowflake;

    @Test
    void idsRiseAndCarryCenterAndMachineId() {
        long first = snowflake.nextId();
        long second = snowflake.nextId();
        assertThat(second).isGreaterThan(first);
        // Each id takes 5 bits, masked with 31: the center id sits at bits 17 to 21 and the
        // machine id at bits 12 to 16.
        assertThat(second >> 17 & 31).isEqualTo(3);
        assertThat(second >> 12 & 31).isEqualTo(5);
    }
}
