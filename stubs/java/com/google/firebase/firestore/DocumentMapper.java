// Part of the firebase-firestore stand-in (not the library): turns model objects into stored values
// (maps, lists, strings, longs, doubles, booleans, dates) through their getters and public fields, and
// stored maps back into model objects through their setters or fields; @PropertyName renames a field.
package com.google.firebase.firestore;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class DocumentMapper {
    private DocumentMapper() {
    }

    @SuppressWarnings("unchecked")
    static <T> T cast(Object value) {
        return (T) value;
    }

    // ---------- model -> stored value ----------

    static Object toStore(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean || value instanceof Long
                || value instanceof Double || value instanceof FieldValue) {
            return value;
        }
        if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
            return ((Number) value).longValue();
        }
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        if (value instanceof Character || value instanceof CharSequence) {
            return value.toString();
        }
        if (value instanceof Enum) {
            return ((Enum<?>) value).name();
        }
        if (value instanceof Date) {
            return new Date(((Date) value).getTime());
        }
        if (value instanceof Map) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                map.put(String.valueOf(e.getKey()), toStore(e.getValue()));
            }
            return map;
        }
        if (value instanceof Collection) {
            List<Object> list = new ArrayList<>();
            for (Object item : (Collection<?>) value) {
                list.add(toStore(item));
            }
            return list;
        }
        // Arrays are stored as lists here, so int[]{1, 2} becomes [1L, 2L]; the library's mapper
        // refuses to serialize arrays and asks for lists.
        if (value.getClass().isArray()) {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < Array.getLength(value); i++) {
                list.add(toStore(Array.get(value, i)));
            }
            return list;
        }
        return beanToMap(value);
    }

    private static Map<String, Object> beanToMap(Object bean) {
        Map<String, Object> map = new LinkedHashMap<>();
        Class<?> type = bean.getClass();
        for (Method m : type.getMethods()) {
            if (Modifier.isStatic(m.getModifiers()) || m.getParameterTypes().length != 0
                    || m.getDeclaringClass() == Object.class || m.getReturnType() == void.class) {
                continue;
            }
            String name = m.getName();
            String property;
            if (name.startsWith("get") && name.length() > 3) {
                property = decapitalize(name.substring(3));
            } else if (name.startsWith("is") && name.length() > 2
                    && (m.getReturnType() == boolean.class || m.getReturnType() == Boolean.class)) {
                property = decapitalize(name.substring(2));
            } else {
                continue;
            }
            try {
                map.put(storedName(type, m, property), toStore(m.invoke(bean)));
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Could not read property " + property + " of " + type.getName(), e);
            }
        }
        for (Field f : type.getFields()) {
            if (Modifier.isStatic(f.getModifiers()) || Modifier.isTransient(f.getModifiers())) {
                continue;
            }
            String stored = storedName(type, null, f.getName());
            if (!map.containsKey(stored)) {
                try {
                    map.put(stored, toStore(f.get(bean)));
                } catch (IllegalAccessException e) {
                    throw new RuntimeException("Could not read field " + f.getName() + " of " + type.getName(), e);
                }
            }
        }
        return map;
    }

    /** The stored name of a property: @PropertyName on its accessor or on the field of that name, else the name. */
    private static String storedName(Class<?> type, Method accessor, String property) {
        if (accessor != null && accessor.isAnnotationPresent(PropertyName.class)) {
            return accessor.getAnnotation(PropertyName.class).value();
        }
        Field field = findField(type, property);
        if (field != null && field.isAnnotationPresent(PropertyName.class)) {
            return field.getAnnotation(PropertyName.class).value();
        }
        return property;
    }

    private static Field findField(Class<?> type, String name) {
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (f.getName().equals(name) && !Modifier.isStatic(f.getModifiers())) {
                    return f;
                }
            }
        }
        return null;
    }

    private static String decapitalize(String s) {
        return Character.toLowerCase(s.charAt(0)) + s.substring(1);
    }

    // ---------- stored value -> model ----------

    static <T> T fromStore(Object value, Type target, Class<T> raw) {
        return raw.isPrimitive() ? cast(convert(value, target)) : raw.cast(convert(value, target));
    }

    private static Object convert(Object value, Type target) {
        Class<?> raw = rawClass(target);
        if (value == null) {
            return raw.isPrimitive() ? convert(raw == boolean.class ? Boolean.FALSE : (Object) 0L, raw) : null;
        }
        if (raw == Object.class) {
            return copy(value);
        }
        if (raw == String.class) {
            // Any stored value is turned into its text here, so 5L read into a String gives "5";
            // the library throws when a non-string is read into a String.
            return value instanceof String ? value : String.valueOf(value);
        }
        if (raw == boolean.class || raw == Boolean.class) {
            // A non-boolean is parsed from its text here, so "yes" gives false; the library throws
            // instead.
            return value instanceof Boolean ? value : Boolean.valueOf(String.valueOf(value));
        }
        if (raw.isPrimitive() || Number.class.isAssignableFrom(raw)) {
            Number n = value instanceof Number ? (Number) value : Double.valueOf(String.valueOf(value));
            // intValue truncates without a check here, so 3000000000L gives -1294967296; the
            // library throws for a number outside the 32-bit range.
            if (raw == int.class || raw == Integer.class) return n.intValue();
            if (raw == long.class || raw == Long.class) return n.longValue();
            if (raw == double.class || raw == Double.class) return n.doubleValue();
            if (raw == float.class || raw == Float.class) return n.floatValue();
            if (raw == short.class || raw == Short.class) return n.shortValue();
            if (raw == byte.class || raw == Byte.class) return n.byteValue();
            if (raw == char.class) return String.valueOf(value).charAt(0);
            return n;
        }
        if (raw == Character.class) {
            return String.valueOf(value).charAt(0);
        }
        if (raw.isEnum()) {
            return enumValue(raw, String.valueOf(value));
        }
        if (raw == Date.class) {
            return value instanceof Date ? new Date(((Date) value).getTime()) : null;
        }
        if (Collection.class.isAssignableFrom(raw)) {
            Type element = typeArgument(target, 0);
            Collection<Object> out = Set.class.isAssignableFrom(raw) ? new HashSet<>() : new ArrayList<>();
            if (value instanceof Collection) {
                for (Object item : (Collection<?>) value) {
                    out.add(convert(item, element));
                }
            }
            return out;
        }
        // Stored lists are read into array targets here; the library refuses arrays as targets and
        // asks for lists.
        if (raw.isArray()) {
            List<?> list = value instanceof List ? (List<?>) value : new ArrayList<>();
            Object array = Array.newInstance(raw.getComponentType(), list.size());
            for (int i = 0; i < list.size(); i++) {
                Array.set(array, i, convert(list.get(i), raw.getComponentType()));
            }
            return array;
        }
        if (Map.class.isAssignableFrom(raw)) {
            Type valueType = typeArgument(target, 1);
            Map<String, Object> out = new LinkedHashMap<>();
            if (value instanceof Map) {
                for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                    out.put(String.valueOf(e.getKey()), convert(e.getValue(), valueType));
                }
            }
            return out;
        }
        if (raw.isInstance(value)) {
            return value;
        }
        if (value instanceof Map) {
            return mapToBean(cast(value), raw);
        }
        throw new RuntimeException("Cannot turn a stored " + value.getClass().getSimpleName() + " into " + raw.getName());
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object enumValue(Class<?> type, String name) {
        return Enum.valueOf((Class) type, name);
    }

    private static Object mapToBean(Map<String, Object> map, Class<?> type) {
        Object bean;
        try {
            Constructor<?> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            bean = constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(type.getName() + " needs a constructor without arguments", e);
        }
        Map<String, Method> setters = new LinkedHashMap<>();
        for (Method m : type.getMethods()) {
            String name = m.getName();
            if (!Modifier.isStatic(m.getModifiers()) && name.startsWith("set") && name.length() > 3
                    && m.getParameterTypes().length == 1) {
                setters.put(storedName(type, m, decapitalize(name.substring(3))), m);
            }
        }
        for (Map.Entry<String, Object> e : map.entrySet()) {
            try {
                Method setter = setters.get(e.getKey());
                if (setter != null) {
                    setter.invoke(bean, convert(e.getValue(), setter.getGenericParameterTypes()[0]));
                    continue;
                }
                // A key with neither a setter nor a matching field is dropped silently here; the
                // library logs a warning for it.
                Field field = fieldForStoredName(type, e.getKey());
                if (field != null) {
                    field.setAccessible(true);
                    field.set(bean, convert(e.getValue(), field.getGenericType()));
                }
            } catch (ReflectiveOperationException ex) {
                throw new RuntimeException("Could not set " + e.getKey() + " on " + type.getName(), ex);
            }
        }
        return bean;
    }

    private static Field fieldForStoredName(Class<?> type, String stored) {
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers()) || Modifier.isFinal(f.getModifiers())) {
                    continue;
                }
                PropertyName name = f.getAnnotation(PropertyName.class);
                if (name != null ? name.value().equals(stored) : f.getName().equals(stored)) {
                    return f;
                }
            }
        }
        return null;
    }

    private static Class<?> rawClass(Type type) {
        if (type instanceof Class) {
            return (Class<?>) type;
        }
        if (type instanceof ParameterizedType) {
            return rawClass(((ParameterizedType) type).getRawType());
        }
        if (type instanceof GenericArrayType) {
            return Array.newInstance(rawClass(((GenericArrayType) type).getGenericComponentType()), 0).getClass();
        }
        if (type instanceof WildcardType) {
            return rawClass(((WildcardType) type).getUpperBounds()[0]);
        }
        return Object.class;
    }

    private static Type typeArgument(Type type, int index) {
        if (type instanceof ParameterizedType) {
            Type[] args = ((ParameterizedType) type).getActualTypeArguments();
            if (index < args.length) {
                return args[index];
            }
        }
        return Object.class;
    }

    // ---------- stored values ----------

    static Object copy(Object value) {
        if (value instanceof Map) {
            return deepCopyMap(cast(value));
        }
        if (value instanceof List) {
            List<Object> list = new ArrayList<>();
            for (Object item : (List<?>) value) {
                list.add(copy(item));
            }
            return list;
        }
        if (value instanceof Date) {
            return new Date(((Date) value).getTime());
        }
        return value;
    }

    static Map<String, Object> deepCopyMap(Map<String, Object> map) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : map.entrySet()) {
            out.put(e.getKey(), copy(e.getValue()));
        }
        return out;
    }

    static Object getField(Map<String, Object> data, String field) {
        Object node = data;
        for (String part : field.split("\\.")) {
            if (!(node instanceof Map)) {
                return null;
            }
            node = ((Map<?, ?>) node).get(part);
        }
        return node;
    }

    static boolean hasField(Map<String, Object> data, String field) {
        Object node = data;
        for (String part : field.split("\\.")) {
            if (!(node instanceof Map) || !((Map<?, ?>) node).containsKey(part)) {
                return false;
            }
            node = ((Map<?, ?>) node).get(part);
        }
        return true;
    }

    static void putField(Map<String, Object> data, String field, Object value) {
        String[] parts = field.split("\\.");
        Map<String, Object> node = data;
        for (int i = 0; i < parts.length - 1; i++) {
            Object child = node.get(parts[i]);
            if (!(child instanceof Map)) {
                child = new LinkedHashMap<String, Object>();
                node.put(parts[i], child);
            }
            node = cast(child);
        }
        node.put(parts[parts.length - 1], value);
    }

    /** Equality of stored values, where 1 and 1.0 are the same number. */
    static boolean sameValue(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) {
            return ((Number) a).doubleValue() == ((Number) b).doubleValue();
        }
        return a == null ? b == null : a.equals(b);
    }

    /** Order of stored values: null, booleans, numbers, dates, strings, then the rest as text. */
    static int compare(Object a, Object b) {
        int ra = rank(a);
        int rb = rank(b);
        if (ra != rb) {
            return Integer.compare(ra, rb);
        }
        if (a instanceof Boolean) return Boolean.compare((Boolean) a, (Boolean) b);
        if (a instanceof Number) return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        if (a instanceof Date) return ((Date) a).compareTo((Date) b);
        if (a == null) return 0;
        return String.valueOf(a).compareTo(String.valueOf(b));
    }

    private static int rank(Object v) {
        if (v == null) return 0;
        if (v instanceof Boolean) return 1;
        if (v instanceof Number) return 2;
        if (v instanceof Date) return 3;
        if (v instanceof String) return 4;
        return 5;
    }
}
