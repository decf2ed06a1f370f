/*
 * Holds a single, possibly null string as a simple ValueBase. The no-argument constructor leaves
 * it null, and length and empty both treat null like an empty string.
 */
package com.huawei.hwm.logger.pml.ntv;

public class ValueString
    extends ValueBase
{
    public ValueString()
    {
        
    }
    
    public ValueString(String _v)
    {
        data_ = _v;
    }
    
    public int length()
    {
        return data_ == null ? 0 : data_.length();
    }
    
    public String data()
    {
        return data_;
    }
    
    //==========================================================================
    // override super
    //==========================================================================
    
    @Override
    public boolean simple()
    {
        // A single string has no child units, unlike ValueList, which reports false here.
        return true;
    }
    
    @Override
    public boolean empty()
    {
        return data_ == null || data_.length() == 0;
    }
    
    //==========================================================================
    // data
    //==========================================================================
    
    private String data_;
}
