/*
 * Pairs a one-byte tag with a ValueBase value and, when dumped to a non-null Dumper, passes both
 * with a space separator.
 */
package com.huawei.hwm.logger.nbr;

import com.huawei.hwm.logger.util.Dumpable;
import com.huawei.hwm.logger.util.Dumper;

public class ValueItem implements Dumpable {

    private byte tag_ = -1;
    private ValueBase value_;

    public ValueItem() {
        this(-1, null);
    }

    public ValueItem(int _tag, ValueBase _value) {
        // The cast keeps only the low eight bits of the tag, so 300 becomes 44 while the default
        // -1 stays -1.
        tag_ = (byte) _tag;
        value_ = _value;
    }

    public byte tag() {
        return tag_;
    }

    public ValueBase value() {
        return value_;
    }

    @Override
    public void dump(Dumper _os) {
        if (_os != null) {
            _os.write(tag_, value_, " ");
        }
    }
}
