package com.google.firebase.database;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in for Firebase Realtime Database (not served): maps objects to stored values
 * and back the way Firebase's CustomClassMapper does, through public getters, setters and fields.
 */
final class ClassMapper {
    private ClassMapper() {
    }

    /** A stored form of the value: numbers, strings, booleans, lists and maps pass; an object becomes the map of its properties. */
    static Object toPlain(Object value) {
        if (value == null || value instanceof String || value instanceof Number || value instanceof Boolean) return value;
        if (value instanceof Map) {
            Map<String, Object> map = new HashMap<>();
            // Keys of any type become text here; Firebase rejects maps whose keys are not strings.
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) map.put(String.valueOf(entry.getKey()), toPlain(entry.getValue()));
            return map;
        }
        if (value instanceof Iterable) {
            List<Object> list = new ArrayList<>();
            for (Object item : (Iterable<?>) value) list.add(toPlain(item));
            return list;
        }
        if (value instanceof Enum) return ((Enum<?>) value).name();
        // An array reaches this point and becomes an empty map; Firebase refuses to serialize
        // arrays.
        Map<String, Object> map = new HashMap<>();
        for (Method method : value.getClass().getMethods()) {
            String name = method.getName();
            // @Exclude and @PropertyName are not honoured here, unlike Firebase, which applies
            // them.
            if (method.getParameterCount() != 0 || Modifier.isStatic(method.getModifiers()) || method.getDeclaringClass() == Object.class) continue;
            String property = name.startsWith("get") && name.length() > 3 ? name.substring(3)
                    : name.startsWith("is") && name.length() > 2 && method.getReturnType() == boolean.class ? name.substring(2) : null;
            if (property == null) continue;
            try {
                map.put(Character.toLowerCase(property.charAt(0)) + property.substring(1), toPlain(method.invoke(value)));
            } catch (ReflectiveOperationException e) {
                throw new DatabaseException("Could not read " + name + " of " + value.getClass().getName(), e);
            }
        }
        for (Field field : value.getClass().getFields()) {
            if (Modifier.isStatic(field.getModifiers()) || Modifier.isTransient(field.getModifiers())) continue;
            try {
                map.put(field.getName(), toPlain(field.get(value)));
            } catch (IllegalAccessException e) {
                throw new DatabaseException("Could not read " + field.getName(), e);
            }
        }
        return map;
    }

    /** The stored value as an instance of the class. */
    @SuppressWarnings("unchecked")
    static <T> T toClass(Object value, Class<T> type) {
        if (value == null) return null;
        if (type == Object.class || type.isInstance(value) && !(value instanceof Map)) return (T) value;
        // Any value becomes its text here; Firebase throws when a non-string is read as a String.
        if (type == String.class) return (T) String.valueOf(value);
        if (value instanceof Number) {
            Number number = (Number) value;
            if (type == long.class || type == Long.class) return (T) Long.valueOf(number.longValue());
            // Numbers are narrowed here without a range check; Firebase throws for values outside
            // the 32-bit integer range.
            if (type == int.class || type == Integer.class) return (T) Integer.valueOf(number.intValue());
            if (type == double.class || type == Double.class) return (T) Double.valueOf(number.doubleValue());
            if (type == float.class || type == Float.class) return (T) Float.valueOf(number.floatValue());
        }
        if ((type == boolean.class || type == Boolean.class) && value instanceof Boolean) return (T) value;
        if (type == Map.class && value instanceof Map) return (T) value;
        if (!(value instanceof Map)) throw new DatabaseException("Can't convert " + value.getClass().getSimpleName() + " to " + type.getName());
        try {
            T object = type.getDeclaredConstructor().newInstance();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                String key = String.valueOf(entry.getKey());
                String setter = "set" + Character.toUpperCase(key.charAt(0)) + key.substring(1);
                boolean set = false;
                for (Method method : type.getMethods()) {
                    if (method.getName().equals(setter) && method.getParameterCount() == 1) {
                        method.invoke(object, toClass(entry.getValue(), method.getParameterTypes()[0]));
                        set = true;
                        break;
                    }
                }
                if (!set) {
                    try {
                        Field field = type.getField(key);
                        field.set(object, toClass(entry.getValue(), field.getType()));
                    } catch (NoSuchFieldException ignored) {
                        // Firebase too leaves a key with no setter or public field unmapped.
                    }
                }
            }
            return object;
        } catch (ReflectiveOperationException e) {
            throw new DatabaseException("Could not map to " + type.getName(), e);
        }
    }
}
