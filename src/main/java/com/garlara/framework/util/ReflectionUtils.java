/*
 * Reflection helpers that read or write a named field anywhere in an object's class chain, opening
 * access for non-public fields, and that read the actual class given for a generic superclass type
 * argument. getField and setField share findField, which walks superclasses below Object.
 */
package com.garlara.framework.util;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class ReflectionUtils {

    /**
     * Throws IllegalArgumentException when no class in the chain declares the field; an
     * IllegalAccessException is printed and yields null.
     */
    public static Object getField(Object obj, String fieldName) {

        Field field = findField(obj, fieldName);
        if (field == null) {
            throw new IllegalArgumentException("Could not find field [" + fieldName + "] on target [" + obj + "]");
        }

        makeAccessible(field);
        Object val = null;
        try {
            val = field.get(obj);
        } catch (IllegalAccessException exp) {
            exp.printStackTrace();
        }
        return val;
    }

    /**
     * Same lookup as getField; a failed write is only printed, so the caller cannot tell it
     * happened.
     */
    public static void setField(Object obj, String fieldName, Object fieldVal) {

        Field field = findField(obj, fieldName);

        if (field == null) {
            throw new IllegalArgumentException("Could not find field [" + fieldName + "] on target [" + obj + "]");
        }

        makeAccessible(field);
        try {
            field.set(obj, fieldVal);
        } catch (IllegalAccessException exp) {
            exp.printStackTrace();
        }


    }

    protected static Field findField(Object obj, String fieldName) {

        // obj must be non-null; the search starts at its runtime class.
        return findDeclaredField(obj.getClass(), fieldName);
    }

    protected static Field findDeclaredField(Class clss, String fieldName) {

        // Checks each class from the given one upward and returns the first declaration, so a
        // subclass field hides a same-named superclass field.
        while (clss != Object.class) {
            try {
                return clss.getDeclaredField(fieldName);
            } catch (NoSuchFieldException exp) {
                clss = clss.getSuperclass();
            }
        }
        return null;
    }

    protected static void makeAccessible(Field field) {

        // Access is opened when either the field or its declaring class is not public.
        if (!Modifier.isPublic(field.getModifiers()) || !Modifier.isPublic(field.getDeclaringClass().getModifiers())) {
            field.setAccessible(true);
        }
    }


    public static Class getSuperClassTypeArgument(Class clazz) {
        return getSuperClassTypeArgument(clazz, 0);
    }

    /**
     * For class Foo extends Base<String, Integer>, index 0 gives String and 1 gives Integer; index
     * 2, a negative index, a non-generic superclass, or an argument such as List<String> or a type
     * variable gives Object.class.
     */
    public static Class getSuperClassTypeArgument(Class clazz, int index) {
        Type genType = clazz.getGenericSuperclass();

        if (!(genType instanceof ParameterizedType)) {
            return Object.class;
        }

        Type[] params = ((ParameterizedType) genType).getActualTypeArguments();

        if (index >= params.length || index < 0) {
            return Object.class;
        }
        if (!(params[index] instanceof Class)) {
            return Object.class;
        }

        return (Class) params[index];

    }


    /**
     * Alias for getField, with the same exceptions and null result.
     */
    public static Object getFieldValue(Object obj, String fieldName) {
        return getField(obj, fieldName);
    }
}
