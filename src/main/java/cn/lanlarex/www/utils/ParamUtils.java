package cn.lanlarex.www.utils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Request parameters from an object's fields.
 */
public class ParamUtils {

    /**
     * Puts each non-null instance field of {@code object} into {@code params} as text, under the
     * field's name, leaving out the names in {@code excludedNames} (may be null). Returns params.
     */
    public static Map<String, String> objectToMap(Map<String, String> params, Object object, String[] excludedNames) {
        List<String> excluded = excludedNames == null ? null : Arrays.asList(excludedNames);
        for (Field field : object.getClass().getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic()
                    || excluded != null && excluded.contains(field.getName())) {
                continue;
            }
            field.setAccessible(true);
            try {
                Object value = field.get(object);
                if (value != null) {
                    params.put(field.getName(), String.valueOf(value));
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return params;
    }
}
