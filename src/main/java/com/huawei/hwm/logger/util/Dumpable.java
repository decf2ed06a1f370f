package com.huawei.hwm.logger.util;

/**
 * 可以被Dumper输出的对象
 * 
 */
public interface Dumpable
{
    /**
     * 每个类按照实现时的约定进行dump操作
     * 
     * @param _d 将bean（各类的实例）输出到其字符串缓冲中
     */
    public void dump(Dumper _d);
}
