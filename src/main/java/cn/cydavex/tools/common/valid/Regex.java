package cn.cydavex.tools.common.valid;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 正则校验
 *
 **/
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.PARAMETER})
public @interface Regex {
    /**
     * 错误信息
     *
     * @return String
     */
    String message() default "请输入符合正则格式的内容";

    /**
     * 正则表达式
     *
     * @return String
     */
    String expr();
}
