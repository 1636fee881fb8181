/*
 * Removes entries whose key or value is null or empty from a raw map in place, deleting through
 * the key-set iterator.
 */
package com.school.finlabedu.utils;

import android.text.TextUtils;

import java.util.Iterator;
import java.util.Map;

public class MapRemoveNullUtils {

    //遍历时通过 iterator.remove() 安全地删除元素

    public static void removeNullKey(Map map) {
        Iterator<String> iterator = map.keySet().iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            if (TextUtils.isEmpty(key)) {
                iterator.remove();
            }
        }
    }

    public static void removeNullValue(Map map) {
        Iterator<String> iterator = map.keySet().iterator();
        while (iterator.hasNext()) {
            // Keys and values are cast to String, so other types throw ClassCastException; {a:"",
            // b:null, c:"x"} keeps only c.
            String value = (String) map.get(iterator.next());
            if (TextUtils.isEmpty(value)) {
                iterator.remove();
            }
        }
    }

}
