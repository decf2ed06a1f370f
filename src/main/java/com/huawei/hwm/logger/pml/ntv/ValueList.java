/*
 * Holds an ordered list of Unit entries plus a name-keyed TreeMap of the named ones, so entries
 * can be found by position or by name. add feeds both: the list keeps every non-null unit, and the
 * map keeps only named ones, with a later unit replacing an earlier one of the same name. As a
 * ValueBase it reports itself as not simple, and as empty when it has no units.
 */
package com.huawei.hwm.logger.pml.ntv;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class ValueList
    extends ValueBase
{
    public int size()
    {
        return data_ == null ? 0 : data_.size();
    }
    
    public List<Unit> data()
    {
        return data_;
    }
    
    public void add(Unit _u)
    {
        if (_u != null)
        {
            data_.add(_u);
            if (!_u.nameIsEmpty())
            {
                map_.put(_u.name(), _u);
            }
        }
    }
    
    public Unit get(String _name)
    {
        // Checked first because a TreeMap with natural ordering throws NullPointerException on a
        // null key.
        if (_name == null)
        {
            return null;
        }
        return map_.get(_name);
    }
    
    public Unit get(int _index)
    {
        if (data_ != null && data_.size() > _index)
        {
            return data_.get(_index);
        }
        return null;
    }
    
    //==========================================================================
    // override super
    //==========================================================================
    
    @Override
    public boolean simple()
    {
        return false;
    }
    
    @Override
    public boolean empty()
    {
        return data_ == null || data_.size() == 0;
    }
    
    //==========================================================================
    // data
    //==========================================================================
    
    private List<Unit> data_ = new ArrayList<Unit>();
    
    private Map<String, Unit> map_ = new TreeMap<String, Unit>();
}
