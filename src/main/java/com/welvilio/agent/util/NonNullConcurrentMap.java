/*
 * ConcurrentHashMap variant that treats null keys and values as absent rather than throwing
 * NullPointerException. get and remove with a null key return null, put with a null key or value
 * stores nothing and returns null, and putAll skips null entries. Methods not overridden here,
 * such as putIfAbsent, keep the parent's null handling.
 */
package com.welvilio.agent.util;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 并发HashMap扩展类，可防止key或value为null
 */
public final class NonNullConcurrentMap<K, V> extends ConcurrentHashMap<K, V>{

    public NonNullConcurrentMap(){
        super();
    }

    public NonNullConcurrentMap(int initialCapacity){
        super(initialCapacity);
    }

    public NonNullConcurrentMap(int initialCapacity, float loadFactor){
        super(initialCapacity, loadFactor);
    }

    public NonNullConcurrentMap(int initialCapacity, float loadFactor, int concurrencyLevel){
        super(initialCapacity, loadFactor, concurrencyLevel);
    }

    public NonNullConcurrentMap(Map<? extends K, ? extends V> m){
        super(m);
    }

    @Override
    public final V get(Object key){
        if(key == null)
            return null;
        return super.get(key);
    }

    @Override
    public final V put(K key, V value){
        // A null return is ambiguous, since it also means a real key had no earlier mapping;
        // put(k, null) returns null and leaves any existing value for k in place.
        if(key == null || value == null)
            return null;
        return super.put(key, value);
    }

    /**
     * Entries with a null key or value are skipped; the caller's map is left as it is. If anything
     * fails, the failure is swallowed.
     */
    @Override
    public final void putAll(Map<? extends K, ? extends V> m){
        try{
            if(m != null && m.size() > 0){
                for(Map.Entry<? extends K, ? extends V> entry : m.entrySet()){
                    // A throw part way through, for example from a source map changed
                    // concurrently, leaves the entries already copied in place.
                    if(entry.getKey() != null && entry.getValue() != null)
                        super.put(entry.getKey(), entry.getValue());
                }
            }
        }catch(Throwable e){

        }
    }

    @Override
    public final V remove(Object key){
        if(key == null)
            return null;
        return super.remove(key);
    }

}
