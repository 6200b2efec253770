package cn.cydavex.tools.common.exception;

/**
 * 错误信息抛出异常
 *
 **/
public class ParamValidException extends RuntimeException {
    /**
     * 有参构造
     *
     * @param msg msg
     */
    public ParamValidException(String msg) {
        // Message becomes getMessage(); unchecked, so no throws clause needed.
        super(msg);
    }
}
