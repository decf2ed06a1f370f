/*
 * Base of unit values: simple() separates single values from child lists.
 */
package com.huawei.hwm.logger.pml.ntv;

public abstract class ValueBase {

  public abstract boolean empty();

  public abstract boolean simple();

}
